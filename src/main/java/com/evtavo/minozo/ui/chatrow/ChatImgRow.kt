/*
 * Shows an image message inside a chat row, choosing the sender or receiver layout when it is
 * inflated. bindViews finds the image view and updateContent loads into it. The image source is
 * the message file body's local file when that file exists, otherwise the body's payload.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.widget.ImageView
import app.common.util.ImageSizeReader
import com.evtavo.minozo.R
import com.evratix.common.utils.FileUtils
import media.ImageLoader2

class ChatImgRow(context: Context,sender:Boolean) : BaseChatRow(context,sender) {
    private lateinit var image: ImageView
    override fun updateContent() {
        loadImage(image)
    }


    private fun loadImage(iv:ImageView) {
        // If there is no message or it has no file body, nothing is loaded and the view keeps its
        // previous image.
        message?.fileBody?.apply {
            // Prefer the local file when it exists, otherwise fall back to the remote address
            var localPath = ""
            if (!filePath.isNullOrEmpty() && FileUtils.isFileExists(filePath)) {
                localPath = filePath!!
            }else{
               localPath = getPayload()
            }
            // The width and height always come from filePath, whichever source was chosen, and go
            // to the loader with the image source.
            val size = ImageSizeReader.readOptions(filePath)
            ImageLoader2.instance.loadInto(iv.context,iv,localPath,size.outWidth, size.outHeight)
        }
    }


    override fun bindViews() {
        image = findViewById(R.id.image)
    }

    override fun inflateLayout() {
        // The layout is inflated into this row itself, so bindViews can find R.id.image
        // afterwards.
        inflate?.inflate(
            if (sender == true) R.layout.item_chat_img_sender_layout else R.layout.item_chat_img_receiver_layout
            , this
        )
    }
}
