/*
 * Ends loading after a shield call, then publishes the type and id pair on success or shows the
 * error message.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult

/**
 * 处理屏蔽结果
 */
internal fun BaseCommentViewModel.handleShieldResult(type: Int,  id: Int, result: BaseResult<Any>) {
    hideLoading()
    if (result.code != null && result.code == 0) {
        positionLiveData.value = Pair(type, id)
    } else {
        showErrorTips(result.msg)
    }
}
