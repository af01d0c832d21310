/*
 * Hides the loading, then signals completion only on code 0 with data true; any other code shows
 * the server message.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult

internal suspend fun CreatePostViewModel.handleCreatePostResult(result: BaseResult<Boolean>) {
    hideLoading()
    if (result.code == 0) {
        if (result.data) {
            completeEvent.value = true
        }
    } else {
        showErrorTips(result.msg)
    }
}
