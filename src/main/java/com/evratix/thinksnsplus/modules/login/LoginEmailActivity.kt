/*
 * Collects an email address, checks its format on every edit, and on continue asks the view model
 * whether that account exists. The view model replies through stepEvent. Codes 1 and 3 open the
 * code-entry screen with the typed account, -1 shows an account-missing error, and 2 re-enables
 * continue. The watcher bound in init dereferences views found in inflateId, so those lookups must
 * already have run.
 */
package com.evratix.thinksnsplus.modules.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.common.utils.RegexUtils
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordTowActivity
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordViewModel
import com.evratix.thinksnsplus.modules.register2.RegisterActivity
import com.jakewharton.rxbinding4.widget.textChanges

/**
 * Every id in this array has a matching branch in onClick.
 */
class LoginEmailActivity : BaseToolBarActivity<ForgetPasswordViewModel>(R.layout.activity_email_login,
    intArrayOf(R.id.iv_back, R.id.iv_top_close, R.id.bt_continue, R.id.tv_psd_login, R.id.tv_regist)) {
    private var submitButton: TextView? = null
    private var emailEditText: DeleteEditText? = null
    private var findByEmailLayout: View? = null
    private var errorText: TextView? = null
    /**
     * True whenever the field holds any text; validateEmailInput uses it to enable continue once
     * the format passes.
     */
    private var hasEmailInput = false
    override fun inflateId() {
        super.inflateId()
        submitButton = findViewById(R.id.bt_continue)
        emailEditText = findViewById(R.id.et_emial)
        findByEmailLayout = findViewById(R.id.ll_find_by_email)
        errorText = findViewById(R.id.tv_psd_error)
    }

    override fun init() {
        // Falls back to 3 when no start_type extra is given; the value is passed on unchanged to
        // the next screen.
        mViewModel.codeType = intent.getIntExtra("start_type", 3)
        bindEmailWatcher()

    }

    override fun setObserver() {
        mViewModel.stepEvent.observeInActivity(this, { type: Int? ->
            when (type) {
                // Codes 1 and 3 launch the same screen and differ only in send_code, 1 versus 2;
                // -1 disables continue until a later 2 turns it back on.
                1 -> {
                    val intent = Intent(this@LoginEmailActivity, ForgetPasswordTowActivity::class.java)
                    intent.putExtra("account", emailEditText!!.text.toString())
                    intent.putExtra("send_code", 1)
                    intent.putExtra("start_type", mViewModel.codeType)
                    intent.putExtra("time", mViewModel.interval)
                    startActivity(intent)
                }
                -1 -> {
                    errorText!!.setText(com.evratix.common.R.string.account_not_exist)
                    errorText!!.visibility = View.VISIBLE
                    submitButton!!.isEnabled = false
                }
                2 -> submitButton!!.isEnabled = true
                3 -> {
                    val resetPasswordIntent = Intent(this@LoginEmailActivity, ForgetPasswordTowActivity::class.java)
                    resetPasswordIntent.putExtra("account", emailEditText!!.text.toString())
                    resetPasswordIntent.putExtra("send_code", 2)
                    resetPasswordIntent.putExtra("start_type", mViewModel.codeType)
                    resetPasswordIntent.putExtra("time", mViewModel.interval)
                    startActivity(resetPasswordIntent)
                }
            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.iv_back, R.id.iv_top_close -> finish()
            // Opens password login and finishes this screen so it does not stay behind on the back
            // stack.
            R.id.tv_psd_login -> {
                val intent = Intent(this, LoginActivityNew::class.java)
                startActivity(intent)
                finish()
            }
            // validateEmailInput keeps continue disabled for empty or malformed text, so checkUser
            // normally receives a well-formed address.
            R.id.bt_continue -> {
                //验证邮箱已注册
                mViewModel.checkUser(emailEditText!!.text.toString())
            }
            // Opens registration with tourist login off and register type 0, leaving this screen
            // open beneath it.
            R.id.tv_regist -> {
                val toLoginIntent = Intent(this, RegisterActivity::class.java)
                val toLoginBundle = Bundle()
                toLoginBundle.putBoolean("bundle_tourist_login", false)
                toLoginBundle.putInt("bundle_register_type", 0)
                toLoginIntent.putExtras(toLoginBundle)
                startActivity(toLoginIntent)
            }
            else -> {
            }
        }
    }

    override fun setTitle(): String {
        return ""
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "邮箱登录页面"
    }

    private fun bindEmailWatcher() {
        // Emits the current text on subscribe and then on every edit, so the button state is set
        // right away; bindToLifecycle ends the subscription with the activity's lifecycle.
        emailEditText!!.textChanges()
            .compose(bindToLifecycle())
            .subscribe { charSequence: CharSequence ->
                hasEmailInput = !TextUtils.isEmpty(charSequence.toString())
                validateEmailInput()
            }
    }

    private fun validateEmailInput() {
        // Empty text passes this format check. For an empty field the check yields false and the
        // method falls through, and continue stays disabled only because hasEmailInput is false.
        // For "a@" the regex fails and the red error state shows.
        val emailFormatInvalid = !RegexUtils.isEmail(emailEditText!!.text.toString()) && !TextUtils.isEmpty(emailEditText!!.text.toString())
        // An invalid format disables continue before returning early.
        if (emailFormatInvalid) {
            submitButton!!.isEnabled = false
            errorText!!.visibility = View.VISIBLE
            errorText!!.setText(com.us.thinkdiag.plus.R.string.email_address_toast_hint)
            emailEditText!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            return
        }
        submitButton!!.isEnabled = hasEmailInput
        errorText!!.visibility = View.GONE
        emailEditText!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
    }
}
