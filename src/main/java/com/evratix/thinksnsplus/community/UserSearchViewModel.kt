/*
 * Loads one page of a follow list through the inherited comment repository and hands a successful
 * result to followLiveData as a one-shot event.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo
import com.evratix.thinksnsplus.data.beans.FollowBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class UserSearchViewModel : CommunityPersonViewModel() {

    val followLiveData: EventLiveData<FollowBean> =EventLiveData()
    val commentTypeLiveData: EventLiveData<CommentTypeInfo> =EventLiveData()

    fun followList(userId: Int,type:Int,lastId : Int, size: Int = 15) {
        // Both the error callback and the collector call hideLoading, so the loading state clears
        // whether the request throws or returns a response.
        viewModelScope.launch {
            requestFlow(
                { commentRepository.followList(userId,type,lastId,size) },
                { e ->
                    hideLoading()
                    showErrorTips(e.errorMsg)
                },
                true
            ).collectLatest {
                // 结束动画
                hideLoading()
                // Only code 0 publishes data; any other code shows the server message instead.
                when (it.code) {
                    0 -> followLiveData.value = it.data
                    else -> showErrorTips(it.msg)
                }
            }
        }
    }

}
