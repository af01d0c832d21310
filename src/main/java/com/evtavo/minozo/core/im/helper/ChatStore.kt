/*
 * Acts as the single synchronous entry point to the IM tables: each method forwards to
 * IMDatabase.instance.messageDao, sometimes after a lookup that decides between two writes.
 * Queries on conversations are scoped to the signed-in user taken from
 * ThinkClient.instanceLazy.currentUser. When that user is null, lookups return null or 0 and
 * updates pass an empty uid. Conversation id "10086" is found by id alone, with no owner uid, by
 * findConversation and getServiceConversation.
 */
package com.evtavo.minozo.core.im.helper

import app.format.ServiceManager
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.chat.ChatLevelCode
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.db.Conversation
import com.evtavo.minozo.core.im.db.IMDatabase
import minozo.db.FailMessageHistory
import minozo.db.MessageHistory
import minozo.db.RecallMessage
import minozo.db.ServiceMessage
import logging.Logger

/**
* 数据缓存组件，本地存储了所有聊天记录、联系人列表、会话列表等信息。
* */
object ChatStore {

    /**
     * Uses the same DAO call as updateUser; the two differ only in the log line.
     */
    fun insertUser(user: MinoZoUser) {
        IMDatabase.instance.messageDao.insertUser(user)
        Logger.log("user addUser ${user.uid} - ${user.name} - ${user.avatar}")
    }

    /**
     * 插入或更新消息记录。
     *
     * @param messageHistory 要插入或更新的消息记录。
     */
    fun saveHistory(messageHistory: MessageHistory) {
        // When a row with this logId already exists, the stored localFilePath is copied onto the
        // incoming object before the replace, so a path recorded earlier survives a re-save. For
        // example, if the stored row has "/x/a.jpg", both the argument and the new row end with
        // "/x/a.jpg". The argument itself is modified.
        val existingHistory = findHistoryById(messageHistory.logId)
        if (existingHistory == null) {
            IMDatabase.instance.messageDao.insertHistory(messageHistory)
        } else {
            messageHistory.localFilePath = existingHistory.localFilePath
            IMDatabase.instance.messageDao.replaceHistory(messageHistory)
        }
    }

    /**
     * True only when the DAO finds a row for this log id.
     */
    fun hasHistory(logId: Long): Boolean {
        return IMDatabase.instance.messageDao.findHistoryByLogId(logId) != null
    }

    /**
     * Writes through the DAO's replace call, so saving the same record again overwrites it.
     */
    fun insertRecord(messageHistory: FailMessageHistory) {
        IMDatabase.instance.messageDao.replaceFailMessage(messageHistory)
    }

    /**
     * Both branches end in messageDao.insertUser; the lookup only decides which message is logged.
     */
    fun upsertUser(user: MinoZoUser) {
        val existing = findUser(user.uid)
        if (existing == null) {
            insertUser(user)
        } else {
            updateUser(user)
        }
    }

    fun updateUser(user: MinoZoUser) {
        IMDatabase.instance.messageDao.insertUser(user)
        Logger.log("user update ${user.uid} - ${user.name} - ${user.avatar}")
    }

    fun findUser(uid: String): MinoZoUser? {
        return IMDatabase.instance.messageDao.findUser(uid)
    }

    fun listConversations(): List<Conversation>? {
        // Unlike the other methods, falls back to ServiceManager's cached user when there is no
        // current user, and returns null only when neither exists.
        val user = ThinkClient.instanceLazy.currentUser ?: ServiceManager.getCachedUser() ?: return null
        return IMDatabase.instance.messageDao.getConversations(user.uid)
    }

    fun findConversation(conversationId: String): Conversation? {
        val user = ThinkClient.instanceLazy.currentUser ?: return null
        if (conversationId == "10086") {
            return IMDatabase.instance.messageDao.findConversationById(conversationId)
        }
        // Every other id is matched together with the current user's uid, so another account's
        // conversations are not returned.
        return IMDatabase.instance.messageDao.findConversation(conversationId, user.uid)
    }

    fun getUnreadCount(conversationId: String): Int {
        val user = ThinkClient.instanceLazy.currentUser ?: return 0
        // Returns 0 for no user, for an unknown conversation and for a real count of zero; callers
        // cannot tell these apart.
        val conversation = IMDatabase.instance.messageDao.findConversation(conversationId, user.uid) ?: return 0
        return conversation.unreadCount
    }

    fun updateUnread(conversationId: String, unreadCount: Int) {
        val user = ThinkClient.instanceLazy.currentUser
        // With no current user an empty uid is passed instead of skipping the update.
        IMDatabase.instance.messageDao.updateUnreadCount(conversationId, user?.uid?:"", unreadCount)
    }

    fun countMessages(conversationId: String): Long {
        // Returns the DAO's maximum log id for the conversation, not a count of rows.
        return IMDatabase.instance.messageDao.getMaxLogId(conversationId)
    }

    fun upsertConversation(
        toId: String,
        name: String,
        avatar: String,
        text: String?,
        timestamp: String?,
        unread: Int
    ): Conversation? {
        // Returns null with no write when no user is signed in; the conversation id is derived
        // from toId by IMHelper.
        val user = ThinkClient.instanceLazy.currentUser ?: return null
        val conversationId = IMHelper.toConversationId(toId)
        val conversation = IMDatabase.instance.messageDao.findConversation(conversationId,user.uid)
        if (conversation == null) {
            // A new row gets the current uid as owner and a type code from kindFromContent on
            // text, with "" used when text is null. This code is set only here; the update path
            // below leaves it as stored.
            val item = Conversation(
                user.uid,
                toId,
                "0",
                0,
                conversationId,
                avatar,
                name,
                unread,
                timestamp,
                text,
                ChatMessage().kindFromContent(text?:"").code
            )

            IMDatabase.instance.messageDao.insertConversation(item)
            return item
        }

        // Existing rows are overwritten field by field: unread replaces the stored count and is
        // not added to it, and null text or timestamp clears the stored value.
        conversation.lastMessage = text
        conversation.lastTime = timestamp
        conversation.unreadCount = unread
        conversation.toName = name
        conversation.toAvatar = avatar

        // The same DAO insert is used for a new row and for an existing one.
        IMDatabase.instance.messageDao.insertConversation(conversation)
        return conversation
    }

    fun findHistoryById(id: Long): MessageHistory? {
        return IMDatabase.instance.messageDao.findHistory(id)
    }

    fun findHistoryByConversationAndTime(conversationId: String, time: Long): MessageHistory? {
        return IMDatabase.instance.messageDao.findHistoryByLocalId(conversationId, time)
    }

    /**
     * Logs the same tag as listHistoriesAfter, so the log does not show which of the two ran.
     */
    fun listHistoriesLatest(conversationId: String, limit: Int = 20): List<MessageHistory> {
        Logger.log("getHistories2")
        return IMDatabase.instance.messageDao.queryLatestHistories(
           conversationId,  limit
        )
    }

    /**
     * baseTime defaults to 0 and is passed to the DAO unchanged, together with pageSize.
     */
    fun listHistoriesBefore(
        conversationId: String,  pageSize: Int = 10, baseTime: Long = 0
    ): List<MessageHistory> {
        Logger.log("getHistories1")
        return IMDatabase.instance.messageDao.queryHistoriesBefore(
            conversationId,  pageSize, baseTime
        )
    }

    fun listHistoriesAfter(
        conversationId: String,  limit: Int = 10, baseTime: Long = 0
    ): List<MessageHistory> {
        Logger.log("getHistories2")
        return IMDatabase.instance.messageDao.queryHistoriesAfter(
            conversationId,  limit, baseTime
        )
    }

    fun findNextHistory(conversationId: String, time: Long): MessageHistory? {
        return IMDatabase.instance.messageDao.findHistoryByTimestamp(
            conversationId, time
        )
    }

    fun deleteHistory(id: Long) {
        IMDatabase.instance.messageDao.deleteHistoryByLocalId(id)
    }

    fun insertRecall(recallMessage: RecallMessage) {
        IMDatabase.instance.messageDao.replaceRecallMessage(recallMessage)
    }

    fun findLastHistory(conversationId: String): MessageHistory? {
        return IMDatabase.instance.messageDao.findLatestHistory(
            conversationId
        )
    }

    fun findRecallMessage(conversationId: String, time: Long): RecallMessage? {
        return IMDatabase.instance.messageDao.findRecallMessage(
            conversationId, time
        )
    }

    fun listRecallMessages(conversationId: String): List<RecallMessage> {
        return IMDatabase.instance.messageDao.getRecallMessages(
            conversationId
        )
    }


    fun deleteRecallMessage(id: Long) {
        IMDatabase.instance.messageDao.deleteFailMessageByLocalId(id)
    }

    /**
     * Passes 1 to the DAO as the read value for this conversation's histories.
     */
    fun markRead(conversationId: String) {
        IMDatabase.instance.messageDao.markHistoryRead(conversationId, 1)
    }

    fun insertService(serviceMessage: ServiceMessage) {
        IMDatabase.instance.messageDao.insertServiceMessage(serviceMessage)
    }

    fun findServiceMessage(conversationId: String, time: Long): ServiceMessage? {
        return IMDatabase.instance.messageDao.findServiceMessage(
            conversationId, time
        )
    }

    fun listServiceMessages(conversationId: String): List<ServiceMessage> {
        return IMDatabase.instance.messageDao.getServiceMessages(
            conversationId
        )
    }

    fun getServiceConversation(): Conversation? {
        return IMDatabase.instance.messageDao.findConversationById(
            "10086"
        )
    }

    fun deleteServiceMessage(id: Long) {
        IMDatabase.instance.messageDao.deleteHistory(id)
    }

    fun deleteHistoryByRow(id: Long) {
        IMDatabase.instance.messageDao.deleteRecallMessage(id)
    }
    fun insertConversation(conversation: Conversation) {
        IMDatabase.instance.messageDao.insertConversation(conversation)
    }
    fun updateConversation(conversation: Conversation) {
        IMDatabase.instance.messageDao.insertConversation(conversation)
    }
    fun updateLastMessage(conversationId: String, lastMessage: String, lastTime:String) {
        val user = ThinkClient.instanceLazy.currentUser
        // Despite its name, toUid holds the current user's uid, or "" when there is none.
        val toUid = user?.uid?:""
        IMDatabase.instance.messageDao.updateConversationLastMessage(lastMessage, lastTime, conversationId, toUid)
    }

    fun clearConversation(conversationId: String) {
        // Deletes by conversation id only, with no owner uid, unlike the lookups above.
        IMDatabase.instance.messageDao.deleteConversation(conversationId)
    }
    fun findRecord(id: Long): FailMessageHistory? {
        return IMDatabase.instance.messageDao.findFailMessage(id)
    }
    fun listRecordsByConversation(conversationId: String) : List<FailMessageHistory> {
        return IMDatabase.instance.messageDao.getFailMessages(
            conversationId,
        )
    }
    fun listRecords() : List<FailMessageHistory> {
        return IMDatabase.instance.messageDao.getAllFailMessages()
    }

    fun searchHistories(
        conversationId: String, content: String, pageSize: Int = 20, currentPage: Int = 0
    ): List<MessageHistory> {
        // currentPage is passed through as given; how it becomes an offset is decided in the DAO.
        return IMDatabase.instance.messageDao.queryHistoriesByContent(
            conversationId, content, pageSize, currentPage
        )
    }

    fun listHistoriesByType(
        conversationId: String,  messageType: ChatLevelCode,  limit: Int = 24, baseTime: Int = 0
    ): List<MessageHistory> {
        // The enum is sent as its code, and the results are limited to 24 rows unless the caller
        // says otherwise.
        return IMDatabase.instance.messageDao.queryHistoriesByMessageType(
            conversationId, messageType.code,  limit, baseTime
        )
    }

    /**
     * 清空聊天会话列表。
     */
    fun clearAllHistories() {
        // Clears only the conversation table; messages, failed records, recalls and users stay. No
        // method here clears the user table.
        IMDatabase.instance.messageDao.deleteAllConversations()
    }

    /**
     * 清空待重发消息列表。
     */
    fun clearAllRecords() {
        IMDatabase.instance.messageDao.deleteAllFailMessages()
    }

    /**
     * 清空聊天消息明细，包含普通消息和消息撤回记录。
     */
    fun clearSessions() {
        // Two separate DAO calls with no transaction: if the second fails, the history rows are
        // already gone and the recall records remain.
        IMDatabase.instance.messageDao.deleteAllHistory()
        IMDatabase.instance.messageDao.deleteAllRecallMessages()
    }

    /**
     * 清空与聊天消息相关的数据表。
     *
     * 包括：客服消息以及系统消息。
     */
    fun resetMessageTables() {
        // How much clearSystemHistory removes is decided by the DAO query.
        IMDatabase.instance.messageDao.deleteAllServiceMessages()
        IMDatabase.instance.messageDao.clearSystemHistory()
    }


}
