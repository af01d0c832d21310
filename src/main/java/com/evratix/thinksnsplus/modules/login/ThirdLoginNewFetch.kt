/*
 * Signs in with a third-party user ID, then saves the returned token twice: once right after
 * login, and again after the fetched user profile is attached. It also caches the user, any wallet
 * and the account.
 */
package com.evratix.thinksnsplus.modules.login

import android.app.Application
import cache.WalletCache
import com.evratix.common.base.BaseApplication
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean

/**
 * 第三方登录
 **/
suspend fun LoginViewModel.thirdLoginNewFetch(mobThirdBean: MobThirdBean?): AuthBean {
    // 登录
    val token = userInfoRepo.thirdPartyLogin(mobThirdBean!!.userID)

    performLogin()

    authRepository.saveAuthBean(token)

    // 同步用户数据
    val userInfo = userInfoRepo.fetchCurrentUserInfo()
    token.user = userInfo
    token.user_id = userInfo.user_id.toLong()
    token.goloToken = token.device_token

    // Saved again so the stored auth bean also holds the user, user_id and goloToken set above.
    authRepository.saveAuthBean(token)

    // 添加全局 用户信息
    userInfoDb.insertOrReplace(token.user)
    // 添加钱包信息
    if (token.user.wallet != null) {
        WalletCache(BaseApplication.getContext() as Application).insertOrReplace(token.user.wallet)
    }

    // cache 存储账号
    cacheManager.saveAccount(account)

    return token
}
