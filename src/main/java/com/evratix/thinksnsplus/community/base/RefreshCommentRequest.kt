/*
 * Fetches comments for id and mType through the view model's repository, passing 0 where
 * LoadMoreCommentRequest passes its lateId.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class RefreshCommentRequest(private val model: BaseCommentViewModel,
                            private val id: Int,
                            private val mType: Int) {

    suspend operator fun invoke(): BaseResult<BaseList<CommunityCommentsBean>> {

        return model.commentRepository.commentList(id, mType, 0)
    }
}
