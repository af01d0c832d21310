package com.evratix.thinksnsplus.modules.home.message.notifacationlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.bean.Data
import com.evratix.common.bean.NotificationMsgBean
import com.evratix.thinksnsplus.data.beans.question.QuestionDetail
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import com.evratix.thinksnsplus.data.source.newRepository.NotificationRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The notice list (pages of the user's notices, gathered in notifications; pageNum is the next
 * page to ask) and a help question's detail with the user's like or unlike of it.
 */
class NotificationViewModel : BaseViewModel() {
    private val notificationRepository by lazy { NotificationRepository() }
    private val helpRepository by lazy { HelpRepository() }

    var pageNum = 1
    val notifications: MutableList<Data> = ArrayList()
    val notificationLiveData = EventLiveData<NotificationMsgBean>()

    private val questionDetailData = MutableLiveData<QuestionDetail>()
    private var liked = false
    private var unliked = false

    fun loadNotifications(page: Int) {
        viewModelScope.launch {
            requestFlow(block = { notificationRepository.getNotifyList2(page, PAGE_SIZE) }, onError = {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collectLatest {
                hideLoading()
                if (it.isSuccess) {
                    notificationLiveData.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    fun getQuestionDetailData(): MutableLiveData<QuestionDetail> = questionDetailData

    fun loadQuestionDetail(id: Int) {
        viewModelScope.launch {
            requestFlow(block = { helpRepository.getFaqDetail2(id, FROM_APP) }, onError = {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collectLatest {
                hideLoading()
                if (it.isSuccess) {
                    questionDetailData.value = it.data
                } else {
                    showErrorTips(it.msg)
                }
            }
        }
    }

    /** Sends the user's like (1) or unlike (any other type) of a help question. */
    fun sendFeedback(likeType: Int, questionId: Int) {
        viewModelScope.launch {
            requestFlow(block = { helpRepository.likeFaq(questionId, likeType, FROM_APP) }, onError = {
                showErrorTips(it.errorMsg)
            }, showLoading = false).collectLatest {
                likeFaqAction(it)
            }
        }
    }

    fun isLiked(): Boolean = liked

    fun setLiked(value: Boolean) {
        liked = value
    }

    fun isUnliked(): Boolean = unliked

    fun setUnliked(value: Boolean) {
        unliked = value
    }

    companion object {
        private const val PAGE_SIZE = 10
        private const val FROM_APP = "app"
    }
}
