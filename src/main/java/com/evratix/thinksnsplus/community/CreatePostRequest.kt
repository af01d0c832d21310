/*
 * Builds and sends a community post. It first uploads the share-report preview if one exists, then
 * uploads each media item in turn and collects their URLs as CreateFileBean entries. The first
 * failed upload stops everything and returns a not-sent result. Otherwise it fills a
 * CreatePostBean from the view model's labels, forwarded post and share report, and sends it as
 * JSON.
 */
package com.evratix.thinksnsplus.community

import android.content.Context
import com.renvenix.data.beans.BaseResult
import com.google.gson.Gson
import com.evratix.thinksnsplus.data.beans.community.CreateFileBean
import com.evratix.thinksnsplus.data.beans.community.CreatePostBean
import java.io.File

internal suspend fun CreatePostViewModel.createPostRequest(content: String, context: Context): BaseResult<Boolean> {
    // Answered when an upload fails: its error is shown already, and with data false the result
    // handler only hides the loading, so no post is sent without that file.
    val notSent = BaseResult<Boolean>().apply { code = 0; data = false }
    // Stays empty unless a share report exists and its upload succeeds; it then becomes the post's
    // preview_url.
    var reportUrl = ""
    shareReport?.let {
        val uploadResult = uploadRepository.uploadFile(File(draftContent), 3, 1)
        // An upload counts only when code is 0 and data is present; a null url then leaves
        // reportUrl empty rather than failing.
        if (uploadResult.code == 0 && uploadResult.data != null) {
            reportUrl = uploadResult.data.url ?: ""
        } else {
            hideLoading()
            showErrorTips(uploadResult.msg)
            return notSent
        }
    }
    val fileList = arrayListOf<CreateFileBean>()
    // Uploads run one at a time in mediaList order, so fileList keeps that order. Each video adds
    // two entries, so [image, video] gives three entries with types 1, 2 and 4.
    if (mediaList.isNotEmpty()) {
        for (item in mediaList) {
            if (isVideo(item)) {
                val fileVideoBean = CreateFileBean()
                fileVideoBean.type = 2
                val uploadVideoResult = uploadRepository.uploadFile(File(item.androidQToPath), 3, 0)
                if (uploadVideoResult.code == 0 && uploadVideoResult.data != null) {
                    // A null url leaves the bean's url unset, but the entry is still added.
                    uploadVideoResult.data.url?.let { fileVideoBean.url = it }
                    fileList.add(fileVideoBean)
                } else {
                    hideLoading()
                    showErrorTips(uploadVideoResult.msg)
                    return notSent
                }
                // A video post also carries a cover image
                val fileImgBean = CreateFileBean()
                fileImgBean.type = 4
                shareBitmap?.let { bitmap ->
                    saveShareImage(context, bitmap, "shareImg")
                }
                // The cover is read from the draftContent file, the same path the report upload
                // uses, after any shareBitmap has been saved.
                val uploadResult = uploadRepository.uploadFile(File(draftContent), 3, 1)
                if (uploadResult.code == 0 && uploadResult.data != null) {
                    uploadResult.data.url?.let { fileImgBean.url = it }
                    fileList.add(fileImgBean)
                } else {
                    hideLoading()
                    showErrorTips(uploadResult.msg)
                    return notSent
                }
            } else {
                val fileImgBean = CreateFileBean()
                fileImgBean.type = 1
                val uploadImgResult = uploadRepository.uploadFile(File(getMediaPath(item)), 3, 1)
                if (uploadImgResult.code == 0 && uploadImgResult.data != null) {
                    uploadImgResult.data.url?.let { fileImgBean.url = it }
                    fileList.add(fileImgBean)
                } else {
                    hideLoading()
                    showErrorTips(uploadImgResult.msg)
                    return notSent
                }
            }
        }
    }
    val postBean = CreatePostBean()
    postBean.content = content
    // secondLabel supplies topics and firstLabel supplies labels, each as its id's string.
    secondLabel?.let {
        postBean.topics = it.id.toString()
    }
    firstLabel?.let {
        postBean.labels = it.id.toString()
    }
    // With no media, files keeps whatever CreatePostBean sets by default.
    if (fileList.isNotEmpty()) {
        postBean.files = fileList
    }
    forwardedPost?.let { post ->
        postBean.forward_id = post.id
        postBean.from = post.redirect_type
        postBean.report_id = post.report_id
        postBean.report_url = post.report_url
        postBean.preview_url = post.preview_url
    }
    // This block runs after the forwarded-post block, so when both exist the report fields come
    // from shareReport.
    shareReport?.let {
        postBean.report_id = it.report_id
        postBean.report_url = it.url
        postBean.preview_url = reportUrl
    }
    return commentRepository.createPost(Gson().toJson(postBean))
}
