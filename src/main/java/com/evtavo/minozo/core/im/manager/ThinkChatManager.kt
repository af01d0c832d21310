/*
 * Runs the chat session over a WebSocket: it logs a user in, builds and sends outgoing messages,
 * and relays incoming socket events to registered listeners. Login starts when prepareLogin stores
 * a user and restarts the client. onConnected keeps the socket and calls performLogin, which
 * installs loginCallback, resets local data when the user changes, sets the loggingIn guard and
 * has initializeIM queue the login payload on loginDispatcher. Outgoing messages are built by
 * createMessage, buildMessage or buildFileMessage, bound to their conversation through
 * SendCallback, and then written by sendRawMessage or sendCustomMessage, mostly through keyed
 * timeout dispatchers. The socket, the loggingIn flag, currentUser and the callback tables are
 * shared by all of these paths.
 */
package com.evtavo.minozo.core.im.manager

import android.graphics.BitmapFactory
import android.text.TextUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.evtavo.minozo.core.im.chat.ChatLevelCode
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.SendStatusNone
import com.evtavo.minozo.core.im.chat.ChatTypeCode
import com.evtavo.minozo.core.im.chat.CmdMessageKind
import com.evtavo.minozo.core.im.chat.FileBody
import com.evtavo.minozo.core.im.chat.FileMessageKind
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.CustomMessageKind
import com.evtavo.minozo.core.im.chat.LoginDispatcher
import com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher
import com.evtavo.minozo.core.im.chat.SendTimeoutDispatcher
import com.evtavo.minozo.core.im.chat.TextMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.VoiceMessageKind
import com.evtavo.minozo.core.im.db.Conversation
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.helper.FirebaseMessageHelper
import com.evtavo.minozo.core.im.helper.IMHelper
import com.evtavo.minozo.core.im.listener.LoginCallback
import com.evtavo.minozo.core.im.listener.RegisterCallback
import com.evtavo.minozo.core.im.listener.ThinkMessageListener
import com.evtavo.minozo.core.im.listener.ThinkRecallListener
import minozo.db.MessageHistory
import executor.AppExecutors
import app.format.ServiceManager
import logging.Logger
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket

/**
 * Implements ThinkMessageListener so the client can push socket events here, and CoroutineScope so
 * that launch runs on the main dispatcher unless a call names another one.
 */
class ThinkChatManager(private val client: ThinkClient) : ThinkMessageListener,
    CoroutineScope {

    companion object {
        /**
         * Peer id of the service dialog: messages sent to it go to
         * ServiceManager.getService()?.dialog_id, while their local conversation is keyed by this
         * id. getConversations(false) leaves this conversation out.
         */
        private const val SERVICE_CHAT_ID = "10086"
    }

    /**
     * Only onConnected sets this and only onError clears it; while it is null, sendRawText drops
     * every payload.
     */
    private var webSocket: WebSocket? = null
    /**
     * performLogin replaces this on every call, so only the callback from the latest login attempt
     * stays installed.
     */
    var loginCallback: LoginCallback? = null
    /**
     * Set by prepareLogin and cleared by logout; onConnected logs this user in only when the
     * client has no currentUser of its own.
     */
    var currentUser: MinoZoUser? = null
    /**
     * Re-entry guard for performLogin, set just before the login payload is queued.
     */
    var loggingIn = false
    var recallListener: ThinkRecallListener? = null

    /**
     * Every forwarded event goes to these listeners in list order; the list itself is never
     * locked.
     */
    var listeners: MutableList<ThinkMessageListener> = ArrayList()
    /**
     * Because this is a SupervisorJob, one failing launched coroutine does not cancel the others
     * started from this manager.
     */
    private val coroutineScope = kotlinx.coroutines.SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope
    /**
     * Cleared on a user switch in initializeIM and on logout.
     */
    var messageCallbacks = Hashtable<String, ChatSession.Companion.MessageCache>()
    /**
     * Cleared only by logout.
     */
    var conversationCallbacks = Hashtable<String, ChatSession.Companion.ReadMessageCache>()
    /**
     * Holds chat and custom sends under the message key and target id; the block given to it
     * writes the payload and then calls notifyCallbackFail for that key.
     */
    val messageQueue = SendTimeoutDispatcher()
    /**
     * Holds revocation sends under the message key, each posted as a RevocationSender.
     */
    val rawQueue = RevokeTimeoutDispatcher()
    /**
     * Keeps the pending login user and the posted login send; onSuccess cancels its timeout and
     * clears the user, and logout clears the user.
     */
    val loginDispatcher = LoginDispatcher()

    /**
     * Reads the stored token when called, so a later call made after saveToken sends the newer
     * token. When no user is stored, or the stored uid differs from this one, the new user is
     * saved, service data is reset, the service chat user gets the default name, and callbacks,
     * sessions and records are wiped. For example, stored "a" and login "b" wipes everything,
     * while a repeat login as "a" only queues the payload.
     */
    fun initializeIM(uid: String, userName: String, avatar: String?) {
        Logger.log("initIM - /////////////////")
        val token = ServiceManager.getToken()
        val loginMsg =
            ChatMessage("type").buildUserInitJson(uid, userName, token)
        var currentService = ServiceManager.getUser()
        if (currentService == null || (currentService.uid != uid)) {
            currentService = MinoZoUser(uid, userName, avatar)
            ServiceManager.saveUser(currentService)
            ServiceManager.resetService()
            val existingUser = ChatStore.findUser(SERVICE_CHAT_ID)
            if (existingUser != null) {
                existingUser.name = ImConfig.MessageTexts.defaultServiceName
                ChatStore.updateUser(existingUser)
            }
            messageCallbacks.clear()
            ChatStore.clearSessions()
            ChatStore.clearAllRecords()
        }
        // The payload is not written here: loginDispatcher runs the posted block, which goes
        // through sendRawText and is dropped when no socket is held.
        loginDispatcher.setUser(uid, userName)
        loginDispatcher.postLogin {
            Logger.log("logincallback $loginCallback $loginMsg")
            sendRawText(loginMsg)
        }
    }

    /**
     * The whole flow holds the manager's monitor, which bindMessageCallback also uses, so
     * concurrent calls run one after another.
     */
    private fun performLogin(uid: String, userName: String, avatar: String? = "", loginSource: String) {
        Logger.log("loginAction - 来源: $loginSource")

        synchronized(this) {
            loginCallback = object : LoginCallback {
                // The login user is saved again and the Firebase token is registered only after
                // the server confirms, and listeners hear of success before the guard is lowered.
                override fun onSuccess() {
                    loginDispatcher.cancelTimeout()
                    loginDispatcher.clearUser()
                    val loggedInUser = MinoZoUser(uid, userName, avatar)
                    ServiceManager.saveUser(loggedInUser)
                    Logger.log("loginAction - 注册firebase: $loginSource")
                    registerTokenCallback(LoginSuccessTokenHandler)
                    ThinkListenerManager.instance.notifyLoginSuccess()
                    loggingIn = false
                }

                override fun onFail(msg: String, code: Int) {
                    // On failure the message is only shown as a toast; stored data and the
                    // dispatcher are left as they were.
                    ToastUtils.showShort(msg)
                    loggingIn = false
                }
            }
            // Clean up when switching user
            when (val cachedUser = ChatStore.getServiceConversation()) {
                null -> {
                    IMHelper.initServiceConversation(uid)
                }

                else -> {
                    // A cached service conversation that belongs to another uid means a user
                    // switch, so the message tables are dropped before the service conversation is
                    // rebuilt for the new uid.
                    if (cachedUser.uid != uid) {
                        ChatStore.resetMessageTables()
                        IMHelper.initServiceConversation(uid)
                    }
                }
            }

            // This guard comes after the callback is replaced and the database is initialised, so
            // those steps run even while a login is in flight. loggingIn is cleared by onSuccess,
            // onFail, onClosing, onDisconnected, onError, logout and the client dropping its socket.
            if (loggingIn) return
            Logger.log("login $loggingIn - 来源: $loginSource")
            // Set inside the synchronized block, so a second caller that gets the monitor next
            // sees true and returns after the shared setup.
            loggingIn = true
            val fcmToken: String? = ServiceManager.getToken()
            // 发送登录
            initializeIM(uid, userName, avatar)
            // With no stored token, the login payload goes out once without a token and again
            // after the Firebase fetch, unless another user has signed in or the user has signed
            // out since. The second send happens even if the fetched token is empty; exceptions
            // are only logged.
            if (TextUtils.isEmpty(fcmToken)) {
                registerTokenCallback { _, token ->
                    try {
                        if (!TextUtils.isEmpty(token)) {
                            ServiceManager.saveToken(token)
                        }
                        // Compares with the client's current user rather than this manager's
                        // currentUser, so a login that only went through prepareLogin gets no
                        // resend.
                        if (client.currentUser?.uid == uid) initializeIM(uid, userName, avatar)
                    } catch (e: Exception) {
                        Logger.log("Firebase token 注册错误 $e")
                    }
                }
            }
        }
    }

    fun clearFirebaseToken() {
        // Does nothing when the client has no signed-in user; otherwise the work runs on the
        // main-dispatcher coroutine.
        val uid = client.currentUser?.uid ?: return
        launch {
            clearFirebaseToken(uid, this@ThinkChatManager)
        }
    }

    fun checkHostReachable() {
        // The backup host is tried only when the first call throws, and a failure there is
        // ignored, which leaves ThinkClient.offsetTime unchanged.
        AppExecutors.instance.executeOnBackground {
            try {
                syncServerTime("https://time-primary.example/")
            } catch (err: Exception) {
                try {
                    syncServerTime("https://time-backup.example/")
                } catch (err: Exception) {
                }
            }
        }
    }

    /**
     * 根据服务器响应头的时间计算与本地时间的偏差
     */
    private fun syncServerTime(url: String) {
        // This is skipped entirely when NetworkUtils.isConnected() returns false.
        if (NetworkUtils.isConnected()) {
            // URLConnection.date is the response Date header in milliseconds since the epoch, or 0
            // when the header is missing.
            val connection = URL(url).openConnection()
            connection.connect()
            val timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
            val calendar = Calendar.getInstance()
            calendar.time = Date(connection.date)
            calendar.timeZone = timeZone
            // Setting the time zone does not change the instant, so the offset is the server time
            // minus the local time, for example 1_005_000 − 1_000_000 = +5000 ms.
            ThinkClient.offsetTime = calendar.time.time - System.currentTimeMillis()
            Logger.log("offsetTime ${ThinkClient.offsetTime}")
            (connection as? HttpURLConnection)?.disconnect()
        }
    }

    fun connect() {
        // Starting the client leads to onConnected, which is where the login is actually sent.
        client.start()

    }

    /**
     * Resets local session state; it does not clear the webSocket or the listeners list, and it
     * marks the shared ThinkClient instance as not running.
     */
    fun logout() {
        currentUser = null
        client.pause()
        ServiceManager.clear()
        loginDispatcher.clearUser()
        messageCallbacks.clear()
        conversationCallbacks.clear()
        ThinkListenerManager.instance.clearAllListeners()
        ThinkClient.instanceLazy.running = false
        loggingIn = false
    }

    fun disconnect() {
        client.disconnect()
    }

    /**
     * 心跳
     */
    fun sendPing() {
        // Sends {"type":"ping"} through sendRawText directly, so unlike sendRawMessage it does not
        // depend on client.isRunning.
        val params = HashMap<String, String>()
        params["type"] = "ping"
        val message = Gson().toJson(params)
        sendRawText(message)
    }

    /**
     * 构建登录者uid的消息（未发送）
     */
    fun sendLoginUid() {
        ChatMessage("type").buildTransferJson(currentUser?.uid)
    }

    fun requestUnreadFriendList() {
        // Goes through sendRawMessage, so it is only logged and dropped while the client is not
        // running.
        sendRawMessage(ChatMessage("type", "noReadFriendList"))
    }

    fun sendReadReceipt(toUid: String) {
        sendRawMessage(ChatMessage("type").buildReadReceipt(toUid))
    }

    fun prepareLogin(uid: String, userName: String, avatar: String? = "", loginSource: String) {
        // Only records the user and restarts the connection; onConnected then logs in with this
        // user when the client holds none.
        currentUser = MinoZoUser(uid, userName, avatar)
        client.restart()
    }

    fun register(username: String, nickname: String, callback: RegisterCallback? = null) {
        // Runs the registration on the main dispatcher; the result reaches the optional callback.
        launch(Dispatchers.Main) {
            registerUser(username, nickname, callback)
        }
    }

    fun registerTokenCallback(callback: (Int, String) -> Unit) {
        // The callback gets the Firebase helper's code and token; performLogin and onSuccess both
        // use this route.
        FirebaseMessageHelper.fetchToken(callback)
    }

    fun getOrCreateConversation(uid: String): ChatSession? {
        // An unknown peer gets a new conversation row with id "tc_" plus the uid and empty fields,
        // for example "tc_42" for uid "42". The result is null only if the store returns no row.
        val cacheUid = IMHelper.toConversationId(uid)
        val session = ChatStore.findConversation(cacheUid) ?: ChatStore.upsertConversation(
            "tc_$uid", "", "", "", "", 0
        )
        return session?.let { ChatSession(it) }

    }

    fun getConversation(cacheUid: String): ChatSession? {
        val session = ChatStore.findConversation(cacheUid) ?: return null
        return ChatSession(session)
    }

    fun clearUnread(uid: String, id: Int) {
        // Sets the stored unread count of that conversation to 0.
        ChatStore.updateUnread(uid, 0)
    }

    @Synchronized
    private fun bindMessageCallback(message: ChatMessage, session: ChatSession) {
        Logger.log(
            "setMessageCallback \n content:${message.content} \n type:${message.messageType} \n localId:${message.key} \n id:${message.id} \n conversationId:${session.conversationId}"
        )
        val listener = SendCallback(message, session)
        message.addCallback(listener)
    }

    fun getConversations(all: Boolean = true): MutableList<ChatSession> {
        // A null result from the store gives an empty list; with all = false only the service
        // conversation is filtered out.
        val conversations = ChatStore.listConversations()
        val sessions = mutableListOf<ChatSession>()
        conversations?.forEach {
            if (!all) {
                if (it.conversationId != SERVICE_CHAT_ID) {
                    sessions.add(ChatSession(it))
                }
            } else {
                sessions.add(ChatSession(it))
            }
        }
        return sessions
    }

    fun removeConversation(cacheUid: String) {
        ChatStore.clearConversation(cacheUid)
    }

    fun createPlainMessage(content: String, toUid: String): ChatMessage {
        // Unlike buildMessage, the text is sent at once through sendRawMessage, so it waits in
        // messageQueue only when its messageType is a chat type.
        val message = createMessage(content, toUid, TextMessageKind)
        sendRawMessage(message)
        return message
    }

    fun createTextMessage(json: MutableMap<String, Any>, content: String, toUid: String): ChatMessage {
        // This, createJsonMessage and createCustomMessage all delegate with CustomMessageKind and
        // write msg_type into the caller's map.
        return buildMessage(json, content, toUid, CustomMessageKind)
    }

    fun createJsonMessage(map: MutableMap<String, Any>, content: String, toUid: String): ChatMessage {
        return buildMessage(map, content, toUid, CustomMessageKind)
    }

    fun createCustomMessage(json: MutableMap<String, Any>, content: String, toUid: String): ChatMessage {
        return buildMessage(json, content, toUid, CustomMessageKind)
    }

    fun createMapMessage(map: MutableMap<String, Any>, toUid: String): ChatMessage {
        // Marked as a Cmd message. For the service peer, a missing service gives the target string
        // "null", because toString on null returns "null".
        val message = ChatMessage.createCustomMessage(toUid, map)
        message.messageKind = CmdMessageKind
        message.peerId = toUid
        var cacheUid = SERVICE_CHAT_ID
        var chatUid = toUid
        if (toUid == SERVICE_CHAT_ID) {
            val cacheService = ServiceManager.getService()
            chatUid = cacheService?.dialog_id.toString()
        } else {
            cacheUid = IMHelper.toConversationId(toUid)
        }
        val conversation = getConversation(cacheUid)
        if (conversation != null) {
            bindMessageCallback(message, conversation)
        }
        sendCustomMessage(message, chatUid)
        return message
    }

    /** A file message (the chat screen's sendFile). */
    fun createImageMessage(file: File, toUid: String): ChatMessage {
        return buildFileMessage(file, toUid, FileMessageKind)
    }

    /** A voice message with its length in seconds (the chat screen's sendVoice). */
    fun createAttachmentMessage(file: File, uid: String, duration: Int): ChatMessage {
        return buildFileMessage(file, uid, VoiceMessageKind, duration)
    }

    /** A video message with its length in seconds (the chat screen's sendVideo). */
    fun sendFileMessage(file: File, toUid: String, duration: Int): ChatMessage {
        return buildFileMessage(file, toUid, VideoMessageKind, duration)
    }

    /**
     * 能解析出图片宽度时按图片发送，否则按视频发送
     */
    fun createFileMessage(file: File, uid: String): ChatMessage {
        // Only the image bounds are decoded, so no pixels are loaded; outWidth > 0 means Android
        // could read the file as an image.
        val picPath = file.absolutePath
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(picPath, options)
        Logger.log("options.outWidth " + options.outWidth)
        return if (options.outWidth > 0) {
            buildFileMessage(file, uid, ImageMessageKind)
        } else {
            buildFileMessage(file, uid, VideoMessageKind)
        }
    }

    fun removeFileOnly(id: Long) {

    }

    private fun buildMessage(
        map: MutableMap<String, Any>, content: String, toUid: String, type: ChatLevelCode
    ): ChatMessage {
        // Writes into the map the caller passed, so that map keeps msg_type after the call.
        map["msg_type"] = type.code
        val message = ChatMessage.createPrivateMessage(toUid, content, map)
        message.messageKind = type
        message.peerId = toUid
        var cacheUid = SERVICE_CHAT_ID
        var actualToUid = toUid
        // The conversation key and the wire target differ only for the service peer: its key stays
        // SERVICE_CHAT_ID while the payload goes to the service dialog_id.
        if (toUid == SERVICE_CHAT_ID) {
            val cacheService = ServiceManager.getService()
            actualToUid = cacheService?.dialog_id.toString()
        } else {
            cacheUid = IMHelper.toConversationId(toUid)
        }
        val conversation = getConversation(cacheUid)
        if (conversation != null) {
            bindMessageCallback(message, conversation)
        }
        sendCustomMessage(message, actualToUid)
        return message
    }

    fun sendMessage(message: ChatMessage) {
        // Used again by onTryLoginSuccess; here message.toId is used directly as the conversation
        // key, with no mapping through toConversationId.
        val conversation = getConversation(message.toId)
        conversation?.let {
            bindMessageCallback(message, it)
        }

        // File kinds are transferred again when FileUtils.isFileExists on the remote URL returns true. Otherwise
        // the message is removed from the cache and from local history. The timestamp is updated
        // whatever branch ran.
        when (message.messageKind) {
            TextMessageKind -> sendRawMessage(message)
            ImageMessageKind, VideoMessageKind, VoiceMessageKind, FileMessageKind -> {
                val file = message.fileBody
                if (FileUtils.isFileExists(file?.getLocalPath())) {
                    downloadFile(message)
                } else {
                    getConversation(message.toId)?.let {
                        it.messageCache.removeMessageById(message.key)
                    }
                    ChatStore.deleteHistory(message.key)
                }
            }

            else -> sendRawMessage(message)
        }
        message.updateTimestamp()

    }

    fun sendTextMessage(localId: Long, toUid: String, content: String): ChatMessage {
        // Builds a revocation of the stored message localId; the service branch keeps its key as
        // SERVICE_CHAT_ID.
        var cacheUid = SERVICE_CHAT_ID
        if (toUid == SERVICE_CHAT_ID) {
            val service = ServiceManager.getService()
            service?.dialog_id
        } else {
            cacheUid = IMHelper.toConversationId(toUid)
        }
        val message = ChatMessage.createRevocationMessage(localId, toUid, content)
        val history: MessageHistory? = ChatStore.findHistoryById(localId)
        val session = getConversation(cacheUid)
        message.peerId = toUid
        // Each call replaces recallListener, so only the latest revocation's RecallCallback is
        // held; the history may be null when localId is not stored.
        recallListener = RecallCallback(cacheUid, history, session)
        sendRawMessage(message)
        return message
    }

    private fun downloadFile(message: ChatMessage) {
        // Starts the upload of the attached file body and returns quietly when the message has
        // none.
        val body: FileBody = message.fileBody ?: return
        body.startUpload(
            FileDownloadCallback(message, this), FileUploadFailureHandler
        )
    }

    internal fun sendRawMessage(message: ChatMessage) {
        // While the client is not running the message is neither queued nor written; only a log
        // line is left.
        if (!client.isRunning) {
            Logger.logWithTag("JChan", "Disconnect,please try again later")
            return
        }
        Logger.log("message type " + message.messageKind + "  " + message.messageType)
        when {
            // Chat types wait in messageQueue and revocations in rawQueue under the message key;
            // every other type is written at once, with message.id as the text.
            message.messageType == "chatMessage" || message.messageType == "chatMessagePrivate" -> {
                messageQueue.postWithTimeout(message.key, message.toId) {
                    sendRawText(message.id)
                    ThinkListenerManager.instance.notifyCallbackFail(message.key)
                }
            }

            message.messageType == "revocation" || message.messageType == "revocationPrivate" -> {
                rawQueue.postWithTimeout(message.key, post = RevocationSender(message, this))
            }

            else -> sendRawText(message.id)
        }
    }

    /**
     * The payload is rebuilt with the given uid, which may be the service dialog_id; no
     * client.isRunning check is done here.
     */
    private fun sendCustomMessage(message: ChatMessage, uid: String) {
        messageQueue.postWithTimeout(message.key, message.toId) {
            sendRawText(message.buildJsonWithToId(uid))
            ThinkListenerManager.instance.notifyCallbackFail(message.key)
        }
    }

    internal fun sendRawText(text: String) {
        Logger.log("sendRawTextMessage $text")
        // The boolean returned by WebSocket.send is not checked, so a refused send gets no report.
        webSocket?.send(text) ?: return

    }

    fun getMessage(fromUid: String, idd: Long): ChatMessage? {
        // Looks up by conversation id and time value; a missing row, or one that fromStoredMessage
        // cannot convert, gives null.
        val messageHistory: MessageHistory = ChatStore.findHistoryByConversationAndTime(fromUid, idd) ?: return null
        return ChatMessage.fromStoredMessage(messageHistory)
    }

    /**
     * 获取历史消息
     */
    fun fetchHistoryFromServer(
        fromUid: String,
        beforeTimestamp: Long,
        completion: (List<ChatMessage>) -> Unit,
        error: ((Exception) -> Unit)? = null
    ) {
        // Runs on the main-dispatcher coroutine; results go to completion, and failures go to
        // error when one is given.
        launch {
            getHistoriesFromServer(completion, error, fromUid, beforeTimestamp)
        }

    }

    fun getHistory(uid: String, before: Long): List<ChatMessage> {
        return IMHelper.getHistoryMessages(uid, before)
    }

    fun searchMessages(content: String, toUid: String, lines: Int): MutableList<ChatMessage> {
        val cacheUid = IMHelper.toConversationId(toUid)
        // lines is passed as the page index; rows that fromStoredMessage cannot convert are
        // skipped.
        val message = ChatStore.searchHistories(cacheUid, content, currentPage = lines)
        val messages: MutableList<ChatMessage> = mutableListOf()
        message.forEach {
            val s = ChatMessage.fromStoredMessage(it) ?: return@forEach
            messages.add(s)
        }
        return messages
    }

    fun getMessagesByType(toUid: String, type: ChatLevelCode, offset: Int): MutableList<ChatMessage> {
        val cacheUid = IMHelper.toConversationId(toUid)
        // offset is passed to the store as baseTime.
        val message = ChatStore.listHistoriesByType(cacheUid, type, baseTime = offset)
        val messages: MutableList<ChatMessage> = mutableListOf()
        message.forEach {
            val s = ChatMessage.fromStoredMessage(it) ?: return@forEach
            messages.add(s)
        }
        return messages
    }

    fun getUserInfo(uid: String): MinoZoUser? {
        return ChatStore.findUser(uid)
    }

    fun getMessageStatus(message: ChatMessage): ChatTypeCode {
        // SendStatusNone is returned when the conversation is not cached or the cache does not
        // hold this key.
        val conversation = getConversation(message.toId) ?: return SendStatusNone
        return conversation.messageCache.getMessageById(message.key)?.sendStatus ?: SendStatusNone
    }

    /**
     * Builds the message without sending it, and binds a SendCallback when the conversation
     * exists; each caller chooses how to send.
     */
    private fun createMessage(content: String, toUid: String, type: ChatLevelCode): ChatMessage {
        var cacheUid = SERVICE_CHAT_ID
        val message: ChatMessage
        if (toUid == SERVICE_CHAT_ID) {
            message = ChatMessage.createServiceMessage(content, type)
        } else {
            cacheUid = IMHelper.toConversationId(toUid)
            message = ChatMessage.createTextMessage(content, toUid, type)
        }
        message.messageKind = type
        message.peerId = toUid
        val cacheConversation = getConversation(cacheUid)
        if (cacheConversation != null) {
            bindMessageCallback(message, cacheConversation)
        }

        return message
    }

    private fun buildFileMessage(
        file: File,
        toUid: String,
        messageKind: ChatLevelCode,
        duration: Int = 0
    ): ChatMessage {
        val filePath = file.absolutePath
        val message = createMessage(filePath, toUid, messageKind)
        // The message content is the file's absolute path; the body takes the message key, that
        // path and the peer, and the upload starts at once.
        val body = FileBody(file, message.key, message.content, toUid)
        message.fileBody = body

        // Image and file messages leave this at 0, while voice and video pass their length in
        // seconds.
        body.duration = duration
        message.peerId = toUid
        downloadFile(message)
        return message
    }

    /**
     * 发送用户修改过名字、头像的信息
     */
    fun sendUserUpdate(user: UpdateUserBean) {
        // Goes through sendRawMessage, so it is dropped while the client is not running.
        sendRawMessage(ChatMessage("type").applyUserUpdate(user))
    }

    fun saveConversation(conversation: Conversation) {
        ChatStore.insertConversation(conversation)
    }

    override fun onClosing(code: Int, reason: String) {
        for (listener in listeners) {
            listener.onClosing(code, reason)
        }
        // Clearing the guard after the listeners have run lets the next connection log in again.
        loggingIn = false
    }

    override fun onCmdReceived(message: ChatMessage) {
    }

    override fun onConnected(webSocket: WebSocket, response: Response) {
        // The socket is stored before performLogin so the queued login payload has a socket to
        // write to.
        this.webSocket = webSocket
        Logger.log("onConnected isLogin: ${client.isRunning}  im user: ${client.currentUser == null}")
        // The client's own stored user takes precedence and its uid and name are asserted
        // non-null; currentUser from prepareLogin is the fallback.
        if (!client.isRunning) {
            val localUser = client.currentUser
            if (localUser != null) {
                Logger.log("onConnected login by local")
                performLogin(localUser.uid!!, localUser.name!!, localUser.avatar, "onConnected by local")
            } else {
                Logger.log("onConnected login by input")
                val inputUser = currentUser
                if (inputUser != null) {
                    performLogin(inputUser.uid, inputUser.name ?: "", inputUser.avatar, "onConnected by input")
                }
            }
        }
        for (listener in listeners) {
            listener.onConnected(webSocket, response)
        }
    }

    override fun onConversationUpdate() {
        for (listener in listeners) {
            listener.onConversationUpdate()
        }
    }

    override fun onDisconnected(code: Int, reason: String) {
        for (listener in listeners) {
            listener.onDisconnected(code, reason)
        }
        loggingIn = false
    }

    override fun onError(t: Throwable, response: Response?) {
        for (listener in listeners) {
            listener.onError(t, response)
        }
        // All pending callbacks are notified before the socket is dropped, so later sends become
        // silent no-ops until the next onConnected.
        ThinkListenerManager.instance.notifyAllCallbacks()
        webSocket = null
        loggingIn = false
    }

    override fun onImAppNotify(json: String) {
        for (listener in listeners) {
            listener.onImAppNotify(json)
        }
    }

    override fun onLoginConflict() {
        // Local state is cleared first, so listeners see a logged-out manager when they are told
        // of the conflict.
        logout()
        ServiceManager.clearLoginState()
        for (listener in listeners) {
            listener.onLoginConflict()
        }
    }

    /**
     * A null parse result is ignored, and any exception is logged and swallowed. Other messages are
     * kept in the history under their key, as sent ones are. Cmd messages skip the message cache,
     * history and conversation update; they are only dispatched and passed to onCmdReceived.
     */
    override fun onMessageReceived(message: ChatMessage) {
        Logger.log("onMessageReceived  ${message.id}")
        try {
            val received = IMHelper.handleMessage(message.messageType, message)
            if (received != null) {
                if (received.messageKind != CmdMessageKind) {
                    // The conversation is keyed by received.toId; if it is not cached, the message
                    // is still saved and dispatched.
                    getConversation(received.toId)?.messageCache?.addMessage(received)
                    IMHelper.saveMessage(received.toId, received)
                    ChatStore.updateLastMessage(received.toId, received.content, received.dateTime)
                    ThinkListenerManager.instance.notifyReceiverMessage(received)
                    for (listener in listeners) {
                        listener.onMessageReceived(received)
                    }
                } else {
                    ThinkListenerManager.instance.notifyReceiverMessage(received)
                    for (listener in listeners) {
                        listener.onCmdReceived(received)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("onMessageReceived  $e")
        }
    }

    /**
     * （本地离线情况）重新连接,如果有未发送的消息 自动重发送
     */
    override fun onTryLoginSuccess() {
        // Runs on the IO dispatcher, while listeners are told at once without waiting for the
        // resends.
        launch(Dispatchers.IO) {
            val list = IMHelper.getLocalMessages()
            for (history in list) {
                // A stored message is skipped, and its history is kept, when its conversation or
                // its cached copy is missing.
                val session = getConversation(history.toId) ?: continue
                val message = session.messageCache.findMessageById(history.key) ?: continue

                Logger.log("重新连接,如果有未发送的消息 自动重发送 ${message.key} - ${message.content}")
                sendMessage(message)
                // The history row is deleted after the resend; for file kinds without a local
                // file, sendMessage has already deleted it.
                ChatStore.deleteHistory(message.key)
            }
        }
        for (listener in listeners) {
            listener.onTryLoginSuccess()
        }
    }
}
