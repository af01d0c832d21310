package com.evtavo.minozo.core.im.helper

import com.google.gson.Gson
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoService
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.bean.UnreadConversation
import com.evtavo.minozo.core.im.chat.TextMessageKind
import com.evtavo.minozo.core.im.chat.RecallMessageKind
import com.evtavo.minozo.core.im.chat.ServiceMessageKind
import com.evtavo.minozo.core.im.chat.CmdMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.ImConfig.MessageTexts
import com.evtavo.minozo.core.im.db.Conversation
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import dateformat.DateFormatHolder
import minozo.db.FailMessageHistory
import minozo.db.MessageHistory
import minozo.db.RecallMessage
import minozo.db.ServiceMessage
import logging.Logger
import app.network.ApiClient
import app.format.ServiceManager
import java.util.TimeZone

/**
 * Holds no fields of its own; all the state it reads and writes lives in ThinkClient, ChatStore,
 * ServiceManager and DateFormatHolder.
 */
object IMHelper {
    /**
     * Seeds the service user and the service conversation for the account uid, using the default
     * service name for both.
     */
    fun initServiceConversation(uid: String) {
        // The avatar is taken from the conversation the chat manager already holds under "10086",
        // so calling this again keeps a known avatar; with no such conversation it is null.
        val cachedUser = ThinkClient.instance.chatManager.getConversation("10086")
        val avatar = cachedUser?.getAvatarUrl()
        ChatStore.upsertUser(
            MinoZoUser(
                "10086",
                MessageTexts.defaultServiceName,
                avatar
            )
        )
        // "0" and 0 sit in the positions where the joinUp branch writes the service user id and
        // dialog id, the same values the end branch resets them to, so the conversation starts
        // with no dialog bound.
        ThinkClient.instance.chatManager.saveConversation(
            Conversation(
                uid, "10086", "0",
                0, "10086", avatar, MessageTexts.defaultServiceName, 0, "", messageType = TextMessageKind.code
            )
        )
    }

    /**
     * Returns every FailMessageHistory row, the table saveFailMessage writes, converted by
     * toChatMessagesFromRecords; rows that don't convert are dropped.
     */
    fun getLocalMessages(): List<ChatMessage> {
        return toChatMessagesFromRecords(
            ChatStore.listRecords()
        )
    }

    /**
     * "10086" passes through unchanged; any other id becomes the current tcUserKey, then "_tc_",
     * then the id with every "tc_" removed. Example: with tcUserKey "k", both "42" and "tc_42"
     * give "k_tc_42", so the bare and prefixed forms of a peer id map to the same conversation.
     */
    fun toConversationId(toId: String): String {
        return if (toId == "10086") toId else ThinkClient.instance.tcUserKey + "_tc_" + toId.replace(
            "tc_",
            ""
        )
    }

    /**
     * Same conversion as getLocalMessages, limited to the failed-send records of one conversation.
     */
    fun getConversationMessages(conversationId: String): List<ChatMessage> {
        return toChatMessagesFromRecords(
            ChatStore.listRecordsByConversation(
                conversationId
            )
        )
    }

    /**
     * A beforeSentTime of 0 means no cursor and loads the latest stored page; any other value
     * loads rows sent before that time.
     */
    fun getHistoryMessages(conversationId: String, beforeSentTime: Long): List<ChatMessage> {
        return toChatMessages(
            if (beforeSentTime == 0L) {
                ChatStore.listHistoriesLatest(conversationId)
            } else {
                ChatStore.listHistoriesBefore(conversationId, baseTime = beforeSentTime)
            }
        )
    }

    /**
     * Server-side counterpart of getHistoryMessages: "10086" goes to the service chat log, every
     * other id to the private chat log. Nothing fetched here is written to ChatStore; saveMessages
     * does that when called.
     */
    suspend fun getChatHistories(toId: String, beforeSendTime: Long): List<ChatMessage> {
        Logger.info("from server to id $toId")
        return if (toId == "10086")
            getServiceChatHistories("10086", beforeSendTime)
        else
            getPrivateChatHistories(toId, beforeSendTime)
    }

    /**
     * Loads stored MessageHistory rows of the conversation sent after afterSentTime, converted the
     * same way as getHistoryMessages.
     */
    fun getMessagesAfter(conversationId: String, afterSentTime: Long): List<ChatMessage> {
        return toChatMessages(
            ChatStore.listHistoriesAfter(
                conversationId,
                baseTime = afterSentTime
            )
        )
    }

    /**
     * Null when the conversation has no stored history or its last row can't be converted.
     */
    fun getLastMessage(conversationId: String): ChatMessage? {
        return ChatStore.findLastHistory(conversationId)?.let { ChatMessage.fromStoredMessage(it) }
    }

    /**
     * Fetches one page of the private chat log between the current tcUserKey and toId, older than
     * beforeSendTime.
     */
    suspend fun getPrivateChatHistories(toId: String, beforeSendTime: Long): List<ChatMessage> {
        val data = ApiClient.getApi().getPrivateChatLog(
            ThinkClient.instance.tcUserKey,
            toId,
            beforeSendTime
        )
        val result = mutableListOf<ChatMessage>()
        // A null response or body gives an empty list. The body must be a list, or the cast throws
        // ClassCastException; each item is read as a string map, items fromHistoryBody rejects
        // with null are skipped, and the rest get toId as peer, sent status because they come from
        // the server, and a kind recomputed from their own fields.
        data?.data?.let {
            for (item in (it as List<HashMap<String, Any>>)) {
                val msg = ChatMessage.fromHistoryBody(item as Map<String, String>)
                if (msg == null) {
                    continue
                }
                msg.peerId = toId
                msg.sendStatus = SendStatusSent
                msg.messageKind = msg.resolveMessageKind()
                result.add(msg)
            }
        }
        return result
    }

    /**
     * Reads the RecallMessage rows that saveRecall stores for the conversation;
     * toChatMessagesFromEntries marks each one sent.
     */
    fun getPrivateMessages(conversationId: String): List<ChatMessage> {
        return toChatMessagesFromEntries(
            ChatStore.listRecallMessages(
                conversationId
            )
        )
    }

    /**
     * Same loop as getPrivateChatHistories, but over the chat log of the current tcUserKey,
     * converted with fromServerMessage and without setting peerId.
     */
    suspend fun getServiceChatHistories(toId: String, beforeSendTime: Long): List<ChatMessage> {
        val result = mutableListOf<ChatMessage>()
        val data = ApiClient.getApi().getChatLog(
            ThinkClient.instance.tcUserKey,
            beforeSendTime,
            1
        )
        data?.data?.let {
            for (item in it as List<HashMap<String, Any>>) {
                val message = ChatMessage.fromServerMessage(item as Map<String, String>)

                if (message == null) {
                    continue
                }
                message.sendStatus = SendStatusSent
                message.messageKind = message.resolveMessageKind()
                result.add(message)
            }
        }
        return result
    }

    /**
     * Reads the ServiceMessage rows that saveService writes, such as the joinUp notice, for one
     * conversation.
     */
    fun getServiceMessages(conversationId: String): List<ChatMessage> {
        return toChatMessagesFromItems(
            ChatStore.listServiceMessages(
                conversationId
            )
        )
    }

    /**
     * Only the chatMessage/helloMessage, chatMessagePrivate, transferSuccess, customMessage and
     * praiseKf branches return a message; every other branch, and any unknown type, returns null
     * after its side effects. message is the raw event: its data map is read throughout, and the
     * revocation branches rewrite and store this same object.
     */
    fun handleMessage(type: String, message: ChatMessage): ChatMessage? {
        when (type) {
            "init_success" -> {
                Logger.info("登录成功")
                val instance = ThinkClient.instance
                // running is set before the unread-list request and the login callbacks, so
                // anything those calls check sees the client as running.
                instance.running = true
                instance.chatManager.requestUnreadFriendList()
                instance.chatManager.onTryLoginSuccess()
                instance.chatManager.loginCallback?.onSuccess()
            }

            "serviceReadMessage" -> {
                ThinkListenerManager.instance.notifyMessageRead("10086")
            }

            "readMessagePrivate" -> {
                // uid is a peer id, so it is turned into the private conversation id before
                // listeners are told that conversation was read.
                val convId = toConversationId(message.data["uid"].toString())
                ThinkListenerManager.instance.notifyMessageRead(convId)
            }

            "chatMessage", "helloMessage" -> {
                // A missing key turns into the text "null" through toString. time is in seconds:
                // "12" becomes 12000 ms, and a missing or non-numeric time throws
                // NumberFormatException.
                val id = message.data["log_id"].toString()
                val fromId = message.data["id"] ?: message.data["user_id"]
                val avatarUrl = message.data["avatar"].toString()
                val content = message.data["content"].toString()
                val sendTime = message.data["time"].toString().toLong() * 1000
                // Sender name falls back from name to to_name to the default service name.
                val fromNick: String = message.data["name"]?.toString()
                    ?: message.data["to_name"]?.toString()
                    ?: MessageTexts.defaultServiceName
                // The service conversation row is refreshed only if it already exists; this branch
                // never creates it. dialog_id comes from the current ServiceManager service, or 0
                // when none is set.
                val exitConversation = ChatStore.findConversation("10086")
                if (exitConversation != null) {
                    exitConversation.dialog_id = ServiceManager.getCurrentService()?.dialog_id ?: 0
                    exitConversation.toName = MessageTexts.defaultServiceName
                    exitConversation.serviceId = fromId.toString()
                    exitConversation.toAvatar = avatarUrl
                    exitConversation.lastTime =
                        formatShanghaiTime(sendTime)
                    // Stored count plus one for this message, e.g. 3 becomes 4.
                    exitConversation.unreadCount =
                        ChatStore.getUnreadCount("10086") + 1
                    exitConversation.lastMessage = content
                    // The type is derived from the content text via a throwaway ChatMessage.
                    exitConversation.messageType = ChatMessage().kindFromContent(content).code
                    ChatStore.updateConversation(exitConversation)
                }

                // The service user is upserted with a null avatar on each service message.
                ChatStore.upsertUser(
                    MinoZoUser(
                        "10086",
                        MessageTexts.defaultServiceName,
                        null
                    )
                )
                // A new message is built and returned; the incoming object only lends its data
                // map. logId parses log_id, so a missing or non-numeric log_id throws here.
                val msg = ChatMessage(
                    "message_type", "chatMessage"
                ).apply {
                    peerId = "10086"
                    this.fromId = fromId.toString()
                    data = message.data
                    logId = id.toLong()
                    this.content = content
                    toId = "10086"
                    this.sendTime = sendTime
                    dateTime =
                        formatShanghaiTime(this.sendTime)
                    messageKind = resolveMessageKind()
                }
                return msg

            }

            "chatMessagePrivate" -> {
                // log_id is kept raw and parsed later with toString().toLong(), which throws if it
                // is absent.
                val id = message.data["log_id"]
                val fromId = message.data["id"].toString()
                val content = message.data["content"].toString()
                val sendTime = message.data["time"].toString().toLong() * 1000
                // Users are keyed by the id without "tc_", while the conversation and message ids
                // keep the raw id and go through toConversationId.
                val fromId2 = fromId.replace("tc_", "")
                val profile = ChatStore.findUser(fromId2)
                val fileBody = message.data["data"]
                // An unknown sender gets a placeholder user with empty name and avatar. profile
                // was read before that insert, so on a first message the conversation still falls
                // back to the raw id as name and an empty avatar.
                if (profile == null) {
                    ChatStore.insertUser(
                        MinoZoUser(
                            fromId2,
                            "",
                            ""
                        )
                    )
                }
                val convId = toConversationId(fromId)
                // Unread is the stored count of the private conversation plus one.
                ChatStore.upsertConversation(
                    toId = fromId,
                    name = profile?.name ?: fromId,
                    avatar = profile?.avatar ?: "",
                    text = content,
                    timestamp = formatShanghaiTime(sendTime),
                    unread = ChatStore.getUnreadCount(convId) + 1
                )

                val msg = ChatMessage(
                    "message_type", "chatMessage"
                ).apply {
                    // peerId is the own tcUserKey and toId is the sender's conversation id, so the
                    // message is filed under the sender's conversation.
                    extras = ChatMessage.parseDataField(message.data)
                    peerId = ThinkClient.instance.tcUserKey
                    this.fromId = fromId
                    data = message.data
                    logId = id.toString().toLong()
                    this.content = message.data["content"].toString()
                    toId = toConversationId(message.data["id"].toString())
                    this.sendTime = sendTime
                    dateTime = formatShanghaiTime(
                        this.sendTime
                    )
                    messageKind = resolveMessageKind()
                }
                return msg

            }

            "joinUp", "transitionJoin" -> {
                // dialog_id must be numeric text or toInt throws. user_name only appears in the
                // notice text; the stored service and conversation get the default service name.
                val dialogId = message.data["dialog_id"].toString().toInt()
                val userId = message.data["user_id"].toString()
                val userName = message.data["user_name"].toString()
                val service = MinoZoService(
                    dialogId,
                    user_id = userId,
                    user_name = MessageTexts.defaultServiceName
                )
                // The new service is registered before the conversation row is touched.
                ServiceManager.setService(service)

                // An existing service row is reset to zero unread and bound to the new dialog and
                // service user; without one, a row with the same fields is inserted for the
                // current tcUserKey.
                val exitConversation = ChatStore.findConversation("10086")
                if (exitConversation != null) {
                    exitConversation.unreadCount = 0
                    exitConversation.dialog_id = dialogId
                    exitConversation.serviceId = service.user_id
                    exitConversation.toName = service.user_name
                    ChatStore.updateConversation(exitConversation)
                }
                if (exitConversation == null) {
                    ChatStore.insertConversation(
                        Conversation(
                            ThinkClient.instance.tcUserKey,
                            "10086",
                            service.user_id!!,
                            dialogId,
                            "10086",
                            "",
                            service.user_name,
                            0,
                            "",
                            messageType = TextMessageKind.code
                        )
                    )
                }

                ChatStore.upsertUser(
                    MinoZoUser(
                        "10086",
                        MessageTexts.defaultServiceName,
                        null
                    )
                )

                // The join notice is stamped with the local clock plus ThinkClient.offsetTime
                // rather than an event time, and is typed as a service message.
                val msg = ChatMessage(
                    "message_type", "joinUp"
                ).apply {
                    peerId = "10086"
                    data = message.data
                    toId = "10086"
                    this.content =
                        userName + " " + MessageTexts.serviceForYouText
                    this.sendTime = System.currentTimeMillis() + ThinkClient.offsetTime
                    messageKind = ServiceMessageKind
                    dateTime = formatShanghaiTime(
                        this.sendTime
                    )
                    sendStatus = SendStatusSent
                }

                // The notice is cached, stored as a ServiceMessage row and announced only when the
                // chat manager holds the "10086" conversation; otherwise it is dropped. Delivery
                // happens here, so the branch returns null.
                val session = ThinkClient.instance.chatManager.getConversation("10086")
                session?.let {
                    it.messageCache.addMessage(msg)
                    saveService(msg)
                    ThinkListenerManager.instance.notifyReceiverMessage(msg)
                }
            }

            "transferSuccess" -> {

                // transferSuccess, customMessage and praiseKf become command messages carrying the
                // raw data, with to_id as peer and from_id as sender; none of them is stored here.
                val msg = ChatMessage(
                    "message_type", "transferSuccess"
                ).apply {
                    data = message.data
                    peerId = message.data["to_id"].toString()
                    fromId = message.data["from_id"].toString()
                    messageKind = CmdMessageKind
                }
                return msg

            }

            "customMessage" -> {

                val msg = ChatMessage(
                    "message_type", "customMessage"
                ).apply {
                    data = message.data
                    peerId = message.data["to_id"].toString()
                    fromId = message.data["from_id"].toString()
                    messageKind = CmdMessageKind
                }
                // customMessage also touches the sender's conversation: sender id as name, empty
                // text and avatar, the current local time without offsetTime, and the unread count
                // left unchanged.
                val fromId = message.data["from_id"].toString()
                val convId = toConversationId(fromId)
                ChatStore.upsertConversation(
                    toId = fromId,
                    name = fromId,
                    avatar = "",
                    text = "",
                    timestamp = formatShanghaiTime(System.currentTimeMillis()),
                    unread = ChatStore.getUnreadCount(convId)
                )
                return msg
            }

            "praiseKf" -> {

                val msg = ChatMessage(
                    "message_type", "praiseKf"
                ).apply {
                    data = message.data
                    peerId = message.data["to_id"].toString()
                    fromId = message.data["from_id"].toString()
                    messageKind = CmdMessageKind
                }
                return msg

            }


            "end" -> {
                // Closing resets the service row to the "0"/0 values initServiceConversation
                // starts with and shows sessionClosedText as the last message; ServiceManager is
                // reset even when no row exists.
                val exitConversation = ChatStore.findConversation("10086")
                if (exitConversation != null) {
                    exitConversation.unreadCount = 0
                    exitConversation.dialog_id = 0
                    exitConversation.serviceId = "0"
                    exitConversation.toName = MessageTexts.defaultServiceName
                    exitConversation.lastMessage = MessageTexts.sessionClosedText
                    ChatStore.updateConversation(exitConversation)
                }
                ServiceManager.reset()
            }

            "error" -> {
                // Gson parses the code text as an Int; a missing code arrives as "null" and yields
                // null. Only 401 is acted on, failing the pending login callback and notifying
                // listeners; other codes are ignored.
                val code: Int? = Gson().fromJson(
                    message.data["code"].toString(),
                    Int::class.java
                )
                if (code == 401) {
                    val errMsg = message.data["message"].toString()
                    ThinkClient.instance.chatManager.loginCallback?.onFail(errMsg, 401)
                    ThinkListenerManager.instance.notifyLoginFail(errMsg, 401)
                }
            }

            "revocationSuccess" -> {
                // The incoming object itself becomes the recall notice: it takes the recalled
                // log_id, the service conversation as toId, the own-withdrawal text, and the local
                // clock plus offsetTime as send time.
                val logId = message.data["log_id"].toString().toLong()
                message.logId = logId
                message.toId = "10086"
                message.content = MessageTexts.selfWithdrewText
                message.sendTime = System.currentTimeMillis() + ThinkClient.offsetTime
                message.messageKind = RecallMessageKind
                message.dateTime = formatShanghaiTime(
                    message.sendTime
                )
                message.sendStatus = SendStatusSent
                // Caching, the RecallMessage row and both recall callbacks all depend on the chat
                // manager holding the service conversation.
                val session = ThinkClient.instance.chatManager.getConversation("10086")
                session?.let {
                    it.messageCache.addMessage(message)
                    saveRecall(message)
                    ThinkClient.instance.chatManager.recallListener?.recallSuccess(logId)
                    ThinkListenerManager.instance.notifyRecallSuccess(logId)
                }
            }

            "revocation" -> {
                // Peer recall in the service chat: the notice is added and saved as above, only
                // when the session exists.
                val logId = message.data["log_id"].toString().toLong()
                message.logId = logId
                val session = ThinkClient.instance.chatManager.getConversation("10086")
                message.toId = "10086"
                message.content = MessageTexts.peerWithdrewText
                message.sendTime = System.currentTimeMillis() + ThinkClient.offsetTime
                message.messageKind = RecallMessageKind
                message.dateTime =
                    formatShanghaiTime(message.sendTime)
                message.sendStatus = SendStatusSent
                session?.let {
                    it.messageCache.addMessage(message)
                    saveRecall(message)

                    ThinkListenerManager.instance.notifyRecallSuccess(logId)
                }

                // Then the stored history row with the recalled logId, if found, is removed from
                // the session cache by its localId and that localId is passed to
                // deleteServiceMessage. notifyRecallReceived fires in every case, with or without
                // a session or stored row.
                ChatStore.findHistoryById(logId)?.let { recall ->
                    Logger.info("recall message id 10086 - ${recall.localId}")
                    session?.messageCache?.removeMessageById(recall.localId)
                    ChatStore.deleteServiceMessage(recall.localId)
                }
                ThinkListenerManager.instance.notifyRecallReceived(logId, "10086")
            }

            "revocationPrivateSuccess" -> {
                // Own recall in a private chat: the conversation comes from to_id, and the notice,
                // the RecallMessage row and both callbacks again depend on that session being
                // held.
                val logId = message.data["log_id"].toString().toLong()
                val toId = message.data["to_id"].toString()
                val convId = toConversationId(toId)
                message.toId = convId
                message.content = MessageTexts.selfWithdrewText
                message.sendTime = System.currentTimeMillis() + ThinkClient.offsetTime
                message.messageKind = RecallMessageKind
                message.dateTime =
                    formatShanghaiTime(message.sendTime)
                message.sendStatus = SendStatusSent
                val session = ThinkClient.instance.chatManager.getConversation(convId)
                session?.let {
                    it.messageCache.addMessage(message)
                    saveRecall(message)
                    ThinkClient.instance.chatManager.recallListener?.recallSuccess(logId)
                    ThinkListenerManager.instance.notifyRecallSuccess(logId)
                }
            }

            "revocationPrivate" -> {
                // fromId holds the conversation id derived from from_id, not the raw sender id; it
                // is the notice target, the session key and the id passed to notifyRecallReceived.
                val logId = message.data["log_id"].toString().toLong()
                val fromId = toConversationId(message.data["from_id"].toString())
                message.toId = fromId
                message.content = MessageTexts.peerWithdrewText
                message.sendTime = System.currentTimeMillis() + ThinkClient.offsetTime
                message.messageKind = RecallMessageKind
                message.dateTime =
                    formatShanghaiTime(message.sendTime)
                message.sendStatus = SendStatusSent
                val session = ThinkClient.instance.chatManager.getConversation(fromId)
                session?.let {
                    it.messageCache.addMessage(message)
                    saveRecall(message)

                    ThinkListenerManager.instance.notifyRecallSuccess(logId)
                }

                ChatStore.findHistoryById(logId)?.let { recall ->
                    Logger.info("recall message id $fromId - ${recall.localId}")
                    session?.messageCache?.removeMessageById(recall.localId)
                    ChatStore.deleteServiceMessage(recall.localId)
                }
                ThinkListenerManager.instance.notifyRecallReceived(logId, fromId)

            }

            "to_success" -> {
                // A missing log_id gives 0; a present but non-numeric one throws. onSendSuccess
                // gets the message key, the same value saveMessage stores as localId, together
                // with the server log id.
                val logId = message.data["log_id"]?.toString()?.toLong() ?: 0L
                ThinkListenerManager.instance.onSendSuccess(message.key, logId)
            }

            "forcedOffline" -> {
                Logger.info("登录冲突")
                ThinkClient.instance.chatManager.onLoginConflict()
            }

            "noReadFriendList" -> {
                // The data map is serialized and parsed again to bind it to UnreadConversation.
                // For each item, time_line is in seconds (e.g. 12 becomes 12000 ms before
                // formatting), count is passed as the unread value as-is, and a null from_id
                // throws through !!.
                val data = Gson().fromJson(
                    Gson().toJson(message.data),
                    UnreadConversation::class.java
                )
                data?.list?.forEach {
                    val fromId = it.from_id
                    val fromName = it.nick_name ?: ""
                    val fromAvatar = it.avarar ?: ""
                    val fromContent = it.content
                    val fromTime =
                        formatShanghaiTime(
                            it.time_line.toString().toLong() * 1000
                        )
                    val fromCount = it.count
                    ChatStore.upsertConversation(
                        fromId!!,
                        fromName,
                        fromAvatar,
                        fromContent,
                        fromTime,
                        fromCount
                    )
                }
                // Listeners hear of the update once, after all item rows are written.
                ThinkClient.instance.chatManager.onConversationUpdate()
                // kf_no_read_count must be numeric text or toInt throws. It is applied only when
                // above zero and the service row exists, so 0 leaves the stored count alone.
                val unread = message.data["kf_no_read_count"].toString().toInt()
                if (unread > 0) {
                    val exitConversation = ChatStore.findConversation("10086")
                    if (exitConversation != null){
                        ChatStore.updateUnread(
                            "10086",
                            unread
                        )
                    }

                }
            }

        }
        return null
    }

    /**
     * Saves every message, then returns the same list so a caller can chain it.
     */
    fun saveMessages(messageList: List<ChatMessage>, conversationId: String): List<ChatMessage> {
        saveAll(messageList, conversationId)
        return messageList
    }

    /**
     * Each message is stored under the given conversationId, whatever its own toId holds; an empty
     * list does nothing.
     */
    fun saveAll(messageList: List<ChatMessage>, conversationId: String) {
        if (messageList.isNullOrEmpty()) return
        for (msg in messageList) saveMessage(conversationId, msg)
    }

    /**
     * A null list gives an empty result; messages that can't be rebuilt are skipped and the order
     * is kept.
     */
    fun toChatMessages(history: List<MessageHistory>?): List<ChatMessage> {
        val list = mutableListOf<ChatMessage>()
        history?.forEach {
            val msg = ChatMessage.fromStoredMessage(it)
            if (msg == null) return@forEach
            list.add(msg)
        }
        return list
    }

    fun toChatMessagesFromRecords(history: List<FailMessageHistory>?): List<ChatMessage> {
        val list = mutableListOf<ChatMessage>()
        history?.forEach {
            val msg = ChatMessage.fromReceivedMessage(it)
            if (msg == null) return@forEach
            list.add(msg)
        }
        return list
    }

    /**
     * Recall notices are marked sent, the status the revocation branches give them before
     * saveRecall.
     */
    fun toChatMessagesFromEntries(history: List<RecallMessage>?): List<ChatMessage> {
        val list = mutableListOf<ChatMessage>()
        history?.forEach {
            val msg = ChatMessage.fromNoticeMessage(it)
            if (msg == null) return@forEach
            msg.sendStatus = SendStatusSent
            list.add(msg)
        }
        return list
    }

    fun toChatMessagesFromItems(history: List<ServiceMessage>?): List<ChatMessage> {
        val list = mutableListOf<ChatMessage>()
        history?.forEach {
            val msg = ChatMessage.fromLocalMessage(it)
            if (msg == null) return@forEach
            list.add(msg)
        }
        return list
    }

    /**
     * The conversation comes from message.toId. For a message with a file, content stores the
     * file's absolute path instead of the text. If serializing data throws, a fallback payload is
     * used so the row is still written.
     */
    fun saveFailMessage(message: ChatMessage) {
        val payloadBytes = try {
            Gson().toJson(message.data).toByteArray(Charsets.UTF_8)
        } catch (_: Exception) {
            Gson().toJson("{}").toByteArray(Charsets.UTF_8)
        }
        val file = message.fileBody?.file
        ChatStore.insertRecord(
            FailMessageHistory(
                conversationId = message.toId,
                logId = message.logId,
                content = file?.absolutePath ?: message.content,
                timestamp = message.sendTime,
                body = payloadBytes,
                localId = message.key,
                type = message.messageKind.code,
                localPath = message.fileBody?.getLocalPath() ?: "",
                duration = message.fileBody?.duration ?: 0
            )
        )
    }

    /**
     * The row records data as UTF-8 JSON, send status and kind as their codes, and the message key
     * as localId, the id the revocation branches later match against.
     */
    fun saveMessage(conversationId: String, message: ChatMessage) {
        val payloadBytes = try {
            Gson().toJson(message.data).toByteArray(Charsets.UTF_8)
        } catch (_: Exception) {
            Gson().toJson("{}").toByteArray(Charsets.UTF_8)
        }
        ChatStore.saveHistory(
            MessageHistory(
                conversationId = conversationId,
                logId = message.logId,
                dialog_id = message.dialogId,
                isSender = message.isTypeKey(),
                content = message.content,
                timestamp = message.sendTime,
                isRead = message.isRead(),
                body = payloadBytes,
                localId = message.key,
                status = message.sendStatus.code,
                type = message.messageKind.code,
                localFilePath = message.fileBody?.getLocalPath() ?: "",
                avatar = message.avatar
            )
        )
    }

    /**
     * Only id, text, time and key are kept; the conversation is message.toId, which every
     * revocation branch sets before calling this.
     */
    fun saveRecall(message: ChatMessage) {
        ChatStore.insertRecall(
            RecallMessage(
                conversationId = message.toId,
                logId = message.logId,
                content = message.content,
                timestamp = message.sendTime,
                localId = message.key
            )
        )
    }

    /**
     * Stores no logId; the conversation is message.toId, set to "10086" by the joinUp branch.
     */
    fun saveService(message: ChatMessage) {
        ChatStore.insertService(
            ServiceMessage(
                conversationId = message.toId,
                content = message.content,
                timestamp = message.sendTime,
                localId = message.key,
                avatar = message.avatar
            )
        )
    }

    // Formats a timestamp in Asia/Shanghai time, shifted by the offset to the device's time zone
    private fun formatShanghaiTime(time: Long): String {
        // DateFormatHolder.dateFormat is shared, so its zone is set to Asia/Shanghai on every call
        // before formatting; the offset from getTimeZoneOffset is added to the millisecond value
        // first.
        val offset = DateFormatHolder.getTimeZoneOffset("Asia/Shanghai", TimeZone.getDefault().id)
        DateFormatHolder.dateFormat.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return DateFormatHolder.dateFormat.format(time + offset)
    }
}
