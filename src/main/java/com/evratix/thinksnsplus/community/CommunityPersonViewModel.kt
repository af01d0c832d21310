/*
 * Loads a community user's profile and post list, and reports follow actions to the UI through
 * one-shot event LiveData. Each public method launches a coroutine in viewModelScope and wraps a
 * commentRepository call in requestFlow. It then collects the response: a nonzero code shows the
 * server message as an error tip, and code 0 publishes the data to the matching field. Refreshing
 * and paging make the same getCommunityList call except for lastId, and on failure both set
 * refreshStateLiveData.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean
import com.evratix.thinksnsplus.data.beans.community.Post
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * commentRepository, the loading and tip helpers, and refreshStateLiveData are inherited from
 * BaseCommentViewModel.
 */
open class CommunityPersonViewModel : BaseCommentViewModel() {
    val userInfo = EventLiveData<CommunityUserBean>()
    val followResult = EventLiveData<Boolean>()
    /**
     * Refresh results go to posts and paged results go to morePosts, so observers can tell a first
     * page from a following one.
     */
    val posts = EventLiveData<Post>()
    val morePosts = EventLiveData<Post>()

    /**
     * Passes the caller's lastId, and showLoading = false keeps paging from showing a loading
     * indicator.
     */
    fun loadMoreData(type: String, lastId: Int, userId: Int) {
        viewModelScope.launch {
            val flow = requestFlow({
                commentRepository.getCommunityList(type, "", 0, lastId, userId)
            }, onError = { e: AppException ->
                showErrorTips(e.errorMsg)
                // ends the list's loading state on failure
                refreshStateLiveData.value = true
            }, showLoading = false)
            flow.collect {
                // For example, code 1 shows it.msg and leaves morePosts unchanged.
                if (it.code != 0) {
                    showErrorTips(it.msg)
                } else {
                    morePosts.value = it.data
                }
            }
        }
    }

    fun refreshData(type: String, userId: Int) {
        showLoading("")
        viewModelScope.launch {
            // The loading indicator is shown by this method and hidden when a response or an error
            // arrives, so requestFlow is told not to show its own.
            val flow = requestFlow({
                // Passes 0 as lastId where loadMoreData passes the caller's value.
                commentRepository.getCommunityList(type, "", 0, 0, userId)
            }, onError = { e: AppException ->
                hideLoading()
                showErrorTips(e.errorMsg)
                // ends the list's loading state on failure
                refreshStateLiveData.value = true
            }, showLoading = false)
            flow.collect {
                hideLoading()
                if (it.code != 0) {
                    showErrorTips(it.msg)
                } else {
                    posts.value = it.data
                }
            }
        }
    }

    /**
     * Shows the loading indicator here and hides it when a response is collected.
     */
    fun getUserInfo(id: Int) {
        showLoading("")
        viewModelScope.launch {
            val flow = requestFlow({
                commentRepository.getUserInfo(id)
            }, onError = {
                showErrorTips(it.errorMsg)
            })
            flow.collect {
                hideLoading()
                if (it.code != 0) {
                    showErrorTips(it.msg)
                } else {
                    userInfo.value = it.data
                }
            }
        }
    }

    /**
     * Sends the same repository request as followUser; the two differ only in the value posted on
     * success, which is false here.
     */
    fun unFollowUser(id: Int) {
        showLoading("")
        viewModelScope.launch {
            val flow = requestFlow({
                commentRepository.followUser(id)
            }, onError = {
                showErrorTips(it.errorMsg)
            }, showLoading = true)
            flow.collect {
                hideLoading()
                if (it.code != 0) {
                    showErrorTips(it.msg)
                } else {
                    followResult.value = false
                }
            }
        }
    }

    fun followUser(id: Int) {
        showLoading("")
        viewModelScope.launch {
            val flow = requestFlow({
                commentRepository.followUser(id)
            }, onError = {
                showErrorTips(it.errorMsg)
            }, showLoading = true)
            flow.collect {
                hideLoading()
                if (it.code != 0) {
                    showErrorTips(it.msg)
                } else {
                    // Observers of followResult receive true after a successful response with code
                    // 0.
                    followResult.value = true
                }
            }
        }
    }
}
