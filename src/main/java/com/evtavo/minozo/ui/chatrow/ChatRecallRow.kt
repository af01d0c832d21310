/*
 * Shows a recall notice in the chat list with one layout for both sides, filled from the message
 * content.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.widget.TextView
import com.evtavo.minozo.R

internal class ChatRecallRow(context: Context, sender: Boolean) : BaseChatRow(context, sender) {

    private lateinit var  tvService:TextView

    override fun bindViews() {
        tvService = findViewById(R.id.tv_service)
    }
    override fun inflateLayout() {
        inflate?.inflate(R.layout.item_chat_txt_recall_layout,this)
    }

    override fun updateContent() {
        // With no message set, the text is left as it was.
        message?.let { tvService.setText(it.content)}
    }

}
