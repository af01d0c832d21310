/*
 * Forwards a reply request to the comment repository, adding a fixed photo URL argument, and
 * returns its result as is.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult

/**
 * 调用回复评论的接口
 */
internal suspend fun BaseCommentViewModel.sendCommentRequest(pid: Int, replyId: Int?, dataId: Int, type: Int, content: String, category: Int): BaseResult<Any> {
    val photoUrl = ""
    return commentRepository.sendComment(pid, replyId, dataId, type, content, photoUrl, category)
}
