/*
 * Loads user search results, a user's follow list and comment-type info for the community screens,
 * each in a coroutine in viewModelScope that runs a commentRepository call through requestFlow and
 * passes the payload to its own EventLiveData. Errors are shown through showErrorTips from the
 * parent view model. The follow-list and comment-type loaders request showLoading = true and call
 * hideLoading on both the success and error paths.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.thinksnsplus.data.beans.CommentTypeInfo
import com.evratix.thinksnsplus.data.beans.FollowBean
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FollowViewModel : CommunityPersonViewModel() {


    val searchUserLiveData: EventLiveData<FollowBean> = EventLiveData<FollowBean>()



    /**
     * 搜索用户
     */
    fun searchUser( search : String,lastId : Int = 0) {

        // refreshStateLiveData is set to true on both success and error, so an observer can end
        // its refresh state whatever the outcome; no loading indicator is requested here.
        viewModelScope.launch {

            requestFlow(
                { commentRepository.searchUser(search,lastId) },
                onError = { e ->
                    showErrorTips(e.errorMsg)
                    refreshStateLiveData.value = true
                },
                showLoading = false
            ).collect { result ->
                refreshStateLiveData.value = true
                // Posted without looking at result.code, unlike the other two loaders.
                searchUserLiveData.value = result.data
            }


        }


    }

    val followLiveData: EventLiveData<FollowBean> = EventLiveData<FollowBean>()


    /**
     * 关注
     */
    fun loadFollowList( userId : Int,type : Int, lastId : Int,size : Int = 15) {

        viewModelScope.launch {

            requestFlow(
                { commentRepository.followList(userId,type,lastId,size) },
                onError = { e ->
                    hideLoading()
                    showErrorTips(e.errorMsg)
                },
                showLoading = true
            ).collect { result ->
                hideLoading()
                // A code of 0 marks success; any other code shows result.msg and leaves
                // followLiveData unchanged.
                if (result.code == 0) {
                    followLiveData.value = result.data
                }else{
                    showErrorTips(result.msg)
                }
            }


        }


    }



    val commentTypeLiveData: EventLiveData<CommentTypeInfo> = EventLiveData<CommentTypeInfo>()

    /**
     * 获取评论的信息
     *
     * @param lastId 最后一条id
     */
    fun loadCommentType(
            type: Int,
            lastId: Int = 0
    ) {

        viewModelScope.launch {

            requestFlow(
                { commentRepository.commentType(type, lastId) },
                onError = { e ->
                    hideLoading()
                    showErrorTips(e.errorMsg)
                },
                showLoading = true
            ).collect { result ->
                hideLoading()
                // Same rule as the follow list: only code 0 updates commentTypeLiveData.
                if (result.code == 0) {
                    commentTypeLiveData.value = result.data
                } else {
                    showErrorTips(result.msg)
                }
            }


        }
    }



}
