/*
 * A ViewModel for composing a community post. It holds the screen's state: the share bitmap and
 * report, the forwarded post, the chosen labels, the picked media and the draft text. Each network
 * call is launched in viewModelScope through requestFlow, and its result goes to a request or
 * handler object built with this ViewModel, or to createPostRequest and the handle*Result methods.
 * The topic requests use refreshStateLiveData to signal that loading has ended. The media helpers
 * choose the on-disk file for a picked item, and saveShareImage writes a bitmap as a JPEG.
 */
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
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class CreatePostViewModel : BaseCommentViewModel() {

    var shareBitmap: Bitmap? = null

    var shareReport: ShareReportBean? = null

    var forwardedPost: PostsBean? = null

    var firstLabel: TopLabelBean? = null

    var secondLabel: TopLabelBean? = null

    var labels: List<TopLabelBean>? = null

    var labelMode: Int = 0


    var mediaList: MutableList<LocalMedia> = mutableListOf()

    var draftContent: String = ""

    val completeEvent: EventLiveData<Boolean> = EventLiveData()

    val labelEvent: EventLiveData<TopLabelBean> = EventLiveData()

    val labelsEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()

    val moreTopicsEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()

    val labelDialogEvent: EventLiveData<List<TopLabelBean>> = EventLiveData()

    // A topics page has arrived or failed (the topics dialog ends its loading on it).
    val loadFinishedEvent: EventLiveData<Boolean> get() = refreshStateLiveData


    /**
     * 发布: uploads the media and the report image, then sends the post (createPostRequest).
     * @param context Context
     * @param content String
     */
    fun createPost(context: Context, content: String) {
        // Loading is shown before the coroutine starts, so the error branch below or the result
        // handler must close it.
        showLoading("")
        viewModelScope.launch {
            // createPostRequest reads shareReport, the labels and forwardedPost set by the screen. The
            // error branch hides loading itself because the result handler is not reached on
            // failure.
            requestFlow({ createPostRequest(content, context) }, {
                hideLoading()
                showErrorTips(it.errorMsg)
            }, true)
                .collect {
                    handleCreatePostResult(it)
                }
        }
    }

    /**
     * 获取标签: stores them in labels and opens the label dialog
     * @param type Int
     */
    fun requestLabels(type: Int) {
        viewModelScope.launch {
            // The third requestFlow argument is false here, the same as getMoreTopics and
            // getTopics; createPost passes true.
            requestFlow({ CreatePostViewModelGetLabelRequest(this@CreatePostViewModel, type).load() }, {
                // This method never calls showLoading, so on failure it only shows the error
                // message.
                showErrorTips(it.errorMsg)
            }, false).collect {
                CreatePostViewModelGetLabelHandler(this@CreatePostViewModel).handle(it)
            }
        }
    }

    /**
     * 获取标签并显示弹窗
     * @param type Int
     */
    fun getLabelShowDialog(type: Int) {
        viewModelScope.launch {
            // No third argument is passed, so requestFlow's default applies. The failure branch
            // still calls hideLoading.
            requestFlow({ CreatePostViewModelGetLabelShowDialogRequest(this@CreatePostViewModel, type).load() }, {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collect {
                CreatePostViewModelGetLabelShowDialogHandler(this@CreatePostViewModel).handle(it)
            }
        }
    }

    /**
     * 更多标签
     * @param name String
     */
    fun getMoreTopics(name: String) {
        viewModelScope.launch {
            requestFlow({ CreatePostViewModelGetMoreTopicsRequest(this@CreatePostViewModel, name).load() }, {
                showErrorTips(it.errorMsg)
                // Setting true on failure lets loadFinishedEvent observers end their loading state
                // even when no page arrives.
                refreshStateLiveData.value = true
            }, false).collect {
                CreatePostViewModelGetMoreTopicsHandler(this@CreatePostViewModel).handle(it)
            }
        }
    }

    /**
     * 获取标签
     * @param name String
     */
    fun getTopics(name: String) {
        viewModelScope.launch {
            requestFlow({ CreatePostViewModelGetTopicsRequest(this@CreatePostViewModel, name).load() }, {
                // A failure here shows no error message; it only marks the load as finished.
                refreshStateLiveData.value = true
            }, false).collect {
                CreatePostViewModelGetTopicsHandler(this@CreatePostViewModel).handle(it)
            }
        }
    }

    /**
     * 创建topic
     * @param name String
     */
    fun createTopics(name: String) {
        // The success path goes to handleCreateTopicResult, and only the failure branch here calls
        // hideLoading.
        showLoading("")
        viewModelScope.launch {
            requestFlow({ createTopicRequest(name) }, {
                hideLoading()
                showErrorTips(it.errorMsg)
            }).collect {
                handleCreateTopicResult(it)
            }
        }
    }



    /**
     * 验证媒体文件是否有效 <p>数字图像文件 最大300 MB</p>
     * @param localMedia LocalMedia
     * @return Boolean
     */
    fun isMediaValid(localMedia: LocalMedia): Boolean {
        // mimeType is read as non-null; any type containing "video" counts as a video, and
        // everything else is treated as an image.
        val mimeType = localMedia.mimeType
        // 0 为图片，2 为视频
        val type = if (mimeType.contains("video")) 2 else 0
        var path: String? = getMediaPath(localMedia)
        // Videos ignore the cut or compressed path and use androidQToPath instead.
        if (type != 0) {
            path = localMedia.androidQToPath
        }
        // A null path, an empty path or a missing file all give false. An existing 350 MB file
        // also fails the 300 MB limit.
        if (path != null) {
            val file = File(path)
            if (!TextUtils.isEmpty(path) && file.exists()) {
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
        // A cut item that was not compressed uses cutPath.
        if (item.isCut && !item.isCompressed) {
            path = item.cutPath
        } else if (item.isCompressed || item.isCut && item.isCompressed) {
            path = item.compressPath
        }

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
        // mkdir creates only the last directory level, and its result is not checked.
        if (!file.exists()) file.mkdir()

        //生成图片文件
        val file1 = File(path + name + ".jpg")
        // An earlier file with the same name is deleted, so the new image replaces it.
        if (file1.exists()) {
            file1.delete()
        }
        try {
            //写文件
            val fileOutputStream = FileOutputStream(file1)
            // The bitmap is written as a JPEG at quality 100, the highest setting.
            mybitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()

            //更新系统文件库
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri = Uri.fromFile(file1)
            intent.data = uri
            // This broadcast asks the media scanner to index the new file, so gallery apps can see
            // it.
            context.sendBroadcast(intent)

            // true is returned only after the stream is closed and the broadcast is sent.
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // When the file cannot be opened or written, the stack trace is printed and the method
        // returns false instead of throwing.
        return false
    }
}
