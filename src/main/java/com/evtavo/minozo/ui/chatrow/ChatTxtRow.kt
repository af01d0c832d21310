/*
 * Shows a text message in the sender or receiver layout, with emoji in the content parsed and the
 * text view registered with the emoji helper while attached.
 */
package com.evtavo.minozo.ui.chatrow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.evtavo.minozo.R
import emoji.EmojiHelper
import emoji.EmojiParser

/**
 * 文字消息布局
 */
@SuppressLint("ViewConstructor")
internal class ChatTxtRow(context: Context,isSender:Boolean) : BaseChatRow(context,isSender){

    private var tvContent: TextView? = null

    override fun bindViews() {
        tvContent = findViewById(R.id.tv_chat_content)
    }

    override fun inflateLayout() {
        inflate?.inflate(if (sender == true) R.layout.item_chat_txt_sender_layout else R.layout.item_chat_txt_receiver_layout, this)
    }

    override fun updateContent() {
        // No message or content parses an empty string, which clears the view.
        tvContent?.text = EmojiParser.parse(message?.content ?: "", context)
        tvContent?.let { EmojiHelper.getInstance().bind(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the bind made in updateContent.
        tvContent?.let { EmojiHelper.getInstance().unbind(it) }
    }

}
