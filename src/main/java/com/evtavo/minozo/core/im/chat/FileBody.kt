/*
 * Wraps the media attachment of one chat message, described either by a local File or by tagged
 * content such as img[...], file(...), voice(...) or mp4(...). The getters parse that content with
 * the same findMatch rules. They map the tag value to a path under ImConstants.filesPath and use
 * that path only after a canonical-path check. startDownload fetches a missing file through
 * FileDownloader and reports through a weakly held FileDownloadCallback, so attachCallback must
 * run first for any result to arrive. startUpload sends the local file through FileHelper, and the
 * companion classifies raw content into a ChatLevelCode.
 */
package com.evtavo.minozo.core.im.chat

import android.graphics.BitmapFactory
import com.blankj.utilcode.util.FileUtils
import com.evtavo.minozo.core.im.ImConstants
import com.evtavo.minozo.core.im.helper.FileDownloader
import com.evtavo.minozo.core.im.helper.FileHelper
import com.evtavo.minozo.core.im.listener.DownListener
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import logging.Logger
import java.io.File
import java.lang.ref.WeakReference

class FileBody(private val messageId: Long, private val conversationId: String) {
    /**
     * Held weakly so a pending download does not keep the receiver alive; once the receiver is
     * collected, download results are dropped without notice.
     */
    var callbackRef: WeakReference<FileDownloadCallback?>? = null
    /**
     * Set only by the File constructor; when non-null, getLocalPath and getSize use it instead of
     * parsing content.
     */
    var file: File? = null
    var filePath: String? = null
    var content: String? = null
    /**
     * Starts pending and is changed only inside the startUpload callbacks, to UploadStatusDone or
     * UploadStatusFailed.
     */
    private var status: ChatStatusCode = UploadStatusPending
    var progress: Int = 0
    /** Voice length in seconds, sent as [length:n] in the content. */
    var duration: Int = 0

    /**
     * download calls onFileReady when the file is already on disk, and otherwise calls
     * onDownloaded with the local path as the first argument and the remote URL as the second.
     */
    interface FileDownloadCallback {
        fun onFileReady(file: File?)
        fun onDownloaded(remoteUrl: String, name: String)
        fun onFail()
    }

    constructor(messageId: Long, conversationId: String, content: String?) : this(
        messageId,
        conversationId
    ) {
        // A null content leaves the field null, which makes every getter return its empty value
        // ("" or 0).
        content?.let { this.content = it }
    }

    constructor(
        file: File, messageId: Long, content: String, conversationId: String
    ) : this(messageId, conversationId, content) {
        this.file = file
        filePath = file.absolutePath
    }

    /** 自动匹配类型并下载 */
    private fun download() {
        // Returns without any callback when content is null or holds no recognised tag.
        val match = findMatch(content ?: return)
        if (match != null) {
            val fileUrl = match.groups[1]?.value ?: ""
            // Drops everything up to and including the first slash: "chat/2/a.png" becomes
            // "2/a.png", and a value with no slash is kept whole because indexOf gives -1 and the
            // start index becomes 0.
            val filePath = fileUrl.substring(fileUrl.indexOf("/") + 1, fileUrl.length)
            val localFilePath = ImConstants.filesPath + File.separator + filePath
            // A path that resolves outside filesPath, for example through ../ segments, is skipped
            // with no callback.
            if (!isInsideFileDir(localFilePath)) return
            if (!FileUtils.isFileExists(localFilePath)) FileDownloader.downloadFile(
                fileUrl, localFilePath, object : DownListener {
                    override fun onComplete() {
                        val file = FileUtils.getFileByPath(localFilePath)
                        Logger.log("onComplete  ${localFilePath}  ${file.exists()}  ${fileUrl} ${callbackRef}")
                        callbackRef?.get()?.onDownloaded(localFilePath, fileUrl)
                    }

                    override fun onError(e: Throwable?) {
                        callbackRef?.get()?.onFail()
                    }
                }) else callbackRef?.get()?.onFileReady(File(localFilePath))
        }
    }

    /** 判断路径是否位于文件目录内 */
    private fun isInsideFileDir(path: String): Boolean = runCatching {
        val base = File(ImConstants.filesPath).canonicalFile.path
        // The trailing separator stops a sibling directory such as filesPath + "2" from passing
        // the prefix test; any exception from canonicalFile yields false.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        File(path).canonicalFile.path.startsWith(prefix)
    }.getOrDefault(false)

    /** 匹配资源 */
    private fun findMatch(text: String): MatchResult? {
        val imgMatch = Regex("img\\[(.*?)]").find(text)
        val fileMatch = Regex("file\\((.*?)\\)").find(text)
        val voiceMatch = Regex("voice\\((.*?)\\)").find(text)
        val mp4 = Regex("mp4\\((.*?)\\)").find(text)
        // Fixed priority of img, file, voice, then mp4: when content holds several tags, the first
        // kind in this order wins, not the tag that appears first in the text.
        if (imgMatch != null) return imgMatch
        if (fileMatch != null) return fileMatch
        if (voiceMatch != null) return voiceMatch
        if (mp4 != null) return mp4

        return null
    }

    /** 当前资源 下载地址*/
    fun getLocalPath(): String {
        val text = content
        if (text == null) return ""
        // A local File takes precedence over whatever the content describes.
        if (file != null) return file!!.absolutePath
        val match = findMatch(text)
        var filePath = ""
        if (match != null) {
            val fileUrl = match.groups[1]?.value ?: return ""
            filePath = "/" + fileUrl.substring(fileUrl.indexOf("/") + 1, fileUrl.length)
            val localFilePath = ImConstants.filesPath + filePath
            if (isInsideFileDir(localFilePath) && FileUtils.isFileExists(localFilePath)) return localFilePath
            // Falls back to the raw tag value, so callers get the remote path until a download has
            // stored the file locally.
            return fileUrl
        }
        return filePath
    }

    /** 当前资源 获取名字 */
    fun getFileName(): String {
        val text = content
        if (text == null) return ""
        val match = findMatch(text)
        if (match != null) {
            // Takes the first bracketed text anywhere in content: for "img[a/b.png]" the name is
            // "a/b.png", while for "file(x)[report.pdf]" it is "report.pdf".
            val txt = Regex("\\[(.*?)]").find(text)
            if (txt != null) {
                txt.groups[1]?.value?.let { return it }
                    ?: return file?.name ?: ""
            }
        }
        return file?.name ?: ""
    }

    /** 当前资源 大小 */
    fun getSize(): Long {
        val text = content
        if (text == null) return 0
        if (file != null) return file!!.length()
        // An explicit [size:n] tag is checked before the downloaded file, so "[size:2048]" yields
        // 2048 whether or not the file exists.
        val lengthData = Regex("\\[size:(.*?)]").find(text)
        if (lengthData != null) {
            Logger.log("${lengthData.groups[1]?.value} ${lengthData.groups[0]?.value}")
            return lengthData.groups[1]?.value?.toLong() ?: 0
        }
        val match = findMatch(text)
        var filePath = ""
        if (match != null) {
            val fileUrl = match.groups[1]?.value
            if (fileUrl != null) {
                filePath = "/" + fileUrl.substring(fileUrl.indexOf("/") + 1, fileUrl.length)
                val localFilePath = ImConstants.filesPath + filePath
                if (isInsideFileDir(localFilePath) && FileUtils.isFileExists(localFilePath)) {
                    val file = File(localFilePath)
                    return file.length()
                }
            }
        }
        return 0
    }

    /** 当前资源 获取 远程地址或 本地地址 包含 voice() img[] file() */
    fun getPayload(): String {
        val text = content
        if (text == null) return ""
        val match = findMatch(text) ?: return ""
        return match.groups[1]?.value ?: ""
    }

    /** 从给定内容中提取 远程地址或 本地地址 包含 voice() img[] file() */
    fun extractPayload(content: String): String {
        val match = findMatch(content) ?: return ""
        return match.groups[1]?.value ?: ""
    }

    /** 设置回调，本地文件已存在时直接回调该文件 */
    fun attachCallback(callback: FileDownloadCallback?) {
        callbackRef = WeakReference(callback)
        // Reports an existing local File at once, so outgoing messages get their file without a
        // download.
        file?.takeIf { it.exists() }?.let {
            filePath = file?.absolutePath ?: ""
            callbackRef?.get()?.onFileReady(file)
        }
    }

    /** 开启下载 */
    fun startDownload() = download()

    /** 开启上传 */
    fun startUpload(
        success: (remoteUrl: String, name: String) -> Unit, error: (File) -> Unit
    ) {
        // Does nothing when the body was built without a local file.
        file?.let {
            // The messageId is passed to the listener manager before the upload starts; on error,
            // notifyCallbackById is called with the messageId and conversationId.
            ThinkListenerManager.instance.notifyCallbackFail(messageId)
            FileHelper.uploadFile(
                it, successCallback = { fileUrl, name ->
                    success(fileUrl, name)
                    status = UploadStatusDone
                }, errorCallback = {
                    ThinkListenerManager.instance.notifyCallbackById(messageId, conversationId)
                    status = UploadStatusFailed
                    file?.let { failedFile -> error(failedFile) }
                }
            )
        }
    }

    companion object {
        /** 取 group(1) 的值，没有则为 "0" */
        fun findGroupValue(text: String, pattern: String): String {
            // The "0" default lets getLength turn a missing [length:] tag into 0.
            return Regex(pattern).find(text)?.groups?.get(1)?.value ?: "0"
        }

        /** 匹配 group(1) 非null 且包含参数 */
        private fun hasGroup(text: String, pattern: String): Boolean {
            val matcher = Regex(pattern).find(text)
            // A tag with empty inner text such as "img[]" still counts, because group 1 then
            // matches the empty string rather than being null.
            return !(matcher == null || matcher.groups[1]?.value == null)
        }

        /** 解析 [length:] 的值 */
        fun getLength(content: String): Int {
            return findGroupValue(content, "\\[length:(.*?)]").toInt()
        }


        /** 判断是否为 file 资源 */
        fun isFile(content: String): Boolean {
            return hasGroup(content, "file\\((.*?)\\)")
        }

        /** 判断是否为 img 资源 */
        fun isImage(content: String): Boolean {
            return hasGroup(content, "img\\[(.*?)]");
        }

        /** 判断是否为 点赞 */
        fun isPraise(content: String): Boolean {
            return hasGroup(content, "praise\\[(.*?)]")
        }

        /** 判断是否为 mp4 资源 */
        fun isMp4(content: String): Boolean {
            return hasGroup(content, "mp4\\((.*?)\\)")
        }

        /** 判断是否为 voice 资源 */
        fun isVoice(content: String): Boolean {
            return hasGroup(content, "voice\\((.*?)\\)")
        }

        /** 根据 字符串 或 本地路径返回类型 */
        fun getChatType(content: String): ChatLevelCode {
            // The order here differs from findMatch: content holding both mp4(...) and img[...] is
            // classed as video, while getPayload still returns the img value.
            if (isMp4(content)) return VideoMessageKind
            if (isVoice(content)) return VoiceMessageKind
            if (isImage(content)) return ImageMessageKind
            if (isPraise(content)) return PraiseMessageKind
            if (isFile(content)) return FileMessageKind
            // For untagged content, the string is tried as a local path. With inJustDecodeBounds,
            // only the image header is read, so a decodable image gives outWidth > 0 without
            // loading pixels; otherwise an existing file counts as a file message.
            val imgOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(content, imgOptions)
            Logger.log("options.outWidth ${imgOptions.outWidth}")
            if (imgOptions.outWidth > 0) return ImageMessageKind
            if (FileUtils.isFileExists(content)) return FileMessageKind

            return TextMessageKind
        }

    }
}
