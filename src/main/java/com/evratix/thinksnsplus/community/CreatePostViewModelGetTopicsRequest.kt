/*
 * Loads topics matching name, passing 0 rather than commentType, so any id left by earlier topic
 * loads is not used.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetTopicsRequest(
    private val viewModel: CreatePostViewModel,
    private val name: String
) {
    suspend fun load(): BaseArrayResult<List<TopLabelBean>> = viewModel.commentRepository.getTopics(name, 0)
}
