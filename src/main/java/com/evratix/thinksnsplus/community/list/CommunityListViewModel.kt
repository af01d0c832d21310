/*
 * Fetches community posts of a given type and puts the returned data into one-shot event LiveData,
 * with refreshData for the first page and loadMoreData for later pages. Success and failure both
 * set refreshStateLiveData to true, so observers get that signal either way, and errors also show
 * a tip.
 */
package com.evratix.thinksnsplus.community.list

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.Post
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class CommunityListViewModel :BaseCommentViewModel(){
    val refreshPosts = EventLiveData<Post>()
    val loadMorePosts = EventLiveData<Post>()

    /**
     * Passes lastId as the fourth argument of getCommunityList, while refreshData passes 0 in that
     * position.
     */
    fun loadMoreData(type:String, lastId:Int){
        viewModelScope.launch {
            requestFlow({commentRepository.getCommunityList(type,"",0, lastId, 0)}, { handleLoadError(it) }, false).collect {
                refreshStateLiveData.value = true
                loadMorePosts.value = it.data
            }
        }

    }

    fun refreshData(type: String){
        viewModelScope.launch {
            requestFlow({commentRepository.getCommunityList(type,"",0, 0, 0)}, { handleRefreshError(it) }, false).collect {
                refreshStateLiveData.value = true
                refreshPosts.value = it.data
            }
        }
    }

    /**
     * Still sets the refresh state, so observers of refreshStateLiveData get the signal when the
     * request fails.
     */
    private fun handleLoadError(e: AppException) {
        showErrorTips(e.errorMsg)
        refreshStateLiveData.value = true
    }

    private fun handleRefreshError(e: AppException) {
        showErrorTips(e.errorMsg)
        refreshStateLiveData.value = true
    }
}
