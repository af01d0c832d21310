/*
 * Shows an image message. bindItem registers a download callback on the message's FileBody, and
 * each outcome either loads the image or sets a placeholder. Loading reads pixel bounds from the
 * local file and passes them with the URL to ImageLoader2. onRecycled clears the Glide request on
 * the image view, and a successful send releases the FileBody.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import android.graphics.Bitmap
import android.widget.ImageView
import app.common.util.ImageSizeReader
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.FileBody
import media.ImageLoader2
import logging.Logger
import java.io.File

@Deprecated("do not use")
class ImageChatHolder(
    item: ChatMessage,
    conversation: ChatSession,
    listener: ChatItemListener
) : BaseChatHolder(item, conversation, listener) {

    val imageItem: ChatMessage = item
    val imageConversation: ChatSession = conversation
    val imageListener: ChatItemListener = listener


    var bitmap : Bitmap? = null
    /**
     * Set on each bind before the callback is registered, so the callback finds image already
     * assigned.
     */
    lateinit var adapter : ChatMessageAdapter
    lateinit var image : ImageView

    private fun loadImage(imagePath: String, baseUrl: String, imageView: ImageView) {
        loadImageInto(imagePath, baseUrl, imageView)
    }


    private fun loadImageInto(localUrl: String, baseUrl: String, imageView: ImageView) {
        // Bounds come from the local path while the image is loaded from baseUrl; in onFileReady
        // both are the same file path.
        val options = ImageSizeReader.readBounds(localUrl)
        ImageLoader2.instance.loadInto(imageView.context, imageView, baseUrl, options.outWidth, options.outHeight)
    }


    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        super.bindItem(adapter, holder, data, isSelf)
        this@ImageChatHolder.adapter = adapter
        this@ImageChatHolder.image = holder.getView(R.id.image)
        val fileBody = imageItem.getFileBody()
        if (fileBody != null) {
            // A new callback is added on every bind; without a FileBody no callback is added and
            // nothing is loaded.
            fileBody.addCallback(object : FileBody.FileDownloadCallback{
                override fun onDownloaded(absolutePath: String, url: String) {
                    loadImage(absolutePath, url, image)
                }
                override fun onFileReady(file: File?) {
                    // A null file is ignored, leaving the view unchanged.
                    if (file != null) {
                        loadImage(file.absolutePath, file.absolutePath, image)
                    }
                }
                override fun onFail() {
                    image.setImageResource(com.evratix.baseproject.R.drawable.picture_image_placeholder)
                }
            })
        }
    }

    override fun onRecycled(holder: BaseViewHolder) {
        // Cancels any pending Glide load so a reused view does not receive this message's image.
        holder.getViewOrNull<ImageView>(R.id.image)?.run {
            Glide.with(holder.itemView).clear(this)
        }
    }

    override fun onDetached(holder: BaseViewHolder) {
        super.onDetached(holder)
        Logger.info("onDetachedFromWindow")
    }

    override fun onFail() {
        super.onFail()
    }

    override fun onProgress() {
        super.onProgress()
    }

    override fun onSuccess(result: Long) {
        super.onSuccess(result)
        val fileBody = imageItem.getFileBody()
        if (fileBody != null) {
            fileBody.release()
        }
    }



}
