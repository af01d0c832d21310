package com.evtavo.minozo.core.im.listener

/**
 * Told when the peer has read the messages of a conversation.
 */
interface ThinkMessageReadListener {
    fun messageRead(conversationId: String)
}
