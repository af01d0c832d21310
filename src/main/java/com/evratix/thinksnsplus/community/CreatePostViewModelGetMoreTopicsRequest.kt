/*
 * Loads topics matching name, passing the view model's current commentType along with it.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetMoreTopicsRequest(
    private val viewModel: CreatePostViewModel,
    private val name: String
) {
    /**
     * CreatePostViewModelGetMoreTopicsHandler sets commentType to the last item's id after each
     * successful, non-empty result.
     */
    suspend fun load(): BaseArrayResult<List<TopLabelBean>> = viewModel.commentRepository.getTopics(name, viewModel.commentType)
}
