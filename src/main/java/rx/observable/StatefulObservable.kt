package rx.observable

import w20.m0_2
import w20.t0_2

/**
 * 带有状态的 [m0_2]
 */
abstract class StatefulObservable<T> : m0_2<T>() {
    /**
     * 转为普通的 [m0_2]
     */
    fun asObservable(): m0_2<T> = DelegatingObservable()

    /**
     * 订阅当前的可观察者，并发射当前值
     */
    override fun subscribeActual(observer: t0_2<in T>) {
        onSubscribe(observer)
        // Each new subscriber gets the current value right after onSubscribe returns.
        observer.onNext(value)
    }

    /**
     * 当订阅者监听时的回调
     */
    abstract fun onSubscribe(observer: t0_2<in T>)

    /**
     * 当前的状态值
     */
    abstract val value: T

    inner class DelegatingObservable : m0_2<T>() {
        override fun subscribeActual(observer: t0_2<in T>) {
            // Only onSubscribe runs here; no current value is pushed.
            onSubscribe(observer)
        }
    }
}
