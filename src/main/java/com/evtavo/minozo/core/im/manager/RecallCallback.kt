/*
 * Handles the outcome of recalling one message. On success it drops the message from the session's
 * cache and deletes its stored record, both by the history's local id. Failure and received events
 * do nothing.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.listener.ThinkRecallListener
import minozo.db.MessageHistory
import logging.Logger

class RecallCallback(
    private val messageId: String,
    private val messageHistory: MessageHistory?,
    private val session: ChatSession?
) : ThinkRecallListener {

    override fun recallSuccess(localId: Long) {
        Logger.log("recall message id $messageId - ${messageHistory?.localId}")
        // Without a history nothing is removed or deleted; only the log line above runs.
        val history = messageHistory ?: return
        // The callback's localId argument is not used; removal and deletion both go by
        // history.localId.
        session?.messageCache?.removeMessageById(history.localId)
        ChatStore.deleteRecallMessage(history.localId)
    }

    override fun recallFail() = Unit

    override fun recallReceived(localId: Long, conversationId: String) = Unit
}
