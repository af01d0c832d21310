package com.evratix.thinksnsplus.modules.login

import io.reactivex.rxjava3.functions.Consumer

class NoOpConsumer<T : Any> : Consumer<T> {
	override fun accept(value: T) {
		// Only Unit may be emitted; the cast throws for any other value.
		consume(value as Unit)
	}

	fun consume(value: Unit) = Unit

	companion object {
		@JvmField
		val instance: NoOpConsumer<Any> = NoOpConsumer()
	}
}
