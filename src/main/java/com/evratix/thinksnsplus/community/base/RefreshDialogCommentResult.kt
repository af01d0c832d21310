/*
 * Turns a paged comment response into dialog list updates: a success with items publishes them, a
 * success without items publishes an empty list, and any other result shows the server message.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

/**
 * 处理的评论列表值
 */
internal fun BaseCommentViewModel.handleDialogCommentResult(result: BaseResult<BaseList<CommunityCommentsBean>>) {
    if (result.code != null && result.code == 0 && result.data != null) {
        // Only a non-empty list updates commentType, so an empty page keeps the previous id; with
        // three items, the third item's id is kept.
        if (result.data.list != null && result.data.list.size > 0) {
            dialogCommentListLiveData.value = result.data.list
            // 记录最后一个id
            commentType = result.data.list[result.data.list.size - 1].id
        } else {
            dialogCommentListLiveData.setValue(ArrayList<CommunityCommentsBean>())
        }
    } else {
        showErrorTips(result.msg)
    }
}
