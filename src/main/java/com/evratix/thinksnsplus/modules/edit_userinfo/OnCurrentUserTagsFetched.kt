/*
 * Publishes the tag list from fetchCurrentUserTagsFromNet to userTagsLiveData for its observers.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.evratix.thinksnsplus.data.beans.UserTagBean

suspend fun UserInfoViewModel.onCurrentUserTagsFetched(list: MutableList<UserTagBean>) {
    userTagsLiveData.value = list
}
