package com.evratix.thinksnsplus.modules.register2.namepwd

suspend fun RegisterViewModel.requestInviteCheck(code: String?) {
    val pureResult = getProfileRepository().checkInviteCode(code)
    // Posts the server's status unchanged; onInviteCheckComplete is what hides loading.
    getUserNameEvent().setValue(pureResult.data.status)
}
