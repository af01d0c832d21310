/*
 * Hides loading, sets refreshStateLiveData, then publishes result.data to posts without checking
 * the result code.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.Post

fun CommunityPersonViewModel.handlePosts(result: BaseResult<Post>) {
    hideLoading()
    refreshStateLiveData.value = true
    posts.value = result.data
}
