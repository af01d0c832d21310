package com.evratix.thinksnsplus.modules.login

import io.reactivex.rxjava3.functions.Consumer

class NoOpConsumer<T : Any> : Consumer<T> {
	override fun accept(value: T) {
		// Any value may be emitted; it is ignored.
		consume(Unit)
	}

	fun consume(value: Unit) = Unit

	companion object {
		@JvmField
		val instance: NoOpConsumer<Any> = NoOpConsumer()
	}
}
