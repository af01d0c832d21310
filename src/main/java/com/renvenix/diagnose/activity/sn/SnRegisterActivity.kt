/*
 * Screen that activates a device from a serial number and an activation code, typed in or filled
 * from a scanned QR code. submitActivation checks the input and sends a parameter map to the view
 * model's activateDevice. The reply arrives through registerResult, which setObserver observes. On
 * success the device is stored under the current account, a firmware check starts, and a result
 * dialog opens whose buttons close the screen with RESULT_OK. On failure the reply's code picks a
 * tip dialog, a localized snackbar or a timed popup.
 */
package com.renvenix.diagnose.activity.sn

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ReplacementTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.device.SnListViewModel
import app.core.DeviceStore
import app.diag.CarSoftManager
import app.diagnose.config.FirmwareDownloader
import app.diagnose.config.StringUtils2
import com.renvenix.diagnose.utils.SettingsHelper
import com.us.evtavo.R
import com.us.thinkdiag.plus.R as PlusR
import com.evratix.common.R as CommonR
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.config.ApiConfig
import com.evratix.baseproject.model.scan.ScanCodeActivity
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.base.BaseApplication
import com.evratix.common.bean.DeviceListBean
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SoftKeyboardUtils
import com.evratix.thinksnsplus.SnRegisterTipDialog
import com.evratix.thinksnsplus.SnRegsterDialog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.widget.popwindow.ActivationFailedPopupWindow
import prefs.PreferenceHelper

/**
 * The two ids passed to the base class are the only ones onClick handles.
 */
class SnRegisterActivity : BaseToolBarActivity<SnListViewModel>(
    R.layout.sn_register_fragment,
    intArrayOf(R.id.bt_sure, R.id.scan_img)
) {

    companion object {
        /**
         * Request code for the scanner started in onClick; onActivityResult acts only on results
         * that carry it.
         */
        const val REQUEST_SCAN = 20001
    }

    /**
     * Bound in init; these are lateinit, so reading any of them before init runs throws.
     */
    lateinit var etVertifyCode: DeleteEditText
    lateinit var etSn: DeleteEditText 
    lateinit var btSure: TextView 
    lateinit var sv_root: NestedScrollView
    /**
     * Created on the first failure with code 10001 and reused for every later one.
     */
    private var activationFailedPopup: ActivationFailedPopupWindow? = null
    /**
     * Holds the last tip dialog so the next call can dismiss it.
     */
    private var snTipDialog: SnRegisterTipDialog? = null

    /**
     * Server response codes that showRegisterError turns into localized messages; 1004 is handled
     * in setObserver instead, where the server's own text goes into a tip dialog.
     */
    private val CODE_UNAUTHORIZED = 401
    private val CODE_ACTIVATE_FAILED = 405
    private val CODE_SERVER_ERROR = 500
    private val CODE_NO_SALES_RECORD = 650
    private val CODE_ALREADY_REGISTERED = 651
    private val CODE_UNUSED = 652
    private val CODE_ACTIVATION_CODE_WRONG = 655
    private val CODE_VENDOR_CODE_INCORRECT = 656
    private val CODE_PRODUCT_NOT_EXIST = 658
    private val CODE_REGISTERED_BY_OTHERS = 659
    private val CODE_CONFIG_MISSING = 660
    private val CODE_SHOW_FAILED_POPUP = 10001
    private val CODE_MESSAGE_SHOWN = 1004
    
    override fun setObserver() {
        super.setObserver()
        // Runs once per activation reply; the loading indicator shown by submitActivation is
        // hidden first, whatever the outcome.
        mViewModel.registerResult.observe(this) { response ->
            hideCenterLoading()
            if (response.isSuccess()) {
                // The serial is read again from the field here and upper-cased, because the field
                // stores it as typed and only displays it in capitals.
                val sn = etSn.text.toString().uppercase()
                SoftKeyboardUtils.hide(this@SnRegisterActivity)
                val bean = DeviceListBean()
                bean.device_sn = sn
                // The device is recorded under the account's cc, and then a firmware update check
                // runs for the same serial.
                DeviceStore.addDevice(this, AppApplication.getAuthBean().cc, bean)
                FirmwareDownloader().checkFirmwareUpdate(sn, true)
                // Success dialog with an empty message; its buttons decide when the screen closes.
                showSnRegisterDialog(true, "", sn)
                AppApplication.deviceActivated = true
                CarSoftManager.getInstance().refresh(null)
                ApplicationConfig.isActivityDevice = true
            } else {
                val messageBean = MessageBean()
                messageBean.status = response.code.toString()
                messageBean.errorMsg = response.message
                StatisticsUtils.click("key_register_failed")
                // Code 1004 shows the server message unchanged in a tip dialog; every other
                // failure code goes through showRegisterError.
                if (response.code == CODE_MESSAGE_SHOWN) {
                    showTipDialog(response.message ?: "")
                } else {
                    showRegisterError(response.code, response.message ?: "")
                }
            }
        }
    }

    /**
     * Picks the snackbar text for a failed activation. Most known codes replace the server message
     * with a local string, while 401 and unknown codes keep it and fall back to a local string
     * only when it is empty. For example, code 655 also clears and focuses the activation code
     * field so the user can retype it. An unknown code with an empty message shows the generic
     * activation-failed text.
     */
    private fun showRegisterError(code: Int, message: String) {
        var msg = message
        if (code == CODE_NO_SALES_RECORD) {
            msg = getString(CommonR.string.connector_no_sales_record)
        } else if (code == CODE_ALREADY_REGISTERED) {
            msg = getString(CommonR.string.connector_registered)
        } else if (code == CODE_ACTIVATION_CODE_WRONG) {
            etVertifyCode.setText("")
            etVertifyCode.requestFocus()
            msg = getString(CommonR.string.connector_vercode_error)
        } else if (code == CODE_REGISTERED_BY_OTHERS) {
            msg = getString(CommonR.string.connector_registered_by_others)
        } else if (code == CODE_CONFIG_MISSING) {
            msg = getString(CommonR.string.connector_config_null)
        } else if (code == CODE_ACTIVATE_FAILED) {
            // Code 405 replaces the server text either way: an empty message gives the
            // product-not-exists text, and a non-empty one gives the generic activation-failed
            // text.
            msg = if (StringUtils2.isEmpty(msg)) {
                getString(CommonR.string.connector_product_notexists)
            } else getString(CommonR.string.activate_joint_fail)
        } else if (code == CODE_SERVER_ERROR) {
            msg = getString(CommonR.string.server_error)
        } else if (code == CODE_VENDOR_CODE_INCORRECT) {
            msg = getString(CommonR.string.vendercode_incorrect)
        } else if (code == CODE_UNAUTHORIZED) {
            if (StringUtils2.isEmpty(msg)) {
                msg = getString(CommonR.string.cy_error_code_tips_401)
            }
        } else if (code == CODE_PRODUCT_NOT_EXIST) {
            msg = getString(CommonR.string.connector_product_notexists)
        } else if (code == CODE_SHOW_FAILED_POPUP) {
            // Code 10001 shows the timed popup but keeps the server message, which still appears
            // in the snackbar below.
            showActivationFailedPopup()
        } else if (StringUtils2.isEmpty(msg)) {
            msg = getString(CommonR.string.activate_joint_fail)
        }
        // Every branch reaches this line, so each failure also produces a snackbar.
        showSnackErrorMessage(msg)
    }

    /**
     * Builds the activation result dialog. Its callback receives the chosen button as sign and
     * first loads car icons for the serial stored under the preference key serialNo. Sign 1 closes
     * the screen with RESULT_OK when isSucess is true and clears the account's first-login flag.
     * Sign 3 does the same close and then opens the installation guide. Any other sign only
     * triggers the icon load.
     */
    fun showSnRegisterDialog(isSucess: Boolean, msg: String, sn: String) {
        val snDialog = SnRegsterDialog(this, 2, sn) { sign ->
            CarSoftManager.getInstance().loadCarIcons(PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo"))
            when (sign) {
                1 -> if (isSucess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                    SharePreferenceUtils.saveBoolean(BaseApplication.getContext(), "user_first_login" + AppApplication.getAuthBean().cc, false)
                }
                3 -> {
                    StatisticsUtils.click("key_installation_guide")
                    if (isSucess) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    val bean = AppApplication.getAuthBean()
                    if (bean != null) {
                        val user = bean.user
                        if (user != null) {
                            if (user.email != null) {
                                // The guide URL gets the current language and, when the user has
                                // an email, that email URL-encoded so characters such as + or &
                                // stay inside the query value. Without an auth bean or a user,
                                // nothing is opened.
                                CustomWEBActivity.openWebUrl(this, ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage() + "&email=" + Uri.encode(user.email) + "&em=ThinkAll")
                            } else {
                                CustomWEBActivity.openWebUrl(this, ApiConfig.H5ApiConfig.HOW_TO_INSTALL + LanguageUtils.getLanguage() + "&em=ThinkAll")
                            }
                        }
                    }
                }
            }
        }
        snDialog.show()
    }

    fun showTipDialog(text: String) {
        // The dialog is rebuilt on each call, so it always shows the text of the current call.
        snTipDialog?.dismiss()
        snTipDialog = SnRegisterTipDialog(this, text)
        snTipDialog?.show()
    }

    /**
     * The dismiss is scheduled just before show, so the popup closes about two seconds after it
     * appears.
     */
    private fun showActivationFailedPopup() {
        if (activationFailedPopup == null) {
            activationFailedPopup = ActivationFailedPopupWindow(this)
        }
        Handler().postDelayed({ activationFailedPopup?.dismiss() }, 2000)
        activationFailedPopup?.show()
    }

    /**
     * Checks run in a fixed order and stop at the first failure: network, empty serial, an
     * activation code of exactly 8 characters, then a serial of exactly 12. For example, serial
     * abc with code 12345678 passes the first three checks and gets the wrong-serial message. A
     * 12-character serial with a 7-character code gets the fill-in-code message.
     */
    private fun submitActivation() {
        if (!SettingsHelper.isNetworkAvailable(this)) {
            showSnackErrorMessage(getString(PlusR.string.Network_error))
            return
        }
        
        // Upper-cased here because the field's transformation changes only what is displayed, not
        // the stored text.
        val sn = etSn.text.toString().uppercase()
        val code = etVertifyCode.text.toString()

        if (TextUtils.isEmpty(sn)) {
            showSnackErrorMessage(getString(CommonR.string.connector_fill_in_serialno))
            return
        }
        if (TextUtils.isEmpty(code) || code.length != 8) {
            showSnackErrorMessage(getString(CommonR.string.connector_fill_in_vercode))
            return
        }
        if (sn.length != 12) {
            showSnackErrorMessage(getString(CommonR.string.connector_serialno_wrong))
            return
        }
        
        StatisticsUtils.click("key_home_activate_device")
        SoftKeyboardUtils.hide(this@SnRegisterActivity)
        showCenterLoading(PlusR.string.loading)
        
        // The account cc and token are added only when an auth bean exists; the other fields are
        // the same on every request.
        val params = HashMap<String, String>()
        params["device_sn"] = sn
        params["act_code"] = code
        params["vender_code"] = "86X"
        params["lat"] = "0"
        params["lon"] = "0"
        if (AppApplication.getAuthBean() != null) {
            params["cc"] = AppApplication.getAuthBean().cc
            params["token"] = AppApplication.getAuthBean().goloToken
        }
        params["client_type"] = "1"
        params["device_type"] = "3"
        
        showCenterLoading("")
        // The reply is delivered through registerResult and handled in setObserver.
        mViewModel.activateDevice(params, this)
    }

    /**
     * Binds the views and shows the serial in capitals. It also gives the code field the serial
     * field's typeface and hides the keyboard once the code reaches 8 characters, the length
     * submitActivation requires.
     */
    override fun init() {
        etVertifyCode = findViewById(R.id.et_vertify_code)
        etSn = findViewById(R.id.et_sn)
        btSure = findViewById(R.id.bt_sure)
        sv_root = findViewById(R.id.sv_root)
        
        val transformationMethod = UpperCaseTransformation()
        etSn.transformationMethod = transformationMethod
        etVertifyCode.typeface = etSn.typeface
        
        etVertifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == 8) {
                    DeviceUtils.hideSoftKeyboard(this@SnRegisterActivity, etVertifyCode)
                }
            }
        })
    }

    override fun getScreenName(): String = "设备注册页面"

    override fun needCenterLoadingDialog(): Boolean = true

    override fun setTitle(): String = getString(CommonR.string.device_activi)

    /**
     * Handles only a successful scan that carries REQUEST_SCAN and an intent; the scanned text
     * comes from the extra strRet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            val result = data.getStringExtra("strRet")
            if (result != null) {
                // Scanned text has the form "sn:<serial>code:<activation code>"
                if (result.isNotEmpty() && result.contains("code:") && result.contains("sn:")) {
                    // Since the text contains code:, the split gives at least two parts, so arr[1]
                    // exists. For example, sn:ABC123456789code:12345678 gives arr[0]
                    // sn:ABC123456789, which becomes ABC123456789, and arr[1] 12345678.
                    val arr = result.split("code:")
                    if (arr[0].isEmpty()) {
                        etSn.setText("")
                    } else {
                        etSn.setText(arr[0].replace("sn:", ""))
                    }
                    if (arr[1].isNullOrEmpty()) {
                        etVertifyCode.setText("")
                    } else {
                        etVertifyCode.setText(arr[1])
                    }
                    // The filled values are submitted at once, so they pass the same checks as
                    // typed input.
                    submitActivation()
                } else {
                    showSnackErrorMessage(resources.getString(CommonR.string.please_scan_correct_qr_code))
                }
            }
        }
    }
    
    override fun onClick(v: View) {
        if (v.id == R.id.bt_sure) {
            submitActivation()
        } else if (v.id == R.id.scan_img) {
            // The scanner opens only after camera permission is granted. A denial marked
            // never-ask-again shows a warning, and a plain denial does nothing.
            mRxPermissions.requestEach(Manifest.permission.CAMERA).subscribe { permissionResult ->
                if (permissionResult.granted) {
                    startActivityForResult(Intent(this, ScanCodeActivity::class.java), REQUEST_SCAN)
                } else if (!permissionResult.shouldShowRequestPermissionRationale) {
                    showSnackWarningMessage(getString(CommonR.string.camera_permission_tip))
                }
            }
        }
    }
    
    // Displays lower-case letters of the serial number in upper case
    class UpperCaseTransformation : ReplacementTransformationMethod() {
        /**
         * Each letter here is displayed as the character at the same index in getReplacement, so
         * both arrays must keep the same length and order.
         */
        override fun getOriginal(): CharArray {
            return charArrayOf('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')
        }

        override fun getReplacement(): CharArray {
            return charArrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')
        }
    }
}
