/*
 * Requests a page of comments for id and type after lateId, through the view model's repository,
 * as a suspend callable.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class LoadMoreCommentRequest(private val model: BaseCommentViewModel,
                             private val id: Int,
                             private val type: Int,
                             private val lateId: Int) {


    suspend operator fun invoke(): BaseResult<BaseList<CommunityCommentsBean>> {
        // RefreshCommentRequest makes this same call with 0 in place of lateId.
        return model.commentRepository.commentList(id, type, lateId)
    }
}
