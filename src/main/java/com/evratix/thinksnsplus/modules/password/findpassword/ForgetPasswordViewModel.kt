/*
 * Drives the email-based forgot-password flow: checkUser asks the repository whether the email is
 * registered and, only if it is, chains into getVerifyCodeByEmail to send a code. Progress goes
 * out through stepEvent as integer codes. The loading indicator shown by checkUser is hidden again
 * in the result and error handlers.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import kotlinx.coroutines.launch

class ForgetPasswordViewModel : BaseViewModel() {

    private val repository: PasswordRepository by lazy { createRepository() }
    private fun createRepository(): PasswordRepository = PasswordRepository()

    /**
     * Step codes: 0 check started, -1 email not registered or check failed, 1 send returned a
     * nonzero code, 2 send request failed, 3 code sent.
     */
    val stepEvent = EventLiveData<Int>()

    var codeType = 3 // 验证码类型

    /**
     * Replaced by the interval in the send-code response whenever that response carries data.
     */
    var interval = 60 // 多少秒后允许重发验证码


    /**
     * 检查用户的邮箱是否存在
     */
    fun checkUser(email: String) {
        if (!checkEmail(email))return
        // Step 0 is posted before any network call is made.
        stepEvent.value = 0
        showLoading("")
        viewModelScope.launch {
            requestFlow<Unit>(
                block = {
                    repository.userExists(email).run {
                        // When the email exists, loading stays visible; getVerifyCodeByEmail hides
                        // it once its own request ends.
                        if (data.user_exists){
                            // 邮箱存在  发送验证码
                            getVerifyCodeByEmail(email)
                        }else{
                            // 邮箱不存在 提示
                            hideLoading()
                            stepEvent.value = -1
                        }
                    }
                },
                onError ={
                    handleCheckError(it)
                },
                false
            ).collect {  }
        }
    }

    private fun handleCheckError(e: AppException) {
        hideLoading()
        showErrorTips(e.errorMsg)
        stepEvent.value = -1
    }

    /**
     * 给邮箱发送验证码
     */
    fun getVerifyCodeByEmail(email: String) {
        if (!checkEmail(email))return
        viewModelScope.launch {
            requestFlow(
                block = { repository.getVerifyCode(email,codeType)},
                onError = {handleVerifyError(it)},
                false
            ).collect {
                hideLoading()
                it.data?.let {
                    interval = it.interval
                }
                // A response can arrive normally but still carry a nonzero code; that case gives
                // step 1, not the error handler's step 2.
                if (it.code!=0){
                    // 发送失败
                    stepEvent.value = 1
                }else{
                    stepEvent.value = 3
                }
            }
        }
    }

    private fun handleVerifyError(e: AppException) {
        hideLoading()
        showErrorTips(e.errorMsg)
        stepEvent.value = 2
    }
}
