/*
 * Shows a confirm dialog with the default title and the diagnose exit message; confirming opens
 * HomeActivity from the stored context, and cancelling does nothing.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Context
import android.content.Intent
import com.renvenix.diagnose.widget.dialog.AbstractConfirmDialog
import com.us.thinkdiag.plus.R
import com.evratix.thinksnsplus.modules.home.HomeActivity

class ExitDialog : AbstractConfirmDialog() {
    /**
     * Set only by showExitDialog, so onConfirm must not run before it.
     */
    lateinit var context: Context

    fun showExitDialog(context: Context) {
        this.context = context
        showMessageDialog(context, R.string.dialog_title_default, R.string.dialog_diagnose_exit, false)
    }

    override fun onCancel() {}
    override fun onConfirm() {
        //返回首页
        context.startActivity(Intent(context, HomeActivity()::class.java))
    }
}
