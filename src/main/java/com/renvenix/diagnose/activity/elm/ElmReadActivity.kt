/*
 * Drives the ELM reading hub. It registers as the controller's read callback and keeps a loading
 * spinner up until initialisation succeeds and the VIN arrives, then offers live data, fault codes
 * and fault clearing. The VIN is kept in the view model's text and passed as EXTRA_VIN to the
 * screens it opens. Clearing sends the command, and after a fixed one-second delay the
 * confirmation dialog turns into a completion notice. Destroying the screen drops every controller
 * callback and disconnects the device, and each resume after the first calls readATRV.
 */
package com.renvenix.diagnose.activity.elm

import android.content.Intent
import android.os.Handler
import android.view.View
import app.obd.report.TextHolderViewModel
import com.renvenix.diagnose.widget.dialog.BaseDialog
import com.renvenix.diagnose.widget.dialog.MessageDialog
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.bluetooth.elm.DataStream
import com.evratix.baseproject.bluetooth.elm.ELMBluetoothController

class ElmReadActivity : BaseToolBarActivity<TextHolderViewModel>(R.layout.activity_elm_read, intArrayOf(R.id.tv_live_data, R.id.tv_fault_code, R.id.tv_clear_fault_code)), ELMBluetoothController.ReadCallback {
    /**
     * Created along with the activity, so it posts to the main looper; onDestroy clears any posts
     * still pending.
     */
    val handler = Handler()
    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.tcar_menu_title)
    }

    override fun getScreenName(): String {
        return "ELM读取页面"
    }

    /**
     * Lets onResume skip the first resume, which follows init, and act only on later returns.
     */
    var hasResumed = false
    override fun init() {
        ELMBluetoothController.getInstance().setReadCallback(this)
        showCenterLoading("")
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * On success the controller is asked for the VIN, which arrives through readVin. On failure
     * the dialog's OK hides the loading and closes the screen.
     */
    override fun readInit(success: Boolean) {
        if (success) ELMBluetoothController.getInstance().getCarVin()
        else {
            val dialog: BaseDialog = MessageDialog(this)
            dialog.setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
            dialog.setMessage(com.evratix.common.R.string.initialize_elm_failed)
            dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) { view: View? -> exitOnInitFailure(this, view) }
            dialog.show()
        }
    }

    /**
     * Stores the VIN for the child screens and ends the loading begun in init.
     */
    override fun readVin(vin: String) {
        mViewModel.text = vin
        hideCenterLoading()
    }

    override fun readDataFault(dtcList: MutableList<String>) {

    }

    override fun readDataStream(dataStream: DataStream) {

    }

    /**
     * The dialog is shown through runOnUiThread, and its OK button only closes this screen.
     */
    override fun connectionLost() {
        runOnUiThread {
            showConnectionLostDialog(this)
        }

    }

    private fun showConnectionLostDialog(activity: ElmReadActivity) {
        val dialog: BaseDialog = MessageDialog(activity)
        dialog.setTitle(com.us.thinkdiag.plus.R.string.common_title_tips)
        dialog.setMessage(com.evratix.common.R.string.reconnect_elm)
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) { view: View? -> closeActivity(activity, view) }
        dialog.show()
    }

    private fun closeActivity(activity: ElmReadActivity, view: View?) {
        activity.finish()
    }

    private fun exitOnInitFailure(activity: ElmReadActivity, view: View?) {
        activity.hideCenterLoading()
        activity.finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_live_data -> {
                val intent = Intent(this, DataStreamSelectActivity::class.java)
                intent.putExtra(EXTRA_VIN, mViewModel.text)
                startActivity(intent)
            }

            R.id.tv_fault_code -> {
                val intent = Intent(this, TroubleCodeActivity::class.java)
                intent.putExtra(EXTRA_VIN, mViewModel.text)
                startActivity(intent)
            }

            R.id.tv_clear_fault_code -> {
                // Asks for confirmation first: OK passes this same dialog on to
                // onClearFaultConfirmed, and cancel only closes it.
                val dialog = MessageDialog(this)
                dialog.setTitle(com.evratix.common.R.string.clear_fault_code)
                dialog.setMessage(com.evratix.common.R.string.clear_fault_not)
                dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) { view: View? -> onClearFaultConfirmed(this, dialog, view) }
                dialog.setBetaOnClickListener(com.us.thinkdiag.plus.R.string.cancel, true, null)
                dialog.show()
            }
        }
    }

    /**
     * 清除故障码
     */
    private fun onClearFaultConfirmed(activity: ElmReadActivity, dialog: MessageDialog, view: View?) {
        // The completion message does not wait for any reply from the controller; it comes from
        // the fixed timer below.
        ELMBluetoothController.getInstance().getClearFaultCod()
        activity.showCenterLoading("", false)

        // 延时 1 秒后提示清除完成
        handler.postDelayed({ showClearFaultCompleted(activity, dialog) }, 1000)
    }

    /**
     * Reuses the confirmation dialog: the message changes, the second button is hidden, and OK
     * gets a listener that does nothing.
     */
    private fun showClearFaultCompleted(activity: ElmReadActivity, dialog: MessageDialog) {
        activity.hideCenterLoading()
        dialog.setMessage(com.evratix.common.R.string.clear_fault_completed)
        dialog.hindBeta()
        dialog.setAlphaOnClickListener(com.us.thinkdiag.plus.R.string.ok, true) { view: View? -> ignoreClick(view) }
        dialog.show()
    }

    private fun ignoreClick(view: View?) {}
    override fun onDestroy() {
        super.onDestroy()
        // Removes all read callbacks, not only this screen's, before disconnecting. Clearing the
        // handler keeps a pending completion dialog from showing after the screen is gone.
        ELMBluetoothController.getInstance().removeAll()
        ELMBluetoothController.getInstance().disconnectDevice()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume after the first, such as a return from a child screen; the first
        // resume only sets the flag below.
        if (hasResumed) {
            ELMBluetoothController.getInstance().readATRV()
            ELMBluetoothController.getInstance().writeState = 5
        }
        hasResumed = true
    }

    companion object {
        /**
         * Intent extra key for the VIN, which DataStreamShowActivity also reads.
         */
        const val EXTRA_VIN = "VIN"
    }
}
