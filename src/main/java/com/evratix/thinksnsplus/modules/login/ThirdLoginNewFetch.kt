package com.evratix.thinksnsplus.modules.login

import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean

/**
 * 第三方登录
 **/
suspend fun LoginViewModel.thirdLoginNewFetch(mobThirdBean: MobThirdBean?): AuthBean {
    // 登录
    val token = userInfoRepo.thirdPartyLogin(mobThirdBean!!.userID)

    authRepository.performLogin()

    authRepository.saveAuthBean(token)

    // 同步用户数据
    val userInfo = userInfoRepo.fetchCurrentUserInfo()
    token.user = userInfo
    token.user_id = userInfo.user_id.toLong()
    token.goloToken = token.device_token

    // Saved again so the stored bean includes the user, user_id and goloToken set above.
    authRepository.saveAuthBean(token)

    // 添加全局 用户信息
    userInfoDb.insertOrReplace(token.user)
    // 添加钱包信息
    if (token.user.wallet != null) {
        // configDb must be non-null here, or this throws.
        configDb!!.insertOrReplace(token.user.wallet)
    }

    // cache 存储账号
    cacheManager.saveAccount(account)

    return token
}
