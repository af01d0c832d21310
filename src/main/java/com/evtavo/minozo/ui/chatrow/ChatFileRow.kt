/*
 * Chat row for file messages that picks a sender or receiver layout and shows the file body's
 * formatted size and file name.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.widget.TextView
import app.common.util.FileSizeUtils
import com.evtavo.minozo.R

class ChatFileRow :BaseChatRow{
    lateinit var tvFileSize:TextView
    lateinit var tvFileName:TextView
    constructor(context: Context, sender: Boolean) : super(context, sender)


    override fun inflateLayout() {
        // sender is already set by the base constructor before initViews calls this.
        inflate?.inflate(if (sender == true) R.layout.item_chat_file_sender_layout else R.layout.item_chat_file_receiver_layout, this)
    }

    override fun bindViews() {
        tvFileName = findViewById(R.id.tv_file_name)
        tvFileSize = findViewById(R.id.tv_file_size)
    }

    /**
     * Leaves both labels unchanged when the message or its file body is null.
     */
    override fun updateContent() {
        message?.apply {
           fileBody?.apply {
               tvFileSize.text = FileSizeUtils.formatFileSize(getSize())
               tvFileName.text = getFileName()
           }
        }
    }

}
