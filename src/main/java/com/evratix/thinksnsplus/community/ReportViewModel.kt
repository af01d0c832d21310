/*
 * Submits a report form. The picked media are turned into file paths and uploaded one by one, and
 * the resulting URLs are sent along with the report. Callers set selectedMedia before calling
 * submitReport and observe submitResult for the outcome.
 */
package com.evratix.thinksnsplus.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.thinksnsplus.data.source.newRepository.HelpRepository
import com.evratix.thinksnsplus.data.source.newRepository.UploadRepository
import java.io.File
import kotlin.lazy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReportViewModel : BaseViewModel() {

    private val reportRepository by lazy { HelpRepository() }
    private val uploadRepository by lazy { UploadRepository() }

    var reportType: Int? = null

    var selectedMedia: List<LocalMedia> = arrayListOf()

    var photoUrls: List<String> = arrayListOf()

    val submitResult = MutableLiveData<Boolean>()

    /** Prefers the compressed file, then the cropped one, then the original. */
    fun resolvePath(item: LocalMedia): String = when {
        // The second branch reduces to !isCompressed and is reached only when the item is not cut.
        // For example, cut and compressed gives compressPath, while cut but not compressed gives
        // cutPath. A null chosen path throws from !!.
        item.isCut && !item.isCompressed -> item.cutPath!!
        !item.isCompressed && (!item.isCut || !item.isCompressed) -> item.path!!
        else -> item.compressPath!!
    }

    private fun collectSelectedPaths(): List<String> =
        selectedMedia.map { resolvePath(it) }

    /**
     * Uploads run in list order inside the request. A failed upload hides loading but does not
     * stop the loop, so that photo is left out and the report is still sent with the URLs that
     * succeeded.
     */
    fun submitReport(type: Int, dataId: Int, reason: String, desc: String) {
        viewModelScope.launch {
            requestFlow({
                val photoUrl = ArrayList<String>()
                collectSelectedPaths().forEach { path ->
                    val file = File(path)
                    val result = uploadRepository.uploadFile(file, 3, 1)
                    if (result.code == 0 && result.data != null) {
                        result.data?.url?.let { photoUrl.add(it) }
                    } else {
                        hideLoading()
                    }
                }
                reportRepository.submitReport2(type, dataId, reason, desc, photoUrl)
            }, {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collectLatest {
                hideLoading()
                // A null response or any non-zero code posts false.
                submitResult.value = it?.code == 0
            }
        }
    }
}
