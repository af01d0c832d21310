/*
 * Fetches like information for one comment as a suspend callable, passing id, type, category and
 * categoryId to the view model's repository in that order.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.LikeBean

class LikeCommentRequest(private val model: BaseCommentViewModel,
                         private val id: Int,
                         private val type: Int ,
                         private val category : Int ,
                         private val categoryId : Int) {

    suspend operator fun invoke(): BaseResult<LikeBean> {

        return model.commentRepository.likeInfo(id, type, category, categoryId)
    }

}
