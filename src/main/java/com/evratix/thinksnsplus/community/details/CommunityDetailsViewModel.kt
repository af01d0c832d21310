/*
 * Loads a single community post and follows or unfollows its author, and the screen observes the
 * results through one-shot EventLiveData. The post to load and the comment paging index are state
 * inherited from BaseCommentViewModel, so post must be set before refresh is called. Each action
 * launches a requestFlow in viewModelScope, treats code 0 as success and otherwise shows the
 * server message.
 */
package com.evratix.thinksnsplus.community.details

import androidx.lifecycle.viewModelScope
import com.renvenix.data.beans.BaseResult
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CommunityDetailsViewModel : BaseCommentViewModel() {

    val postsDetail = EventLiveData<PostsBean>()

    val followStatus = EventLiveData<Boolean>()

    fun refresh(redirectType: Int) {
        // This runs before the request, so the paging start is chosen from the post already held
        // rather than from the reloaded one.
        pageIndex = if (post.type == 3) 7 else 1
        viewModelScope.launch {
            requestFlow(
                block = {
                    // Redirect type 2 loads the post through the by-id endpoint
                    return@requestFlow if (redirectType == 2) {
                        commentRepository.caseInfo(post.id)
                    } else {
                        commentRepository.communityInfo(post.id)
                    }
                },
                onError = {
                    showErrorTips(it.errorMsg)
                    refreshStateLiveData.value = true
                },
                showLoading = false
            ).collectLatest {
                // The error handler sets this too, so the refresh state is updated whether the
                // request succeeds or fails.
                refreshStateLiveData.value = true
                if (it.code == 0 && it.data != null) {
                    // This replaces the held post so later calls use the server copy; the null
                    // check above guarantees the non-null assertion holds.
                    post = it.data!!
                    postsDetail.value = post
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    fun followUser(id: Int) {
        showLoading("")
        viewModelScope.launch {
            requestFlow(
                block = {
                    return@requestFlow commentRepository.followUser(id)
                },
                onError = {
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                hideLoading()
                if (it.code == 0) {
                    followStatus.value = true
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    fun unFollowUser(id: Int) {
        showLoading("")
        viewModelScope.launch {
            requestFlow(
                block = {
                    return@requestFlow commentRepository.followUser(id)
                },
                onError = {
                    showErrorTips(it.errorMsg)
                }
            ).collectLatest {
                hideLoading()
                if (it.code == 0) {
                    // Reporting false on code 0 is the only difference from how followUser handles
                    // its result.
                    followStatus.value = false
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

}
