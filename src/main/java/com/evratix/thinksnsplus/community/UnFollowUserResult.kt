package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult

fun CommunityPersonViewModel.handleUnfollowResult(result: BaseResult<Any>) {
    hideLoading()
    // A missing code counts as a failure
    if (result.code == 0) {
        // On code 0, false marks the user as no longer followed.
        followResult.value = false
    } else {
        showErrorTips(result.msg)
    }
}
