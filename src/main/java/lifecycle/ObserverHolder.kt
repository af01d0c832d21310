/*
 * Holds at most one lifecycle observer for the whole process; register overwrites any earlier one
 * and clearObserver drops it.
 */
package lifecycle

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * 生命周期的观察者持有对象
 */
object ObserverHolder {
    var observer: DefaultLifecycleObserver? = null
        private set

    fun register(observer: DefaultLifecycleObserver) {
        this.observer = observer
    }

    fun clearObserver(){
        observer = null
    }
}
