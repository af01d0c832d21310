/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value to it.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import androidx.lifecycle.Observer

class CallbackObserver<T>(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(it: T) {
        function.invoke(it)
    }
}
