package com.evtavo.minozo.core.im.listener

/**
 * Told when the send status of a conversation's last message changes.
 */
interface LastMessageStatusListener {
    fun onStatusChanged(status: Int, conversationId: String)
}
