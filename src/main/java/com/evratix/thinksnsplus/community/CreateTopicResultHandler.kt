/*
 * Hides the loading, then publishes the created topic to labelEvent on code 0, or shows the
 * server's error message otherwise.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal suspend fun CreatePostViewModel.handleCreateTopicResult(result: BaseResult<TopLabelBean>) {
    hideLoading()
    if (result.code == 0) {
        labelEvent.value = result.data
    } else {
        showErrorTips(result.msg)
    }
}
