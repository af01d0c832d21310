/*
 * Shows a video message: the cover is loaded from the URL inside video[..], and the duration text
 * comes from the local copy in the download directory. If that copy is missing it is downloaded,
 * and VideoDownloadListener fills in the duration and asks the listener to refresh the row. The
 * item view is tagged with the message so a finished download can tell whether the view still
 * shows it.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.ImConstants
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.helper.FileDownloader
import com.evtavo.minozo.core.im.listener.DownListener
import kotlin.jvm.internal.Ref
import media.VideoInfo2
import dateformat.DateFormatHolder
import java.io.File
import java.util.Date

@Deprecated("do not use")
class VideoChatHolder(
    item: ChatMessage,
    conversation: ChatSession,
    listener: ChatItemListener
) : BaseChatHolder(item, conversation, listener) {

    val videoItem: ChatMessage = item
    val videoConversation: ChatSession = conversation
    val videoListener: ChatItemListener = listener

    lateinit var ivCover: ImageView
    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        super.bindItem(adapter, holder, data, isSelf)
        ivCover = holder.getView(R.id.image)
        holder.itemView.setTag(R.id.tv_time, videoItem)
        val pattern = Regex("video\\[(.*?)]")
        val match = pattern.find(videoItem.getContent())
        if (match != null) {
            val localUrl = match.groups[1]?.value ?: ""

            val url = localUrl.substring(
                localUrl.lastIndexOf("/") + 1, localUrl.length
            )
            val downloadPath = ImConstants.instance.getDownloadPath()
            val vPath = downloadPath + File.separator + url
            val inDownloadDir = isInDirectory(downloadPath, vPath)
            Glide.with(holder.itemView.context)
                .load(localUrl)
                .into(ivCover)


            // The duration is set as a Date's time and formatted with the video time format.
            if (inDownloadDir && FileUtils.isFileExists(vPath)) {
                //文件已经存在
                holder.setText(
                    R.id.tv_time,
                    DateFormatHolder.getVideoTimeFormat().format(Date().also {
                        it.time = VideoInfo2.getVideoDuration(vPath)
                    })
                )
            } else if (inDownloadDir) {
                // Only reached for paths inside the download directory; paths resolving outside it
                // are neither read nor downloaded, leaving the time text unset.
                FileDownloader.downloadFile(localUrl, vPath, VideoDownloadListener(holder = holder, ref = Ref.ObjectRef<String>().apply { element = vPath }, chat = this@VideoChatHolder))
            }

            bubbleLayout.setOnClickListener(::onCoverClick)
        }

    }

    /**
     * The local path is handed over in a Ref.ObjectRef and read again in onComplete.
     */
    class VideoDownloadListener(
        val holder: BaseViewHolder,
        val ref: Ref.ObjectRef<String>,
        val chat: VideoChatHolder
    ) : DownListener {
        override fun onComplete() {
            // Identity check: if the row now shows another message, the finished download must not
            // overwrite its time text.
            if (holder.itemView.getTag(R.id.tv_time) !== chat.videoItem) return
            holder.setText(
                R.id.tv_time,
                DateFormatHolder.getVideoTimeFormat().format(Date().also {
                    it.time = VideoInfo2.getVideoDuration(ref.element)
                })
            )
            // Reports the row's current layout position, which may differ from its position when
            // the download started.
            chat.videoListener.onItemUpdated(holder.layoutPosition)


        }

        override fun onError(e: Throwable?) {
        }

    }

    private fun onCoverClick(view: View) {

    }

    /**
     * Canonical paths resolve "..", and an empty name leaves a trailing separator that resolves to
     * the directory itself; both give false.
     */
    private fun isInDirectory(directory: String, path: String): Boolean {
        val base = File(directory).canonicalFile
        val target = File(path).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }


    override fun onRecycled(holder: BaseViewHolder) {
    }


}
