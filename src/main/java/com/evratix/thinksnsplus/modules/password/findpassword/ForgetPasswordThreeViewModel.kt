/*
 * Resets a forgotten password with an email verification code, then logs in with the new
 * credentials and caches the session locally. findPasswordByEmail stores the email and password in
 * fields, calls the password repository, and on a zero result code starts login, which reads those
 * fields. login saves the auth bean, fetches the current user, stores user, wallet and account
 * rows, and reports the outcome through loadingState: true on success, false on error.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.data.beans.AccountBean
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.CacheRepository
import com.evratix.thinksnsplus.data.source.newRepository.PasswordRepository
import com.evratix.thinksnsplus.data.source.newRepository.UserInfoRepository
import dao.AccountBeanGreenDao as AccountDao
import cache.WalletCache
import app.cache2.CacheRepository as UserInfoDao
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 通过邮箱验证码重置密码
 */
class ForgetPasswordThreeViewModel : BaseViewModel() {
    /**
     * Each DAO casts ApplicationConfig.context to Application, so that context must be an
     * Application when this view model is created.
     */
    var userInfoDao = UserInfoDao(ApplicationConfig.context as Application)
    var walletDao = WalletCache(ApplicationConfig.context as Application)
    var accountDao = AccountDao(ApplicationConfig.context as Application)

    val passwordRepository : PasswordRepository by lazy { PasswordRepository() }
    val loginRepository : CacheRepository by lazy { CacheRepository() }
    val userInfoRepository : UserInfoRepository by lazy { UserInfoRepository() }
    val authRepository : AuthRepository by lazy { AuthRepository() }

    val resultEvent = EventLiveData<Any>()
    /**
     * Written by findPasswordByEmail and read by login; if either is null or empty, login returns
     * without sending a request.
     */
    var email: String? = null
    var newPassword: String? = null
    val loadingState = EventLiveData<Boolean>()

    fun findPasswordByEmail(email: String, vertifyCode: String, newPassword: String) {
        this.email = email
        this.newPassword = newPassword
        viewModelScope.launch {
            requestFlow(
                {
                    val result = passwordRepository.findPassword(newPassword, email, vertifyCode)
                    val code = result.code
                    // A missing code counts as a failure, just like any nonzero one: for example,
                    // code 1 hides loading, shows result.msg and skips login.
                    if (code == null || code != 0) {
                        hideLoading()
                        showErrorTips(result.msg)
                    } else {
                        // login launches its own coroutine, so this flow finishes without waiting
                        // for the login request.
                        login()
                    }
                },
                {
                    hideLoading()
                    showErrorTips(it.errorMsg)
                }, showLoading = true
            ).collectLatest { }
        }
    }
    
    fun login() {
        if(email.isNullOrEmpty() || newPassword.isNullOrEmpty()) return
        
        viewModelScope.launch {
            requestFlow(
                {
                    val authBeanBaseResult = loginRepository.login(email!!, newPassword!!, 1)
                    val authBean = authBeanBaseResult.data
                    // The bean is saved twice: first as returned by login, then again at the later
                    // save once the user, user_id and goloToken fields have been filled in.
                    authRepository.saveAuthBean(authBean!!)
                    // 请求用户信息
                    val userInfoBean =userInfoRepository.fetchCurrentUserInfo()
                    authBean.user = userInfoBean
                    authBean.user_id = userInfoBean.user_id.toLong()
                    authBean.goloToken = authBean.device_token
                    authRepository.saveAuthBean(authBean!!)
                    userInfoDao.insertOrReplace(authBean.user)
                    if (authBean.user.wallet != null) {
                        walletDao.insertOrReplace(authBean.user.wallet)
                    }
                    val accountBean = AccountBean()
                    // The id comes from the current time in milliseconds, so each successful login
                    // writes a new account row instead of replacing an earlier one.
                    accountBean.id=System.currentTimeMillis()
                    accountBean.accountName=email
                    accountDao.insertOrReplace(accountBean)
                    authBean
                },
                {
                    // False tells observers the login failed; the success path sets true.
                    loadingState.value=false
                    hideLoading()
                    showErrorTips(it.message)
                }, showLoading = true
            ).collectLatest {
                hideLoading()
                clearAuthCache()
                loadingState.value=true
                // The stored last_login_type is reset to an empty string after a successful login.
                SharePreferenceUtils.saveString(BaseApplication.getContext(),"last_login_type", "")
            }
        }
    }
    
    private fun clearAuthCache() {
        authRepository.logout()
    }

}
