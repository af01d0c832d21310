/*
 * Turns IM client callbacks into tagged EventBus posts that refresh the message UI. Each incoming
 * chat message goes to in-app subscribers when the app is in the foreground and to the client's
 * notifier otherwise. A login conflict becomes an account_change event, and the remaining
 * connection callbacks do nothing.
 */
package app.chat

import com.blankj.utilcode.util.AppUtils
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.listener.ThinkMessageListener
import com.evratix.common.utils.MLog
import logging.Logger
import okhttp3.Response
import okhttp3.WebSocket
import org.simple.eventbus.EventBus

class ChatMessageListener : ThinkMessageListener {
    override fun onMessageReceived(message: ChatMessage) {
        EventBus.getDefault().post("", "message_received")
        EventBus.getDefault().post(true, "setMessageTipVisable")
        EventBus.getDefault().post("", "message_service")// 通知服务，有消息过来
        // In the foreground the message itself is posted under the same tag as the earlier
        // empty-string post, so only subscribers typed for ChatMessage receive it.
        if (AppUtils.isAppForeground()) {
            EventBus.getDefault().post(message, "message_received")
        } else {
            val client = ThinkClient.instanceLazy
            client.notifier.onNewMessage(message)
        }
        // This runs on both branches after the message has been routed, refreshing the notifier
        // with null.
        val client = ThinkClient.instanceLazy
        client.notifier.update(null)
    }

    override fun onCmdReceived(chatMessage: ChatMessage) {
        MLog.e("qidd", "onCmdReceived ${chatMessage.messageType}")
        when (chatMessage.messageType) {
            "praiseKf" -> {

            }
        }
    }

    override fun onConversationUpdate() {
        Logger.log("onConversation")
        EventBus.getDefault().post("", "message_received")
        EventBus.getDefault().post(true, "setMessageTipVisable")
    }

    override fun onLoginConflict() {
        EventBus.getDefault().post("", "account_change")
    }

    override fun onError(
        t: Throwable,
        response: Response?
    ) {

    }

    override fun onTryLoginSuccess() {

    }

    override fun onClosing(code: Int, reason: String) {

    }

    override fun onDisconnected(code: Int, reason: String) {

    }

    override fun onConnected(webSocket: WebSocket, response: Response) {

    }

    override fun onImAppNotify(json: String) {

    }
}
