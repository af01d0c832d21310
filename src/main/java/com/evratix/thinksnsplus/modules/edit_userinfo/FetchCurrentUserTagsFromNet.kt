/*
 * Loads the current user's tags, marks each one as owned, saves them to userInfoStore and returns
 * the same list.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.evratix.thinksnsplus.data.beans.UserTagBean

suspend fun UserInfoViewModel.fetchCurrentUserTagsFromNet(): MutableList<UserTagBean> {
    val tags = userTagRepository.fetchCurrentUserTags()
    // Set before saveMultiData, so what is saved already carries the flag.
    tags.forEach { it.isMine_has = true }
    userInfoStore.saveMultiData(tags)
    return tags
}
