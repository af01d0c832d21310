/*
 * Fetches labels of the given type through the view model's commentRepository; the caller suspends
 * until that repository call returns.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetLabelRequest(
    private val viewModel: CreatePostViewModel,
    private val type: Int
) {
    suspend fun load(): BaseArrayResult<List<TopLabelBean>> = viewModel.commentRepository.getLabel(type)
}
