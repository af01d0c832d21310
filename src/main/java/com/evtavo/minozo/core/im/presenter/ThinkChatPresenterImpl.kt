/*
 * Connects a chat view to one conversation. It loads messages from the local store or the server
 * and passes them to the view's callbacks, builds outgoing messages and adds them to the
 * conversation's message cache, and reacts to read receipts. attachView must run first: it sets
 * the view and registers this presenter as the read listener for the conversation id. cancel
 * undoes both. Server results are saved on the IO dispatcher and then posted back through
 * postTaskUrgent. Every view call goes through the nullable view, so results that arrive after
 * cancel are dropped.
 */
package com.evtavo.minozo.core.im.presenter

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.helper.IMHelper
import com.evtavo.minozo.core.im.listener.ThinkMessageReadListener
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import chatview.ChatView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class ThinkChatPresenterImpl(conversation: ChatSession) :
    BaseChatPresenter(conversation), ThinkMessageReadListener {

    override fun attachView(view: ChatView) {
        this.view = view

        // The listener is keyed by conversation id, and cancel removes it by the same id, so each
        // attach needs a matching cancel.
        ThinkListenerManager.instance.registerMessageReadListener(conversation.conversationId, this)

        // Clears the client's notifier every time a view attaches.
        ThinkClient.instance.notifier.clear()
    }

    override fun cancel() {
        super.cancel()
        // The view is cleared before the cleanup below, so server callbacks still in flight reach
        // only a null view and do nothing.
        this.view = null
        // Only the first entry returned by getMessages is marked read, by its key; an empty cache
        // skips this step.
        conversation.messageCache.getMessages().firstOrNull()?.let {
            conversation.messageCache.markReadById(it.key)
        }

        ThinkListenerManager.instance.removeMessageReadListener(conversation.conversationId)
    }

    override fun loadMessagesAfter(logId: Long) {
        requireNotNull(conversation) { "请先绑定会话" }
        // The unread count is reset before the local load starts, so it resets even if the load
        // then falls through to the server.
        conversation.resetUnreadCount()
        loadMessageFromLocal(logId) { messages ->
            view?.onMessagesLoaded(messages)
        }
    }

    override fun loadMessagesBefore(logId: Long) {
        loadMessageFromLocal(logId) {
            view?.onMessagesLoaded(it)
        }
    }

    override fun loadHistory(logId: Long) {
        Logger.log("loadNewestLocalMessage $logId")
        // A logId of 0 has no anchor, so the view gets an empty newest list and the conversation
        // is not queried.
        if (logId == 0L) {
            view?.onMessagesNewest(ArrayList())
        } else {
            val messages = conversation.loadNewestMessages(logId)
            view?.onMessagesNewest(messages)
        }
    }


    /**
     * Server results go to onMessagesLoaded; loadServerMessages sends the same fetch to
     * onMessagesRefreshed instead.
     */
    fun loadMoreServerMessages(logId: Long) {
        loadMessageFromServer(logId) {
            view?.onMessagesLoaded(it)
        }
    }

    fun loadServerMessages(logId: Long) {
        requireNotNull(conversation) { "请先绑定会话" }
        loadMessageFromServer(logId) {
            view?.onMessagesRefreshed(it)
        }
    }

    override fun loadMessages() {
        requireNotNull(conversation) { "请先绑定会话" }
        val messages = conversation.loadAllMessages()
        postTaskUrgent {
            view?.onMessagesUpdated(messages, false)
        }
    }

    fun loadMessageFromServer(
        logId: Long,
        block: (List<ChatMessage>) -> Unit
    ) {
        ThinkClient.instance.chatManager.fetchHistoryFromServer(
            conversation.chatId,
            logId,
            {
                // Saves the fetched list under the conversation id on the IO dispatcher, then runs
                // loadOlderMessages(logId); block receives the fetched list itself.
                launch(Dispatchers.IO) {
                    IMHelper.saveMessages(it, conversation.conversationId)
                    conversation.loadOlderMessages(logId)
                    postTaskUrgent {
                        block(it)
                    }
                }
            },
            {
                // On failure the view gets code -1 and the error's message, and block is never
                // called.
                view?.onLoadFailed(-1, it.message)
            },
        )
    }


    /**
     * Has three outcomes. With logId 42 and no ChatStore history for 42, only
     * loadMoreServerMessages runs. If the local load for the id is empty, the server is also used.
     * Otherwise block gets the local messages and a server fetch follows. A logId of 0 skips the
     * history check. On both server-only paths, block is never called and results reach
     * onMessagesLoaded.
     */
    fun loadMessageFromLocal(
        logId: Long,
        block: (List<ChatMessage>) -> Unit
    ) {
        // Unknown log id: fall back to the server
        if (logId != 0L && !ChatStore.hasHistory(logId)) {
            loadMoreServerMessages(logId)
            Logger.log("logId 不存在 请求服务器")
            return
        }
        val messages = conversation.loadOlderMessages(logId)
        if (messages.isEmpty()) {
            loadMoreServerMessages(logId)
            return
        }
        block(messages)

        // Show the cached messages first, then sync them with the server
        ThinkClient.instance.chatManager.fetchHistoryFromServer(
            conversation.chatId,
            logId,
            { msgs ->
                msgs.isEmpty()
                launch(Dispatchers.IO) {
                    IMHelper.saveMessages(msgs, conversation.conversationId)
                    conversation.loadOlderMessages(logId)
                    postTaskUrgent {
                        // With logId 0 the fetched list replaces the view's content; with any
                        // other id it is passed to onMessagesLoaded.
                        if (logId == 0L) {
                            view?.onMessagesRefreshed(msgs)
                        } else {
                            view?.onMessagesLoaded(msgs)
                        }
                    }
                }
            },
        )

    }

    override fun loadMessagesAndScroll() {
        requireNotNull(conversation) { "请先绑定会话" }
        // Matches loadMessages except that onMessagesUpdated gets true instead of false.
        val messages = conversation.loadAllMessages()
        postTaskUrgent {
            view?.onMessagesUpdated(messages, true)
        }
    }


    override fun messageRead(conversationId: String) {
        // The clear runs on IO and only for this conversation's id, but the view is told on Main
        // about any id once that block finishes.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                if (conversationId == conversation.conversationId) {
                    conversation.clearMessages()
                }
            }
            view?.messageRead(conversationId)
        }
    }

    override fun markRead(msgId: Long) {
        conversation.messageCache.markReadById(msgId)
    }

    override fun recallMessage(msgId: Long) {
        ThinkClient.instance.chatManager.sendTextMessage(msgId, conversation.chatId, "")
    }

    override fun onMessageReceived(message: ChatMessage) {
        val bool: Any = ThinkClient.instance.chatManager.sendMessage(message)
    }

    /**
     * Each send method follows the same order: build the message through chatManager, add it to
     * the cache, then notify the view. The cache is updated even when no view is attached.
     */
    override fun sendCustomMessage(content: String, map: Map<String, Any>) {
        val message = ThinkClient.instance.chatManager.createJsonMessage(
            map.toMutableMap(), content, conversation.chatId
        )
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendNotification(content: String, map: Map<String, Any>) {
        val message = ThinkClient.instance.chatManager.createTextMessage(
            map.toMutableMap(), content, conversation.chatId
        )
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendText(content: String) {

        val message = ThinkClient.instance.chatManager.createPlainMessage(content, conversation.chatId)
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendImage(file: File) {
        val message = ThinkClient.instance.chatManager.createFileMessage(file, conversation.chatId)
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendFile(file: File) {
        val message = ThinkClient.instance.chatManager.createImageMessage(file, conversation.chatId)
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendVoice(file: File, duration: Int) {
        val message =
            ThinkClient.instance.chatManager.createAttachmentMessage(file, conversation.chatId, duration)
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendVideo(file: File, duration: Int) {
        val message =
            ThinkClient.instance.chatManager.sendFileMessage(file,conversation.chatId, duration)
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

    override fun sendCustom(content: String, map: Map<String, Any>) {
        val message = ThinkClient.instance.chatManager.createJsonMessage(
            map.toMutableMap(), content, conversation.chatId
        )
        conversation.messageCache.addMessage(message)
        view?.onMessageSent(message)
    }

}
