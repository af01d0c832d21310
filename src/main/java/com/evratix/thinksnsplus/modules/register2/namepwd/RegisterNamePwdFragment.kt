/*
 * Drives a registration page with two flows, chosen by whether a presenter has been set. With a
 * presenter, the register button has the presenter check the user name and password, then asks
 * UserInfoRepository whether the name is taken and, if it is not, opens RegisterOptionsActivity.
 * Without one, the button is disabled while usernameInput holds no email, and the agreement box
 * must be ticked or confirmed in a dialog before the view model's verifyUserNameAndCode runs.
 * Results come back through the view model's userNameEvent and toggleEvent, which setObserver
 * wires to the invite label and to the email-exists dialog. init must bind views and inject before
 * initListeners runs, as the listeners read those lateinit fields.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.renvenix.diagnose.widget.dialog.ConfirmDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.baseproject.widget.edittext.PasswordEditText
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.RegexUtils
import com.evratix.common.utils.spannabletext.ITextListener
import com.evratix.common.utils.spannabletext.SpannableText
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionsActivity
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity
import com.evratix.thinksnsplus.widget.popwindow.RegisterAgreementDialog

import com.jakewharton.rxbinding4.view.clicks

import prefs.PreferenceHelper

import java.util.Locale
import java.util.concurrent.TimeUnit

import app.device.DaggerFragmentComponent
import app.diagnose.config.NetworkUtils3
import com.renvenix.data.beans.BaseResult
import observer.ApiObserver
import app.repository.UserInfoRepository
import javax.inject.Inject

/**
 * Of the view ids passed here, onClick has cases for iv_back, iv_top_close and tv_have_account; it
 * has none for tv_privacy_policy.
 */
class RegisterNamePwdFragment : BaseFragment<RegisterViewModel>(
    R.layout.fragment_register_namepwd,
    intArrayOf(R.id.iv_back, R.id.iv_top_close, R.id.tv_have_account, R.id.tv_privacy_policy), true
), ITextListener, RegisterNamePwdContract.View {
    /** Set by DaggerFragmentComponent.injectNamePwd (the older page's injection). */
    @JvmField
    @Inject
    var mUserInfoRepository: UserInfoRepository? = null

    /** The presenter RegisterNamePwdActivity's component hands the page when it hosts it. */
    var mPresenter: RegisterNamePwdContract.Presenter? = null

    /**
     * In the flow without a presenter this field must hold an email: its watcher enables
     * registButton only when RegexUtils.isEmail accepts the text.
     */
    lateinit var usernameInput: DeleteEditText
    /**
     * Holds the six-character invite code; its key listener admits only ASCII letters and digits,
     * and the display shows letters in upper case.
     */
    lateinit var surePasswordInput: DeleteEditText
    lateinit var registButton: View
    lateinit var haveAccountText: TextView
    lateinit var privacyPolicyText: TextView
    lateinit var privacyPolicyLinkText: TextView
    lateinit var inviteText: TextView

    lateinit var errorText: TextView
    /**
     * Assigned each time register is pressed with the box unchecked; its own confirm callback
     * dismisses it, so it is only read after assignment.
     */
    lateinit var agreementDialog: BasePopupView

    lateinit var checkBox: CheckBox

    /** The older page's user name and password, which RegisterNamePwdActivity's presenter checks. */
    lateinit var usernameEdit: DeleteEditText
    lateinit var passwordEdit: PasswordEditText

    /**
     * Needs the views from init to be bound first, since every listener here reads lateinit
     * fields; init calls it right after binding and injection.
     */
    private fun initListeners() {
        // throttleFirst lets through only the first click in each one-second window, so a double
        // tap sends one request; bindToLifecycle drops the subscription with the page.
        registButton.clicks().throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle())
            .subscribe({
                // Without a network, both flows stop here with an error tip.
                if (!NetworkUtils3.isNetworkAvailable(requireActivity())) {
                    mViewModel.showErrorTips(getString(com.us.thinkdiag.plus.R.string.Network_error))
                    return@subscribe
                }
                // Hosted by RegisterNamePwdActivity (the older flow), the page checks a user name and
                // password with its presenter, then whether the name is free.
                mPresenter?.let { presenter ->
                    val username = usernameEdit.text.toString().trim()
                    val password = passwordEdit.text.toString().trim()
                    if (presenter.checkNamePwdAllow(username, password)) checkUsernameAvailable(username, password)
                    return@subscribe
                }
                // From here on is the flow without a presenter: the email text goes to inviteCode
                // and the code text to userName, and verifyUserNameAndCode receives inviteCode
                // with the code field's text upper-cased.
                mViewModel.inviteCode = usernameInput.text.toString().trim()
                mViewModel.userName = surePasswordInput.text.toString().trim()
                // With the box unchecked, the request waits for the agreement dialog, whose
                // confirm ticks the box, closes the dialog and only then verifies.
                if (!checkBox.isChecked) {
                    agreementDialog =
                        XPopup.Builder(context).asCustom(context?.let { it1 ->
                            RegisterAgreementDialog(it1) {
                                checkBox.isChecked = true
                                agreementDialog.dismiss()
                                // The code is read again at confirm time, and Locale.ROOT keeps
                                // the upper-casing independent of the device language.
                                mViewModel.verifyUserNameAndCode(mViewModel.inviteCode, surePasswordInput.text.toString().uppercase(Locale.ROOT))
                            }
                        })
                    agreementDialog.show()
                } else {
                    mViewModel.verifyUserNameAndCode(mViewModel.inviteCode, surePasswordInput.text.toString().uppercase(Locale.ROOT))
                }
            })
        // Runs on every edit, so while an address is half typed the button stays disabled and the
        // text red until isEmail accepts it.
        usernameInput.addTextChangedListener(object : TextWatcher {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!RegexUtils.isEmail(s.toString())) {
                    registButton.isEnabled = false
                    errorText.visibility = View.VISIBLE
                    // 设置字体颜色
                    usernameInput.setTextColor(resources.getColor(com.evratix.common.R.color.color_B93436))
                } else {
                    registButton.isEnabled = true
                    errorText.visibility = View.GONE
                    usernameInput.setTextColor(resources.getColor(com.evratix.common.R.color.color_262626))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        val digit = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
        surePasswordInput.keyListener = LimitedDigitsKeyListener(digit)  // 设置允许输入的字符集
        // Only the displayed text is upper case; the stored text keeps the typed case, which is
        // why every read of this field calls uppercase.
        surePasswordInput.transformationMethod = UpperCaseTransformation()
        surePasswordInput.addTextChangedListener(object : TextWatcher {
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A sixth character triggers the server check: typing ab12cd calls checkInvite
                // with AB12CD, and the answer arrives in handleInviteResult through userNameEvent.
                // The label text resets here but keeps its colour until then.
                if (s.length == 6) {
                    inviteText.setText(com.evratix.common.R.string.have_invite)
                    mViewModel.checkInvite(s.toString().uppercase(Locale.ROOT))
                } else if (s.length in 1..5) {
                    inviteText.setTextColor(
                        activity.getColor(com.evratix.common.R.color.color_B93436)
                    )
                    inviteText.setText(com.evratix.common.R.string.have_invite_invalid)
                } else if (s.isEmpty()) {
                    inviteText.setText(com.evratix.common.R.string.have_invite)
                    inviteText.setTextColor(
                        activity.getColor(com.evratix.common.R.color.color_595959)
                    )
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): RegisterNamePwdFragment {
            val fragment = RegisterNamePwdFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun init(v: View?, bundle: Bundle?) {
        // Binds all views first, since initListeners and the key listeners below read these
        // lateinit fields and would throw if they were unbound.
        usernameInput =v!!.findViewById(R.id.et_regist_user)
        surePasswordInput =v!!.findViewById(R.id.et_invite)
        registButton =v!!.findViewById(R.id.bt_regist_regist)
        haveAccountText = v!!.findViewById(R.id.tv_have_account)
        inviteText = v!!.findViewById(R.id.have_invite)
        errorText = v!!.findViewById(R.id.tv_error_tip)
        privacyPolicyLinkText = v!!.findViewById(R.id.tv_privacy_policy)
        checkBox = v!!.findViewById(R.id.cb)
        usernameEdit = v.findViewById(R.id.et_regist_username)
        passwordEdit = v.findViewById(R.id.et_regist_sure_password)
        // Injection fills mUserInfoRepository, which checkUsernameAvailable dereferences with !!,
        // so it has to happen before the register button can be clicked.
        DaggerFragmentComponent.builder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .build()
            .injectNamePwd(this)
        initListeners()
        // Typed user names are limited to ASCII letters, digits, underscore and hyphen, passwords to
        // ASCII letters, digits and !@#$%^&*.()_-; the presenter still checks length and form.
        usernameEdit.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars() =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".toCharArray()

            override fun getInputType() = InputType.TYPE_CLASS_TEXT
        }
        passwordEdit.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars() =
                "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*.()_-".toCharArray()

            override fun getInputType() = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // The now_login text is appended after two spaces and coloured from its first occurrence
        // to the end; with a 10-character tips string, for example, the span starts at 12. If the
        // tips text itself contains the now_login text, indexOf finds that earlier place and the
        // span starts there.
        var fullText =
            resources.getString(com.evratix.common.R.string.sign_in_tips) + "  " + getString(com.evratix.common.R.string.now_login)
        val underscoreTags = getString(com.evratix.common.R.string.now_login)
        val ss = SpannableStringBuilder(fullText)
        val start = fullText.indexOf(underscoreTags)
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(com.evratix.common.R.color.color_9B0008)),
            start,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        haveAccountText.text = ss
    }

    override fun initViewOver() {
        super.initViewOver()
        privacyPolicyText = privacyPolicyLinkText
        // The base page address is the stored DIAG_FAQ_URL plus the app language; each link below
        // adds its own type and the app id.
        val mWebUrl = PreferenceHelper.getInstance(context).getString("DIAG_FAQ_URL", "") + "?lang=" + LanguageUtils.getLanguage()
        val userAgreement = getString(com.evratix.common.R.string.user_agreement)
        val serviceAgreement = getString(com.evratix.common.R.string.service_agreement)
        val privacyClause = getString(com.evratix.common.R.string.privacy_clause)
        val conventionTitle = getString(com.evratix.common.R.string.convention_title)
        if (ApplicationConfig.isEdiag()) {
            privacyPolicyText.text = getString(
                com.evratix.common.R.string.regist_privacy1,
                userAgreement,
                serviceAgreement,
                privacyClause,
                conventionTitle
            )
        } else {
            privacyPolicyText.text = getString(
                com.evratix.common.R.string.regist_privacy1,
                userAgreement,
                serviceAgreement,
                privacyClause,
                conventionTitle
            )
        }
        // This fragment is passed as the ITextListener, so link taps come back to onClickText,
        // which opens the string it receives in CustomWEBActivity.
        var stText = SpannableText(context, this@RegisterNamePwdFragment)
        stText!!.setParam(
            privacyPolicyText.text.toString(),
            userAgreement,
            serviceAgreement,
            privacyClause, conventionTitle,
            mWebUrl + "&type=user-protocol&appid=" + ApplicationConfig.appId,
            mWebUrl + "&type=agreement&appid=" + ApplicationConfig.appId,
            mWebUrl + "&type=privacy&appid=" + ApplicationConfig.appId,
            mWebUrl + "&type=community&appid=" + ApplicationConfig.appId
        )

        stText!!.setTextView(privacyPolicyText)
    }

    override fun onClickText(str: String?) {
        CustomWEBActivity.openWebUrl(
            activity,
            str,
        )
    }

    override fun lazyLoadData() {}

    @RequiresApi(Build.VERSION_CODES.M)
    override fun setObserver() {
        // Each event is forwarded to a handler through CallbackObserver: userNameEvent carries the
        // invite check result, and toggleEvent carries whether the email is already registered.
        mViewModel.userNameEvent.observeInActivity(
            activity, CallbackObserver(::handleInviteResult)
        )
        mViewModel.toggleEvent.observeInActivity(
            activity, CallbackObserver(::handleEmailExistResult)
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_have_account -> {
                // Finishes the other activities first, then opens LoginActivityNew and finishes
                // the host.
                ActivityHandler.getInstance().finishAllActivityEcepteCurrent()
                startActivity(Intent(activity, LoginActivityNew::class.java))
                requireActivity().finish()
            }
            R.id.iv_back, R.id.iv_top_close -> {
                requireActivity().finish()
            }
            else -> {}
        }
    }

    /**
     * Called only from the presenter flow, once checkNamePwdAllow passes; the request is tied to
     * the page's lifecycle.
     */
    fun checkUsernameAvailable(username: String, password: String) {
        // bindToLifecycle ends the request with the page (the older page kept it with addSubscrebe).
        mUserInfoRepository!!.getCheckUserName(username).compose(bindToLifecycle())
            .subscribe(object : ApiObserver<BaseResult<Any>>() {
            override fun onSuccess(result: BaseResult<Any>) {
                // Code 10001 is treated as a taken name and shows an error; any other code, for
                // example 0, opens RegisterOptionsActivity with the name and password as the
                // userName and passWord extras.
                if (result.code.toInt() == 10001) {
                    showSnackErrorMessage(resources.getString(com.evratix.common.R.string.username_already_exists))
                } else {
                    val intent = Intent(context, RegisterOptionsActivity::class.java)
                    intent.putExtra("userName", username)
                    intent.putExtra("passWord", password)
                    startActivity(intent)
                }
            }

            override fun onFailure(message: String?, code: Int) {
                // A null or empty server message falls back to the network error text.
                showSnackErrorMessage(if (message.isNullOrEmpty()) getString(com.us.thinkdiag.plus.R.string.Network_error) else message)
            }

            override fun onException(throwable: Throwable?) {
                showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.Network_error))
            }
        })
    }

    private fun handleInviteResult(it: Int?) {
        // Only exactly 1 counts as valid; null, 0 or any other value shows the invalid message in
        // red.
        if (it == null || it != 1) {
            inviteText.setTextColor(activity.getColor(com.evratix.common.R.color.color_B93436))
            inviteText.setText(com.evratix.common.R.string.have_invite_invalid)
        } else {
            inviteText.setTextColor(activity.getColor(com.evratix.common.R.color.color_34BD5C))
            inviteText.setText(com.evratix.common.R.string.have_invite_valid)
        }

    }

    private fun handleEmailExistResult(isExist: Boolean) {//跳转忘记密码页面

        // When true, the dialog's confirm goes to ForgetPasswordActivity and its cancel finishes
        // the page, both through ForgetPasswordDialogListener; false shows nothing.
        if (isExist){
            ConfirmDialog(activity,ForgetPasswordDialogListener(this@RegisterNamePwdFragment),
                getString(com.evratix.common.R.string.email_exist),
                getString(com.evratix.common.R.string.email_exist_tip),
                getString(com.evratix.common.R.string.use_code_login),
                getString(com.evratix.common.R.string.password_login_email)).show()
        }



    }

    // The view of RegisterNamePwdContract, for RegisterNamePwdActivity: messages go to the view
    // model's tips and loading dialog, as the pager's pages show them.
    override fun setPresenter(presenter: RegisterNamePwdContract.Presenter?) {
        // A non-null presenter makes the register button take the older flow.
        mPresenter = presenter
    }

    override fun showMessage(message: String?) {
        // Null or empty messages are dropped, so no blank tip is shown.
        if (!message.isNullOrEmpty()) mViewModel.showErrorTips(message)
    }

    override fun showMessage(messageRes: Int) {
        // Resolves the string and then goes through the same empty check.
        showMessage(getString(messageRes))
    }

    override fun showSnackSuccessMessage(message: String?) = showMessage(message)

    override fun showSnackErrorMessage(message: String?) = showMessage(message)

    /**
     * A null message becomes an empty one for the loading dialog.
     */
    override fun showSnackLoadingMessage(message: String?) = mViewModel.showLoading(message ?: "")

    override fun showCenterLoading(message: String?) = mViewModel.showLoading(message ?: "")

    override fun hideCenterLoading() = mViewModel.hideLoading()
}
