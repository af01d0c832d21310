/*
 * Logs in with an email code in mode 2 and, on result code 0, replaces the stored session. It logs
 * out, saves the auth bean, and fetches the current user. It then saves the bean again with that
 * user attached, caches the profile, and records the account. It returns the auth bean only on
 * success, otherwise null.
 */
package com.evratix.thinksnsplus.modules.password.findpassword

import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment

/**
 * @Description: 使用邮件验证码登录
 */
internal suspend fun ForgetPasswordTowViewModel.loginWithEmailCode(email: String, code: String): AuthBean? {
        val result = cacheRepository.login(email,code, 2) // 邮箱验证码登录
        when (result.code) {
            0 -> {
                val authBean = result.data
                authBean.let {
                    authRepository.logout()
                    // The bean is saved before fetchCurrentUserInfo; the second save keeps the
                    // bean with its user attached.
                    authRepository.saveAuthBean(it!!)
                    val userBean = codeRepository.fetchCurrentUserInfo()
                    tokenService.insertOrReplace(userBean)
                    it.user = userBean
                    MLog.e(TAG, "login------: " + it.token)
                    authRepository.saveAuthBean(it)
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "user_name", userBean.name)
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "user_email", userBean.email)
                    SharePreferenceUtils.saveString(ApplicationConfig.context, "messageHead", if (userBean.avatar != null) userBean.avatar.url else "")
                    MyFindPersonalPageFragment.syncImUser(userBean)
                    account.accountName = email
                    // The account id is the current time in milliseconds.
                    account.id=System.currentTimeMillis()
                    accountService.saveAccount(account)
                }
                return result.data

            }
            // Code 10001 sets status 2 without tips, then returns null.
            10001->{
                loginStatus.value = 2
            }
            else -> {
                loginStatus.value = 0
                showErrorTips(result.msg)
            }
        }
    return null
}
