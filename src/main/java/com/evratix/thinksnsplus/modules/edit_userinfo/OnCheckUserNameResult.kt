package com.evratix.thinksnsplus.modules.edit_userinfo

import com.renvenix.data.beans.BaseResult

suspend fun UserInfoViewModel.onCheckUserNameResult(
    baseResult: BaseResult<Any>,
    userName: String
) {
    // code 10001 rejects the name; any other code accepts it and saves it
    when (baseResult.code) {
        10001 -> {
            resultEvent.value = false
        }
        else -> {
            resultEvent.value = true
            // The name is saved only after the check accepts it.
            changeUserInfo(userName)
        }
    }
    // Runs on both branches, after the save has been started.
    hideLoading()
}
