/*
 * Runs the state behind the registration pages: each public request method starts a server call in
 * viewModelScope through requestFlow and reports the outcome by posting a number or flag to one of
 * the EventLiveData fields, which the pages observe. The fields inviteCode, userName and
 * verifyCode carry input between pages, and what they hold depends on the page that set them. A
 * single CountDownTimer drives the resend countdown. Both startCountDown and finishWithResult go
 * through onCleared, which cancels any running timer and posts the cancel state before anything
 * new happens.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import app.cache2.CacheRepository
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.StringUtils
import com.evratix.thinksnsplus.data.source.newRepository.AccountRepository
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pager.RegisterPagerAdapter

class RegisterViewModel : BaseViewModel() {

    /**
     * Each factory returns a new repository on every call; the lazy properties below call them at
     * most once per view model.
     */
    companion object {
        private fun createUserInfoRepository(): UserInfoRepository {
            return UserInfoRepository()
        }
        fun createAuthRepository(): AuthRepository {
            return AuthRepository()
        }
        fun createAccountRepository(): AccountRepository {
            return AccountRepository()
        }
        fun createPasswordRepository(): PasswordRepository {
            return PasswordRepository()
        }
    }

    /**
     * Posted by finishWithResult with the caller's code, after the countdown has been cancelled.
     */
    val exitEvent = EventLiveData<Int>()
    val changeInfoEvent = EventLiveData<Int>()
    val registerEvent = EventLiveData<Int>()
    val inviteCheckEvent = EventLiveData<Int>()
    val userNameEvent = EventLiveData<Int>()
    val verifyCodeEvent = EventLiveData<Int>()

    val enabledEvent = EventLiveData<Boolean>()

    // 倒计时状态：0 开始，1 结束，2 取消
    val countdownEvent = EventLiveData<Int>()
    val countdownText = EventLiveData<String>()

    /**
     * The repositories are built on first use through the companion factories, while appHelper is
     * built together with the view model.
     */
    val userInfoRepository by lazy { createUserInfoRepository() }
    val authRepository by lazy { createAuthRepository() }

    val toggleEvent = EventLiveData<Boolean>()

    val enableButtonEvent = EventLiveData<Boolean>()

    // 注册类型
    var mode = RegisterPagerAdapter.defaultRegisterType()

    val accountRepository by lazy { createAccountRepository() }
    val appHelper: CacheRepository = CacheRepository(BaseApplication.getContext() as Application)
    val passwordRepository by lazy { createPasswordRepository() }

    var inviteCode = ""
    var userName = ""
    var verifyCode = ""

    var inputType = 1

    var resendType = 1

    /**
     * Null while no countdown runs; set by startCountDown and cleared again by onCleared.
     */
    var countDownTimer: CountDownTimer? = null
    //计时工具
    val tickInterval = 1000L
    //总时长,默认60秒
    var totalDuration = 60 * 1000L


    /** request server
     * gain code
     */
    fun getVerifyCodeByEmail(email: String) {
        // An address that fails checkEmail ends the call here, with no event posted.
        if (!checkEmail(email)) return
        // Posted before the request, so the page enters its countdown state at once, and a failure
        // posts 1 to end it. On success, startCountDown posts 2 through onCleared and then starts
        // the ticks, so the sequence is 0, 2, the ticks, then 1 when the timer finishes.
        countdownEvent.value = 0
        viewModelScope.launch {
            requestFlow({ authRepository.getVerifyCodeByEmail(email) }, { error ->
                hideLoading()
                showErrorTips(error.errorMsg)
                countdownEvent.value = 1
                verifyCodeEvent.value = -1
            }, false).collectLatest {
                verifyCodeEvent.value = 1
                startCountDown()
            }
        }
    }

    /**
     * The cancel state and the timer stop come before the exit code, so observers see the
     * countdown end before exitEvent fires.
     */
    fun finishWithResult(code: Int) {
        onCleared()
        exitEvent.value = code
    }

    /**
     * Reports through registerEvent: 0 after any failure and 1 after success, even when the
     * response carries no auth data.
     */
    fun register(invite: String, email: String, verifyCode: String) {
        viewModelScope.launch {
            requestFlow({ authRepository.register(email, verifyCode, invite) }, { error ->
                val errorMsg = error.errorMsg
                val errCode = error.stateCode
                // Each failure is logged as a key_regist_fail statistics event carrying the
                // message and the code as text.
                val bean = MessageBean()
                bean.setName("register")
                bean.setErrorMsg(errorMsg)
                bean.setStatus(errCode.toString())
                bean.setVin("")
                StatisticsUtils.click("key_regist_fail", bean)
                // The server message wins. With no message, a non-zero code picks a mapped prompt:
                // code 30001 shows register_fail_prompt_30001 and 12345 shows the generic
                // register_fail. An empty message with code 0 shows no tip.
                if (!StringUtils.isEmpty(errorMsg)) {
                    showErrorTips(errorMsg)
                } else if (errCode != 0) {
                    showErrorTips(errorMessage(errCode))
                }
                hideLoading()
                registerEvent.value = 0
            }, true).collectLatest {
                hideLoading()
                // The new account is signed in, so the next page can give it its name and password.
                it.data?.let { auth -> authRepository.logout(); authRepository.saveAuthBean(auth) }
                registerEvent.value = 1
            }
        }
    }

    // 根据服务端错误码取注册失败提示
    private fun errorMessage(code: Int): String {
        return when (code) {
            1024 -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail_prompt_1024)
            1025 -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail_prompt_1025)
            30001 -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail_prompt_30001)
            30006 -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail_prompt_30006)
            30009 -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail_prompt_30009)
            else -> ApplicationConfig.context.getString(com.evratix.common.R.string.register_fail)
        }
    }

    private fun createCountDownTimer(): CountDownTimer {
        // Runs for totalDuration (60000 ms by default) in one-second steps, and onFinish posts the
        // end state.
        return object : CountDownTimer(totalDuration, 1000L) {
            override fun onFinish() {
                countdownEvent.value = 1
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds left, rounded down: 59400 ms remaining gives 59400 / 1000 = 59,
                // shown as "59s".
                countdownText.value = (millisUntilFinished / tickInterval).toString() + "s"
            }
        }
    }

    fun startCountDown() {
        onCleared()
        // start() returns the timer itself, so the field holds the running instance that onCleared
        // cancels.
        countDownTimer = createCountDownTimer().start()
    }

    /**
     * Reports through changeInfoEvent: 1 on success, -1 on failure.
     */
    fun changeInfo() {
        showLoading("")
        viewModelScope.launch {
            // On the name-and-password page inviteCode holds the user name and userName the password.
            requestFlow({ userInfoRepository.queryUsers(name = inviteCode, password = userName) }, { error ->
                hideLoading()
                showErrorTips(error.message)
                changeInfoEvent.value = -1
            }, true).collectLatest {
                hideLoading()
                changeInfoEvent.value = 1
            }
        }
    }

    fun checkInvite(code: String) {
        showLoading("")
        viewModelScope.launch {
            // requestInviteCheck posts the server's status to userNameEvent, which the first page
            // reads as the invite result. A failed check only shows the error tip.
            requestFlow({ requestInviteCheck(code) }, { error ->
                hideLoading()
                showErrorTips(error.message)
            }, true).collectLatest {
                onInviteCheckComplete()
            }
        }
    }

    fun checkUserName(userName: String) {
        showLoading("")
        viewModelScope.launch {
            // The name-and-password page reads the answer from enableButtonEvent (true: name taken).
            requestFlow({ requestUserNameExistsRetry(userName) }, { error ->
                hideLoading()
                showErrorTips(error.message)
            }, true).collectLatest {
                onUserNameCheckedForEnable(it)
            }
        }
    }

    /**
     * First page: an address with an account opens the "e-mail exists" dialog (toggleEvent true);
     * a new one gets its code mailed and the pages go on to the code page. The invitation is kept
     * in verifyCode for the register request.
     */
    fun verifyUserNameAndCode(email: String, code: String) {
        // Set before the request, so the invitation is kept even when the e-mail check fails.
        this.verifyCode = code
        viewModelScope.launch {
            requestFlow({ requestUserNameExists(email) }, { error ->
                hideLoading()
                showErrorTips(error.errorMsg)
            }, true).collectLatest {
                onUserNameChecked(it, email)
            }
        }
    }

    /**
     * Unlike getVerifyCodeByEmail, this takes a nullable address and does not call checkEmail. On
     * failure it leaves countdownEvent untouched and only posts -1 to verifyCodeEvent.
     */
    fun requestVerifyCodeByEmail(email: String?) {
        viewModelScope.launch {
            requestFlow({ fetchVerifyCodeByEmail(email) }, { error ->
                hideLoading()
                showErrorTips(error.errorMsg)
                verifyCodeEvent.value = -1
            }, false).collectLatest {
                onVerifyCodeResult(it)
            }
        }
    }

    /**
     * This overload stores the invitation in verifyCode at once. The name is copied into the
     * userName field only when the server accepts it, followed by userNameEvent 1. A failure
     * leaves the field as it was and posts no event.
     */
    fun checkUserName(userName: String, code: String) {
        showLoading("")
        this.verifyCode = code
        viewModelScope.launch {
            requestFlow({ accountRepository.checkUserName(userName) }, { error ->
                hideLoading()
                showErrorTips(error.message)
            }, true).collectLatest {
                hideLoading()
                this@RegisterViewModel.userName = userName
                userNameEvent.value = 1
            }
        }
    }

    /**
     * Made public so the view model can call it itself to stop the countdown. The cancel state 2
     * is posted first. Then the timer is cancelled and dropped, so the next startCountDown builds
     * a fresh one.
     */
    public override fun onCleared() {
        countdownEvent.value = 2
        super.onCleared()
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
