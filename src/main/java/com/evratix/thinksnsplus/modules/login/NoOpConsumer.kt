package com.evratix.thinksnsplus.modules.login

import io.reactivex.rxjava3.functions.Consumer

class NoOpConsumer<T : Any> : Consumer<T> {
	// Any value may be emitted; it is ignored.
	override fun accept(value: T) = Unit

	companion object {
		@JvmField
		val instance: NoOpConsumer<Any> = NoOpConsumer()
	}
}
