package chatview

import com.evtavo.minozo.core.im.chat.ChatMessage

/**
 * The message list a chat presenter drives: pages loaded, refreshed or newest, send results,
 * one message sent, load failures and the peer's read receipt.
 */
interface ChatView {
    fun onMessagesLoaded(unreadCount: List<ChatMessage>?)

    fun onMessagesRefreshed(unreadCount: List<ChatMessage>?)

    fun onMessagesNewest(unreadCount: List<ChatMessage>?)

    fun onLoadFailed(error: Int, message: String?)

    fun onMessagesUpdated(list: List<ChatMessage>, scrollToBottom: Boolean)

    fun onSendSuccess(list: List<ChatMessage>?)

    fun onSendFailed(list: List<ChatMessage>?)

    fun onMessageSent(message: ChatMessage)

    fun messageRead(conversationId: String)
}
