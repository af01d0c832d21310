/*
 * A Consumer that ignores every value it is given.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import io.reactivex.rxjava3.functions.Consumer

class EmptyConsumer<T : Any> : Consumer<T> {
    override fun accept(value: T) {}
    companion object {
        val instance = EmptyConsumer<Any>()
    }
}
