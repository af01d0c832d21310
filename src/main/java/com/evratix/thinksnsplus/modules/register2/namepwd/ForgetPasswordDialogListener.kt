/*
 * Handles the choice made in the email-already-registered dialog. Confirm opens
 * ForgetPasswordActivity with start_type set to 1 and finishes the hosting activity. Cancel only
 * finishes it, so both choices close the registration page.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.content.Intent

import com.renvenix.diagnose.widget.dialog.ConfirmDialog
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordActivity

class ForgetPasswordDialogListener(private val fragment: RegisterNamePwdFragment) : ConfirmDialog.ConfirmCallback{
    override fun confirm() {
        val intent = Intent(fragment.requireActivity(),
            ForgetPasswordActivity::class.java)
        intent.putExtra("start_type", 1)
        fragment.requireActivity().startActivity(intent)
        fragment.requireActivity().finish()
    }

    override fun cancel() {
        fragment.requireActivity().finish()
    }
}
