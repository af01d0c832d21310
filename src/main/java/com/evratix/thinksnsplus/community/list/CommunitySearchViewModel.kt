/*
 * Searches community posts by a query string, publishing the first page through refreshPosts and
 * later pages through loadMorePosts. Both requests run in viewModelScope, and refreshStateLiveData
 * is set to true on both success and error.
 */
package com.evratix.thinksnsplus.community.list

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.Post
import kotlinx.coroutines.launch

class CommunitySearchViewModel : BaseCommentViewModel() {

    val refreshPosts: EventLiveData<Post> = EventLiveData()
    val loadMorePosts: EventLiveData<Post> = EventLiveData()

    /**
     * Passes lastId as the fourth argument to getCommunityList, where refreshData passes 0; the
     * other arguments are the same.
     */
    fun loadMoreData(search: String, lastId: Int) {
        viewModelScope.launch {
            requestFlow(
                { commentRepository.getCommunityList("", search, 0, lastId, 0) },
                ::handleLoadMoreError, false)
                .collect {
                    refreshStateLiveData.value = true
                    loadMorePosts.value = it.data
                }
        }
    }

    fun refreshData(search: String) {
        viewModelScope.launch {
            requestFlow(
                { commentRepository.getCommunityList("", search, 0, 0, 0) },
                ::handleRefreshError, true)
                .collect {
                    // Only the refresh path calls hideLoading, here on success and in
                    // handleRefreshError on error. It passes true to requestFlow, where load more
                    // passes false.
                    hideLoading()
                    refreshStateLiveData.value = true
                    refreshPosts.value = it.data
                }
        }
    }

    /**
     * Same as handleRefreshError except that it does not call hideLoading.
     */
    private fun handleLoadMoreError(e: AppException) {
        showErrorTips(e.errorMsg)
        refreshStateLiveData.value = true
    }

    private fun handleRefreshError(e: AppException) {
        hideLoading()
        showErrorTips(e.errorMsg)
        refreshStateLiveData.value = true
    }
}
