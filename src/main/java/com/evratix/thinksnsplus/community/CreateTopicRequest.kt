/*
 * Creates a topic with the given name and returns the repository's result unchanged for the result
 * handler.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean

internal suspend fun CreatePostViewModel.createTopicRequest(labelName: String): BaseResult<TopLabelBean> {
    return commentRepository.createTopics(labelName)
}
