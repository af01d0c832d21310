/*
 * Handles a fetched profile: when the code is 0 and data is present, it stores the user's id,
 * name, avatar and VIP flag in ThinkUserManager and publishes the profile, and otherwise it shows
 * the result message.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew

suspend fun UserInfoViewModel.onUserInfoByIdResult(
    baseResult: BaseResult<UserInfoBeanNew>,
    userId: Int
) {
    if (baseResult.code == 0 && baseResult.data != null) {
        // A missing name is saved as an empty string.
        val userName = baseResult.data?.name ?: ""
        val thinkUserManager = ThinkUserManager
        thinkUserManager.saveUser(
            "" + baseResult.data?.user_id, userName, baseResult.data?.avatar
        )
        // The VIP flag is keyed by the requested userId and is true only when is_vip equals 1.
        thinkUserManager.updateVip(userId.toString(), baseResult.data?.is_vip == 1)
        userInfoNewLiveData.value = baseResult.data
    } else {
        showErrorTips(baseResult.msg)
    }
}
