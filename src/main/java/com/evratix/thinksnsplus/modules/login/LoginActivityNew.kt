/*
 * Runs an account-and-password login screen. Text listeners keep fill flags that refreshLoginState
 * turns into the login button's enabled state, which needs a non-empty email-shaped account and a
 * password of at least six characters. A login tap sends the trimmed values to the view model, and
 * the outcome comes back through the observers registered in setObserver. There, errorCode 1
 * either returns RESULT_OK to a caller that passed the tourist extra, or finishes the other
 * activities and opens HomeActivity. A dropdown of saved accounts from the view model fills the
 * account field, and on start a dialog offers to request any missing version-specific permissions,
 * falling back to the system settings page when the request is denied.
 */
package com.evratix.thinksnsplus.modules.login

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding4.view.clicks
import com.renvenix.diagnose.widget.dialog.ConfirmDialog
import com.renvenix.diagnose.widget.dialog.PermissionDialog
import com.us.evtavo.R
import com.wcy.overscroll.OverScrollLayout
import com.evratix.baseproject.base.SystemConfigBean
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.impl.share.UmengSharePolicyImpl
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.EaseDeviceUtils
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.UIUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.AccountBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordActivity
import com.evratix.thinksnsplus.modules.register2.RegisterActivity
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Login activity on BaseToolBarActivity with LoginViewModel; the five view ids passed to the base
 * constructor are exactly the ones handled in onClick, and the class is also the saved-account
 * adapter's selection listener.
 */
class LoginActivityNew : BaseToolBarActivity<LoginViewModel>(
    R.layout.fragment_login2, intArrayOf(
        R.id.tv_forget_password,
        R.id.tv_regist,
        R.id.tv_code_login,
        R.id.iv_arrow_bottom,
        R.id.iv_arrow_top
    )
), AccountAdapter.OnItemSelectListener {
    companion object {
        /**
         * Boolean extra read by checkTouristLogin and forwarded under the same key to the register
         * screen.
         */
        private const val TOURIST_LOGIN_EXTRA = "bundle_tourist_login"
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    var sharePolicy: UmengSharePolicyImpl? = null
    var animationDrawable: AnimationDrawable? = null
    private var systemConfig: SystemConfigBean? = null

    lateinit var mEtLoginPassword: EditText
    lateinit var mBtLogiMLogin: TextView
    lateinit var mTvError: TextView
    lateinit var mTvForgetPassword: TextView
    lateinit var mIvPsdClear: ImageView
    lateinit var mEtCompleteInput: AppCompatAutoCompleteTextView
    lateinit var tvRegist: TextView
    lateinit var mRlLoginByVertify: RelativeLayout
    lateinit var mEtLoginVertifyCode: EditText
    lateinit var mBtLoginSendVertifyCode: TextView
    lateinit var mIvVertifyLoading: ImageView
    lateinit var mRlTouristorContainer: RelativeLayout
    lateinit var overscroll: OverScrollLayout
    lateinit var ivTopClose: ImageView
    lateinit var mIvClear: ImageView
    lateinit var mIvArrowBottom: ImageView
    lateinit var mIvArrowTop: ImageView

    /**
     * Written by the text-change listeners and read by refreshLoginState, which enables login from
     * accountFilled and passwordFilled only.
     */
    private var accountFilled = false
    private var passwordFilled = false
    private var verifyCodeFilled = false

    /**
     * True when the caller asked for a result; it decides between returning RESULT_OK and opening
     * HomeActivity after a successful login, and it is forwarded when opening registration.
     */
    private var returnResult = false
    private var pendingAccountName: String? = null
    private var accountAdapter: AccountAdapter? = null
    private var verifyLoadingAnimation: AnimationDrawable? = null
    /**
     * Mirrors the view model's timerFinished value; while false, typing in the account field does
     * not re-enable the send-code button.
     */
    private var sendCodeEnabled = true

    /**
     * Binds every lateinit view field; reading any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun inflateId() {
        mEtLoginPassword = findViewById(R.id.et_login_password)
        mBtLogiMLogin = findViewById(R.id.bt_login_login)
        mTvForgetPassword = findViewById(R.id.tv_forget_password)
        mIvClear = findViewById(R.id.iv_clear)
        mIvPsdClear = findViewById(R.id.iv_clear_psd)
        mEtCompleteInput = findViewById(R.id.et_complete_input)
        tvRegist = findViewById(R.id.tv_regist)
        mRlLoginByVertify = findViewById(R.id.rl_login_by_vertify)
        mEtLoginVertifyCode = findViewById(R.id.et_login_vertify_code)
        mBtLoginSendVertifyCode = findViewById(R.id.bt_login_send_vertify_code)
        mIvVertifyLoading = findViewById(R.id.iv_vertify_loading)
        overscroll = findViewById(R.id.overscroll)
        ivTopClose = findViewById(R.id.iv_top_close)
        mTvError = findViewById(R.id.tv_error_tip)
        mIvArrowBottom = findViewById(R.id.iv_arrow_bottom)
        mIvArrowTop = findViewById(R.id.iv_arrow_top)
    }

    override fun init() {
        AppApplication.loginPageOpened = true
        checkTouristLogin(intent)
        if (systemConfig?.registerSettings != null && systemConfig?.registerSettings != null) {
            "thirdPart" == systemConfig?.registerSettings?.type
        }
        // The suggestion dropdown spans the full window width, with a transparent background and
        // zero elevation so no shadow is drawn around it.
        var viewWidth = UIUtils.getWindowWidth(this)
        mEtCompleteInput.setDropDownWidth(viewWidth)
        mEtCompleteInput.setDropDownBackgroundResource(com.fenrerix.video.R.color.transparent)
        mEtCompleteInput.elevation = 0f
        SharePreferenceUtils.getString(
            this,
            "last_login_type"
        )
        bindInputListeners()
        initAccountList()
        mRxPermissions.setLogging(true)
        // Passed only to PermissionDialog: 4 on API 33 and above, 1 otherwise; the actual request
        // always uses getRequiredPermissions.
        val permissionCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) 4 else 1

        // The dialog appears only if at least one permission checked by hasMissingPermissions is
        // missing; cancelling it does nothing and the login form stays usable.
        if (hasMissingPermissions()) {
            PermissionDialog(this, permissionCount, object : PermissionDialog.PermissionListener {
                override fun onConfirm() {
                    // RxPermissions emits one combined result here, true only if every requested
                    // permission was granted; any denial sends the user to the app's system
                    // settings page.
                    mRxPermissions.request(*getRequiredPermissions())
                        .subscribe { granted -> openAppSettings(granted) }
                }

                override fun cancel() {

                }
            }).show()
        }

        sharePolicy = UmengSharePolicyImpl(this)
        // Assumes the loading ImageView's drawable is an AnimationDrawable, otherwise the cast
        // throws; the showResult observer uses this reference with !!.
        verifyLoadingAnimation = mIvVertifyLoading.drawable as AnimationDrawable
    }

    private fun bindInputListeners() {
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the flags
        // and button states are computed once at bind time, not only after the first edit.
        mEtCompleteInput.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(charSequence: CharSequence) {
                    // Exactly 11 characters enable the send-code button, for example 11 digits
                    // enable it while 10 or 12 disable it; skipped while a countdown holds
                    // sendCodeEnabled false.
                    if (sendCodeEnabled) {
                        mBtLoginSendVertifyCode.isEnabled = charSequence.length == 11
                    }
                    // Trimming with it <= ' ' drops spaces and control characters, so a field of
                    // only blanks counts as empty.
                    accountFilled = charSequence.toString().trim { it <= ' ' }.isNotEmpty()
                    refreshLoginState()
                    mIvClear.visibility =
                        if (TextUtils.isEmpty(charSequence.toString())) View.GONE else View.VISIBLE
                }
            })
        mEtLoginPassword.typeface = mEtCompleteInput.typeface
        mEtLoginPassword.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(charSequence: CharSequence) {
                    // The trim checks for any non-blank character, but the length test uses the
                    // untrimmed text: "  abcd" (6 chars) passes, while "abcde" (5) fails.
                    passwordFilled =
                        charSequence.toString().trim { it <= ' ' }.isNotEmpty() && charSequence.length >= 6
                    refreshLoginState()
                    mIvPsdClear.visibility =
                        if (TextUtils.isEmpty(charSequence.toString())) View.GONE else View.VISIBLE
                }
            })
        mEtLoginVertifyCode.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(charSequence: CharSequence) {
                    verifyCodeFilled = charSequence.toString().trim { it <= ' ' }.isNotEmpty()
                    refreshLoginState()
                }
            })
        mBtLoginSendVertifyCode.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe { }
        // throttleFirst passes the first tap and drops further taps within one second, so a quick
        // double tap sends a single login request.
        mBtLogiMLogin.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe {
                val localAccount = mViewModel.account
                // Stamps the view model's account with the current time as id and the trimmed
                // name; login then gets the same trimmed name, the trimmed password and an empty
                // third argument.
                localAccount.setId(System.currentTimeMillis())
                mViewModel.account.setAccountName(mEtCompleteInput.text.toString().trim { it <= ' ' })
                EaseDeviceUtils.hideSoftKeyboard(this, mEtLoginPassword)
                mViewModel.login(
                    mEtCompleteInput.text.toString().trim { it <= ' ' },
                    mEtLoginPassword.text.toString().trim { it <= ' ' }, ""
                )
            }
        mIvClear.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe { mEtCompleteInput.setText("") }
        mIvPsdClear.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe { aVoid -> mEtLoginPassword.setText("") }
        // Close button: finishes every other activity tracked by ActivityHandler, then opens
        // HomeActivity and finishes this one, the same sequence onBackPressed uses.
        ivTopClose.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe {
                ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
                startActivity(Intent(this@LoginActivityNew, HomeActivity::class.java))
                finish()
            }
    }

    private fun checkTouristLogin(intent: Intent?) {
        // Called from init and onNewIntent; only a true extra has an effect, so once set,
        // returnResult is not cleared by a later intent.
        if (intent != null && intent.getBooleanExtra(TOURIST_LOGIN_EXTRA, false)) {
            returnResult = true
        }
    }

    /**
     * Three branches by API level with four permissions each: media audio, Bluetooth connect and
     * scan, and notifications on 33+; storage and Bluetooth on 31 and 32; location and storage
     * below 31.
     */
    private fun getRequiredPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.BLUETOOTH_SCAN
            )
        } else {
            arrayOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    private fun getNotificationPermissions(): Array<String> {
        return arrayOf(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    public override fun getScreenName(): String {
        return "登陆页面"
    }

    /**
     * Builds the adapter on the first call and only notifies it afterwards; the dropdown height
     * follows the account count, and the adapter is attached to the input on every call.
     */
    private fun initAccountList() {
        val _accountName = ArrayList<String>()
        val accounts: List<AccountBean> = mViewModel.accounts
        if (accountAdapter == null) {
            accountAdapter = AccountAdapter(this, accounts, this)
        } else {
            accountAdapter?.notifyDataSetChanged()
        }
        for (account in accounts) {
            _accountName.add(account.accountName)
        }
        updateDropDownHeight(accounts.size)
        mEtCompleteInput.setAdapter(accountAdapter)
    }

    /**
     * Mirrors getRequiredPermissions branch for branch and is true if any one permission of the
     * current level is not granted; changing one list without the other makes the dialog show or
     * skip wrongly.
     */
    private fun hasMissingPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            !mRxPermissions.isGranted(android.Manifest.permission.READ_MEDIA_AUDIO) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.BLUETOOTH_CONNECT) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.BLUETOOTH_SCAN) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.POST_NOTIFICATIONS)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            !mRxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.BLUETOOTH_CONNECT) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.BLUETOOTH_SCAN)
        } else {
            !mRxPermissions.isGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.ACCESS_FINE_LOCATION) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    !mRxPermissions.isGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Acts only on a denied result: opens this package's app-details settings screen through a
     * package URI, and any failure to start it is caught and printed.
     */
    fun openAppSettings(granted: Boolean) {
        if (!granted) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun lacksNotificationPermission(): Boolean {
        return !mRxPermissions.isGranted(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * Same steps as the thirdLoginBean observer: hides loading and, for a non-null bean, opens
     * RegisterActivity with register type 1 and the bean under mobThirdBean.
     */
    private fun goToRegister(bean: MobThirdBean?) {
        hideCenterLoading()
        if (bean != null) {
            val intent = Intent(
                this,
                com.evratix.thinksnsplus.modules.register2.RegisterActivity::class.java
            )
            val bundle = Bundle()
            bundle.putInt("bundle_register_type", 1)
            bundle.putParcelable("mobThirdBean", bean)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to the share policy's static handler after the base class has
        // seen it.
        UmengSharePolicyImpl.onActivityResult(requestCode, resultCode, data, this)
    }

    override fun onBackPressed() {
        // Back press finishes the other tracked activities and lands on HomeActivity instead of
        // the previous screen.
        super.onBackPressed()
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // tv_code_login opens LoginEmailActivity with start_type 1, and tv_regist opens
        // registration with type 0 plus returnResult under the tourist key, while the third-party
        // path uses type 1.
        when (v.id) {
            R.id.tv_code_login -> {
                val emailIntent = Intent(
                    this,
                    LoginEmailActivity::class.java
                )
                emailIntent.putExtra("start_type", 1)
                startActivity(emailIntent)
            }

            R.id.tv_forget_password -> startActivity(
                Intent(
                    this,
                    ForgetPasswordActivity::class.java
                )
            )

            R.id.tv_regist -> {
                val intent = Intent(
                    this,
                    com.evratix.thinksnsplus.modules.register2.RegisterActivity::class.java
                )
                val bundle = Bundle()
                bundle.putBoolean(TOURIST_LOGIN_EXTRA, returnResult)
                bundle.putInt("bundle_register_type", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // The two arrows swap visibility so one shows at a time: bottom opens the dropdown,
            // top closes it, and onItemSelect restores the bottom arrow.
            R.id.iv_arrow_bottom -> {
                mEtCompleteInput.showDropDown()
                mIvArrowBottom.visibility = View.GONE
                mIvArrowTop.visibility = View.VISIBLE
            }

            R.id.iv_arrow_top -> {
                mEtCompleteInput.dismissDropDown()
                mIvArrowBottom.visibility = View.VISIBLE
                mIvArrowTop.visibility = View.GONE
            }
        }
    }

    /**
     * Adapter callback with its current item count; keeps the dropdown height rule in step with
     * that count.
     */
    override fun onDataChange(count: Int) {
        updateDropDownHeight(count)
    }

    override fun onDestroy() {
        super.onDestroy()
        UmengSharePolicyImpl.onDestroy(this)
        // Stops animationDrawable only when it is set and running; verifyLoadingAnimation is
        // separate and is not touched here.
        if (animationDrawable != null && animationDrawable!!.isRunning) {
            animationDrawable!!.stop()
        }
    }

    override fun onItemSelect(account: AccountBean?) {
        mIvArrowBottom.visibility = View.VISIBLE
        mIvArrowTop.visibility = View.GONE
        // The account must be non-null or !! throws. setText also fires the textChanges listener,
        // so the flags and login button update, and the cursor is then placed after the name's
        // last character.
        mEtCompleteInput.setText(account!!.accountName)
        mEtCompleteInput.setSelection(account.accountName.length)
        mEtCompleteInput.dismissDropDown()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-reads the tourist extra from the new intent; a false or missing value leaves an
        // earlier true in place.
        checkTouristLogin(intent)
    }

    private fun updateDropDownHeight(count: Int) {
        // More than three accounts cap the dropdown at 140dp converted to pixels; three or fewer
        // use WRAP_CONTENT. For example, 4 accounts give 140dp and 3 give wrap.
        if (count > 3) {
            mEtCompleteInput.setDropDownHeight(
                EaseDeviceUtils.dpToPixel(
                    ApplicationConfig.context,
                    140f
                ).toInt()
            )
        } else {
            mEtCompleteInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }


    /**
     * is login btn can be clicked, just refresh the results
     * 用于刷新是否可以登录的功能
     */
    private fun refreshLoginState() {
        // Non-empty text that RegexUtils rejects as an email disables login, shows the error tip
        // and turns the text red whatever the password; "abc" disables login even with a
        // six-character password. An empty field hides the tip, but login stays off because
        // accountFilled is false.
        showErrorMessage(null)
        if (!RegexUtils.isEmail(mEtCompleteInput.text.toString()) && !TextUtils.isEmpty(mEtCompleteInput.text.toString())) {
            mBtLogiMLogin.isEnabled = false
            mTvError.visibility = View.VISIBLE
            mEtCompleteInput.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
        } else {
            mBtLogiMLogin.isEnabled = accountFilled && passwordFilled
            mTvError.visibility = View.GONE
            mEtCompleteInput.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
        }
    }

    /**
     * show error message if it is not empty
     *
     * @param message message to show
     */
    private fun showErrorMessage(message: String?) {
        // A null or empty message is ignored, so the null passed from refreshLoginState shows
        // nothing.
        if (!TextUtils.isEmpty(message)) showSnackErrorMessage(message)
    }

    override fun setObserver() {
        super.setObserver()
        // Every loading emission, whatever its value, shows the centered logining text and
        // disables login until an errorCode arrives.
        mViewModel.loadingState.observeInActivity(this, Observer { status ->
            showCenterLoading(getString(com.evratix.common.R.string.logining))
            mBtLogiMLogin.isEnabled = false
        })
        mViewModel.tickMessage.observeInActivity(this) {
            mBtLoginSendVertifyCode.text = it
        }
        mViewModel.timerFinished.observeInActivity(this) {
            // A null value throws at !!; the flag also gates the account listener's 11-character
            // check.
            sendCodeEnabled = it!!
            mBtLoginSendVertifyCode.isEnabled = it
        }
        // Any code first re-enables login. Code 1 hides the keyboard, then returns RESULT_OK when
        // returnResult is set or goes home; code 2 disables login again and shows a confirm dialog
        // driven by ForgetPasswordDialogListener; other codes only hide the loading overlay.
        mViewModel.errorCode.observeInActivity(this) {
            mBtLogiMLogin.isEnabled = true
            when (it) {
                1 -> {
                    EaseDeviceUtils.hideSoftKeyboard(this@LoginActivityNew, mEtLoginPassword)
                    if (returnResult) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        goHome()
                    }
                }

                2 -> {
                    mBtLogiMLogin.isEnabled = false
                    val dialog = ConfirmDialog(
                        this@LoginActivityNew,
                        ForgetPasswordDialogListener(this@LoginActivityNew),
                        null,
                        getString(com.evratix.common.R.string.account_psd_error),
                        getString(com.evratix.common.R.string.use_code_login),
                        getString(com.evratix.common.R.string.input_again)
                    )
                    dialog.show()
                }

                else -> hideCenterLoading()
            }
        }
        mViewModel.showResult.observeInActivity(this) {
            if (it) {
                // INVISIBLE rather than GONE keeps the send button's space, so swapping in the
                // spinner does not shift the row; relies on verifyLoadingAnimation having been set
                // in init.
                mIvVertifyLoading.visibility = View.VISIBLE
                mBtLoginSendVertifyCode.visibility = View.INVISIBLE
                verifyLoadingAnimation!!.start()
            } else {
                verifyLoadingAnimation!!.stop()
                mIvVertifyLoading.visibility = View.INVISIBLE
                mBtLoginSendVertifyCode.visibility = View.VISIBLE
            }
        }
        // A null bean only hides the loading overlay; a non-null one opens registration with type
        // 1 and the bean attached.
        mViewModel.thirdLoginBean.observeInActivity(this) { bean ->
            hideCenterLoading()
            if (bean != null) {
                val intent = Intent(
                    this@LoginActivityNew,
                    RegisterActivity::class.java
                )
                val bundle = Bundle()
                bundle.putInt("bundle_register_type", 1)
                bundle.putParcelable("mobThirdBean", bean)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private fun goHome() {
        // Hides loading, finishes every other tracked activity, opens HomeActivity and finishes
        // itself; used after code 1 when no result is expected.
        hideCenterLoading()
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
        startActivity(Intent(this@LoginActivityNew, HomeActivity::class.java))
        finish()
    }
}
