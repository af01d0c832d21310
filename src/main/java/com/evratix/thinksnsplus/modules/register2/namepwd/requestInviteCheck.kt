/*
 * Checks the given invite code and posts the returned status to userNameEvent.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd

suspend fun RegisterViewModel.requestInviteCheck(code: String?) {
    val pureResult = userInfoRepository.checkInviteCode(code)
    userNameEvent.setValue(pureResult.data.status)
}
