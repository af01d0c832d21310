package com.evtavo.minozo.core.im.listener

/**
 * Outcome of a recall: ours went through or failed, or the peer recalled one of theirs.
 */
interface ThinkRecallListener {
    fun recallSuccess(messageId: Long)

    fun recallFail()

    fun recallReceived(messageId: Long, conversationId: String)
}
