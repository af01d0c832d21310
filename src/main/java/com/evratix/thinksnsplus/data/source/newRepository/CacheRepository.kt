package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean
import com.renvenix.data.beans.BaseResult

/**
 * The log-in repository of the login, email-code login and forgot-password screens: it sends the
 * account and its secret to the user API and hands back the server's result for the caller to
 * check (code 0 is success, its data the auth bean to save).
 */
class CacheRepository : BaseRepository() {

    companion object {
        /** The secret is the account password. */
        const val TYPE_PASSWORD = 1

        /** The secret is the code emailed to the account. */
        const val TYPE_EMAIL_CODE = 2

        private const val APP_FROM = "android"
        private const val APP_NAME = "EvtaVo_Pro"
    }

    suspend fun login(email: String, secret: String, type: Int): BaseResult<AuthBean> {
        return if (type == TYPE_EMAIL_CODE) {
            loginClient.login(email, "", secret, APP_FROM, APP_NAME)
        } else {
            loginClient.login(email, secret, "", APP_FROM, APP_NAME)
        }
    }

    suspend fun thirdLogin(bean: MobThirdBean): BaseResult<AuthBean> {
        return loginClient.thirdLogin(bean.userID, APP_NAME)
    }
}
