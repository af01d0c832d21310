package com.evtavo.minozo.core.im.listener

import com.evtavo.minozo.core.im.chat.ChatMessage

/**
 * Receives the messages of one conversation.
 */
interface ThinkReceiverListener {
    fun onMessageReceived(message: ChatMessage)
}
