/*
 * Lets the signed-in user set a first password or change an existing one. The has_psd extra picks
 * the mode. Without it, only the two new-password fields show and commit calls setPassword. With
 * it, the old-password field and a forgot-password link appear and commit calls changePassword.
 * Text listeners on the three fields feed refreshCommitState, which enables the commit button and
 * picks an error message from the shared formatValid and tooShort flags. Results arrive through
 * two view-model streams: verifyCodeStatus leads to the email-code screen, and resultLiveData
 * either closes the screen or offers the code route after a wrong old password.
 */
package com.evratix.thinksnsplus.modules.password.changepassword

import android.content.Intent
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.renvenix.diagnose.widget.dialog.ConfirmDialog
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.widget.edittext.PasswordEditText
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordTowActivity
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.concurrent.TimeUnit

/**
 * Hands the layout and the three view ids that onClick handles to the base toolbar activity, which
 * is typed to ChangePasswordViewModel.
 */
class ChangePasswordActivityNew :
        BaseToolBarActivity<ChangePasswordViewModel>(
                R.layout.activity_change_password_new,
                intArrayOf(R.id.tv_jump, R.id.iv_clear_psd, R.id.iv_clear_psd_confirm)
        ) {

    lateinit var mEtOldPassword: EditText
    lateinit var mEtNewPassword: EditText
    lateinit var mEtSureNewPassword: PasswordEditText
    lateinit var mBtCommit: View
    lateinit var mTvAccount: TextView
    lateinit var mTvJump: TextView
    lateinit var mTvPsdError: TextView
    lateinit var mLlOld: LinearLayout
    lateinit var mIvClose: ImageView
    lateinit var mIvCloseConfirm: ImageView

    /**
     * 标志位当前账户是否已设置密码
     */
    var hasPassword = false
    /**
     * Set by whichever new-password field changed last, to whether its non-empty text is shorter
     * than 8 characters. It is only read when formatValid is false, to choose between the length
     * message and the format message.
     */
    private var tooShort = false
    /**
     * True when the field edited last has at least 8 characters, all taken from the allowed
     * letters, digits and listed symbols. Both new-password listeners overwrite it, so it reflects
     * a single field. It starts true so that no format error shows before any typing.
     */
    private var formatValid = true

    override fun getScreenName(): String = "修改密码"

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.change_password)
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun inflateId() {
        super.inflateId()
        mEtOldPassword = findViewById(R.id.et_old_password)
        mEtNewPassword = findViewById(R.id.et_new_password)
        mEtSureNewPassword = findViewById(R.id.et_sure_new_password)
        mBtCommit = findViewById(R.id.bt_commit)
        mTvAccount = findViewById(R.id.tv_account)
        mTvJump = findViewById(R.id.tv_jump)
        mTvPsdError = findViewById(R.id.tv_psd_error)
        mLlOld = findViewById(R.id.ll_old_psd)
        mIvClose = findViewById(R.id.iv_clear_psd)
        mIvCloseConfirm = findViewById(R.id.iv_clear_psd_confirm)

        mEtOldPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The account line shows the user's name only when the application instance exists. A null
        // user leaves the text null.
        if (AppApplication.getInstance() != null) {
            val userInfoBean = AppApplication.getInstance().user
            mTvAccount.text = userInfoBean?.name
        }

        // Builds the forget_psd sentence with the forget_psd_change phrase inserted into it.
        val wordtohightlight = resources.getString(
            com.evratix.common.R.string.forget_psd,
            getString(com.evratix.common.R.string.forget_psd_change)
        )

        val WordtoSpan = getString(com.evratix.common.R.string.forget_psd_change)
        val spanText = SpannableStringBuilder(wordtohightlight)

        // Colors the text from where the phrase starts to the end of the sentence, so any text
        // after the phrase is colored as well.
        val index = wordtohightlight.indexOf(WordtoSpan)
        spanText.setSpan(
            ForegroundColorSpan(
                resources
                    .getColor(com.evratix.common.R.color.color_b93436)
            ), index,
            wordtohightlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mTvJump.text = spanText
    }

    override fun init() {
        // Gives both new fields the typeface of the old-password field, read after its inputType
        // was changed in inflateId.
        mEtNewPassword.typeface = mEtOldPassword.typeface
        mEtSureNewPassword.typeface = mEtOldPassword.typeface
        // A missing extra counts as no password yet. In that case the link and the old-password
        // row are hidden.
        hasPassword = intent.getBooleanExtra("has_psd", false)
        if (!hasPassword) {
            mTvJump.visibility = View.GONE
            mLlOld.visibility = View.GONE
        } else {
            mTvJump.visibility = View.VISIBLE
            mLlOld.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tv_jump -> {
                // Requests a code for the current user's email. The outcome comes back through
                // verifyCodeStatus to navigateToForgetPassword.
                val email = AppApplication.getInstance().user.email
                mViewModel.getVerifyCodeByEmail(email)
            }
            R.id.iv_clear_psd -> {
                mEtNewPassword.setText("")
            }
            R.id.iv_clear_psd_confirm -> {
                mEtSureNewPassword.setText("")
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.verifyCodeStatus.observeInActivity(this, Observer(::navigateToForgetPassword))
        mViewModel.resultLiveData.observe(this,Observer(::onChangeResult))

        // The old password re-checks the button only once both new fields are filled, so typing
        // it first shows no error for the empty ones.
        this.mEtOldPassword.textChanges().compose(bindToLifecycle())
            .subscribe { if (mEtNewPassword.text.toString().isNotEmpty() && mEtSureNewPassword.text.toString().isNotEmpty()) refreshCommitState(1) }

        this.mEtNewPassword.textChanges().compose(bindToLifecycle()).subscribe({
            val input = it.toString()
            // Example: "abcdefg!" passes (8 characters, all allowed). "abcdefg" fails on length,
            // and "abcdefgh~" fails on the character set.
            formatValid = input.length >= 8
                    && input.all { char -> char in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-" }
            // Empty text skips the refresh and only disables the button, so clearing a field keeps
            // the earlier error message.
            if(it.isNotEmpty()){
                tooShort=it.length<8
                refreshCommitState(1)
            } else {
                mBtCommit.isEnabled = false
            }

            // The clear icon is shown only while the field has text.
            mIvClose.visibility = if (TextUtils.isEmpty(it.toString())) View.GONE else View.VISIBLE
        })

        // Same checks as the new-password listener, but errors are colored on this field
        // (refreshCommitState argument 2).
        this.mEtSureNewPassword.textChanges().compose(bindToLifecycle()).subscribe({
            val input = it.toString()
            formatValid = input.length >= 8
                    && input.all { char -> char in "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-" }

            if(it.isNotEmpty()){
                tooShort=if (it.length<8) true else false
                refreshCommitState(2)
            } else {
                mBtCommit.isEnabled = false
            }

            mIvCloseConfirm.visibility = if (TextUtils.isEmpty(it.toString())) View.GONE else View.VISIBLE

        })

        // Trimming drops every character up to and including the space character
        mBtCommit.clicks().throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe({
            if (!hasPassword) {
                // Only the confirm field is sent. The button is enabled only when it equals the
                // new-password field.
                mViewModel.setPassword(mEtSureNewPassword.text.toString().trim { it <= ' ' })
            } else {
                mViewModel.changePassword(mEtOldPassword.text.toString().trim { it <= ' ' }, mEtNewPassword.text.toString().trim { it <= ' ' }, mEtSureNewPassword.text.toString().trim { it <= ' ' })
            }
        })
    }

    /**
     * Types 1 and 3 open ForgetPasswordTowActivity for the user's email, with send_code 1 or 2
     * respectively, plus start_type 3 and the view model's code interval, then close this screen.
     * Types -1 and 2, any other value, and null do nothing.
     */
    private fun navigateToForgetPassword(type: Int?) {
        when (type) {
            -1, 2 -> {
            }
            1 -> {
                val intent = Intent(this, ForgetPasswordTowActivity::class.java)
                intent.putExtra("account", AppApplication.getInstance().user.email)
                intent.putExtra("send_code", 1)
                intent.putExtra("start_type", 3)
                intent.putExtra("time", mViewModel.verifyCodeInterval)
                startActivity(intent)
                finish()
            }
            3 -> {
                val intent = Intent(this, ForgetPasswordTowActivity::class.java)
                intent.putExtra("account", AppApplication.getInstance().user.email)
                intent.putExtra("send_code", 2)
                intent.putExtra("start_type", 3)
                intent.putExtra("time", mViewModel.verifyCodeInterval)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * i selects which field turns red on a format error: 1 for the new field, anything else for
     * the confirm field.
     */
    private fun refreshCommitState(i:Int) {
        // Enabled when the old field is filled (or no password exists yet), the new field has more
        // than 7 characters, and both new fields match. Example: old "x", new and confirm
        // "abcdefgh" gives enabled. With new "abc", the button is disabled and, since formatValid
        // is false and tooShort is true, psd_not_length is shown.
        mBtCommit.isEnabled = (mEtOldPassword.text.isNotEmpty() || !hasPassword)
                && mEtNewPassword.text.length > 7 && mEtSureNewPassword.text.toString() == mEtNewPassword.text.toString()

        if (mBtCommit.isEnabled) {
            mTvPsdError.visibility = View.GONE
            mEtNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
            mEtSureNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
        } else {
            // The format check runs before the mismatch check, so a short or malformed entry
            // reports that error even when the fields also differ.
            if(!formatValid){
                if(tooShort){
                    mTvPsdError.setText(com.evratix.common.R.string.psd_not_length)
                }else{
                    mTvPsdError.setText(com.evratix.common.R.string.psd_format_error)
                }


                if(i==1){
                    mEtNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
                }else{
                    mEtSureNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
                }
                mTvPsdError.visibility= View.VISIBLE
            }else{
                // A mismatch is reported only when both fields are non-empty. Otherwise the error
                // is hidden and both fields return to the normal color.
                if(mEtNewPassword.text.toString() != mEtSureNewPassword.text.toString() && mEtNewPassword.text.toString().isNotEmpty() && mEtSureNewPassword.text.toString().isNotEmpty()){
                    mTvPsdError.visibility = View.VISIBLE
                    mTvPsdError.setText(com.evratix.common.R.string.psd_not_equal)
                    mEtNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
                    mEtSureNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
                }else{
                    mTvPsdError.visibility = View.GONE
                    mEtNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
                    mEtSureNewPassword.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
                }
            }
        }
    }

    /**
     * Code 1 means success: the spinner is hidden, set_password is recorded on the cached user if
     * there is one, and the message is shown. Code 2 offers the email-code route. Any other code,
     * or null, is ignored here.
     */
    private fun onChangeResult(code:Int?){
        when(code){
            1->{
                hideCenterLoading()
                AppApplication.currentUserInfo?.set_password = true
                showSnackErrorMessage(getString(com.evratix.common.R.string.change_psd_login))
                // finish runs only once the activity is at least started.
                lifecycleScope.launchWhenStarted { finish() }
            }
            // The dialog's confirm button sends a code through SendCodeCallback, and its other
            // option does nothing in that callback.
            2->ConfirmDialog(this, SendCodeCallback(this), null, getString(com.evratix.common.R.string.old_psd_error), getString(com.evratix.common.R.string.use_code_change), getString(com.evratix.common.R.string.input_again)).show()
        }
    }

    /**
     * Holds the activity so that confirm can request a code for the current user's email, the same
     * request the tv_jump link makes. Cancel leaves the screen as it is.
     */
    class SendCodeCallback(private val activity: ChangePasswordActivityNew) : ConfirmDialog.ConfirmCallback {
        override fun confirm() {
            val email = AppApplication.getInstance().user.email
            activity.mViewModel.getVerifyCodeByEmail(email)
        }
        override fun cancel() {
        }
    }
}
