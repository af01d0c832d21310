/*
 * Fetches one user's profile by id and returns the raw result, which onUserInfoByIdResult then
 * checks for code and data.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.UserInfoBeanNew

suspend fun UserInfoViewModel.fetchUserInfoByIdRequest(
    userId: Int
): BaseResult<UserInfoBeanNew> {
    return userTagRepository.fetchUserInfoByIdNew(userId)
}
