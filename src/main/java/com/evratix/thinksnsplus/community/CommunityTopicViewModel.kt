/*
 * Fetches pages of community posts for a topic from commentRepository and publishes them through
 * one-shot event LiveData. refreshData requests the first page with a last id of 0 and posts the
 * result to refreshLiveData. loadMoreData requests the page after a given id and posts it to
 * loadMoreLiveData. Success and failure both set refreshStateLiveData to true, so the UI can end
 * its refresh state either way.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.Post
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class CommunityTopicViewModel : BaseCommentViewModel() {
    val loadMoreLiveData = EventLiveData<Post>()
    val refreshLiveData = EventLiveData<Post>()
    val topLabelsLiveData = EventLiveData<List<TopLabelBean>>()

    /**
     * lastId is the id of the last post already shown; refreshData passes 0 in that position
     * instead, which is how the first page is told apart from later pages.
     */
    fun loadMoreData(topicId:Int,type:String, lastId : Int) {
        viewModelScope.launch {
            requestFlow({
                commentRepository.getCommunityList(type,"",topicId, lastId, 0)
            }, { handleError(it) }, false)
                .collectLatest {
                    refreshStateLiveData.value = true
                    loadMoreLiveData.value = it.data
                }

        }
    }

    fun refreshData(topicId:Int,type:String) {
        showLoading("")
        viewModelScope.launch {
            requestFlow({
                commentRepository.getCommunityList(type,"",topicId, 0, 0)
            }, { handleError(it) }, false)
                .collectLatest {
                    refreshStateLiveData.value = true
                    refreshLiveData.value = it.data
                }
        }
    }

    /**
     * Sets the same refresh flag as the success branches, so a failed request never leaves the
     * list waiting in its refreshing state.
     */
    private fun handleError(e: AppException) {
        showErrorTips(e.errorMsg)
        refreshStateLiveData.value = true
    }

}
