/*
 * Hands a shield request for the given type and id to the comment repository.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult

/**
 * 调用屏蔽的接口
 */
internal suspend fun BaseCommentViewModel.shieldRequest(type: Int,  id: Int): BaseResult<Any> {
    return commentRepository.shield(type, id)
}
