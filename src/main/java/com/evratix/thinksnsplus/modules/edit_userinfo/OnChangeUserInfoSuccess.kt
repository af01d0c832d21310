/*
 * Runs after a profile save: it stops the loading state, posts an update event, merges the new
 * name and intro into the cached current user and reports success through errorEvent.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.base.AppApplication
import org.simple.eventbus.EventBus

suspend fun UserInfoViewModel.onChangeUserInfoSuccess(
    baseResult: BaseResult<Any>,
    name: String?,
    intro: String?,
) {
    hideLoading()
    EventBus.getDefault().post(true, "event_userinfo_update")
    val user = userInfoCache.getSingleDataFromCache(AppApplication.getCurrentAuth().user_id)
    // A null or empty value keeps the cached field, so only the fields that were edited overwrite
    // it.
    if (!name.isNullOrEmpty()) {
        user.name = name
    }
    if (!intro.isNullOrEmpty()) {
        user.intro = intro
    }
    userInfoCache.insertOrReplace(user)
    // A State with code 1 and an empty message marks success.
    errorEvent.value = UserInfoViewModel.State(1, "")
}
