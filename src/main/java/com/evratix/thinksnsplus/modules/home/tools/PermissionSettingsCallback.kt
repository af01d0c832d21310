/*
 * Turns an RxJava boolean emission into navigation on the tools screen: true opens the
 * acceleration page, and false opens this app's system details settings.
 */
package com.evratix.thinksnsplus.modules.home.tools

import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.functions.Consumer

class PermissionSettingsCallback<T : Any>(val activity: ToolsActivityNew) : Consumer<T> {
	fun onPermissionResult(granted: Boolean) {
		if (granted) {
			activity.openAccelerationPage()
			return
		}
		val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null as String?))
		// A failed settings launch is only logged, and the user stays on the current screen.
		try {
			activity.startActivity(intent)
		} catch (exception: Exception) {
			exception.printStackTrace()
		}
	}

	override fun accept(value: T) {
		onPermissionResult(value as Boolean)
	}
}
