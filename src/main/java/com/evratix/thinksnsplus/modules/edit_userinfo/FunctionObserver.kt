/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards each value to it.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 主要用乎Kotlin泛型的兼容回调
 */
class FunctionObserver<U>(private val function: (U?) -> Unit) : Observer<U?>, FunctionAdapter {

    override fun onChanged(value: U?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hashCode follow the wrapped function, so a new wrapper around the same lambda
     * counts as equal to an earlier one.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
