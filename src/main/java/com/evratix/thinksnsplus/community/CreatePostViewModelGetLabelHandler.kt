/*
 * Copies a label result's data into the view model's labels and posts the same data to
 * labelDialogEvent, whatever the result code is.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetLabelHandler(private val viewModel: CreatePostViewModel) {
    fun handle(result: BaseArrayResult<List<TopLabelBean>>) {
        viewModel.labels = result.data
        viewModel.labelDialogEvent.value = result.data
    }
}
