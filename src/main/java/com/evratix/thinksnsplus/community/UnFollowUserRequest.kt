/*
 * Calls the repository's followUser for userId and returns its result directly.
 */
package com.evratix.thinksnsplus.community

import com.renvenix.data.beans.BaseResult

suspend fun CommunityPersonViewModel.unfollowUser(userId: Int): BaseResult<Any> {
    return commentRepository.followUser(userId)
}
