/*
 * Overwrites AppApplication.currentUserInfo with the data of a fresh profile fetch, without
 * reading the result code.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.evratix.thinksnsplus.base.AppApplication

suspend fun UserInfoViewModel.fetchUserInfoNewRequest() {
    AppApplication.currentUserInfo = userTagRepository.fetchNewUserInfo().data
}
