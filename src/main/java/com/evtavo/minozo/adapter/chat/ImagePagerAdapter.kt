/*
 * Binds chat messages to full-screen image pages, reading each picture from a local file when one
 * exists and downloading it otherwise. Each bind picks a path, shows it through showImage or first
 * fetches it with FileDownloader, then forwards taps and long presses on the image to one
 * listener. Glide loads are cleared when a page is recycled. The listener must be set through
 * setOnFullImageClickListener before any tap or long press, or reading the late-initialised field
 * throws.
 */
package com.evtavo.minozo.adapter.chat

import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ObjectUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ImConstants
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.helper.FileDownloader
import com.evtavo.minozo.core.im.listener.DownListener

class ImagePagerAdapter : BaseQuickAdapter<ChatMessage, BaseViewHolder>(R.layout.item_full_image_layout) {

    interface OnFullImageClickListener {
        fun onClick(chat: ChatMessage)
        fun onLongClick(chat: ChatMessage)
    }

    /**
     * Set only through setOnFullImageClickListener; every page's click handlers read this single
     * shared listener.
     */
    private lateinit var fullImageClick: OnFullImageClickListener

    private var isFullScreen = false

    override fun convert(holder: BaseViewHolder, item: ChatMessage) {
        val imageView: ImageView = holder.getView(R.id.iv_photo)
        val path = item.fileBody?.getLocalPath() ?: ""
        val remoteUrl = item.fileBody?.getPayload() ?: ""


        // A stored local path wins outright; only when it is empty does the code fall back to a
        // cache path built from the remote URL.
        if (path.isNotEmpty()) {
            showImage(imageView, path)
        } else {
            //优先读取本地
            var localPath = remoteUrl
            if (ObjectUtils.isNotEmpty(localPath)) {
                // The cut keeps the leading slash, so a URL ending in "/a/b.jpg" gives "/b.jpg"
                // and the target becomes ImConstants.imagePath + "/b.jpg".
                val lastIndexOf = localPath.substring(localPath.lastIndexOf("/"))
                localPath = ImConstants.imagePath + lastIndexOf
            }
            // A blank path gives no file and nothing to download: Glide then shows the error drawable.
            val file = FileUtils.getFileByPath(localPath)
            // An existing file is shown straight away, so a page seen before loads from the cache
            // folder without downloading again.
            if (file == null || file.exists()) {
                showImage(imageView, localPath)
            } else {
                //下载到本地
                FileDownloader.downloadFile(remoteUrl, localPath, object : DownListener {
                    override fun onComplete() {
                        showImage(imageView, localPath)
                    }

                    override fun onError(e: Throwable?) {
                        // On failure the placeholder is set directly, since no Glide request has
                        // been made for this view.
                        imageView.setImageResource(com.evratix.baseproject.R.drawable.picture_image_placeholder)
                    }

                    override fun onProgress(p0: Int, p1: Int) {
                        super.onProgress(p0, p1)
                    }
                })
            }
        }
        imageView.setOnClickListener {
            fullImageClick.onClick(item)
        }
        imageView.setOnLongClickListener {
            fullImageClick.onLongClick(item)
            // Returning true consumes the long press.
            true
        }
    }

    /**
     * Clearing the Glide request stops a finished load for an old message from landing in a view
     * reused for another page.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<ImageView>(R.id.iv_photo)?.let {
            Glide.with(context).clear(it)
        }
    }

    fun setOnFullImageClickListener(fullImageClick: OnFullImageClickListener) {
        this.fullImageClick = fullImageClick
    }

    /**
     * Glide falls back to the placeholder drawable when the path cannot be loaded, so a missing
     * file never leaves the view empty.
     */
    private fun showImage(imageView: ImageView, path: String) {
        Glide.with(context).load(path)
                .apply(RequestOptions().error(com.evratix.baseproject.R.drawable.picture_image_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
    }
}
