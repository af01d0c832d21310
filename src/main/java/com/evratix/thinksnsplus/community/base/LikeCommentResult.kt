/*
 * Applies a like response: loading is hidden, then a failure shows the message, and a success
 * publishes the returned bean.
 */
package com.evratix.thinksnsplus.community.base

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.LikeBean

class LikeCommentResult(private val model: BaseCommentViewModel,
                        private val id: Int,
                        private val type: Int) {

    suspend operator fun invoke(result: BaseResult<LikeBean>) {

        model.hideLoading()
        if (result.code == null || result.code != 0) {
            model.showErrorTips(result.msg)
        } else {
            // A code of 0 is taken to mean data is present, so !! throws if it is null; the bean
            // is stamped with this caller's id and type before publishing.
            result.data!!.data_id = id
            result.data!!.type = type
            model.likeLiveData.value = result.data
        }
    }

}
