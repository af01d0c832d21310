package com.evratix.thinksnsplus.modules.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every value to [function]; two such observers are equal when they wrap the same function.
 */
class FunctionObserver constructor(val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping an equal function, so one
     * lambda wrapped twice compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashes the function equals compares.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
