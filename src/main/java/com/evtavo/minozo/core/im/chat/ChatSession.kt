/*
 * Wraps one stored conversation and keeps its messages in two in-memory caches, which it fills
 * from IMHelper history queries and from messages built by the chat manager. Both caches live in
 * maps owned by ThinkClient's chat manager and are keyed by conversationId, so sessions for the
 * same conversation share them. Each cache files messages under their sendTime in a newest-first
 * TreeMap and indexes them by key. The rest of the class derives list-row data (preview text, send
 * status, title, avatar) from the conversation record, ChatStore and the newest cached message.
 * The constructor sets conversationId first because refreshConversation looks the record up by it.
 */
package com.evtavo.minozo.core.im.chat

import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.db.Conversation
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.helper.IMHelper
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import logging.Logger
import java.io.File
import java.util.LinkedList
import java.util.TreeMap

/**
 * Holds the latest known copy of the conversation; refreshConversation can swap that copy for the
 * one in ChatStore.
 */
class ChatSession(conversation: Conversation) {

    /**
     * String form of conversation.conversationId; it is the key for both shared caches and for
     * every ChatStore and IMHelper lookup here.
     */
    var conversationId = ""
    var conversation: Conversation
    var isLoading = false
    var unreadCount = 0
    var lastText = ""
    /**
     * The init block sets this to SendStatusSent.code.
     */
    var limit = 0
    var extra =""
    var qutoe = ""
    /**
     * String form of conversation.toId; findChatUser strips a "tc_" prefix from it, and
     * resetUnreadCount sends the read receipt to it.
     */
    var chatId = ""
    var draft = ""
    /**
     * Taken from the stored conversation when one exists, otherwise from the constructor argument.
     */
    var lastTime: String? = null
    var location = ""
    var chatUser: MinoZoUser? = null
    var mention = ""
    companion object {
        // Messages sharing a timestamp are grouped in a LinkedList under that timestamp.
        class MessageCache {
            /**
             * Key is sendTime. The value is a single ChatMessage, or a LinkedList once a second
             * message shares that time. Because of the comparator, iterating values runs from the
             * newest time to the oldest.
             */
            private val sortedMessages: TreeMap<Long, Any> = TreeMap(DescendingLongComparator())
            /**
             * Index by message key for constant-time lookup. It must always hold the same messages
             * as sortedMessages.
             */
            private val messagesById: HashMap<Long, ChatMessage> = HashMap()
            /**
             * Remembers the time each key was filed under, so removal can find the slot without
             * reading the message's current sendTime.
             */
            private val sortKeysById: HashMap<Long, Long> = HashMap()

            // Orders timestamps newest first.
            class DescendingLongComparator : Comparator<Long> {
                override fun compare(o1: Long, o2: Long): Int {
                    // Returns the sign of o2 - o1, which reverses natural order. For example,
                    // compare(5, 9) gives e = 4 and returns 1, so 9 sorts before 5.
                    val e = o2 - o1
                    return if (e > 0) {
                        1
                    } else if (e == 0L) {
                        0
                    } else {
                        -1
                    }
                }
            }

            @Synchronized
            fun clear() {
                // All three maps are cleared together so the key index and time index never point
                // at slots that are gone.
                sortedMessages.clear()
                messagesById.clear()
                sortKeysById.clear()
            }

            @Synchronized
            fun addMessage(message: ChatMessage) {
                try {
                    // A key that is already cached is removed first, so adding it again replaces
                    // the old entry and may move it to a new time slot instead of duplicating it.
                    if (messagesById.containsKey(message.key)) {
                        val time = sortKeysById[message.key]
                        removeMessageById(message.key)
                        sortKeysById.remove(message.key)

                    }

                    // A null sendTime throws here; the catch below logs it and the message is not
                    // cached.
                    var messagesAtTime = sortedMessages[message.sendTime!!]
                    if (messagesAtTime != null) {
                        when (messagesAtTime) {
                            is ChatMessage -> {
                                // The second message at a time turns the single slot into a list
                                // in insertion order. For example, A then B both at 100 gives 100
                                // -> [A, B], and a later C at 100 is appended.
                                val be = LinkedList<Any>()
                                be.add(messagesAtTime)
                                be.add(message)
                                sortedMessages[message.sendTime!!] = be
                            }

                            is LinkedList<*> -> {
                                (messagesAtTime as LinkedList<ChatMessage>).add(message)
                            }

                            else -> {
                                Logger.log("nothing any")
                            }
                        }

                    } else {
                        sortedMessages[message.sendTime!!] = message
                    }

                    // The indexes are written only after the slot insert succeeded, so a failed
                    // add leaves no half entry.
                    messagesById[message.key] = message
                    sortKeysById[message.key] = message.sendTime!!
                } catch (e: Exception) {
                    Logger.log("cache addMessage $e")
                }
            }

            @Synchronized
            fun markAllAsRead() {
                // List slots are LinkedLists, which the MutableList check matches; any other slot
                // is a single message.
                val messages = sortedMessages.values
                messages.forEach {
                    if (it is MutableList<*>) {
                        (it as MutableList<ChatMessage>).filter { !it.read }.forEach {
                            it.read = true
                        }
                    } else {
                        it as ChatMessage
                        if (!it.read) {
                            it.read = true
                        }
                    }
                }
            }

            @Synchronized
            fun findMessageById(id: Long): ChatMessage? {
                // Key 0 is treated as absent. A message stored under key 0 can't be found, marked
                // or removed by id.
                if (id == 0L) {
                    return null
                }

                return messagesById[id]
            }

            @Synchronized
            fun markReadById(id: Long) {
                val message = findMessageById(id)
                message?.read = true
            }



            @Synchronized
            fun getMessages(): List<ChatMessage> {
                // Flattens the slots newest time first, keeping insertion order within a time. For
                // example, 200 -> C and 100 -> [A, B] gives C, A, B.
                val result = mutableListOf<ChatMessage>()
                val messages = sortedMessages.values


                messages.forEach {
                    if (it is LinkedList<*>) {
                        result.addAll(it as LinkedList<ChatMessage>)
                    } else {
                        result.add(it as ChatMessage)
                    }
                }
                return result
            }

            @Synchronized
            fun getFirstMessage(): ChatMessage? {
                // Returns null on an empty map.
                if (sortedMessages.isEmpty()) return null
                // Takes the newest timestamp holding a message, and within it the earliest-added
                // message. A list slot can be left empty by removeMessageById, which is why the
                // size is checked and such a slot is skipped.
                for (messages in sortedMessages.values) {
                    if (messages is LinkedList<*>) {
                        if (messages.isNotEmpty()) {
                            return messages.first as (ChatMessage)
                        }
                    } else if (messages is ChatMessage) {
                        return messages
                    }
                }

                return null
            }

            @Synchronized
            fun addMessages(msgs: List<ChatMessage>) {
                // The lock is reentrant, so the whole batch is added under one hold and no other
                // cache call can interleave.
                msgs.forEach {
                    addMessage(it)
                }
            }

            @Synchronized
            fun getMessageById(id: Long): ChatMessage? {
                if (id == 0L) {
                    return null
                }
                return messagesById[id]
            }

            @Synchronized
            fun updateMessageStatus(msg: ChatMessage) {
                // Only sendStatus and logId are copied onto the cached instance matched by key.
                // The argument object itself is not stored, and an unknown key is ignored.
                val message = findMessageById(msg.key)
                if (message != null) {
                    message.sendStatus = msg.sendStatus
                    message.logId = msg.logId
                }
            }

            @Synchronized
            fun isEmpty(): Boolean {
                // Counts slots, not messages. A list slot emptied by removeMessageById still makes
                // this return false.
                return sortedMessages.isEmpty()
            }


            @Synchronized
            fun removeMessageById(id: Long) {
                val message = getMessageById(id)
                if (message != null) {
                    // The slot is found through the time recorded at insert, not through
                    // message.sendTime.
                    val time = sortKeysById[id]
                    if (time != null) {
                        if (sortedMessages.containsKey(time)) {
                            val messagesAtTime = sortedMessages[time]
                            if (messagesAtTime != null && messagesAtTime is LinkedList<*>) {
                                // Matches by key rather than identity, so a replacement object
                                // with the same key is still found. The emptied list stays in the
                                // map.
                                val item = (messagesAtTime as LinkedList<ChatMessage>).find {
                                    it.key != 0L && it.key == message.key
                                }
                                if (item != null) {
                                    messagesAtTime.remove(item)
                                }
                            } else {
                                // A single-message slot is dropped as a whole entry.
                                sortedMessages.remove(time)
                            }
                        } else {
                            sortedMessages.remove(time)
                        }
                    }
                    // The indexes are always cleared once the message was known, even if no slot
                    // held it.
                    messagesById.remove(id)
                    sortKeysById.remove(id)
                }
            }

            @Synchronized
            fun removeMessage(msg: ChatMessage) {
                removeMessageById(msg.key)
            }


        }

        // Like MessageCache, but every message added here is marked as read.
        class ReadMessageCache {
            /**
             * Same layout as MessageCache: sendTime maps to a single ChatMessage or a LinkedList,
             * newest first, plus the two key indexes.
             */
            private val sortedMessages: TreeMap<Long, Any> = TreeMap(ReadMessageCacheComparator())
            private val messagesById: HashMap<Long, ChatMessage> = HashMap()
            private val sortKeysById: HashMap<Long, Long> = HashMap()

            // Orders timestamps newest first.
            class ReadMessageCacheComparator : Comparator<Long> {
                override fun compare(o1: Long, o2: Long): Int {
                    val e = o2 - o1
                    return if (e > 0) {
                        1
                    } else if (e == 0L) {
                        0
                    } else {
                        -1
                    }
                }
            }

            @Synchronized
            fun clear() {
                sortedMessages.clear()
                messagesById.clear()
                sortKeysById.clear()
            }

            @Synchronized
            fun addMessage(message: ChatMessage) {
                try {
                    // Same replace-on-duplicate rule as MessageCache.addMessage.
                    if (messagesById.containsKey(message.key)) {
                        val time = sortKeysById[message.key]
                        removeMessageById(message.key)
                        sortKeysById.remove(message.key)

                    }

                    var messagesAtTime = sortedMessages[message.sendTime!!]
                    if (messagesAtTime != null) {
                        when (messagesAtTime) {
                            is ChatMessage -> {
                                val be = LinkedList<Any>()
                                be.add(messagesAtTime)
                                be.add(message)
                                sortedMessages[message.sendTime!!] = be
                            }

                            is LinkedList<*> -> {
                                (messagesAtTime as LinkedList<ChatMessage>).add(message)
                            }

                            else -> {
                                Logger.log("nothing any")
                            }
                        }

                    } else {
                        sortedMessages[message.sendTime!!] = message
                    }

                    messagesById[message.key] = message
                    sortKeysById[message.key] = message.sendTime!!

                    // The flag is set on the passed object itself, so any other holder of this
                    // ChatMessage sees it as read too.
                    message.read = true
                } catch (e: Exception) {
                    Logger.log("cache addMessage $e")
                }
            }

            @Synchronized
            fun markAllAsRead() {
                val messages = sortedMessages.values
                messages.forEach {
                    if (it is MutableList<*>) {
                        (it as MutableList<ChatMessage>).filter { !it.read }.forEach {
                            it.read = true
                        }
                    } else {
                        it as ChatMessage
                        if (!it.read) {
                            it.read = true
                        }
                    }
                }
            }

            @Synchronized
            fun findMessageById(id: Long): ChatMessage? {
                if (id == 0L) {
                    return null
                }

                return messagesById[id]
            }

            /**
             * Does the same as MessageCache.markReadById.
             */
            fun markReadById(id: Long) {
                val message = findMessageById(id)
                message?.read = true
            }



            @Synchronized
            fun getMessages(): List<ChatMessage> {
                val result = mutableListOf<ChatMessage>()
                val messages = sortedMessages.values

                messages.forEach {
                    if (it is LinkedList<*>) {
                        result.addAll(it as LinkedList<ChatMessage>)
                    } else {
                        result.add(it as ChatMessage)
                    }
                }
                return result
            }

            @Synchronized
            fun getFirstMessage(): ChatMessage? {
                if (sortedMessages.isEmpty()) return null
                // Looks only at the newest time slot. If that slot is an emptied list, the result
                // is null even when older slots still hold messages.
                val messages = sortedMessages.firstEntry().value
                if (messages is LinkedList<*>) {
                    if (messages.isNotEmpty()) {
                        return messages.first as (ChatMessage)
                    }
                } else if (messages is ChatMessage) {
                    return messages
                }

                return null
            }

            @Synchronized
            fun addMessages(msgs: List<ChatMessage>) {
                msgs.forEach {
                    addMessage(it)
                }
            }

            @Synchronized
            fun getMessageById(id: Long): ChatMessage? {
                if (id == 0L) {
                    return null
                }
                return messagesById[id]
            }

            @Synchronized
            fun updateMessageStatus(key: Long,sendStatus: ChatTypeCode) {
                val message = findMessageById(key)
                if (message != null) {
                    message.sendStatus = sendStatus
                }
            }

            @Synchronized
            fun isEmpty(): Boolean {
                return sortedMessages.isEmpty()
            }


            /**
             * Same slot and index removal as MessageCache.removeMessageById.
             */
            fun removeMessageById(id: Long) {
                val message = getMessageById(id)
                if (message != null) {
                    val time = sortKeysById[id]
                    if (time != null) {
                        if (sortedMessages.containsKey(time)) {
                            val messagesAtTime = sortedMessages[time]
                            if (messagesAtTime != null && messagesAtTime is LinkedList<*>) {
                                val item = (messagesAtTime as LinkedList<ChatMessage>).find {
                                    it.key != 0L && it.key == message.key
                                }
                                if (item != null) {
                                    messagesAtTime.remove(item)

                                }
                            } else {
                                sortedMessages.remove(time)
                            }
                        } else {
                            sortedMessages.remove(time)
                        }
                    }
                    messagesById.remove(id)
                    sortKeysById.remove(id)
                }
            }

            @Synchronized
            fun removeMessage(msg: ChatMessage) {
                removeMessageById(msg.key)
            }

        }
    }


    init {
        this.conversation = conversation
        // Must run before refreshConversation, which looks the record up by this id.
        conversationId = conversation.conversationId.toString()
        chatId = conversation.toId.toString()
        // refreshConversation falls back to the passed conversation when ChatStore has none, so
        // the count then comes from the argument.
        unreadCount = refreshConversation()?.unreadCount ?: 0
        lastText = ""
        // This second refresh can replace conversation again with the stored copy.
        lastTime = refreshConversation()?.lastTime ?: conversation.lastTime
        limit = SendStatusSent.code
        qutoe = ""
        extra = ""
        location = ""
        draft = ""

    }


    /**
     * Returns the stored record and adopts it as the current conversation. When none is stored it
     * returns the current one, so the shown code never returns null.
     */
    fun refreshConversation(): Conversation? {
        val result = ChatStore.findConversation(conversationId)
        if (result == null) {
            return conversation
        } else {
            conversation = result!!
            return result
        }

    }

    /**
     * Looked up on every access rather than held in a field. It is created lazily under the lock
     * on the manager's map, so concurrent first accesses get the same instance.
     */
    val messageCache: MessageCache
        get() {
            val chatMgr = ThinkClient.instance.chatManager
            synchronized(chatMgr.messageCallbacks) {
                var cache = chatMgr.messageCallbacks[conversationId]

                if (cache == null) {

                    cache = MessageCache()
                    chatMgr.messageCallbacks[conversationId] = cache

                }
                return cache
            }

        }

    /**
     * Same lazy shared lookup as messageCache, but for the read-marking cache kept in
     * conversationCallbacks.
     */
    val receivedCache: ReadMessageCache
        get() {
            val chatMgr = ThinkClient.instance.chatManager
            synchronized(chatMgr.conversationCallbacks) {
                var cache = chatMgr.conversationCallbacks[conversationId]

                if (cache == null) {

                    cache = ReadMessageCache()
                    chatMgr.conversationCallbacks[conversationId] = cache

                }
                return cache
            }

        }


    fun findChatUser(): MinoZoUser? {

        val chatManager = ThinkUserManager
        // Removes "tc_" wherever it appears in the id. For example, "tc_42" becomes "42".
        val toId = chatId.replace("tc_","")
        return chatManager.getThinkUser(toId)
    }

    fun resetUnreadCount() {
        // Clears the manager's unread count, sends a read receipt to the peer, then clears the
        // notifier.
        ThinkClient.instance.chatManager.clearUnread(conversation.conversationId.toString(), 0)
        ThinkClient.instance.chatManager.sendReadReceipt(chatId)
        ThinkClient.instance.notifier.clear()
    }

    /**
     * Fetches history older than startedAt into receivedCache, which marks each loaded message
     * read. The list is returned even when it is empty.
     */
    fun loadOlderReceivedMessages(startedAt: Long): List<ChatMessage> {
        val msgs = IMHelper.getHistoryMessages(conversationId, startedAt)
        Logger.log("loadMoreToCacheFromDB ${msgs.size}")
        if(msgs.isNotEmpty()){
            receivedCache.addMessages(msgs)
        }


        return msgs
    }

    /**
     * Fetches messages after startedAt into receivedCache. The caller gets only this batch, not
     * the whole cache.
     */
    fun loadNewestReceivedMessages(startedAt: Long): List<ChatMessage> {

        val msgs = IMHelper.getMessagesAfter(conversationId, startedAt)

        Logger.log("loadNewestToCacheFromDB ${msgs.size} $startedAt")
        if(msgs.isNotEmpty()){
            receivedCache.addMessages(msgs)
        }
        return msgs
    }


    /**
     * Same query as loadOlderReceivedMessages, but the results go to messageCache and keep their
     * read flags.
     */
    fun loadOlderMessages(startedAt: Long): List<ChatMessage> {
        val msgs = IMHelper.getHistoryMessages(conversationId, startedAt)
        Logger.log("loadMoreToCacheFromDB ${msgs.size}")
        if(msgs.isNotEmpty()){
            messageCache.addMessages(msgs)
        }


        return msgs
    }

    /**
     * Same query as loadNewestReceivedMessages, but the results go to messageCache.
     */
    fun loadNewestMessages(startedAt: Long): List<ChatMessage> {

        val msgs = IMHelper.getMessagesAfter(conversationId, startedAt)

        Logger.log("loadNewestToCacheFromDB ${msgs.size} $startedAt")
        if(msgs.isNotEmpty()){
            messageCache.addMessages(msgs)
        }
        return msgs
    }

    /**
     * Merges four IMHelper sources into messageCache. A key that appears in more than one source
     * keeps the copy added last. The result is the whole cache, including messages that were
     * already there.
     */
    fun loadAllMessages(): List<ChatMessage> {
        val instance4 = IMHelper

        val receivedMsg = instance4.getLastMessage(conversationId)
        val privateMsgs = instance4.getConversationMessages(conversationId)
        val systemMsgs = instance4.getPrivateMessages(conversationId)
        val extraMsgs = instance4.getServiceMessages(conversationId)
        if(receivedMsg!= null){
            messageCache.addMessage(receivedMsg!!)
        }
        if(privateMsgs!= null){
            messageCache.addMessages(privateMsgs)
        }
        if(systemMsgs!= null){
            messageCache.addMessages(systemMsgs)
        }
        if(extraMsgs!= null){
            messageCache.addMessages(extraMsgs)
        }

        return  messageCache.getMessages()
    }

    /**
     * Builds the message through the chat manager for conversation.toId and caches it at once, so
     * it can be listed before any status update. The same object is returned for later
     * updateMessageStatus calls.
     */
    fun sendText(content: String): ChatMessage {
        val message = ThinkClient.instance.chatManager.createPlainMessage(content, conversation.toId.toString())
        messageCache.addMessage(message)
        return message
    }

    fun sendImage(imagePath: File): ChatMessage {
        val message = ThinkClient.instance.chatManager.createFileMessage(imagePath, conversation.toId.toString())
        messageCache.addMessage(message)
        return message
    }

    fun sendAudio(audioPath: File, duration: Int): ChatMessage {
        val message = ThinkClient.instance.chatManager.createAttachmentMessage(audioPath, conversation.toId.toString(), duration)
        messageCache.addMessage(message)
        return message
    }

    /**
     * If the creator returns null, the !! throws before anything is cached.
     */
    fun sendTemplateMessage(content: String, customData: Map<String, Any>): ChatMessage {
        val message = ThinkClient.instance.chatManager
            .createJsonMessage(customData.toMutableMap(), content, conversation.toId.toString())
        messageCache.addMessage(message!!)
        return message!!
    }

    /**
     * Same path as sendCustomMessage: createCustomMessage with the title and a mutable copy of
     * customData.
     */
    fun sendStructuredMessage(title: String, customData: Map<String, Any>): ChatMessage {
        val message = ThinkClient.instance.chatManager
            .createCustomMessage(customData.toMutableMap(), title, conversation.toId.toString())
        messageCache.addMessage(message!!)
        return message!!
    }

    fun sendFile(path: File): ChatMessage {
        val message = ThinkClient.instance.chatManager
            .createImageMessage(path, conversation.toId.toString())
        messageCache.addMessage(message!!)
        return message!!
    }

    fun sendVideo(path: File): ChatMessage {
        val message = ThinkClient.instance.chatManager
            .createFileMessage(path, conversation.toId.toString())
        messageCache.addMessage(message!!)
        return message!!
    }

    fun sendCustomMessage(title: String, customData: Map<String, Any>): ChatMessage {
        val message = ThinkClient.instance.chatManager
            .createCustomMessage(customData.toMutableMap(), title, conversation.toId.toString())
        messageCache.addMessage(message!!)
        return message!!
    }


    /**
     * Writes the preview fields from the given message into the conversation record and persists
     * it through ChatStore. It also resets the record's unreadCount to 0.
     */
    fun saveMessageToConversation(
        lastMessage: ChatMessage,
        lastMessageStatus: Int = SendStatusSent.code
    ) {
        val conversation = conversation ?: return
        conversation.lastTime =
            lastMessage.dateTime
        conversation.lastMessage = lastMessage.content
        conversation.unreadCount = 0
        conversation.lastMessageStatus = lastMessageStatus
        conversation.messageType = lastMessage.messageKind.code

        ChatStore.updateConversation(conversation)


    }


    fun getSelfUserId(): String {
        return ThinkClient.instance.tcUserKey
    }

    fun getSelfName(): String {
        return ThinkClient.instance.currentUser?.name ?: ""
    }

    fun getSelfAvatar(): String {
        return ThinkClient.instance.currentUser?.avatar ?: ""
    }

    /**
     * The text comes first from the conversation record, then from a refreshed record, and only
     * then from the newest cached message. The kind comes from that cached message, or from the
     * stored messageType when the cache is empty; if that field is null, the !! throws.
     */
    fun getLastMessageText(): String {
        val message = messageCache.getFirstMessage()

        var text = conversation.lastMessage ?: refreshConversation()?.lastMessage

        if (text == null) {

            text = ""
            if (message != null) {
                text = message.content ?: ""
            }
        }

        val type = if (message == null) {
            ChatMessage.kindFromCode(refreshConversation()?.messageType!!)
        } else {
            message.messageKind
        }

        return ChatMessage.previewContent(text, type)
    }

    fun getMessageStatus(): Int {
        
        // Any stored record for this conversation takes precedence and yields SendStatusFailed.
        // Otherwise the newest cached message's send status is used, else SendStatusSent.
        var records =  ChatStore.listRecordsByConversation(conversationId)
        return if(records.isNotEmpty()){
            SendStatusFailed.code
        }else{
            val message = messageCache.getFirstMessage()
            // Uses the newest time slot in messageCache, found through getFirstMessage.
            return message?.querySendStatus()?.code ?: SendStatusSent.code
        }
    }

    /**
     * Falls back from the user profile to conversation.toAvatar, then to an empty string.
     */
    fun getAvatarUrl(): String {
        val user = findChatUser()
        return user?.avatar ?: conversation.toAvatar ?: ""
    }

    fun getTitle(): String {
        val user = findChatUser()
        // Falls back from the user profile name to conversation.toName, then to the conversation
        // id.
        return user?.name ?: conversation.toName ?: conversationId
    }

    /**
     * Messages are marked read in ChatStore and in messageCache. Nothing is removed from either.
     */
    fun clearMessages() {
        ChatStore.markRead(conversationId)
        messageCache.markAllAsRead()
    }

    fun isCS(): Boolean {
        // True only when the conversation id equals this fixed id.
        return conversation!!.conversationId == "10086"
    }

    fun findMessagesOfKind(messageType: ChatLevelCode): List<ChatMessage> {
        // Filters the flattened messageCache, so the result keeps its newest-first order.
        return messageCache.getMessages().filter { it.messageKind == messageType }
    }

    /**
     * Recomputed on each access as a fresh list from receivedCache, so later cache changes don't
     * affect a list already returned.
     */
    val pendingMessages: List<ChatMessage>
        get() {
            return receivedCache.getMessages()
        }

}
