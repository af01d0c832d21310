/*
 * Adapts a single-argument lambda to the androidx lifecycle Observer and Kotlin FunctionAdapter
 * interfaces, so a wrapper's identity comes from its lambda.
 */
package com.evratix.thinksnsplus.community.details

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to a function; equality and hash follow that function.
class FunctionDelegateObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer exposing a delegate, so separate wrappers around one lambda compare
        // equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        // Using the delegate's hash keeps equal wrappers hashing alike.
        return getFunctionDelegate().hashCode()
    }
}
