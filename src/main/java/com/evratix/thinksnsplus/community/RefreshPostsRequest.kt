/*
 * Requests the first page of posts for userId, passing 0 where fetchMorePosts passes lastId.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.community.Post

suspend fun CommunityPersonViewModel.fetchPosts(type: String, userId: Int): BaseResult<Post> {
    return commentRepository.getCommunityList(type, "", 0, 0, userId)
}
