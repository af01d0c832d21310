/*
 * Ends the loading state, then signals success through operationResultLiveData or shows the server
 * message as a toast.
 */
package com.evratix.thinksnsplus.community.base

import com.blankj.utilcode.util.ToastUtils
import com.renvenix.data.beans.BaseResult

/**
 * 处理回复评论的返回值
 */
internal fun BaseCommentViewModel.handleSendCommentResult(result: BaseResult<Any>) {
    hideLoading()
    // A result with code 0 but null data still goes to the toast branch.
    if (result.code != null && result.code == 0 && result.data != null) {
        operationResultLiveData.value = true
    } else {
        ToastUtils.showShort(result.msg)
    }
}
