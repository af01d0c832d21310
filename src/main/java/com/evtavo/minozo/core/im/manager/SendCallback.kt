/*
 * Tracks one outgoing message through sending, success and failure. Each handler keeps the
 * message's status, the session's message cache, its conversation entry and local storage in step.
 * It then tells listeners the latest status for the session's conversation. Every handler sets
 * sendStatus before notifying, so listeners see the new state.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.CmdMessageKind
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.SendStatusSending
import com.evtavo.minozo.core.im.chat.SendStatusFailed
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.helper.IMHelper
import com.evtavo.minozo.core.im.listener.ThinkCallBack
import logging.Logger

class SendCallback(
    private val message: ChatMessage,
    private val session: ChatSession
) : ThinkCallBack {

    override fun onProgress() {
        // CmdMessageKind messages skip every cache, conversation and store update; only their status
        // changes and listeners are notified.
        if (message.messageKind != CmdMessageKind) {
            session.messageCache.updateMessageStatus(message)
        }
        message.sendStatus = SendStatusSending
        Logger.log("local msg Id ${message.key}")
        ThinkListenerManager.instance.notifyLastMessageStatus(SendStatusSending, session.conversationId)
    }

    /**
     * Runs once the server accepts the message and returns its logId.
     */
    override fun onSuccess(logId: Long) {
        val chatStatus = SendStatusSent
        message.sendStatus = chatStatus
        if (message.messageKind != CmdMessageKind) {
            // The entry is taken out by local key and added back after logId is set, so the cached
            // copy carries the server id.
            session.messageCache.removeMessageById(message.key)
            // Must precede addMessage, saveMessageToConversation and saveMessage so that each of
            // them records the server id.
            message.logId = logId
            Logger.log("local msg Id ${message.key} - ${message.logId}")
            session.messageCache.addMessage(message)
            session.messageCache.updateMessageStatus(message)
            session.saveMessageToConversation(message)
            // Persists the sent message under the session's conversation id.
            IMHelper.saveMessage(session.conversationId, message)
            // The message is kept under its local key; a failure record of an earlier try goes.
            ChatStore.deleteRecallMessage(message.key)
        }
        Logger.log("\u53d1\u9001\u6210\u529f success" + logId + " " + message.toId + " " + message.content)
        ThinkListenerManager.instance.notifyLastMessageStatus(chatStatus, session.conversationId)
    }

    /**
     * Marks the message failed and records it as a failure, so it stays visible with its failed
     * status.
     */
    override fun onFail() {
        val chatStatus = SendStatusFailed
        message.sendStatus = chatStatus
        if (message.messageKind != CmdMessageKind) {
            IMHelper.saveFailMessage(message)
            session.messageCache.updateMessageStatus(message)
            // Unlike onSuccess, this call passes the failed status code along with the message.
            session.saveMessageToConversation(message, chatStatus.code)
        }
        Logger.log("local msg Id ${message.key}")
        // Listeners are told of the failure even for CmdMessageKind messages.
        ThinkListenerManager.instance.notifyLastMessageStatus(chatStatus, session.conversationId)
    }
}
