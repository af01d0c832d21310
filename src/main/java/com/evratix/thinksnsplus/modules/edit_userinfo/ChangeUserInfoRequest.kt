/*
 * Forwards the edited profile fields to userTagRepository.queryUsers and returns its result
 * unchanged.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult

suspend fun UserInfoViewModel.changeUserInfoRequest(
    name: String?,
    sex: Int?,
    intro: String?,
    avatar: String?,
    birthday: String?,
): BaseResult<Any> {
    // Null arguments are passed through as null, and no field is filtered here.
    return userTagRepository.queryUsers(
        name = name, sex = sex, intro = intro, avatar = avatar, birthday = birthday
    )
}
