/*
 * Receives the result of the IM login that AuthRepository.loginIm starts. On success it takes the
 * user from the repository's cacheRepository, falling back to the bean's user. It registers that
 * user's name and avatar with ThinkUserManager, then sends the profile and the stored serialNo to
 * ImInitializer. On failure it records a statistics event, and for code 401 it logs the conflict
 * and schedules relogin.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evtavo.minozo.ImInitializer
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.evtavo.minozo.core.im.listener.LoginCallback
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.R
import com.evratix.common.base.BaseApplication
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.MLog
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.AuthBean
import app.common.util.ResourceColorHelper
import app.core.TokenLogger
import prefs.PreferenceHelper
import executor.AppExecutors

class ImLoginCallback internal constructor(private val bean: AuthBean?, private val repository: AuthRepository) : LoginCallback {

    override fun onSuccess() {

        if (bean != null) {
            // A cached entry for bean.user_id takes priority. bean.user is used only when the
            // cache has nothing for that id.
            var user = repository.cacheRepository.getSingleDataFromCache(bean.user_id)
            if (user == null) {
                user = bean.user
            }
            // The remote avatar URL is used when the user has an avatar object. Otherwise the
            // local avatar value is passed.
            if (user!!.avatar != null) {
                ThinkUserManager.saveUser(bean.user_id.toString() + "", user.name, user.avatar!!.url)
            } else {
                ThinkUserManager.saveUser(bean.user_id.toString() + "", user.name, user.localAvatar)
            }
            var serialNo = PreferenceHelper.getInstance(ApplicationConfig.context).get("serialNo")
            var userBean = UpdateUserBean(user.name, user.phone, user.email, null, serialNo)
            ImInitializer.updateUser(userBean)
        }
    }

    override fun onFail(message: String, errorCode: Int) {
        // The failure event is counted for every error code, before the 401 check.
        StatisticsUtils.click("im_logging_fail", MessageBean())
        // Only 401 leads to a reset and a new login; other codes are just counted.
        if (errorCode == 401) {
            TokenLogger.INSTANCE.writeConflictLog("$message - $errorCode")
            // relogin opens the login page, so it is posted to the main thread.
            AppExecutors.instance.postToMainThread { relogin(this@ImLoginCallback) }
        }
    }

    companion object {

        private fun relogin(callback: ImLoginCallback) {
            // The IM client is reset before the application handles the auth failure. The tag
            // passed along is the callback's class name plus a fixed suffix.
            ThinkClient.instance.reset()
            (BaseApplication.getContext() as AppApplication).handleAuthFailure(ResourceColorHelper
                    .getString(R.string.auth_fail_relogin), callback.javaClass.simpleName + " : 170")
            MLog.e("ImLogin", "login IM Fail")
        }
    }
}
