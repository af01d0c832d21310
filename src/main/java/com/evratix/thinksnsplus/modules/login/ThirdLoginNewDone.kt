/*
 * Finishes a third-party login on the view model: it clears the error code, cancels the timer and
 * stores the platform name as "last_login_type".
 */
package com.evratix.thinksnsplus.modules.login

import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.thinksnsplus.data.beans.AuthBean
import com.evratix.thinksnsplus.data.beans.request.MobThirdBean

suspend fun LoginViewModel.thirdLoginNewDone(mobThirdBean: MobThirdBean, authBean: AuthBean) {
    errorCode.value = 0
    cancelTimer()

    SharePreferenceUtils.saveString(BaseApplication.getContext(),"last_login_type",
            mobThirdBean.thirdName)
}
