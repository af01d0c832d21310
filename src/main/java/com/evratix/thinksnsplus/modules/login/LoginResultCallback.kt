/*
 * Forwards an RxJava boolean emission to the login screen's openAppSettings, which decides what to
 * do with it.
 */
package com.evratix.thinksnsplus.modules.login

import io.reactivex.rxjava3.functions.Consumer

class LoginResultCallback<T : Any>(val activity: LoginActivityNew) : Consumer<T> {
	fun onResult(result: Boolean) {
		activity.openAppSettings(result)
	}

	override fun accept(value: T) {
		onResult(value as Boolean)
	}
}
