package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class RefreshDialogCommentRequest(private val model: BaseCommentViewModel,
                                  private val id: Int,
                                  private val mType: Int) {

    suspend operator fun invoke(): BaseResult<BaseList<CommunityCommentsBean>> {

        // Makes the same request as RefreshCommentRequest, with 0 in place of
        // a lateId.
        return model.commentRepository.commentList(id, mType, 0)
    }
}
