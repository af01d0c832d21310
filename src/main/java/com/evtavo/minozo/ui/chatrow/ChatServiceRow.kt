/*
 * Shows a service notice in the chat list, putting the message content into one text view shared
 * by both sides.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.widget.TextView
import com.evtavo.minozo.R

internal class ChatServiceRow(context: Context,sender: Boolean) : BaseChatRow(context,sender) {

    private lateinit var tvService:TextView

    /**
     * The lookup finds the view only once inflateLayout has added the layout to this row.
     */
    override fun bindViews() {
        tvService = findViewById(R.id.tv_service)
    }
    override fun inflateLayout() {
        inflate?.inflate(R.layout.item_chat_txt_service_layout,this)
    }
    override fun updateContent() {
        message?.let { tvService.setText(it.content)}
    }
}
