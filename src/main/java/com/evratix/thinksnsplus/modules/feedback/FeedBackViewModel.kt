/*
 * Backs a feedback screen by loading the user's past feedback and submitting new feedback with
 * attached media. The screen sets the feedback type and selected media through the setters before
 * calling submitFeedback, which uploads each media file one at a time and then sends the text,
 * contact and returned URLs in a single request. Results reach the screen through the
 * feedbackHistories and submitSuccess LiveData, and errors go through the base class tips. Both
 * requests hide loading on success and on error.
 */
package com.evratix.thinksnsplus.modules.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import com.evratix.thinksnsplus.data.source.newRepository.UploadRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File

class FeedBackViewModel : BaseViewModel() {
    private val feedbackRepository by lazy { HelpRepository() }
    private val uploadRepository by lazy { UploadRepository() }

    private var feedbackType: Int? = null
    private var selectedMedia: MutableList<LocalMedia> = mutableListOf()
    private var photoUrls: MutableList<String> = mutableListOf()

    private val feedbackHistories = MutableLiveData<List<FeedbackHistoryBean>>()
    private val submitSuccess = MutableLiveData<Boolean>()

    fun getFeedbackType(): Int? = feedbackType
    fun setFeedbackType(value: Int?) {
        feedbackType = value
    }

    fun getSelectedMedia(): MutableList<LocalMedia> = selectedMedia
    fun setSelectedMedia(value: MutableList<LocalMedia>) {
        selectedMedia = value
    }

    fun getPhotoUrls(): MutableList<String> = photoUrls
    fun setPhotoUrls(value: MutableList<String>) {
        photoUrls = value
    }

    fun getFeedbackHistories(): MutableLiveData<List<FeedbackHistoryBean>> = feedbackHistories
    fun getSubmitSuccess(): MutableLiveData<Boolean> = submitSuccess

    // Local file paths of the selected media, in selection order
    private fun getSelectedMediaPaths(): List<String> {
        val paths = mutableListOf<String>()
        // Each path comes from resolveMediaPath, so a null in the chosen path field throws here
        // and stops the submit block.
        selectedMedia.forEach { media ->
            paths.add(resolveMediaPath(media))
        }
        return paths
    }

    fun loadFeedbackHistories() {
        viewModelScope.launch {
            requestFlow(
                block = { feedbackRepository.getFeedbackHistories() },
                onError = { throwable ->
                    hideLoading()
                    showErrorTips(throwable.errorMsg)
                },
                true
            ).collectLatest { result ->
                hideLoading()
                // A code of 0 counts as success; any other code shows the server message, and the
                // history list keeps its old value.
                if (result.code == 0) {
                    feedbackHistories.value = result.data
                } else {
                    showErrorTips(result.msg)
                }
            }
        }
    }

    fun resolveMediaPath(item: LocalMedia): String {
        return when {
            // With cut true and compressed true, this branch is skipped and the next one returns
            // compressPath. The compressed file wins whenever it exists, the cropped file comes
            // next, and the original path is the fallback.
            item.isCut && !item.isCompressed -> item.cutPath!!
            item.isCompressed || (item.isCut && item.isCompressed) -> {
                item.compressPath!!
            }
            else -> item.path!!
        }
    }

    fun submitFeedback(desc: String, contact: String? = null) {
        viewModelScope.launch {
            requestFlow(
                block = {
                    val uploadedUrls = mutableListOf<String>()
                    getSelectedMediaPaths().forEach { path ->
                        val result = uploadRepository.uploadFile(File(path), 5, 0)
                        // A failed upload is skipped, so the feedback is still submitted with the
                        // URLs of the uploads that succeeded.
                        if (result.code == 0 && result.data != null) {
                            result.data?.url?.let { uploadedUrls.add(it) }
                        }
                    }
                    val currentFeedbackType = feedbackType ?: return@requestFlow null
                    feedbackRepository.submitFeedback2(currentFeedbackType, desc, uploadedUrls, contact)
                },
                onError = { throwable ->
                    hideLoading()
                    showErrorTips(throwable.errorMsg)
                },
                true
            ).collectLatest { result ->
                hideLoading()
                // A null result, which comes from the block when no feedback type is set, posts
                // false, as does any nonzero code.
                submitSuccess.value = result?.code == 0
            }
        }
    }
}
