/*
 * Asks userTagRepository.checkUserName about a candidate name, and onCheckUserNameResult reads the
 * code it returns.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult

suspend fun UserInfoViewModel.checkUserNameRequest(
    userName: String
): BaseResult<Any> {
    return userTagRepository.checkUserName(userName = userName)
}
