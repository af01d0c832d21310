/*
 * Sets refreshStateLiveData, then publishes result.data to morePosts; unlike handlePosts, it calls
 * no hideLoading.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.Post

fun CommunityPersonViewModel.handleMorePosts(result: BaseResult<Post>) {
    refreshStateLiveData.value = true
    morePosts.value = result.data
}
