/*
 * Shows a video message in the sender or receiver layout: a cover loaded from the file body's
 * local path and, if that file exists, the video length.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.evtavo.minozo.R
import dateformat.DateFormatHolder
import media.VideoInfo2
import java.util.Date

/**
 * 消息展示布局
 */
internal class ChatVideoRow(context: Context, sender: Boolean) : BaseChatRow(context, sender) {

    private lateinit var ivCover:ImageView

    private lateinit var tvTime:TextView

    override fun bindViews() {
        ivCover = findViewById(R.id.image)
        tvTime = findViewById(R.id.tv_time)
    }

    override fun inflateLayout() {
        inflate?.inflate(if (sender == true) R.layout.item_chat_video_sender_layout else R.layout.item_chat_video_receiver_layout, this)
    }

    override fun updateContent() {
        // Without a message or file body, the cover and time keep what they showed.
        message?.takeIf { it.fileBody != null }?.fileBody?.let {fileBody->
            fileBody.getLocalPath().let {
                // Glide first shows a 20%-size thumbnail while the full cover loads.
                Glide.with(context).load(it).thumbnail(0.2f).into(ivCover)
                // Duration is only read from a file present on the device; otherwise the time text
                // is not set.
                if (FileUtils.isFileExists(it)){
                    val date = Date()
                    // The duration becomes the Date's millisecond time so the video time format can
                    // render it.
                    date.time = VideoInfo2.getVideoDuration(it)
                    tvTime.text = DateFormatHolder.videoTimeFormat().format(date)
                }
            }
        }
    }
}
