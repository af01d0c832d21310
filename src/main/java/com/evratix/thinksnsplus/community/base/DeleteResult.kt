/*
 * Applies a deletion result to the view model: loading is hidden first, then either an error tip
 * is shown or the id is published.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult

class DeleteResult(private val model: BaseCommentViewModel,
                   private val id: Int) {

    suspend operator fun invoke(result: BaseResult<Any>) {

        model.hideLoading()
        // A null code counts as failure, like any code other than 0.
        if (result.code == null || result.code != 0) {
            model.showErrorTips(result.msg)
        } else {

            model.countLiveData.value = id
        }
    }
}
