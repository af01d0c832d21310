/*
 * Reacts to the login screen's confirm dialog: confirming opens the forgot-password screen with
 * start_type 1, and cancelling clears the typed password.
 */
package com.evratix.thinksnsplus.modules.login

import android.content.Intent
import com.renvenix.diagnose.widget.dialog.ConfirmDialog
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordActivity

class ForgetPasswordDialogListener(val activity: LoginActivityNew) : ConfirmDialog.ConfirmCallback {
	override fun confirm() {
		val intent = Intent(activity, ForgetPasswordActivity::class.java)
		intent.putExtra("start_type", 1)
		activity.startActivity(intent)
	}

	override fun cancel() {
		activity.mEtLoginPassword.setText("")
	}
}
