/*
 * Runs the comment actions of a community screen: refreshing and paging comment lists, sending,
 * liking, shielding and deleting comments, and loading the signed-in user from cache. Each public
 * action launches a coroutine in viewModelScope and passes a private suspend request to
 * CommunityRepository into requestFlow, together with an error handler and a loading flag. It then
 * hands the returned Flow to a private collect method. Results reach the UI through the
 * EventLiveData fields. Failures go to the handle…Error methods, which show a message and, for
 * user-triggered actions, hide loading.
 */
package com.evratix.thinksnsplus.community.base

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache2.CacheRepository
import com.blankj.utilcode.util.ToastUtils
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.network.AppException
import com.evratix.common.base.BaseApplication
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.LikeBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository
import com.evratix.thinksnsplus.data.source.newRepository.UploadRepository
import community.api.CommunityRepository
import com.renvenix.data.beans.BaseList
import com.renvenix.data.beans.BaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Open, so subclasses inherit every action and every observable field below.
 */
open class BaseCommentViewModel : BaseViewModel() {
    // 刷新状态
    val refreshStateLiveData = EventLiveData<Boolean>()
    val likeLiveData = EventLiveData<LikeBean>()

    val commentListLiveData = EventLiveData<List<CommunityCommentsBean>>()
    val dialogCommentListLiveData = EventLiveData<List<CommunityCommentsBean>>()
    val moreCommentListLiveData = EventLiveData<List<CommunityCommentsBean>>()
    val operationResultLiveData = EventLiveData<Boolean>()

    /**
     * Created on first access and then reused by every call on this instance. Kotlin's lazy is
     * synchronized by default, so a concurrent first access still builds only one repository.
     */
    val uploadRepository by lazy { createUploadRepository() }

    val commentRepository by lazy { createCommentRepository() }

    val positionLiveData = EventLiveData<Pair<Int,Int>>()
    val countLiveData = EventLiveData<Int>()
    var userInfoLiveData: MutableLiveData<UserInfoBean> = MutableLiveData()

    var userInfoCache: CacheRepository

    val authRepository by lazy { createAuthRepository() }

    var pageIndex = 1

    init {
        // The cast throws ClassCastException if the returned context is not an Application. Unlike
        // the lazy repositories, the cache is built as soon as the view model is constructed.
        val application: Application = BaseApplication.getContext() as Application
        userInfoCache = CacheRepository(application)
    }

    private fun createUploadRepository() = UploadRepository()

    private fun createAuthRepository() = AuthRepository()

    private fun createCommentRepository() = CommunityRepository()

    /**
     * Reading post before a caller assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var post: PostsBean
    var commentType: Int = 0


    /**
     * 刷新评论列表
     */
    fun refreshCommentData(id: Int, mType: Int) {
        // The flow is built and collected inside the same coroutine, so both the request and its
        // result handling are cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            val result = requestFlow(
                block = { refreshCommentRequest(id, mType) },
                onError = { handleRefreshError(it) },
                showLoading = false
            )
            collectRefreshCommentResult(result)
        }
    }

    /**
     * 刷新评论列表
     */
    fun refreshDialogCommentData(id: Int, mType: Int) {
        // This sends the same request as refreshCommentData. On failure it only shows a tip and
        // leaves refreshStateLiveData untouched, and its result goes to a separate collector.
        viewModelScope.launch {
            val result = requestFlow(
                block = { refreshDialogCommentRequest(id, mType) },
                onError = { handleDialogRefreshError(it) },
                showLoading = false
            )
            collectRefreshDialogCommentResult(result)
        }
    }


    fun sendComment(
        pid: Int,
        replyId: Int?,
        type: Int,
        dataId: Int,
        content: String,
        category: Int
    ) {
        // Loading is shown at once, before the coroutine starts. On failure, handleSendError hides
        // it again.
        showLoading("")
        viewModelScope.launch {
            val result = requestFlow(
                block = { sendCommentRequest(pid, replyId, dataId, type, content, category) },
                onError = { handleSendError(it) },
                showLoading = true
            )
            collectSendCommentResult(result)
        }
    }


    /**
     * No loading is shown before launch here. Only the showLoading flag of requestFlow is set, and
     * handleShieldError hides loading on failure.
     */
    fun shield(type: Int, id: Int) {
        viewModelScope.launch {
            val result = requestFlow(
                block = { shieldRequest(type, id) },
                onError = { handleShieldError(it) },
                showLoading = true
            )
            collectShieldResult(result, type, id)
        }
    }

    /**
     * Only id, not type, reaches the result collector.
     */
    fun delete(type: Int, id: Int) {
        viewModelScope.launch {
            val result = requestFlow(
                block = { deleteRequest(type, id) },
                onError = { handleDeleteError(it) },
                showLoading = true
            )
            collectDeleteResult(result, id)
        }
    }

    /**
     * 点赞
     **/
    fun likeComment(id: Int, type: Int, category: Int, categoryId: Int) {
        // Loading is shown before launch, as in sendComment, and handleLikeError hides it on
        // failure.
        showLoading("")
        viewModelScope.launch {
            val result = requestFlow(
                block = { likeRequest(id, type, category, categoryId) },
                onError = { handleLikeError(it) },
                showLoading = true
            )
            collectLikeResult(result, id, type)
        }
    }

    /**
     * 加载更多
     */
    fun loadMoreCommentData(id: Int, type: Int, lateId: Int) {
        // lateId is forwarded unchanged as the third argument of commentList.
        viewModelScope.launch {
            val result = requestFlow(
                block = { loadMoreRequest(id, type, lateId) },
                onError = { handleLoadMoreError(it) },
                showLoading = false
            )
            collectLoadMoreResult(result)
        }
    }

    fun loadCurrentUserInfo() {
        // The fallback has two steps. With no auth bean the cache is never read, and if the cache
        // has no entry for auth.user_id an empty UserInfoBean is published instead. Observers
        // therefore never receive null.
        val auth = authRepository.getAuthBean()
        val bean: UserInfoBean?
        bean = if (auth != null) {
            userInfoCache.getSingleDataFromCache(auth.user_id)
        } else {
            null
        }
        val userInfoBean: UserInfoBean = bean ?: UserInfoBean()
        // Assigning value is only allowed on the main thread, so this method must not be called
        // from a background thread.
        userInfoLiveData.value = userInfoBean
    }


    /**
     * Both refresh requests ask for the list with 0 as the third argument, where loadMoreRequest
     * passes lateId. The two refresh requests differ only in the collector that handles their
     * result.
     */
    private suspend fun refreshCommentRequest(id: Int, mType: Int) =
        commentRepository.commentList(id, mType, 0)

    private suspend fun refreshDialogCommentRequest(id: Int, mType: Int) =
        commentRepository.commentList(id, mType, 0)

    private suspend fun sendCommentRequest(
        pid: Int,
        replyId: Int?,
        dataId: Int,
        type: Int,
        content: String,
        category: Int
    ) = commentRepository.sendComment(pid, replyId, dataId, type, content, "", category)

    private suspend fun shieldRequest(type: Int, id: Int) =
        commentRepository.shield(type, id)

    private suspend fun deleteRequest(type: Int, id: Int) =
        commentRepository.delete(type, id)

    private suspend fun likeRequest(id: Int, type: Int, category: Int, categoryId: Int) =
        commentRepository.likeInfo(id, type, category, categoryId)

    private suspend fun loadMoreRequest(id: Int, type: Int, lateId: Int) =
        commentRepository.commentList(id, type, lateId)


    // Each result goes to its handler, which checks the code and publishes the data.
    private suspend fun collectRefreshCommentResult(result: Flow<BaseResult<BaseList<CommunityCommentsBean>>>) {
        // collectLatest cancels a handler that is still running for an earlier emission once a new
        // one arrives.
        result.collectLatest { RefreshCommentResult(this)(it) }
    }

    private suspend fun collectRefreshDialogCommentResult(result: Flow<BaseResult<BaseList<CommunityCommentsBean>>>) {
        result.collectLatest { handleDialogCommentResult(it) }
    }

    private suspend fun collectSendCommentResult(result: Flow<BaseResult<Any>>) {
        result.collectLatest { handleSendCommentResult(it) }
    }

    private suspend fun collectShieldResult(result: Flow<BaseResult<Any>>, type: Int, id: Int) {
        // Publishes (type, id) so the observer can find which item was shielded.
        result.collectLatest { handleShieldResult(type, id, it) }
    }

    private suspend fun collectDeleteResult(result: Flow<BaseResult<Any>>, id: Int) {
        // Publishes the deleted item's id, not a count.
        result.collectLatest { DeleteResult(this, id)(it) }
    }

    private suspend fun collectLikeResult(result: Flow<BaseResult<LikeBean>>, id: Int, type: Int) {
        result.collectLatest { LikeCommentResult(this, id, type)(it) }
    }

    private suspend fun collectLoadMoreResult(result: Flow<BaseResult<BaseList<CommunityCommentsBean>>>) {
        result.collectLatest { LoadMoreCommentResult(this)(it) }
    }


    /**
     * refreshStateLiveData is set to true even when the request fails, so its observer still
     * receives a refresh-state event.
     */
    private fun handleRefreshError(throwable: AppException) {
        showErrorTips(throwable.errorMsg)
        refreshStateLiveData.value = true
    }

    private fun handleDialogRefreshError(throwable: AppException) {
        showErrorTips(throwable.errorMsg)
    }

    /**
     * The message is shown with ToastUtils directly, unlike the other error handlers, which use
     * showErrorTips.
     */
    private fun handleSendError(throwable: AppException) {
        hideLoading()
        ToastUtils.showShort(throwable.errorMsg)
    }

    /**
     * Shield, delete and like failures hide loading before showing the message, matching the
     * showLoading = true they pass to requestFlow.
     */
    private fun handleShieldError(throwable: AppException) {
        hideLoading()
        showErrorTips(throwable.errorMsg)
    }

    private fun handleDeleteError(throwable: AppException) {
        hideLoading()
        showErrorTips(throwable.errorMsg)
    }

    private fun handleLikeError(throwable: AppException) {
        hideLoading()
        showErrorTips(throwable.errorMsg)
    }

    /**
     * A failed load-more also signals refreshStateLiveData, here before the tip is shown rather
     * than after.
     */
    private fun handleLoadMoreError(throwable: AppException) {
        refreshStateLiveData.value = true
        showErrorTips(throwable.errorMsg)
    }

}
