package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetTopicsHandler(private val viewModel: CreatePostViewModel) {
    fun handle(result: BaseArrayResult<List<TopLabelBean>>) {
        // Refresh state is set on every response, success or failure.
        viewModel.refreshStateLiveData.value = true
        if (result.code == 0) {
            viewModel.labelsEvent.value = result.data
            val list = result.data
            if (list?.isNotEmpty() == true) {
                // The last item's id is stored in commentType; a null or empty list leaves it
                // unchanged.
                viewModel.commentType = list[list.size - 1].id
            }
        } else {
            // On error an empty list is emitted instead of null.
            viewModel.labelsEvent.value = arrayListOf()
        }
    }
}
