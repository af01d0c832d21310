/*
 * Applies a loaded page of comments to the view model and publishes it to moreCommentListLiveData.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean

class LoadMoreCommentResult(private val model: BaseCommentViewModel) {

    suspend operator fun invoke(result: BaseResult<BaseList<CommunityCommentsBean>>) {

        // Set before the checks, so the refresh state updates on failure too.
        model.refreshStateLiveData.value = true
        // Failure is a null code, a nonzero code or null data.
        if (result.code == null || result.code != 0 || result.data == null) {
            model.showErrorTips(result.msg)
        } else if (result.data!!.list != null && result.data!!.list.size > 0) {
            model.moreCommentListLiveData.value = result.data!!.list
            // Keeps the last comment's id; for example, a page ending in id 57 leaves commentType
            // at 57.
            model.commentType = result.data!!.list[result.data!!.list.size - 1].id
        } else {
            // An empty or null list still publishes an empty list, so observers receive a value.
            model.moreCommentListLiveData.value = ArrayList<CommunityCommentsBean>()
        }
    }
}
