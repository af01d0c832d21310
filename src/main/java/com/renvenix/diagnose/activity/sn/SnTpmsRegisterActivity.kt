/*
 * Registers a tire-pressure sensor serial against the signed-in account. onClick checks the serial
 * and verification code, adds a stored device serial if one matches, and hands the request map to
 * the view model's submitRegister. The answer comes back through tpmsRegisterResult as a success
 * flag and a status code. On success a popup is shown and the screen finishes. On failure
 * showRegisterError turns the code into a message. The serial field is read again when the answer
 * arrives, so the saved serial is whatever the field holds at that moment.
 */
package com.renvenix.diagnose.activity.sn

import android.os.Handler
import android.os.Message
import android.text.method.ReplacementTransformationMethod
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import app.device.SnListViewModel
import app.diag.CarSoftManager
import app.diagnose.config.StringUtils2
import prefs.PreferenceHelper
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.bean.DeviceListBean
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SoftKeyboardUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.widget.popwindow.RegisterSnTpmsSuccessPopupWindow
import java.lang.ref.WeakReference
import com.evratix.common.R as CommonR

class SnTpmsRegisterActivity :
    BaseToolBarActivity<SnListViewModel>(R.layout.sn_register_tpms_fragment, intArrayOf(R.id.bt_sure)) {

    lateinit var etVertifyCode: DeleteEditText
    lateinit var etSn: DeleteEditText
    lateinit var btSure: TextView
    lateinit var sv_root: NestedScrollView
    @JvmField
    var successPopup: RegisterSnTpmsSuccessPopupWindow? = null

    /**
     * Status codes that showRegisterError compares against the second value of the result pair.
     * Any code not listed here falls through to the generic failure text.
     */
    @JvmField
    val unauthorizedCode = 401
    @JvmField
    val activateFailCode = 405
    @JvmField
    val serverErrorCode = 500
    @JvmField
    val noSalesRecordCode = 650
    @JvmField
    val registeredCode = 651
    @JvmField
    val pendingCode = 652
    @JvmField
    val vercodeErrorCode = 655
    @JvmField
    val vendorCodeIncorrectCode = 656
    @JvmField
    val productNotExistsCode = 658
    @JvmField
    val registeredByOthersCode = 659
    @JvmField
    val configNullCode = 660
    @JvmField
    val serialIncorrectCode = 10001

    override fun getScreenName(): String = "胎压激活页面"

    override fun init() {
        etVertifyCode = findViewById(R.id.et_vertify_code)
        etSn = findViewById(R.id.et_sn)
        btSure = findViewById(R.id.bt_sure)
        sv_root = findViewById(R.id.sv_root)
        // The transformation only changes how the serial is drawn, not the stored text, which is
        // why onClick and the result observer call uppercase() themselves.
        val method = UpperCaseTransformation()
        etSn.setTransformationMethod(method)
    }

    override fun needCenterLoadingDialog(): Boolean = true

    /**
     * The view argument is never inspected, so any view routed here submits the form.
     */
    override fun onClick(v: View) {
        val sn1 = etSn.getText().toString().uppercase()
        val vertifyCode1 = etVertifyCode.getText().toString()
        // The checks run in this order: an empty serial gives the fill-in-serial message, a code
        // that is empty or not 8 characters long gives the fill-in-code message, and only then is
        // the serial length tested. For example, serial "abc" with code "12345678" gives the
        // serial-wrong message, but serial "ABCDEFGHIJKL" with code "1234" gives the fill-in-code
        // message.
        if (!android.text.TextUtils.isEmpty(sn1)) {
            if (!android.text.TextUtils.isEmpty(vertifyCode1) && vertifyCode1.length == 8) {
                if (sn1.length != 12) {
                    showSnackErrorMessage(getString(CommonR.string.connector_serialno_wrong))
                    return
                }
                StatisticsUtils.click("key_home_activate_tpms")
                SoftKeyboardUtils.hide(this)
                showCenterLoading(com.us.thinkdiag.plus.R.string.loading)
                // The stored device list is keyed by "sns" plus the account's cc value. The cast
                // is unchecked, and a null or empty list simply leaves serialNo empty.
                val obj = SharePreferenceUtils.getObject(
                    this,
                    "sns" + AppApplication.getAuthBean().getCc()
                ) as List<DeviceListBean>?

                // Use the first stored diagnose device whose serial contains "97986"
                var serialNo = ""
                if (obj != null && obj.isNotEmpty()) {
                    for (i in obj) {
                        if (i.getDevice_sn().contains("97986")) {
                            serialNo = i.getDevice_sn()
                            break
                        }
                    }
                }

                val userId = PreferenceHelper.getInstance(this).getString("user_id")
                val hashMap = HashMap<String, String>()
                hashMap.put("cc_user_id", userId)
                hashMap.put("pressure_serial_number", sn1)

                // The diagnose serial is sent only when a matching stored device was found;
                // otherwise the key is left out of the map.
                if (!android.text.TextUtils.isEmpty(serialNo)) {
                    hashMap.put("diagnose_serial_number", serialNo)
                }

                hashMap.put("verify_code", vertifyCode1)
                // Latitude and longitude are always sent as the fixed text "0".
                hashMap.put("lat", "0")
                hashMap.put("lon", "0")
                mViewModel.submitRegister(hashMap)
                return
            }
            showSnackErrorMessage(getString(CommonR.string.connector_fill_in_vercode))
        } else {
            showSnackErrorMessage(getString(CommonR.string.connector_fill_in_serialno))
        }
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.tpmsRegisterResult.observeInActivity(
            this,
            Observer { pair: Pair<Boolean, Int> ->
                hideCenterLoading()
                val first = pair.first
                val second = pair.second
                val joint = etSn.getText().toString().uppercase()
                if (first) {
                    showSuccessAndFinish()
                    // finish() does not stop this lambda, so the preference writes, the serial
                    // list refresh and the upgrade below still run after the screen is closed.
                    PreferenceHelper.getInstance(this).putString("SyteVexSerialNo", joint)
                    CarSoftManager.getInstance().fetchSnList()
                    // The upgrade uses the separately stored "serialNo" preference, not the serial
                    // just registered. If autoDownload is null, the upgrade step is skipped.
                    val serialNo = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo")
                    val autoDownload = ApplicationConfig.autoDownload
                    autoDownload?.startUpgrade(serialNo, "TPMS")
                } else {
                    val failed = getString(CommonR.string.register_sn_tpsm_failed)
                    showRegisterError(second, failed)
                }
            }
        )
    }

    override fun setTitle(): String = getString(CommonR.string.device_activi)

    /**
     * The parameter is shadowed by a local var so each branch can replace it. For 401 and for
     * unknown codes the incoming text is kept unless it is empty. For 405 an empty incoming text
     * gives the product-not-exists message, and a non-empty one gives the activate-fail message.
     */
    private fun showRegisterError(code: Int, errorMessage: String) {
        var errorMessage: String = errorMessage

        if (code == serialIncorrectCode) {
            errorMessage = getString(CommonR.string.serial_incorrect)
        } else if (code == noSalesRecordCode) {
            errorMessage = getString(CommonR.string.connector_no_sales_record)
        } else if (code == registeredCode) {
            errorMessage = getString(CommonR.string.connector_registered)
        } else if (code == vercodeErrorCode) {
            // A wrong code clears the field and focuses it, so the user can type a new code
            // straight away.
            etVertifyCode.setText("")
            etVertifyCode.requestFocus()
            errorMessage = getString(CommonR.string.connector_vercode_error)
        } else if (code == registeredByOthersCode) {
            errorMessage = getString(CommonR.string.connector_registered_by_others)
        } else if (code == configNullCode) {
            // 660
            errorMessage = getString(CommonR.string.connector_config_null)
        } else if (code == activateFailCode) {
            // 405
            errorMessage = if (StringUtils2.isEmpty(errorMessage)) {
                getString(CommonR.string.connector_product_notexists)
            } else {
                getString(CommonR.string.activate_joint_fail)
            }
        } else if (code == serverErrorCode) {
            errorMessage = getString(CommonR.string.server_error)
        } else if (code == vendorCodeIncorrectCode) {
            errorMessage = getString(CommonR.string.vendercode_incorrect)
        } else if (code == unauthorizedCode) {
            if (StringUtils2.isEmpty(errorMessage)) {
                errorMessage = getString(CommonR.string.cy_error_code_tips_401)
            }
        } else if (code == productNotExistsCode) {
            // 658
            errorMessage = getString(CommonR.string.connector_product_notexists)
        } else if (StringUtils2.isEmpty(errorMessage)) {
            errorMessage = getString(CommonR.string.activate_joint_fail)
        }

        showSnackErrorMessage(errorMessage)
    }

    /**
     * The result is set to RESULT_OK before finishing, so the calling screen sees the registration
     * succeeded. The popup is kept in successPopup so it can be dismissed later.
     */
    fun showSuccessAndFinish() {
        successPopup = RegisterSnTpmsSuccessPopupWindow(this)
        successPopup?.show()
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Called from ActivityHandler2. Nothing happens if no popup was created.
     */
    fun dismissPopup() {
        successPopup?.dismiss()
    }

    /**
     * Each lowercase letter at an index in getOriginal is shown as the letter at the same index in
     * getReplacement, so 'a' is shown as 'A'. Digits and other characters are shown unchanged.
     */
    class UpperCaseTransformation : ReplacementTransformationMethod() {
        override fun getOriginal(): CharArray {
            return charArrayOf(
                'a', 'b', 'c', 'd', 'e', 'f', 'g',
                'h', 'i', 'j', 'k', 'l', 'm', 'n',
                'o', 'p', 'q', 'r', 's', 't', 'u',
                'v', 'w', 'x', 'y', 'z'
            )
        }

        override fun getReplacement(): CharArray {
            return charArrayOf(
                'A', 'B', 'C', 'D', 'E', 'F', 'G',
                'H', 'I', 'J', 'K', 'L', 'M', 'N',
                'O', 'P', 'Q', 'R', 'S', 'T', 'U',
                'V', 'W', 'X', 'Y', 'Z'
            )
        }
    }

    /**
     * Only a weak reference to the activity is held, so a pending message does not keep the
     * activity alive. If the activity has been collected, the message is ignored. The no-argument
     * Handler constructor binds to the creating thread's looper.
     */
    class ActivityHandler2(activity: SnTpmsRegisterActivity) :
        Handler() {

        @JvmField
        val activityRef: WeakReference<SnTpmsRegisterActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get()
            activity?.dismissPopup()
        }
    }
}
