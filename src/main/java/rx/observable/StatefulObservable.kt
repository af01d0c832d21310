/*
 * Observable whose direct subscription calls the subclass onSubscribe hook and then pushes the
 * current value. The view returned by asObservable only calls the hook, so its subscribers get no
 * immediate value.
 */
package rx.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * 带有状态的 [Observable]
 */
abstract class StatefulObservable<T : Any> : Observable<T>() {
    /**
     * 转为普通的 [Observable]
     */
    fun asObservable(): Observable<T> = DelegatingObservable()

    /**
     * 订阅当前的可观察者，并发射当前值
     */
    override fun subscribeActual(observer: Observer<in T>) {
        // The hook runs first, and the observer receives value right after it returns.
        onSubscribe(observer)
        observer.onNext(value)
    }

    /**
     * 当订阅者监听时的回调
     */
    abstract fun onSubscribe(observer: Observer<in T>)

    /**
     * 当前的状态值
     */
    abstract val value: T

    inner class DelegatingObservable : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            // Unlike subscribeActual above, this does not emit value.
            onSubscribe(observer)
        }
    }
}
