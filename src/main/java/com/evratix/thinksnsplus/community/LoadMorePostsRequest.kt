/*
 * Asks the repository for more posts, passing lastId in the slot where fetchPosts passes 0.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.Post

suspend fun CommunityPersonViewModel.fetchMorePosts(type: String, lastId: Int, userId: Int): BaseResult<Post> {
    return commentRepository.getCommunityList(type, "", 0, lastId, userId)
}
