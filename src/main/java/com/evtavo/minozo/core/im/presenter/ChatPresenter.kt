/*
 * Concrete presenter that binds a ChatView, tears itself down and loads messages from its
 * ChatSession into the view. The paging loaders call the view directly on the caller's thread.
 * loadMessages and loadMessagesAndScroll post the view update to the main thread through
 * postTaskUrgent. cancel() must run when the screen goes away, so that no callback reaches a dead
 * view.
 */
package com.evtavo.minozo.core.im.presenter

import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import chatview.ChatView
import java.io.File

class ChatPresenter(conversation: ChatSession) : BaseChatPresenter(conversation) {

    /**
     * 发送文件消息
     */
    override fun sendFile(file: File) {

    }

    override fun sendText(text: String) {

    }

    override fun sendImage(file: File) {

    }

    /**
     * 发送语音消息
     */
    override fun sendVoice(file: File, duration: Int) {

    }

    override fun sendVideo(file: File, duration: Int) {

    }

    override fun sendCustom(content: String, body: Map<String, Any>) {
    }

    override fun sendCustomMessage(title: String, body: Map<String, Any>) {

    }

    override fun sendNotification(content: String, body: Map<String, Any>) {
    }

    // 绑定视图
    override fun attachView(view: ChatView) {
        this.view = view
    }

    /**
     * The order is job, then view, then cache: coroutines stop first, later view?. calls become
     * no-ops, and the session's receivedCache is emptied.
     */
    override fun cancel() {
        super.cancel()
        this.view = null
        conversation.receivedCache.clear()
    }

    override fun onMessageReceived(message: ChatMessage) {

    }

    /**
     * An empty result is not forwarded, so the view is notified only when there are messages to
     * add.
     */
    override fun loadMessagesAfter(locMsgId: Long) {
        val newMessages = conversation.loadOlderReceivedMessages(locMsgId)
        if (newMessages.isNotEmpty()) {
            view?.onMessagesLoaded(newMessages)
        }
    }

    override fun loadMessagesBefore(msgId: Long) {
        val newMessages = conversation.loadOlderReceivedMessages(msgId)
        if (newMessages.isNotEmpty()) {
            view?.onMessagesLoaded(newMessages)
        }
    }

    override fun markRead(msgId: Long) {

    }

    /**
     * A lastMsgId of 0 skips the session query and still calls onMessagesNewest with an empty
     * list. Unlike the paging loaders, this method passes an empty result on to the view.
     */
    override fun loadHistory(lastMsgId: Long) {
        if (lastMsgId == 0L) {
            view?.onMessagesNewest(mutableListOf())
            return
        }
        val newMessages = conversation.loadNewestReceivedMessages(lastMsgId)
        view?.onMessagesNewest(newMessages)
    }

    override fun recallMessage(msgId: Long) {

    }

    override fun loadMessages() {
        if (conversation == null) throw IllegalArgumentException("请先绑定会话")
        // pendingMessages is read on the calling thread; only the view callback is deferred to the
        // main thread, with false meaning no scroll.
        val messages = conversation.pendingMessages
        postTaskUrgent{
            this.view?.onMessagesUpdated(messages, false)
        }

    }

    override fun loadMessagesAndScroll() {
        if (conversation == null) throw IllegalArgumentException("请先绑定会话")
        // The same as loadMessages, except the view receives true so that it scrolls.
        val messages = conversation.pendingMessages
        postTaskUrgent{
            this.view?.onMessagesUpdated(messages, true)
        }
    }

}
