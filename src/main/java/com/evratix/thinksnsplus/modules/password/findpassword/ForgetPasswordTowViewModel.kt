/*
 * Drives an email verification-code screen: it requests a code, checks a code, signs in with email
 * and code, and runs the resend countdown. Each network call runs in viewModelScope through
 * requestFlow, and results reach the page only through the EventLiveData fields such as
 * codeStatus, loginStatus, resendEnabled and timerText. The countdown is one CountDownTimer held
 * in timer, and startCountdown cancels any running one through onCleared before starting another.
 * Repositories and storage services are built lazily on first use.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.base.BaseApplication
import com.evratix.thinksnsplus.data.beans.AccountBean
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.CacheRepository
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dao.AccountBeanGreenDao as AccountService
import app.cache2.CacheRepository as TokenService

class ForgetPasswordTowViewModel : BaseViewModel() {

    /** 临时邮箱 **/
    var tempEmail: String? = null

    /** 临时验证码 **/
    var tempCode: String? = null

    /** 是否在倒计时 */
    var counting = false
    /**
     * Holds the running countdown so it can be cancelled; null when none is running.
     */
    var timer: CountDownTimer? = null
    /**
     * Tick length in milliseconds, also the divisor that turns remaining milliseconds into whole
     * seconds.
     */
    val interval: Long = 1000

    /** 倒计时总时长 */
    var countdownDuration = 60 * 1000.toLong()

    /** 验证码类型 */
    var codeType: Int = 3

    /**
     * Each lazy property builds its object on first access, so a screen that never logs in never
     * creates the auth or storage objects.
     */
    val userRepository by lazy { createUserRepository() }
    val cacheRepository by lazy { createCacheRepository() }
    val authRepository by lazy { createAuthRepository() }
    val tokenService by lazy { createTokenService() }
    val codeRepository by lazy { createCodeRepository() }
    val accountService by lazy { createAccountService() }

    val timerText = EventLiveData<String>()
    val resendEnabled = EventLiveData<Boolean>()
    val loadingState = EventLiveData<Boolean>()
    val codeStatus = EventLiveData<Int>()
    val loginStatus = EventLiveData<Int>()
    var account: AccountBean = AccountBean()

    private fun createUserRepository(): PasswordRepository = PasswordRepository()
    private fun createCacheRepository(): CacheRepository = CacheRepository()
    private fun createAuthRepository(): AuthRepository = AuthRepository()
    /**
     * Needs the application context, taken by casting BaseApplication.getContext() to Application.
     */
    private fun createTokenService(): TokenService = TokenService(BaseApplication.getContext() as Application)
    private fun createCodeRepository(): UserInfoRepository = UserInfoRepository()
    private fun createAccountService(): AccountService = AccountService(BaseApplication.getContext() as Application)

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // Cancels the previous timer and resets counting first, so repeated calls never leave two
        // timers ticking into timerText.
        onCleared()
        timer = createTimer().start()
    }
    /**
     * 获取验证码
     */
    fun requestVerifyCode(email: String) {
        if (!checkEmail(email)) { //验证邮箱
            return
        }
        // Resend is disabled before the request; only the error path or the timer's onFinish turns
        // it back on.
        resendEnabled.value = false
        loadingState.value = true
        showLoading("")
        viewModelScope.launch {
            requestFlow(
                block = {
                    userRepository.getVerifyCode(email, codeType).data
                },
                onError = { e ->
                    hideLoading()
                    showErrorTips(e.getErrorMsg())
                    resendEnabled.setValue(true)
                    loadingState.setValue(false)
                    codeStatus.setValue(-1)
                },
                showLoading = false
            ).collectLatest {
                // The countdown starts only after the code was sent, for the interval the server
                // gives.
                handleVerifyCodeResult(it)
            }
        }
    }

    /**
     * 验证邮箱验证码
     */
    fun checkCode(email: String, code: String) {
        if (!checkEmail(email)) { //验证邮箱
            return
        }
        // Here the loading dialog is shown by hand and requestFlow is told not to show its own, so
        // every result path must call hideLoading.
        showLoading("")
        viewModelScope.launch {
             requestFlow(
                block = {
                    userRepository.checkVerifyCode(email, code, 3)
                },
                onError = { e ->
                    hideLoading()
                    showErrorTips(e.getErrorMsg())
                    codeStatus.setValue(3)
                },
                showLoading = false

            ).collectLatest { result ->
                hideLoading()
                // 结果码映射为页面状态
                when (result.code) {
                    // Result code 0 maps to status 2 and 10001 to status 4; any other code, and
                    // any thrown error, maps to status 3.
                    0 -> codeStatus.value = 2
                    10001 -> codeStatus.value = 4
                    else -> codeStatus.value = 3
                }
            }

        }
    }

    /**
     * With 60000 ms total and 1000 ms ticks, the first tick shows roughly "59s" or "60s" and
     * counts down by one each second.
     */
    fun createTimer(): CountDownTimer = object : CountDownTimer(countdownDuration, interval) {
        override fun onTick(millisUntilFinished: Long) {
            // counting becomes true on the first tick, not when start is called.
            counting = true
            // Integer division truncates, so 59800 ms remaining shows as "59s".
            timerText.setValue("${millisUntilFinished / interval}s")
        }

        override fun onFinish() {
            // Re-enables resend once the full duration has run out.
            resendEnabled.setValue(true)
            counting = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further onTick and onFinish calls, so resendEnabled is not set by a
        // timer that was replaced.
        timer?.cancel()
        timer = null
        counting = false
    }

    /**
     * 登录
     */
    fun login(email: String, code: String) {
        viewModelScope.launch {
             requestFlow(
                block = {
                    loginWithEmailCode(email, code)
                },
                showLoading = true,
                onError = { e ->
                    loginStatus.value = 0
                    showErrorTips(e.getErrorMsg())
                }

            ).collectLatest {
                handleLoginResult(it)
            }
        }
    }
}
