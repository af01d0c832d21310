/*
 * Calls queryUsers with the stored inviteCode and userName, passing null for every other argument.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

import com.renvenix.data.beans.BaseResult

suspend fun RegisterViewModel.requestChangeInfo(): BaseResult<Any> {
    return userInfoRepository.queryUsers(inviteCode, null, null, null, null, userName, null)
}
