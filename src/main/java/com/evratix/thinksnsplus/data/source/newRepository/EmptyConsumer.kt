package com.evratix.thinksnsplus.data.source.newRepository

import y20.g_2

/**
 * Shared instance that ignores every value, for results nobody reads.
 */
class EmptyConsumer<T> : g_2<T> {
    override fun accept(value: T) {}
    companion object {
        val instance = EmptyConsumer<Any>()
    }
}
