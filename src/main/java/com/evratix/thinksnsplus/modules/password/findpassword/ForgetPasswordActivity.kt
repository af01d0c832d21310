/*
 * Collects the account email for password recovery and hands it to the next step. The start_type
 * extra picks which view group and button label show. Each text change re-checks the input live,
 * setting the error hint, text colour and whether the continue button is enabled. Pressing
 * continue passes the text to the view model, and the activity reacts to its stepEvent codes by
 * opening the next screen or showing an error.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.RegexUtils
import com.evratix.thinksnsplus.modules.login.LoginActivityNew

import com.jakewharton.rxbinding4.widget.textChanges

/**
 * The id array matches the ids handled in onClick; the two trailing flags go straight to the base
 * class.
 */
class ForgetPasswordActivity :
    BaseToolBarActivity<ForgetPasswordViewModel>(R.layout.activity_forget_password, intArrayOf(R.id.iv_back, R.id.iv_top_close, R.id.bt_continue, R.id.tv_psd_login), false, true) {

    var continueButton: TextView? = null

    var accountInput: DeleteEditText? = null

    var findByEmailLayout: View? = null

    var forgetGroup: Group? = null

    var getCodeGroup: Group? = null

    var errorText: TextView? = null

    var topTitleView: ImageView? = null

    /**
     * True while the input is non-empty; written by the text watcher and read by updateViewState
     * to enable the continue button.
     */
    private var hasAccount = false
    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun getScreenName(): String = "忘记密码页面"

    /**
     * init and the watchers dereference these fields with !!, so they must be assigned before
     * those run.
     */
    override fun inflateId() {
        super.inflateId()
        continueButton = findViewById(R.id.bt_continue)
        accountInput = findViewById(R.id.et_emial)
        findByEmailLayout = findViewById(R.id.ll_find_by_email)
        forgetGroup = findViewById(R.id.group_forget)
        getCodeGroup = findViewById(R.id.group_get_code)
        errorText = findViewById(R.id.tv_psd_error)
        topTitleView = findViewById(R.id.tv_top_title)
        // INVISIBLE hides the title but keeps its layout space, unlike GONE.
        if(ApplicationConfig.isEdiag()){
            topTitleView!!.visibility = View.INVISIBLE
        }else{
            topTitleView!!.visibility = View.VISIBLE
        }
    }

    override fun init() {
        bindInputWatcher()
        // A missing extra defaults to 3, which shows the forget group with the continue label; any
        // other value shows the get-code group instead.
        mViewModel.codeType = intent.getIntExtra("start_type", 3)
        if (mViewModel.codeType == 3) {
            forgetGroup!!.visibility = View.VISIBLE
            getCodeGroup!!.visibility = View.GONE
            continueButton!!.setText(R.string.download_continue)
        } else {
            forgetGroup!!.visibility = View.GONE
            getCodeGroup!!.visibility = View.VISIBLE
            continueButton!!.setText(com.evratix.common.R.string.get_verification_code)
        }
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setStatusBarView(): Boolean {
        return true
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back, R.id.iv_top_close -> this.finish()
            // Sends the raw current text; validation here relies only on the button having been
            // enabled by updateViewState.
            R.id.bt_continue -> mViewModel.checkUser(accountInput!!.text.toString())
            R.id.tv_psd_login -> {
                startActivity(Intent(this, LoginActivityNew::class.java))
                finish()
            }
        }
    }

    override fun setObserver() {
        // Codes 1 and 3 open the next screen, differing only in send_code (1 or 2); 2 re-enables
        // the button; -1 shows the account-missing error; any other value is ignored.
        mViewModel.stepEvent.observeInActivity(this) { value: Int? ->
            when (value) {
                1 -> {
                    val intent = Intent(this@ForgetPasswordActivity, ForgetPasswordTowActivity::class.java)
                    intent.putExtra("account", accountInput!!.text.toString())
                    intent.putExtra("send_code", 1)
                    intent.putExtra("start_type", mViewModel.codeType)
                    // The view model's interval is forwarded under the "time" key.
                    intent.putExtra("time", mViewModel.interval)
                    startActivity(intent)
                }
                2 -> {
                    continueButton!!.isEnabled = true
                }
                3 -> {
                    val intent = Intent(this@ForgetPasswordActivity, ForgetPasswordTowActivity::class.java)
                    intent.putExtra("account", accountInput!!.text.toString())
                    intent.putExtra("send_code", 2)
                    intent.putExtra("start_type", mViewModel.codeType)
                    intent.putExtra("time", mViewModel.interval)
                    startActivity(intent)
                }

                -1 -> {
                    errorText!!.setText(com.evratix.common.R.string.account_not_exist)
                    errorText!!.visibility = View.VISIBLE
                    // The button stays disabled until the next text change reruns updateViewState.
                    continueButton!!.isEnabled = false
                }
            }
        }
    }

    private fun bindInputWatcher(){
        // textChanges emits the current text on subscribe, so the initial state is computed at
        // once: empty input gives hasAccount false and a disabled button.
        accountInput!!.textChanges().compose(bindToLifecycle<CharSequence>())
            .subscribe { charSequence: CharSequence ->
                hasAccount = (!TextUtils.isEmpty(charSequence.toString()))
                updateViewState()
            }
    }

    /**
     * "abc" takes the first branch (disabled, red, hint shown); "" takes the else branch but stays
     * disabled through hasAccount; text RegexUtils accepts as email enables the button.
     */
    private fun updateViewState() {
        // A non-empty, non-email input shows the hint, turns the text red and disables the
        // continue button.
        if(!RegexUtils.isEmail(accountInput!!.text.toString())&&!TextUtils.isEmpty(accountInput!!.text.toString())){
            continueButton!!.isEnabled = false
            errorText!!.visibility = View.VISIBLE
            errorText!!.setText(com.us.thinkdiag.plus.R.string.email_address_toast_hint)
            accountInput!!.setTextColor( resources.getColor(com.evratix.common.R.color.color_B93436) )
        }else{
            // Empty input reaches this branch, so hasAccount is what keeps the button off.
            continueButton!!.isEnabled = hasAccount
            errorText!!.visibility = View.GONE
            accountInput!!.setTextColor( resources.getColor(com.evratix.common.R.color.color_262626) )
        }
    }
}
