package com.evratix.thinksnsplus.data.source.newRepository

import y20.g_2

class ErrorConsumer<T> : g_2<T> {
    override fun accept(value: T) {
        // The value must be a Throwable; anything else throws ClassCastException here.
        this.printError(value as Throwable)
    }

    fun printError(obj: Throwable) {
        obj.printStackTrace()
    }

    companion object {
        val instance = ErrorConsumer<Any>()
    }
}
