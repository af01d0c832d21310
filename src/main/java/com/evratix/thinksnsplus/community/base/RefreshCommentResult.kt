/*
 * Handles a refreshed comment list the same way LoadMoreCommentResult handles a page, but
 * publishes to commentListLiveData instead of moreCommentListLiveData.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class RefreshCommentResult(private val model: BaseCommentViewModel) {

    suspend operator fun invoke(result: BaseResult<BaseList<CommunityCommentsBean>>) {

        // Set before the checks, so it happens even when the request fails.
        model.refreshStateLiveData.value = true
        if (result.code == null || result.code != 0 || result.data == null) {
            model.showErrorTips(result.msg)
        } else if (result.data!!.list != null && result.data!!.list.size > 0) {
            model.commentListLiveData.value = result.data!!.list
            // For example, a list whose last comment has id 12 sets commentType to 12.
            model.commentType = result.data!!.list[result.data!!.list.size - 1].id
        } else {
            // A null or empty list publishes an empty list, so observers still get a value.
            model.commentListLiveData.value = ArrayList<CommunityCommentsBean>()
        }
    }
}
