package com.evratix.thinksnsplus.community

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.common.util.FileSizeUtils
import com.luck.picture.lib.entity.LocalMedia
import com.evratix.baseproject.baselib.base.viewmodel.requestFlow
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.baseproject.share.activity.ShareReportBean
import com.evratix.common.base.BaseJson
import com.evratix.thinksnsplus.community.list.CommunitySearchViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CreatePostViewModel : CommunitySearchViewModel() {

    var shareBitmap: Bitmap? = null

    var shareReport: ShareReportBean? = null

    var post2: PostsBean? = null

    var firstLabel: TopLabelBean? = null

    var secondLabel: TopLabelBean? = null

    var labels: List<TopLabelBean>? = null


    var mediaList: MutableList<LocalMedia> = mutableListOf()

    var draftContent: String = ""

    val completeEvent: EventLiveData<Boolean> = EventLiveData()

    val labelEvent: EventLiveData<TopLabelBean> = EventLiveData()

    val labelsEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()

    val moreTopicsEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()

    val labelDialogEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()


    /**
     * 发布
     * @param context Context
     * @param key String
     */
    private suspend fun createPostRequest(key: String, context: Context) =
        mCommunityRepository.createPost2(key, firstLabel!!.id.toString(), shareReport!!, context)

    private fun createPostCollect(baseJson: BaseJson<Boolean>) {
        hideLoading()
        if (!TextUtils.isEmpty(baseJson.message)) {
            showMessage(baseJson.message)
        }
        // Success both clears state and signals completion. On failure only the server message is
        // shown.
        if (baseJson.isSuccess) {
            clear()
            completeEvent.postValue(true)
        }
    }


    /**
     * 获取标签
     * @param id Int
     */
    private suspend fun getLabelRequest(id: Int) =
        mCommunityRepository.getLabel(id)

    private fun getLabelCollect(baseJson: BaseJson<MutableList<TopLabelBean>>) {
        if (baseJson.isSuccess) {
            labelEvent.postValue(baseJson.data[0])
        }
    }


    /**
     * 获取标签并显示弹窗
     * @param id Int
     */
    private suspend fun getLabelShowDialogRequest(id: Int) =
        mCommunityRepository.getLabelShowDialog(id)

    private fun getLabelShowDialogCollect(baseJson: BaseJson<MutableList<TopLabelBean>>) {
        hideLoading()
        // A failure message is shown, but the returned data is still handled below.
        if (!baseJson.isSuccess) {
            showMessage(baseJson.message)
        }
        // The first label goes to labelEvent and the rest to labelsEvent, while the whole list
        // always reaches labelDialogEvent. An empty list posts only the dialog event.
        baseJson.data.run {
            if (size > 0) {
                labelEvent.postValue(baseJson.data[0])
            }
            if (size > 1) {
                labelsEvent.postValue(baseJson.data.subList(1, size))
            }
            labelDialogEvent.postValue(this)
        }


    }


    /**
     * 更多标签
     * @param id String
     */
    private suspend fun getMoreTopicsRequest(id: String) =
        mCommunityRepository.getMoreTopics(id)

    private fun getMoreTopicsCollect(baseJson: BaseJson<List<TopLabelBean>?>) {
        if (baseJson.isSuccess) {
            // Drops the first eight topics, which getTopicsCollect already treats as the shown
            // set, so the list must hold at least eight entries. A list of 12 yields indices
            // 8..11.
            moreTopicsEvent.postValue(baseJson.data!!.subList(8, baseJson.data!!.size))
        } else {
            loadMorePosts.postValue(false)
            moreTopicsEvent.postValue(null)
        }
    }


    /**
     * 获取标签
     * @param limit String
     */
    private suspend fun getTopicsRequest(limit: String) =
        mCommunityRepository.getTopics(limit)

    private fun getTopicsCollect(baseJson: BaseJson<List<TopLabelBean>?>) {
        if (baseJson.isSuccess) {
            // Only the first three topics go to labelsEvent. For 5 topics that is indices 0..2,
            // and for 2 topics both are kept.
            labelsEvent.postValue(baseJson.data?.subList(0, if (baseJson.data!!.size > 3) 3 else baseJson.data!!.size))
            // The full list is passed on only when it has more than eight entries, matching the
            // offset of 8 used in getMoreTopicsCollect.
            if (baseJson.data!!.size > 8) {
                moreTopicsEvent.postValue(baseJson.data)
            }
        }
    }

    /**
     * 创建topic
     * @param label String
     */
    private suspend fun createTopicsRequest(label: String) =
            mCommunityRepository.addTopics(label)

    private fun createTopicsCollect(baseJson: BaseJson<List<TopLabelBean>?>) {
        return if (baseJson.isSuccess) {
            // The first entry of the response is posted as the selected label.
            labelEvent.postValue(baseJson.data!![0])
        } else {
            showErrorTips(baseJson.message)
        }
    }



    /**
     * 发布
     * @param context Context
     * @param content String
     */
    fun createPost(context: Context, content: String) {
        showLoading("")
        viewModelScope.launch {
            // createPostRequest needs firstLabel and shareReport to be set before this call. The
            // error branch hides loading itself because createPostCollect is not reached on
            // failure.
            requestFlow({ createPostRequest(content, context) }, {
                hideLoading()
                showErrorTips(it.errorMsg)
            }, true)
                .collect {
                    createPostCollect(it)
                }
        }
    }


    /**
     * 获取标签
     * @param type Int
     */
    fun getLabel(type: Int) {
        viewModelScope.launch {
            requestFlow({ getLabelRequest(type) }).collect {
                getLabelCollect(it)
            }
        }
    }

    /**
     * 获取标签并显示弹窗
     * @param type Int
     */
    fun getLabelShowDialog(type: Int) {
        viewModelScope.launch {
            showLoading("")
            requestFlow({ getLabelShowDialogRequest(type) }, {
                showErrorTips(it.errorMsg)
            }).collect {
                getLabelShowDialogCollect(it)
            }
        }
    }


    /**
     * 更多标签
     * @param name String
     */
    fun getMoreTopics(name: String) {
        viewModelScope.launch {
            requestFlow({ getMoreTopicsRequest(name) }, {
                showErrorTips(it.errorMsg)
                loadMorePosts.value = true
            }).collect {
                getMoreTopicsCollect(it)
            }
        }
    }

    /**
     * 获取标签
     * @param name String
     */
    fun getTopics(name: String) {
        viewModelScope.launch {
            requestFlow({ getTopicsRequest(name) }, {
                loadMorePosts.value = true
            }).collect {
                getTopicsCollect(it)
            }
        }
    }

    /**
     * 创建topic
     * @param name String
     */
    fun createTopics(name: String) {
        showLoading("")
        viewModelScope.launch {
            requestFlow({ createTopicsRequest(name) }, {
                showErrorTips(it.errorMsg)
            }).collect {
                createTopicsCollect(it)
            }
        }
    }



    /**
     * 验证媒体文件是否有效 <p>数字图像文件 最大300 MB</p>
     * @param localMedia LocalMedia
     * @return Boolean
     */
    fun isMediaValid(localMedia: LocalMedia): Boolean {
        val mimeType = localMedia.mimeType
        // 0 为图片，2 为视频
        val type = if (mimeType.contains("video")) 2 else 0
        var path: String? = getMediaPath(localMedia)
        if (type != 0) {
            path = localMedia.androidQToPath
        }
        if (path != null) {
            val file = File(path)
            if (!TextUtils.isEmpty(path) && file.exists()) {
                // The file must exist and be no larger than 300 MB, otherwise the result is false.
                return !FileSizeUtils.isLargerThan(path, "MB", 300)
            }
        }
        return false
    }


    fun isVideo(item: LocalMedia): Boolean {
        return item.mimeType.contains("video")
    }

    /**
     * 获取媒体路径
     * 区分图片类型 可能中途进行了截取或者压缩操作
     * @param item LocalMedia
     * @return String
     */
    fun getMediaPath(item: LocalMedia): String {
        var path = item.path
        // Cut-only media uses cutPath. Any compressed media uses compressPath, and everything else
        // keeps the original path.
        if (item.isCut && !item.isCompressed) {
            path = item.cutPath
        } else if (item.isCompressed || item.isCut && item.isCompressed) {
            path = item.compressPath
        }

        // An untouched content URI is kept as a URI string rather than a file path.
        if (path.startsWith("content://") && !item.isCut && !item.isCompressed) {
            path = Uri.parse(path).toString()
        }

        return path
    }


    fun saveShareImage(context: Context, mybitmap: Bitmap, name: String): Boolean {
        //获取应用外部文件目录下的 ShareImg 目录
        val path = context.getExternalFilesDir("ShareImg").toString() + "/"

        //生成文件夹
        val file = File(path)
        // mkdir creates only the last directory level.
        if (!file.exists()) file.mkdir()

        //生成图片文件
        val file1 = File(path + name + ".jpg")
        // An existing file with the same name is removed so the new image replaces it.
        if (file1.exists()) {
            file1.delete()
        }
        try {
            //写文件
            val fileOutputStream = FileOutputStream(file1)
            mybitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()

            //更新系统文件库
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file1)
            intent.data = uri
            context.sendBroadcast(intent)

            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // False is returned when writing fails; the exception is only printed.
        return false
    }
}
