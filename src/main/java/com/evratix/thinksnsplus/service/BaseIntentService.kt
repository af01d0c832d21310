/*
 * Intent service base that keeps a list of RxJava subscriptions, filled by subclasses through
 * getDisposables(), and disposes each one when the service is destroyed.
 */
package com.evratix.thinksnsplus.service

import android.app.IntentService

import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseIntentService(name: String) : IntentService(name) {
    private val mDisposable = ArrayList<Disposable>()
    fun getDisposables(): ArrayList<Disposable> {
        return mDisposable
    }

    override fun onDestroy() {
        super.onDestroy()
        for (disposable in mDisposable) {
            disposable.dispose()
        }
    }
}
