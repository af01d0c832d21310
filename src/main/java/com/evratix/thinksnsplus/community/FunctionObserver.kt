/*
 * Adapts a function into an Observer that passes each value to it, with equality and hash taken
 * from the wrapped function so that two wrappers of the same function match.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver (private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter){
            return getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Hashes the delegate so equal wrappers share a hash, as equals requires.
        return getFunctionDelegate().hashCode()
    }
}
