package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.ChatEvent998
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.ChatStatus1
import com.evtavo.minozo.core.im.chat.ChatStatus2
import com.evtavo.minozo.core.im.chat.ChatStatusMinus1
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
        // ChatEvent998 messages skip every cache, conversation and store update; only their status
        // changes and listeners are notified.
        if (message.getMessageKind() != ChatEvent998) {
            session.messageCache.updateMessageStatus(message)
        }
        message.setSendStatus(ChatStatus2)
        Logger.log("local msg Id ${message.getKey()}")
        ThinkListenerManager.instance.notifyStatusChanged(ChatStatus2, session.conversationId)
    }

    override fun onSuccess(logId: Long) {
        val chatStatus = ChatStatus1
        message.setSendStatus(chatStatus)
        if (message.getMessageKind() != ChatEvent998) {
            // The entry is removed under its local key before the server logId is set, then added
            // back with that logId.
            session.messageCache.removeMessageById(message.getKey())
            message.setLogId(logId)
            Logger.log("local msg Id ${message.getKey()} - ${message.getLogId()}")
            session.messageCache.addMessage(message)
            session.messageCache.updateMessageStatus(message)
            session.updateConversation(message)
            IMHelper.handleSendSuccess(session.conversationId, message)
            // The stored local history is deleted only after the success handling above has run.
            ChatStore.deleteHistory(message.getKey())
        }
        Logger.log("\u53d1\u9001\u6210\u529f success" + logId + " " + message.toId + " " + message.content)
        ThinkListenerManager.instance.notifyStatusChanged(chatStatus, session.conversationId)
    }

    override fun onFail() {
        val chatStatus = ChatStatusMinus1
        message.setSendStatus(chatStatus)
        if (message.getMessageKind() != ChatEvent998) {
            IMHelper.handleSendFailure(message)
            session.messageCache.updateMessageStatus(message)
            // The failed message stays in the conversation, saved with the failure status code.
            session.saveMessageToConversation(message, chatStatus.code)
        }
        Logger.log("local msg Id ${message.getKey()}")
        // Listeners are notified last, after the status and all updates are applied.
        ThinkListenerManager.instance.notifyStatusChanged(chatStatus, session.conversationId)
    }
}
