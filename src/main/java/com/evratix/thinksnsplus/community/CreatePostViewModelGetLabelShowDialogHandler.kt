/*
 * Ends a label load for the dialog: loading is hidden first, then code 0 posts the data to
 * labelDialogEvent, and any other code shows msg as an error tip.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseArrayResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal class CreatePostViewModelGetLabelShowDialogHandler(private val viewModel: CreatePostViewModel) {
    fun handle(result: BaseArrayResult<List<TopLabelBean>>) {
        viewModel.hideLoading()
        if (result.code == 0) {
            viewModel.labelDialogEvent.value = result.data
        } else {
            viewModel.showErrorTips(result.msg)
        }
    }
}
