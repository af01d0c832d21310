/*
 * Sends the registration request in viewModelScope and maps its result onto registerEvent; a
 * success also stores the new session, fetches and caches the current user and logs in to IM
 * before signalling.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun RegisterViewModel.register(email: String, verifyCode: String, invite: String) {
    viewModelScope.launch {
        val registerResult = authRepository.register(email, verifyCode, invite)
        val authBean = registerResult?.data

        // registerEvent: 1 = registered, 0 = failed, 2 = server answered with code 10001
        if (registerResult != null && authBean != null && (registerResult.code == 200 || registerResult.code == 0)) {
            // logout runs before the first save, so the bean stored next is the new one from this
            // response.
            authRepository.logout()
            authRepository.saveAuthBean(authBean)
            val userInfoBean = userInfoRepository.fetchCurrentUserInfo()
            authBean.setUser(userInfoBean)
            // Saved a second time so the stored copy includes the user attached just above.
            authRepository.saveAuthBean(authBean)
            appHelper.insertOrReplace(userInfoBean)
            authRepository.loginIm()
            registerEvent.value = 1
        } else {
            when (registerResult?.code) {
                10001 -> registerEvent.value = 2
                else -> {
                    hideLoading()
                    showErrorTips(registerResult?.msg ?: "")
                    registerEvent.value = 0
                }
            }
        }
        // Reached on every branch, after registerEvent has been set.
        hideLoadingAfterRegister()
    }
}
