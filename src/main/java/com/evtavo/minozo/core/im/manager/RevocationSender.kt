package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.ChatMessage
import logging.Logger

// Logs the recall and hands the message id to the manager for sending.
class RevocationSender(
    private val message: ChatMessage,
    private val manager: ThinkChatManager
) : Function0<Unit> {
    /**
     * Each call sends another recall for the same message id.
     */
    override fun invoke() {
        Logger.log("发送撤回消息 ${message.id}")
        manager.sendRawText(message.id)
    }
}
