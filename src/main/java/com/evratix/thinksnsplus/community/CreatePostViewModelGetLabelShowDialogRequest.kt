/*
 * Fetches labels of the given type from commentRepository for the dialog flow, making the same
 * call as CreatePostViewModelGetLabelRequest.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetLabelShowDialogRequest(
    private val viewModel: CreatePostViewModel,
    private val type: Int
) {
    suspend fun load(): BaseArrayResult<List<TopLabelBean>> = viewModel.commentRepository.getLabel(type)
}
