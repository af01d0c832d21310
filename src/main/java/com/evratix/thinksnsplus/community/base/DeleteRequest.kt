/*
 * Wraps a comment deletion as a suspend callable that forwards type and id to the view model's
 * comment repository.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult

class DeleteRequest(private val model: BaseCommentViewModel,
                    private val type: Int,
                    private val id: Int) {

    suspend operator fun invoke(): BaseResult<Any> {

        return model.commentRepository.delete(type, id)
    }
}
