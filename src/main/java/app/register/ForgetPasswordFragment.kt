/*
 * Drives the verification-code step of password recovery. init looks up the views, wires the code
 * input to the view model's register call and observes five view model streams. Those streams
 * carry integer codes that set the button label, its enabled state and which tip is visible. Taps
 * on continue request a code by email, back finishes with a back result, and the error link opens
 * NoCodeActivity. The view fields are nullable and set only in init, yet the handlers dereference
 * them with !!, so init must run before any observer or click fires.
 */
package app.register

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pager.RegisterPagerAdapter
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView
import com.evratix.thinksnsplus.modules.password.findpassword.NoCodeActivity
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterViewModel

/**
 * 忘记密码第二步验证码
 */
class ForgetPasswordFragment : BaseFragment<RegisterViewModel>(R.layout.activity_forget_password_tow,
    ids = intArrayOf(
        R.id.iv_back,
        R.id.bt_continue,
        R.id.tv_get_code_error
    ),
    isShareAc = true
) {
    private var verificationCodeView: VerificationCodeView? = null

    /**
     * Doubles as the send-code button: its label shows either the get-code text or the retry
     * countdown, and its enabled flag gates resending.
     */
    private var continueButton: TextView? = null

    private var sendTip: TextView? = null

    /**
     * Shown in place of sendTip when a send, check or register step fails; the failing step picks
     * the message.
     */
    private var sendTipError: TextView? = null

    private var title: TextView? = null

    private var topTitle: ImageView? = null
    /**
     * 验证码输入框
     */
    private fun getVerificationCodeView(): VerificationCodeView? {
        return verificationCodeView
    }

    /**
     * 显示重发倒计时文案
     */
    private fun showResendCountdown(countdown: String) {
        // The countdown string fills the retry string's format argument, so a value of 59 yields
        // that template with 59 inserted.
        continueButton!!.text =
            getString(com.evratix.common.R.string.find_password_code_retry, countdown)
    }

    /**
     * 验证码倒计时事件
     */
    private fun onCodeStateChanged(countdownEvent: Int?) {
        // Only code 1 enables the button; null, 2 or any other code disables it, and 2 also
        // restores the get-code label.
        val enabled = countdownEvent != null && countdownEvent == 1
        setVertifyCodeBtEnabled(enabled)

        if (countdownEvent != null && countdownEvent == 2) {
            continueButton!!.text = getString(com.evratix.common.R.string.get_verification_code)
        }
    }

    /**
     * 注册响应事件
     */
    private fun onCodeVerifyResult(registerEvent: Int?) {
        // Code 1 finishes the flow with the success result code; code 2 swaps the send tip for the
        // data error; null and other codes change nothing.
        if (registerEvent != null && registerEvent == 1) {
            mViewModel.finishWithResult(RegisterPagerAdapter.resultCodes.success())
        } else if (registerEvent != null && registerEvent == 2) {
            // 错误提示
            sendTip!!.visibility = View.GONE
            sendTipError!!.visibility = View.VISIBLE
            sendTipError!!.setText(com.evratix.common.R.string.code_data_error)
        }
    }
    /**
     * 为 true 时隐藏发送提示
     */
    private fun onLoadingChanged(loading: Boolean) {
        // A false value does nothing, so tips hidden here stay hidden until a later send result
        // shows one.
        if (loading) {
            sendTip!!.visibility = View.GONE
            sendTipError!!.visibility = View.GONE
        }
    }
    /**
     * 发送验证码结果变化
     */
    private fun onSendResultChanged(result: Int?) {
        // Null and unlisted codes fall through with no change.
        when (result) {
            1 -> sendTip!!.visibility = View.VISIBLE
            -1 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.change_psd_tip_send_error)
                // Re-enabling after a failed send lets the user tap continue again to retry.
                continueButton!!.isEnabled = true
            }
            2 -> onVerifySuccess()
            3 -> {
                sendTip!!.visibility = View.GONE
                sendTipError!!.visibility = View.VISIBLE
                sendTipError!!.setText(com.evratix.common.R.string.change_psd_tip_check_error)
            }
        }
    }

    private fun onVerifySuccess() {

    }

    override fun init(view: View?, bundle: Bundle?) {
        verificationCodeView =
            findViewById(R.id.cvt_verification_code) as VerificationCodeView?
        continueButton = findViewById(R.id.bt_continue) as TextView?
        sendTip = findViewById(R.id.tv_send_tip) as TextView?
        sendTipError = findViewById(R.id.tv_send_tip_error) as TextView?
        title = findViewById(com.drake.brv.R.id.title) as TextView?
        topTitle = findViewById(R.id.tv_top_title) as ImageView?
        continueButton!!.text = getString(com.evratix.common.R.string.get_verification_code)
        getVerificationCodeView()!!
            .setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
                override fun inputComplete() {
                    // Sends the view model's verifyCode and inviteCode together with the digits
                    // just entered.
                    mViewModel.register(mViewModel.verifyCode,mViewModel.inviteCode,getVerificationCodeView()!!.getInputContent())
                }

                override fun inputContent() {

                }

                override fun deleteContent() {

                }

            })
        // Each stream is observed against the host activity through FunctionObserver wrappers
        // around the handlers above.
        mViewModel.countdownText.observeInActivity(activity, FunctionObserver<String> { countdown ->
            showResendCountdown(countdown)
        })
        mViewModel.countdownEvent.observeInActivity(activity, FunctionObserver<Int> { countdownEvent ->
            onCodeStateChanged(countdownEvent)
        })

        mViewModel.registerEvent.observeInActivity(activity, FunctionObserver<Int> { registerEvent ->
            onCodeVerifyResult(registerEvent)
        })
        mViewModel.enabledEvent.observeInActivity(activity, FunctionObserver<Boolean> { loading ->
            onLoadingChanged(loading)
        })
        mViewModel.verifyCodeEvent.observeInActivity(activity, FunctionObserver<Int> { result ->
            onSendResultChanged(result)
        })
    }

    override fun lazyLoadData() {

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.bt_continue -> {
                // Shows loading before asking the view model to email a code for inviteCode;
                // continue, back and the error link are the ids handed to the base class.
                showLoading("")
                mViewModel.getVerifyCodeByEmail(mViewModel.inviteCode)
            }
            R.id.iv_back -> mViewModel.finishWithResult(RegisterPagerAdapter.resultCodes.back())

            R.id.tv_get_code_error -> {
                val intent = Intent(activity, NoCodeActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }


    fun setVertifyCodeBtEnabled(enabled: Boolean) {
        // Disabling keeps the current label, such as a countdown, in place; enabling resets it to
        // the get-code text.
        continueButton!!.isEnabled = enabled
        if (enabled) {
            continueButton!!.text = getString(com.evratix.common.R.string.get_verification_code)
        }
    }

    companion object {

        fun newInstance(args: Bundle?): ForgetPasswordFragment {
            val fragment = ForgetPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
