/*
 * Validates password input, sends change, set and email-code requests through PasswordRepository,
 * and reports outcomes to observers through two LiveData fields plus the base class's loading and
 * tip calls. changePassword runs its local checks in a fixed order and stops at the first failure
 * with an error tip, so a request is sent only after all of them pass. Each request runs in
 * viewModelScope, and its collector hides the loading state before mapping the response code onto
 * a status integer. setPassword does no local validation and hands its result to
 * setPasswordResult.
 */
package com.evratix.thinksnsplus.modules.password.changepassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.StringUtils
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChangePasswordViewModel  : BaseViewModel() {
    private val passwordRepository: PasswordRepository by lazy { PasswordRepository() }

    val userInfoRepository: UserInfoRepository by lazy { UserInfoRepository() }

    /**
     * Holds 1 when a change or set succeeds and 0 on failure or request error; only changePassword
     * sets 2, for code 10001.
     */
    val resultLiveData = MutableLiveData<Int>()
    /**
     * Holds 3 when the email code request returns code 0, 1 for any other code, and 2 when the
     * request itself errors.
     */
    val  verifyCodeStatus = EventLiveData<Int>()
    //验证码时间间隔
    var verifyCodeInterval = 60

    /**
     * 修改密码
     */
    fun changePassword(oldPassword: String,newPassword: String,sureNessword: String) {
        if (StringUtils.isEmpty(oldPassword)) {
            showErrorTips(ApplicationConfig.context.getString(com.us.thinkdiag.plus.R.string.login_input_password))
            return
        }

        // The new and confirmation passwords are both checked for length before the format check,
        // and both failures show the same hint text.
        if (isPasswordTooShort(newPassword,ApplicationConfig.context.getString(R.string.password_hint))) return
        if (isPasswordTooShort(sureNessword,ApplicationConfig.context.getString(R.string.password_hint))) return
        if (!isValidPassword(newPassword)) {
            showErrorTips(ApplicationConfig.context.getString(R.string.password_hint))
            return
        }
        // The match is checked only after the format check, so a mismatched pair whose new
        // password is badly formed gets the hint text, not the mismatch text.
        if (newPassword != sureNessword) {
            showErrorTips(ApplicationConfig.context.getString(R.string.password_diffrent))
            return
        }
        showLoading("")
        viewModelScope.launch {

            requestFlow({
                passwordRepository.changePassword(oldPassword,newPassword)
            }, onError = {
                resultLiveData.value=0
                hideLoading()
                showErrorTips(it.errorMsg)
            }, showLoading = true).collectLatest{
                hideLoading()
                // Code 0 shows a success tip, and any code other than 0 or 10001 shows the server
                // message as an error.
                when(it.code){
                    0-> {
                        resultLiveData.value=1
                        val  string = ApplicationConfig.context.getString(R.string.change_success)
                        showSuccessTips(string)
                    }
                    10001-> {
                        // No tip is shown for this code, so observers of resultLiveData must react
                        // to the value 2.
                        resultLiveData.value=2
                    }
                    else->{
                        resultLiveData.value=0
                        showErrorTips(it.msg)

                    }
                }
            }
        }
    }
    fun isPasswordTooShort(password: String, errorMsg: String): Boolean {
        // The minimum length comes from an integer resource, so it can change without editing this
        // code.
        if (password.length < ApplicationConfig.context.resources.getInteger(R.integer.password_min_length)) {
            showErrorTips(errorMsg)
            return true
        }
        return false
    }

    /**
     * 验证密码格式：以字母开头，共8-21位，不能是纯字母或纯数字
     */
    fun isValidPassword(password: String): Boolean {
        // For example, "a1234567" matches (letter first, then seven allowed characters),
        // "abcdefgh" fails the all-letters lookahead, and "1abcdefg" fails because it starts with
        // a digit.
        val regex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[A-Za-z][A-Za-z0-9*+.~!@#\$%^&*()_-]{7,20}$"
        return Regex(regex).matches(password)
    }

    /**
     * 获取邮箱验证码
     *
     */
    fun getVerifyCodeByEmail(email: String) {
        // Nothing is sent and no status is posted when checkEmail returns false.
        if (!checkEmail(email)) {
            return
        }
        showLoading("")
        viewModelScope.launch {

            requestFlow({
                    passwordRepository.getVerifyCode(email, 3)
                }, onError = {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                    verifyCodeStatus.setValue(2)

                }, showLoading = false).collectLatest{
                hideLoading()
                if (it.data != null) {
                    // The interval changes only when the response carries data; otherwise the
                    // previous value stays, which starts at 60.
                    verifyCodeInterval = it.data!!.interval
                }
                //status = 2  error
                when(it.code){
                    0-> {
                        verifyCodeStatus.setValue(3)
                    }

                    else->{
                        verifyCodeStatus.setValue(1)
                    }
                }
            }
        }

    }

    fun setPassword(password: String){
        showLoading("")
        viewModelScope.launch {

            requestFlow({
                setPasswordRequest(password)
            }, onError = {
                resultLiveData.value=0
                hideLoading()
                showErrorTips(it.message)

            },showLoading = true).collectLatest{
                setPasswordResult(it)
            }
        }
    }

    private suspend fun setPasswordRequest(password: String) = passwordRepository.setPassword(password)

    /** Like changePassword's answer: resultLiveData is 1 on code 0, else 0 with the message. */
    private fun setPasswordResult(result: BaseResult<Any>) {
        hideLoading()
        if (result.code == 0) {
            resultLiveData.value = 1
            showSuccessTips(ApplicationConfig.context.getString(R.string.change_success))
        } else {
            resultLiveData.value = 0
            showErrorTips(result.msg)
        }
    }
}
