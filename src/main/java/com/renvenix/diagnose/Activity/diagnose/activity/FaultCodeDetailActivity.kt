/*
 * Shows a trouble-code detail screen with a toolbar title. Its one handled click, on
 * ll_not_helpful, opens a FaultCodeDescDialog, and the dialog's callback leads to
 * onNotHelpfulConfirmed.
 */
package com.renvenix.diagnose.Activity.diagnose.activity

import android.view.View

import com.renvenix.diagnose.widget.dialog.FaultCodeDescDialog
import com.renvenix.x431.diag.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel

class FaultCodeDetailActivity :
    BaseToolBarActivity<BaseViewModel>(
        R.layout.activity_fault_code_detail,
        ids = intArrayOf(
            R.id.ll_not_helpful,
        )
    ) {
    override fun getScreenName(): String {
        return "故障码详情页面"
    }

    override fun init() {
    }

    override fun setTitle(): String {
        return "Diagnostic Trouble Code"
    }

    /**
     * super.onClick runs first so the base class still handles the click, then the id check limits
     * the dialog to ll_not_helpful, the only id given to the base constructor.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.ll_not_helpful) {
            // The trailing lambda is handed to the dialog, and the dialog decides when to call
            // onNotHelpfulConfirmed.
            FaultCodeDescDialog(this) {
                onNotHelpfulConfirmed()
            }.show()
        }
    }

    private fun onNotHelpfulConfirmed() {
    }
}
