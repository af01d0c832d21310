/*
 * Verification-code screen of the password recovery flow: it reads the account and mode extras,
 * lets the user type a code, and sends it to the view model either as a code check or as a login.
 * The continue button doubles as the resend control, with its text and enabled state driven by the
 * view model's countdown. Two integer status streams from the view model pick what happens next:
 * an error line, the next recovery step, or the home screen. Branches throughout hinge on
 * codeType, which init takes from the intent.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView
import com.evratix.common.utils.ActivityHandler
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.password.changepassword.ChangePasswordActivityNew

/**
 * The three view ids passed to the base constructor are the same ones onClick dispatches on.
 */
class ForgetPasswordTowActivity : BaseToolBarActivity<ForgetPasswordTowViewModel>(R.layout.activity_forget_password_tow, intArrayOf(R.id.iv_back, R.id.bt_continue, R.id.tv_get_code_error), false, true) {

    override fun needCenterLoadingDialog(): Boolean = true

    override fun getScreenName(): String = "忘记密码验证邮箱页面"

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun setStatusBarView(): Boolean {
        return true
    }

    private var codeView: VerificationCodeView? = null
    private var continueButton: TextView? = null
    private var sendTip: TextView? = null
    private var sendTipError: TextView? = null
    private var topTitleImage: ImageView? = null
    private var titleText: TextView? = null
    /**
     * Account the code is sent to and checked against; reused for resend, checkCode, login and the
     * next screen.
     */
    private var account = ""



    override fun inflateId() {
        super.inflateId()
        codeView = findViewById(R.id.cvt_verification_code)
        continueButton = findViewById(R.id.bt_continue)
        sendTip = findViewById(R.id.tv_send_tip)
        sendTipError = findViewById(R.id.tv_send_tip_error)
        topTitleImage = findViewById(R.id.tv_top_title)
        titleText = findViewById(com.drake.brv.R.id.title)
    }

    override fun init() {
        setupCodeListener()
        // codeType selects the mode: with 3 or 4 a completed code is checked, any other value logs
        // in, and 4 also changes setup and the next step.
        account = intent.getStringExtra("account").toString()
        mViewModel.codeType = intent.getIntExtra("start_type", 3)
        val sendCode = intent.getIntExtra("send_code", 1)
        // The "time" extra is a count of intervals, so with the default of 60 the countdown runs
        // 60 times the view model's interval.
        mViewModel.countdownDuration = intent.getIntExtra("time", 60) * mViewModel.interval
        // send_code 1 hides the sent tip, 2 starts the countdown, 3 enables the button for a fresh
        // request and hides both tips; other values change nothing here.
        when (sendCode) {
            1 -> sendTip!!.visibility = View.GONE
            2 -> mViewModel.startCountdown()
            3 -> {
                updateSendButton(true)
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.GONE
            }
        }
        topTitleImage!!.visibility = View.GONE
        titleText!!.visibility = View.VISIBLE

        mViewModel.startCountdown()

    }



    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.bt_continue -> {
                // The continue button requests a (new) code for the account rather than submitting
                // the typed one; submission happens when the code view reports input complete.
                mViewModel.requestVerifyCode(account)
            }
            R.id.tv_get_code_error -> {
                startActivity(Intent(this@ForgetPasswordTowActivity, NoCodeActivity::class.java))
            }
            else -> {
            }
        }

    }

    /**
     * Hides the loading dialog first so it is not left behind before the other activities are
     * finished and home is opened.
     */
    private fun goHome() {
        hideCenterLoading()
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
        startActivity(Intent(this@ForgetPasswordTowActivity, HomeActivity::class.java))
        finish()
    }

    private fun setupCodeListener() {
        codeView!!.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {


            override fun inputComplete() {
                onCodeComplete()
            }

            override fun deleteContent() {

            }

            override fun inputContent() {

            }

        })
    }

    /**
     * Reads the whole typed code at the moment input completes.
     */
    private fun onCodeComplete() {

        if (mViewModel.codeType == 3 || mViewModel.codeType == 4) {
            mViewModel.checkCode(account, codeView!!.getInputContent())
        } else {
            mViewModel.login(account, codeView!!.getInputContent())
        }
    }

    override fun setTitle(): String = ""

    private val timerObserver = Observer<String> { text -> showRetryText(text) }

    private val sendEnabledObserver = Observer<Boolean> { enabled -> onSendEnabledChanged(enabled) }

    /**
     * Code request and check results: 1 shows the sent tip, 2 moves on, and 3, -1 and 4 replace
     * the tip with a matching error text; any other value is ignored.
     */
    private val sendObserver = Observer<Int> { status ->
        when (status) {
            1 -> {
                sendTip!!.visibility = View.VISIBLE
            }
            3 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.change_psd_tip_check_error)
            }
            -1 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.change_psd_tip_send_error)
            }
            2 -> goNextStep()
            4 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.code_data_error)
            }
            else -> {
            }
        }
    }

    /**
     * Login results: 1 goes home, 2 shows the code error, and any other value only drops the
     * loading dialog.
     */
    private val verifyObserver = Observer<Int> { status ->
        when (status) {
            1 -> goHome()
            2 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.code_data_error)
            }
            else -> hideCenterLoading()
        }
    }

    override fun setObserver() {
        super.setObserver()

        // In mode 4 the code is requested at once, with the button disabled until the resend state
        // enables it again.
        if (mViewModel.codeType == 4) {
            continueButton!!.isEnabled = false
            mViewModel.requestVerifyCode(account)
        }


        mViewModel.timerText.observeInActivity(this, timerObserver)
        mViewModel.resendEnabled.observeInActivity(this, sendEnabledObserver)
        mViewModel.codeStatus.observeInActivity(this, sendObserver)
        mViewModel.loginStatus.observeInActivity(this, verifyObserver)
    }

    private fun goNextStep() {

        // Mode 4 goes to password setting with has_psd false and closes this screen; the other
        // modes pass account and code forward and keep this screen on the back stack.
        if (mViewModel.codeType == 4) {
            var intent = Intent(this@ForgetPasswordTowActivity, ChangePasswordActivityNew::class.java)
            intent.putExtra("has_psd", false)
            startActivity(intent)
            finish()
        }else {
            var intent = Intent(this@ForgetPasswordTowActivity, ForgetPasswordThreeActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("code", codeView!!.getInputContent())
            startActivity(intent)
        }

    }

    private fun showRetryText(text: String) {
        // The countdown text is placed into a format string, so the button shows retry wording
        // while disabled.
        continueButton!!.text = getString(com.evratix.common.R.string.find_password_code_retry, text)
    }

    private fun onSendEnabledChanged(enabled: Boolean) {
        updateSendButton(enabled)
    }

    fun updateSendButton(enabled: Boolean) {
        continueButton!!.isEnabled = enabled
        // Only enabling resets the label; disabling keeps whatever countdown text is shown.
        if (enabled) {
            continueButton!!.text = getString(com.evratix.common.R.string.get_verification_code)
        }
    }

}
