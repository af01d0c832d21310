package com.evtavo.minozo.core.im.listener

import com.evtavo.minozo.core.im.chat.ChatMessage
import okhttp3.Response
import okhttp3.WebSocket

/**
 * Events of the IM socket and of the messages that arrive on it.
 */
interface ThinkMessageListener {
    fun onConnected(webSocket: WebSocket, response: Response)

    fun onMessageReceived(message: ChatMessage)

    fun onCmdReceived(chatMessage: ChatMessage)

    fun onConversationUpdate()

    fun onLoginConflict()

    fun onTryLoginSuccess()

    fun onImAppNotify(json: String)

    fun onClosing(code: Int, reason: String)

    fun onDisconnected(code: Int, reason: String)

    fun onError(t: Throwable, response: Response?)
}
