/*
 * Handles the last step of a password reset: the user types a new password twice, and it is
 * checked as they type and then submitted with the account and code taken from the launching
 * intent. Each field's text changes recompute validity and call applyPasswordHints, which sets the
 * continue button, the error line and the text colours. A throttled click sends the password to
 * the view model's findPasswordByEmail. Its loadingState then either moves to login or only hides
 * the loading dialog. The listeners dereference views that inflateId assigns, so those lookups
 * must happen before init binds them.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.edittext.PasswordEditText
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.SoftKeyboardUtils
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import java.util.concurrent.TimeUnit

/**
 * The three ids in the array are exactly the ones onClick handles.
 */
class ForgetPasswordThreeActivity : BaseToolBarActivity<ForgetPasswordThreeViewModel>(
    R.layout.activity_forget_password_three,
    intArrayOf(R.id.iv_clear_psd, R.id.iv_clear_psd_confirm, R.id.iv_back),
    false,
    true
) {

    /**
     * Shared by both fields' listeners, so it holds the result for whichever field changed last,
     * not for both.
     */
    private var passwordValid = false
    private var passwordInput: PasswordEditText? = null
    private var confirmPasswordInput: PasswordEditText? = null
    private var continueButton: TextView? = null
    private var errorText: TextView? = null
    private var accountText: TextView? = null
    lateinit var mIvClose: ImageView
    lateinit var mIvCloseConfirm: ImageView
    private var account = ""
    private var code = ""
    /**
     * Also set by whichever field changed last; it picks the too-short message over the format
     * message.
     */
    private var passwordTooShort = false

    override fun getScreenName(): String = "确认新密码页面"

    override fun setTitle(): String = ""

    override fun init() {
        bindInputListeners()
        // A missing extra becomes the text "null" here, not an empty string, because toString is
        // called on a nullable value.
        account = intent.getStringExtra("account").toString()
        code = intent.getStringExtra("code").toString()
        accountText!!.text = account
    }

    override fun needCenterLoadingDialog(): Boolean = true

    override fun setObserver() {
        super.setObserver()
        // A true value leaves for login, and a false one only drops the dialog so the user stays
        // on this screen and can retry.
        mViewModel.loadingState.observeInActivity(this, Observer { isSuccess: Boolean ->
            if (isSuccess) {
                navigateToLogin()
            } else {
                hideCenterLoading()
            }
        })
        mViewModel.resultEvent.observeInActivity(this, Observer { hideCenterLoading() })
    }

    private fun navigateToLogin() {
        hideCenterLoading()
        // The other activities are finished first and this one last, so login ends up alone on the
        // back stack.
        ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
        startActivity(Intent(this, LoginActivityNew::class.java))
        finish()
    }

    // At least 8 characters, all taken from the allowed set.
    private fun isValidPassword(password: String): Boolean =
        password.length >= 8 &&
            password.all { it in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-" }

    private fun bindInputListeners() {
        passwordInput!!.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .subscribe { text: CharSequence ->
                passwordValid = isValidPassword(text.toString())
                // Empty text skips the hint refresh and only disables the button, so clearing a
                // field leaves the previous error text as it was.
                if (text.isNotEmpty()) {
                    // Example: typing "abc" makes passwordValid false and this true, so the
                    // too-short message shows and the password field turns red.
                    passwordTooShort = text.length < 8
                    applyPasswordHints(1)
                } else {
                    continueButton!!.setEnabled(false)
                }
                mIvClose.setVisibility(if (TextUtils.isEmpty(text.toString())) View.GONE else View.VISIBLE)
            }

        confirmPasswordInput!!.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .subscribe { text: CharSequence ->
                passwordValid = isValidPassword(text.toString())
                if (text.isNotEmpty()) {
                    passwordTooShort = !(text.length >= 8)
                    applyPasswordHints(2)
                } else {
                    continueButton!!.setEnabled(false)
                }
                mIvCloseConfirm.setVisibility(if (TextUtils.isEmpty(text.toString())) View.GONE else View.VISIBLE)
            }

        // throttleFirst lets one click through and drops the rest for one second, so a double tap
        // sends one request.
        continueButton!!.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .compose(bindToLifecycle<Unit>())
            .subscribe {
                if (SoftKeyboardUtils.isShowing(this)) {
                    SoftKeyboardUtils.hide(this)
                }
                // Only the first field is sent. The button can only be enabled when both fields
                // match, and trimming drops leading and trailing characters up to the space code.
                val password = passwordInput!!.text.toString().trim { it <= ' ' }
                mViewModel.findPasswordByEmail(
                    account.trim { it <= ' ' },
                    code,
                    password
                )
                StatisticsUtils.click("key_change_psw")
            }
    }

    /** [inputType] is 1 for the password field and 2 for the confirmation field. */
    private fun applyPasswordHints(inputType: Int) {
        // Equality makes the last field's validity hold for both. Example: "Abcdefg1" in both
        // fields is valid, equal and has length 8 > 7, so the button is enabled.
        if (passwordValid && passwordInput!!.text.toString() == confirmPasswordInput!!.text.toString()) {
            continueButton!!.setEnabled(confirmPasswordInput!!.text!!.length > 7)
            errorText!!.setVisibility(View.GONE)
            passwordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
            confirmPasswordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
            return
        }
        continueButton!!.setEnabled(false)
        // Only the field named by inputType turns red, so the other field keeps its current
        // colour.
        if (!passwordValid) {
            if (passwordTooShort) errorText!!.setText(com.evratix.common.R.string.psd_not_length)
            else errorText!!.setText(com.evratix.common.R.string.psd_format_error)
            if (inputType == 1) passwordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            else confirmPasswordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            errorText!!.setVisibility(View.VISIBLE)
            return
        }
        // Example: "Abcdefg1" and "Abcdefg2" are each valid but differ, so the mismatch message
        // shows and both fields turn red.
        if (passwordInput!!.text.toString() != confirmPasswordInput!!.text.toString() &&
            passwordInput!!.text.toString().isNotEmpty() &&
            confirmPasswordInput!!.text.toString().isNotEmpty()
        ) {
            errorText!!.setVisibility(View.VISIBLE)
            errorText!!.setText(com.evratix.common.R.string.psd_not_equal)
            passwordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            confirmPasswordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
            return
        }
        // Reached when the edited field is valid but the other is still empty; the error clears
        // while the button stays disabled.
        errorText!!.setVisibility(View.GONE)
        passwordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
        confirmPasswordInput!!.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_back -> finish()

            // Clearing the text fires that field's text listener with empty text, which disables
            // the button and hides this clear icon.
            R.id.iv_clear_psd -> passwordInput!!.setText("")

            R.id.iv_clear_psd_confirm -> confirmPasswordInput!!.setText("")
        }
    }

    override fun inflateId() {
        super.inflateId()
        passwordInput = findViewById(R.id.et_password)
        confirmPasswordInput = findViewById(R.id.et_confirm_password)
        continueButton = findViewById(R.id.bt_continue)
        errorText = findViewById(R.id.tv_psd_error)
        accountText = findViewById(R.id.tv_account)
        mIvClose = findViewById(R.id.iv_clear_psd)
        mIvCloseConfirm = findViewById(R.id.iv_clear_psd_confirm)
    }

    override fun setStatusBarView(): Boolean = true

    override fun setShowToolbar(): Boolean = false
}
