/*
 * Consumer for RxJava error slots that prints the stack trace. accept casts its value to
 * Throwable, so only errors may reach it.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import io.reactivex.rxjava3.functions.Consumer

class ErrorConsumer<T : Any> : Consumer<T> {
    override fun accept(value: T) {
        this.printError(value as Throwable)
    }

    fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    companion object {
        val instance = ErrorConsumer<Any>()
    }
}
