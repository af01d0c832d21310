/*
 * Drives the last step of account deletion, where the user enters an email, requests a
 * verification code and submits the email with a six-digit code to the view model. The observers
 * set in setObserver turn the view model's deletion result, send-code state and countdown into
 * screen changes. A successful deletion clears the login state, resets the chat client and returns
 * to the login screen after a short pause. A failed deletion opens a separate result screen.
 */
package com.evratix.thinksnsplus.modules.settings.account.fragment

import android.app.Application
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding4.view.clicks
import app.cache2.CacheRepository
import com.us.evtavo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.edittext.DeleteEditText
import com.evratix.baseproject.widget.verificationcode.VerificationCodeView
import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.SoftKeyboardUtils
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.login.LoginActivityNew
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountResultActivity
import com.evratix.thinksnsplus.modules.settings.account.DeleteAccountViewModel
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.delay
import executors.BackgroundExecutor
import java.util.concurrent.TimeUnit

class DeleteAccountStepThreeFragment :
    BaseFragment<DeleteAccountViewModel>(R.layout.fragment_delete_account_step_three, intArrayOf(R.id.bt_delete_account,R.id.tv_skip), true) {

    lateinit var etEmail: DeleteEditText
    lateinit var rlSendVertifyCodeContainer: View
    lateinit var cvtVerificationCode: VerificationCodeView
    lateinit var btDeleteSendVertifyCode: TextView
    lateinit var ivVertifyLoading: ImageView
    lateinit var deleteButton: TextView
    lateinit var tvTipTitle: TextView

    /**
     * The cast throws ClassCastException if the image's drawable is not an AnimationDrawable; the
     * isRunning check makes a repeated start harmless.
     */
    private fun startLoadingAnimation() {
        val drawable = ivVertifyLoading.drawable as AnimationDrawable
        if (!drawable.isRunning) {
            drawable.start()
        }
    }

    private fun stopLoadingAnimation() {
        val drawable = ivVertifyLoading.drawable as AnimationDrawable
        if (drawable.isRunning) {
            drawable.stop()
        }
    }

    /**
     * Binds the lateinit views that every other method here reads; a null view throws
     * NullPointerException at the first force-unwrap.
     */
    override fun init(view: View?,bundle: Bundle?) {
        etEmail = view!!.findViewById(R.id.et_register_email)
        rlSendVertifyCodeContainer = view!!.findViewById(R.id.rl_send_vertify_code_container)
        cvtVerificationCode = view!!.findViewById(R.id.cvt_verification_code)
        btDeleteSendVertifyCode = view!!.findViewById(R.id.bt_delete_send_vertify_code)
        ivVertifyLoading = view!!.findViewById(R.id.iv_vertify_loading)
        deleteButton = view!!.findViewById(R.id.bt_delete_account)
        tvTipTitle = view!!.findViewById(R.id.tv_tip_title)
    }

    /**
     * Looks up the cached user info by the logged-in user's id and appends the name to the
     * last-chance tip, so a name of "Ana" gives "<tip> Ana". With no auth bean or no cache entry,
     * the title keeps its layout text.
     */
    override fun lazyLoadData() {
        AppApplication.getAuthBean()?.apply {
            val userInfoBean =
                CacheRepository(BaseApplication.getContext() as Application).getSingleDataFromCache(
                    user_id
                )
            userInfoBean?.apply {
                tvTipTitle.text = getString(com.evratix.common.R.string.delete_account_tip_last_chance) + " $name"
            }
        }

    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.bt_delete_account -> {
                // A code shorter than six characters ends the click silently. Only after the email
                // also passes checkEmail does deleteCount run.
                if (cvtVerificationCode.inputContent.length < 6) {
                    return
                }
                val email = etEmail.text.toString().trim()
                if(!mViewModel.checkEmail(email)){
                    return
                }
                val code = cvtVerificationCode.inputContent
                mViewModel.deleteCount(email, code)
            }
            else -> {
            }
        }
    }


    /**
     * Shows the remaining seconds on the send button, so 45 becomes "45s".
     */
    fun setCodeCountDownTime(integer: Int) {
        btDeleteSendVertifyCode.text = "${integer}s"
    }

    override fun setObserver() {
        super.setObserver()
        // Loading is hidden before either branch runs. On success, launchWhenStarted runs the
        // steps only while the fragment is at least started. The 1500 ms delay lets the success
        // tip show before the login screen opens and the host activity finishes. On failure, this
        // screen stays open under the result screen.
        mViewModel.deleteResult.observeInActivity(requireActivity() as AppCompatActivity) { result ->
            mViewModel.hideLoading()
            if (result) {
                lifecycleScope.launchWhenStarted {
                    (BaseApplication.getContext() as AppApplication).clearLoginState()
                    ThinkClient.instanceLazy.reset()
                    mViewModel.showSuccessTips(getString(com.evratix.common.R.string.delete_account_success))
                    delay(1500)
                    startActivity(Intent(context, LoginActivityNew::class.java))
                    requireActivity().finish()
                }
            }else{
                startActivity(Intent(context, DeleteAccountResultActivity::class.java))
            }
        }

        // 0: ready to resend, 1: sending, 2: code sent and counting down
        mViewModel.sendCodeState.observeInActivity(requireActivity() as AppCompatActivity) { state ->
            when (state) {
                // State 0 re-enables the button with retry text and hides the spinner.
                0 -> {
                    btDeleteSendVertifyCode.isEnabled = true
                    btDeleteSendVertifyCode.setText(com.us.thinkdiag.plus.R.string.retry)
                    btDeleteSendVertifyCode.visibility = View.VISIBLE
                    rlSendVertifyCodeContainer.setBackgroundResource(com.us.thinkdiag.plus.R.drawable.shape_button_log_in_bg)
                    ivVertifyLoading.visibility = View.INVISIBLE
                    stopLoadingAnimation()
                }
                // State 1 swaps the button for the spinner. The try block keeps a failed drawable
                // cast from escaping the observer.
                1 -> {
                    btDeleteSendVertifyCode.isEnabled = false
                    btDeleteSendVertifyCode.visibility = View.INVISIBLE
                    rlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_countdown_bg)
                    try {
                        ivVertifyLoading.visibility = View.VISIBLE
                        startLoadingAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // State 2 shows the button but keeps it disabled, so it only displays the
                // countdown text written by the countdownSeconds observer.
                2 -> {
                    btDeleteSendVertifyCode.isEnabled = false
                    btDeleteSendVertifyCode.visibility = View.VISIBLE
                    rlSendVertifyCodeContainer.setBackgroundResource(R.drawable.shape_button_countdown_bg)
                    ivVertifyLoading.visibility = View.INVISIBLE
                    stopLoadingAnimation()
                }
            }
        }
        // Each emission rewrites the button text; a null value throws at the force-unwrap.
        mViewModel.countdownSeconds.observeInActivity(requireActivity() as AppCompatActivity) { seconds ->
            setCodeCountDownTime(seconds!!)
        }

        // throttleWithTimeout passes a click only after one second with no further click, so a
        // burst of taps sends a single code request one second after the last tap. The email check
        // and the getCode call run on the background scheduler.
        btDeleteSendVertifyCode.clicks()
            .throttleWithTimeout(1, TimeUnit.SECONDS)
            .compose(this.bindToLifecycle<Any>())
            .observeOn(BackgroundExecutor.scheduler())
            .subscribe(Consumer<Any> {
                val email = etEmail.text.toString().trim()
                if(mViewModel.checkEmail(email)){
                    mViewModel.getCode(email)
                }
            })
        cvtVerificationCode.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun deleteContent() {
            }

            // The delete button is enabled only when the code has at least six characters and the
            // email passes checkEmail, and the keyboard is hidden in that case. A short code
            // leaves the button unchanged, while a failing email disables it.
            override fun inputComplete() {
                if (cvtVerificationCode.inputContent.length < 6) {
                    return
                }
                val email = etEmail.text.toString().trim()
                if (mViewModel.checkEmail(email)) {
                    SoftKeyboardUtils.hide(activity)
                    deleteButton.isEnabled = true
                    return
                }
                deleteButton.isEnabled = false
            }

            override fun inputContent() {
            }

        })
    }
}
