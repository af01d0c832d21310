/*
 * Models one chat message as sent over the socket and shown in the UI, and converts between it,
 * outgoing JSON, server maps and stored database records. The companion factories create outgoing
 * private, service, custom and recall messages, and rebuild messages from server payloads and from
 * the four stored record types. Each path fills `data`, `extras`, `toId`, the timestamps and
 * `messageKind`, and then calls `attachFile`, which needs `messageKind`, `content` and `key` to be
 * set first. Send results reach listeners through `CallbackHolder`, which is registered with
 * `ThinkListenerManager` under the message `key` and posts every outcome to the main thread.
 */
package com.evtavo.minozo.core.im.chat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.UpdateUserBean
import com.evtavo.minozo.core.im.helper.ChatStore
import com.evtavo.minozo.core.im.helper.IMHelper
import com.evtavo.minozo.core.im.listener.ThinkCallBack
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import app.format.ServiceManager
import dateformat.DateFormatHolder
import executor.AppExecutors
import minozo.db.FailMessageHistory
import minozo.db.MessageHistory
import minozo.db.RecallMessage
import minozo.db.ServiceMessage
import logging.Logger
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import kotlin.text.Charsets

// region ChatMessage

class ChatMessage : ChatSessionProvider, Cloneable {

    // UI 显示属性
    var peerId: String = ""
    var peerAvatar: String = ""
    /**
     * Defaults to TextMessageKind. The factories overwrite it, either from a stored type code,
     * from `resolveMessageKind`, or from the kind the caller passes in.
     */
    var messageKind: ChatLevelCode = TextMessageKind
    var content: String = ""      // 文本内容
    var avatar: String = ""       // 头像URL
    /**
     * Set to SendStatusSent by every factory except `fromReceivedMessage`. The live status is read
     * separately through `querySendStatus`.
     */
    var sendStatus: ChatTypeCode = SendStatusNone

    // 附件
    var fileBody: FileBody? = null

    // 路由属性
    var toId: String = ""
    /**
     * Filled from the current user's `tcUserKey` for outgoing messages and from the server's
     * `from_id` for server payloads.
     */
    var fromId: String = ""

    // 扩展数据
    var extras: Map<String, Any> = emptyMap()
    var notifyEnabled: Boolean = true

    // 元数据
    var logId: Long = 0
    /**
     * Only `fromServerMessage` fills this, from the payload's `dialog_id`.
     */
    var dialogId: Int = 0
    var dateTime: String = ""
    var sendTime: Long = 0
    /**
     * `isRead` checks this flag first. `fromStoredMessage` fills it from the database record.
     */
    var read: Boolean = false

    // 本地主键
    var key: Long = 0L

    // 消息类型
    var messageKey: String = "type"
    /**
     * Together with `messageKey`, this gives the JSON pair `{messageKey: messageType}` that
     * `getId` and `buildJsonWithToId` write. For example, key "type" and type "chatMessagePrivate"
     * produce `"type":"chatMessagePrivate"`.
     */
    var messageType: String = "userInit"
    var data: Map<String, Any> = emptyMap()

    // 监听
    var sendCallbackRef: WeakReference<ThinkCallBack>? = null
    /**
     * Holds at most one holder per message. `addCallback` reuses it and only swaps the callback
     * inside it.
     */
    var callbackHolder: CallbackHolder? = null

    // region 构造方法

    constructor(presetKey: Long = 0L) {
        // A nonzero preset key is kept as it is. Zero generates a key from the current time plus
        // this object's hash code, so two messages built in the same millisecond still tend to get
        // different keys.
        this.key = presetKey.takeIf { it != 0L } ?: (System.currentTimeMillis() + hashCode())
    }

    /**
     * `messageType` defaults to "chatMessage". The factories always pass an explicit type such as
     * "chatMessagePrivate" or "revocation".
     */
    constructor(key: String, type: String = "chatMessage", presetKey: Long = 0L) : this(presetKey) {
        this.messageKey = key
        this.messageType = type
    }

    /**
     * This overload pins `messageType` to "userInit" and only lets the caller choose the field
     * name used for it.
     */
    constructor(key: String, presetKey: Long = 0L) : this(key, "userInit", presetKey) {
        this.messageKey = key
    }

    // endregion

    // region Builder 方法

    fun buildJsonWithToId(toId: String): String {
        // Builds the same payload as `getId` with `to_id` added. `data` is nested as a JSON
        // object, and `key` is written as a number so the listener registered under it can be
        // found again.
        val json = HashMap<String, Any>()
        json[messageKey] = messageType
        json["data"] = data
        json["key"] = key
        json["to_id"] = toId
        return Gson().toJson(json)
    }

    /**
     * 构造用户初始化消息 JSON
     */
    fun buildUserInitJson(userId: String, userName: String, fcmToken: String): String {
        // The result comes only from the local `params` map, so `data` is left as it was. The uid
        // is prefixed, so user "42" is sent as "tc_42".
        val params = HashMap<String, Any>()
        params["type"] = "userInit"
        params["uid"] = "tc_$userId"
        params["user_name"] = userName
        params["os"] = "android"
        params["channel"] = ThinkClient.instance.config.connectType
        params["key"] = ServiceManager.getKey()
        params["firebase_token"] = fcmToken
        // This is a side effect on the message itself, separate from the returned JSON.
        this.messageType = "userInit"
        return Gson().toJson(params)
    }

    /**
     * 构造已读回执
     */
    fun buildReadReceipt(peerId: String): ChatMessage {
        val params = HashMap<String, Any>()
        // Peer "10086" gets a receipt carrying the current service dialog and user ids. Any other
        // peer gets a private receipt carrying only `from_id`.
        if (peerId == "10086") {
            params["user_name"] = ThinkClient.instance.currentUser?.name.toString()
            // With no current service, both `dialog_id` and `from_id` fall back to 0.
            params["dialog_id"] = ThinkClient.instance.getCurrentService()?.dialog_id ?: 0
            params["from_id"] = ThinkClient.instance.getCurrentService()?.user_id ?: 0
            this.messageType = "userReadMessage"
        } else {
            params["from_id"] = peerId
            this.messageType = "readMessagePrivate"
        }
        // Replaces `data` completely, so any earlier payload on this message is dropped.
        this.putParams(params)
        return this
    }

    /**
     * 构造转人工 JSON
     */
    fun buildTransferJson(userId: String?): String {
        val json = HashMap<String, Any>()
        json["type"] = "transferManualService"
        // A null `userId` is rendered by the string template as "tc_null".
        json["uid"] = "tc_$userId"
        json["dialog_id"] = ThinkClient.instance.getCurrentService()?.dialog_id ?: 0
        return Gson().toJson(json)
    }

    /**
     * 应用用户更新
     */
    fun applyUserUpdate(updateUserBean: UpdateUserBean): ChatMessage {
        this.messageType = "userInfoUpdate"
        // The bean is serialized and then parsed back into a map. Numeric fields therefore arrive
        // as Doubles, for example 3 becomes 3.0.
        val userMap = Gson().fromJson(Gson().toJson(updateUserBean), Map::class.java)
        this.putParams(userMap as Map<String, Any>)
        return this
    }

    // endregion

    // region 类型系统

    fun resolveMessageKind(): ChatLevelCode {
        // These two server types decide the kind on their own, and content and extras are not
        // looked at.
        if (this.messageType == "joinUp") return ServiceMessageKind
        if (this.messageType == "customMessage") return CmdMessageKind

        val content = this.data["content"]?.toString()
        // Besides returning a kind, `kindFromContent` can set `fileBody` from the content prefix.
        // That side effect stays even when `msg_type` later overrides the kind.
        var messageKind = kindFromContent(content)
        if (extras.isNotEmpty()) {
            // Only a numeric msg_type overrides the prefix-based kind, and any fileBody already
            // set is kept. Values read through parseDataField are Doubles: 101.0 becomes 101,
            // which maps to ImageMessageKind.
            val number = extras["msg_type"] as? Number
            if (number != null) {
                try {
                    val msgTypeInt = number.toInt()
                    Logger.log("类型 " + MessageFactory.kindFromCode(msgTypeInt))
                    messageKind = MessageFactory.kindFromCode(msgTypeInt)
                } catch (e: Exception) {
                    Logger.log(e.toString())
                }
            }
        }
        return messageKind
    }

    fun isTypeKey() = this.messageKey == "type"

    fun updateTimestamp() {
        // The server offset is added so the timestamp follows server time and not the device
        // clock.
        val timeMs = System.currentTimeMillis() + ThinkClient.getServerTimeOffset()
        this.sendTime = timeMs
        this.dateTime = formatShanghaiTime(timeMs)
    }

    // endregion

    // region 状态与回调

    fun isRead(): Boolean {
        // A message counts as read if any one source says so: the local flag, the cached copy with
        // the same key in its conversation, or `is_read` equal to 1 in `data`.
        if (read) return true
        if (this.data == null) return false
        // Looks up the cached instance by `key` in the conversation for `toId`, because a
        // separately built copy may not carry the updated flag.
        val chatMessage = ThinkClient.instance.chatManager.getConversation(this.toId)?.messageCache?.getMessageById(this.key)
        var flagRead = false
        if (chatMessage != null) {
            flagRead = chatMessage.read
        }
        val isReadFlag =
            (getDataMap()["is_read"] != null && getDataMap()["is_read"].toString().toInt() == 1) || flagRead
        return isReadFlag
    }

    fun querySendStatus(): ChatTypeCode {
        // The status is kept by the chat manager, not in the `sendStatus` field of this message.
        return ThinkClient.instance.chatManager.getMessageStatus(this)
    }

    fun addCallback(callBack: ThinkCallBack) {
        // Creates the holder on first use. Later calls replace the callback inside the same
        // holder, so only the newest callback gets holder-level events.
        if (callbackHolder == null) {
            callbackHolder = CallbackHolder(callBack)
        } else {
            callbackHolder!!.setCallBack(callBack)
        }
        // Registers again on every call, using the message key that holds at that moment.
        this.registerCallback(callbackHolder)
    }

    fun setSendCallback(sendCallback: ThinkCallBack) {
        // Held weakly, so once the callback has been collected, the `notify*` methods silently
        // skip it.
        sendCallbackRef = WeakReference(sendCallback)
    }

    fun registerCallback(messageCallback: CallbackHolder?) {
        if (messageCallback != null) {
            // Registration is tied to the current `key`. A key changed later by `openSession` or
            // by a factory does not move the registration.
            ThinkListenerManager.instance.addCallback(this.key, messageCallback)
        }
    }

    // endregion

    // region 协议处理

    fun parseTypeOk(json: String): Boolean {
        // Succeeds only when the `type` field is an integer string. For example "5" returns true,
        // while "chatMessage" fails `toInt` and returns false.
        try {
            val params = MessageFactory.parseJsonMap(json)
            // `messageType` is overwritten before the check. A false result still leaves the
            // parsed text, or "null" when the field is missing.
            this.messageType = params["type"].toString()
            this.messageType.toInt()
            return true
        } catch (e: Exception) {
            Logger.log("message convert error $e")
            return false
        }
    }

    /**
     * Reads `message_type`, an optional `key` and `data` from an incoming frame. Because
     * `parseJsonMap` turns scalars into strings, the key arrives as text and is converted here.
     */
    override fun openSession(json: String): ChatMessage {
        try {
            val parsed = MessageFactory.parseJsonMap(json)
            this.messageType = parsed["message_type"].toString()
            if (parsed["key"] != null) {
                // A key that is not numeric throws here. The catch then leaves `data` as it was,
                // while `messageType` has already been updated.
                this.key = parsed["key"].toString().toLong()
            }
            // Only an object node becomes the new data map. An array or a scalar `data`, or a
            // missing one, results in an empty map.
            this.data = parsed["data"]?.let { dataNode ->
                when (dataNode) {
                    is JsonObject -> MessageFactory.parseJsonMap(dataNode.toString())
                    else -> LinkedHashMap<String, Any>()
                }
            } ?: LinkedHashMap()
        } catch (e: Exception) {
            Logger.log("message convert error $e")
        }
        return this
    }

    /**
     * Returns the serialized message payload without `to_id`, in the same shape as
     * `buildJsonWithToId`.
     */
    override fun getId(): String {
        val json = HashMap<String, Any>()
        json[messageKey] = messageType
        json["data"] = data
        json["key"] = key
        return Gson().toJson(json)
    }

    // endregion

    // region 数据提取

    fun getDataMap(): Map<String, Any> = this.data

    fun putParams(params: Map<String, Any>) {
        // Stores the caller's map itself without copying it, so later changes the caller makes to
        // that map show up in `data`.
        this.data = params
    }

    // endregion

    // region CallbackHolder — 回调分发

    @Suppress("ClassName")
    inner class CallbackHolder(private var callBack: ThinkCallBack) {

        fun setCallBack(callBack: ThinkCallBack) {
            this.callBack = callBack
        }

        fun dispatchSuccess(receivedAt: Long) {
            // All three dispatches post to the main thread. The holder's callback runs first and
            // the weak send callback second. The value passed on as `logId` is the caller's
            // `receivedAt`.
            AppExecutors.instance.postToMainThread { notifySuccess(this, receivedAt, this@ChatMessage) }
        }

        fun dispatchFail() {
            AppExecutors.instance.postToMainThread { notifyFail(this, this@ChatMessage) }
        }

        fun dispatchProgress() {
            AppExecutors.instance.postToMainThread { notifyProgress(this, this@ChatMessage) }
        }

        private fun notifySuccess(holder: CallbackHolder, logId: Long, message: ChatMessage) {
            holder.callBack?.onSuccess(logId)
            message.sendCallbackRef?.get()?.onSuccess(logId)
        }

        private fun notifyFail(holder: CallbackHolder, message: ChatMessage) {
            holder.callBack?.onFail()
            message.sendCallbackRef?.get()?.onFail()
        }

        private fun notifyProgress(holder: CallbackHolder, message: ChatMessage) {
            holder.callBack?.onProgress()
            message.sendCallbackRef?.get()?.onProgress()
        }
    }

    // endregion

    // region 类型检测

    /** 根据文本内容前缀识别消息类型 */
    fun kindFromContent(str: String?): ChatLevelCode {
        // Prefixes are checked in this order, and the first match decides both the kind and the
        // fileBody. Content with no known prefix is treated as TextMessageKind.
        if ((str as String).startsWith("img[")) {
            // The file body is built from the raw content string, together with the message key
            // and the conversation id.
            this.fileBody = FileBody(this.key, this.toId, str)
            return ImageMessageKind
        }
        if (str.startsWith("file(")) {
            this.fileBody = FileBody(this.key, this.toId, str)
            return FileMessageKind
        }
        if (str.startsWith("voice(")) {
            // Only voice content gets a duration, which is taken from the content string by
            // `FileBody.getLength`.
            this.fileBody = FileBody(this.key, this.toId, str).apply { duration = FileBody.getLength(str) }
            return VoiceMessageKind
        }
        if (str.startsWith("mp4(")) {
            this.fileBody = FileBody(this.key, this.toId, str)
            return VideoMessageKind
        }
        if (str.startsWith("praise[")) {
            this.fileBody = FileBody(this.key, this.toId, str)
            return PraiseMessageKind
        }
        return TextMessageKind
    }

    // endregion

    // region 克隆

    public override fun clone(): Any = super.clone()

    // endregion

    // region MessageFactory — 创建消息

    companion object MessageFactory {

        // Picks the `FileBody` check that matches `messageKind` and lets `buildFileBody` choose a
        // constructor. For any other kind, `fileBody` is left as it was.
        fun attachFile(message: ChatMessage, path: String) {
            when (message.messageKind) {
                ImageMessageKind -> {
                    // The check on `content` decides whether the body is built from the content
                    // string or from a local file.
                    var source = FileBody.isImage(message.content)
                    message.fileBody = buildFileBody(message, path, source)
                }
                FileMessageKind -> {
                    message.fileBody = buildFileBody(message, path, FileBody.isFile(message.content))
                }
                VoiceMessageKind -> {
                    message.fileBody = buildFileBody(message, path, FileBody.isVoice(message.content))
                }
                VideoMessageKind -> {
                    message.fileBody = buildFileBody(message, path, FileBody.isMp4(message.content))
                }
                PraiseMessageKind -> {
                    message.fileBody = buildFileBody(message, path, FileBody.isPraise(message.content))
                }
                else -> {}
            }
        }

        fun createTextMessage(content: String, peerId: String, type: ChatLevelCode): ChatMessage {
            val params = HashMap<String, Any>()
            // The kind's code goes into the extras as `msg_type`, so a receiver reading it back
            // through `resolveMessageKind` gets the same kind.
            params["msg_type"] = type.code
            return createPrivateMessage(peerId, content, params, type)
        }

        fun createCustomMessage(toId: String, body: MutableMap<String, Any>): ChatMessage {
            // Writes into the caller's map, so the caller sees the added `msg_type`, `to_id` and
            // `from_id`.
            body["msg_type"] = CmdMessageKind.code
            body["to_id"] = toId
            body["from_id"] = ThinkClient.instance.tcUserKey
            val message = ChatMessage("type", "customMessage")
            message.peerId = toId
            // `peerId` keeps the raw id, while `toId` holds the conversation id that `IMHelper`
            // derives from it.
            message.toId = IMHelper.toConversationId(toId)
            message.sendStatus = SendStatusSent
            message.putParams(body)
            return message
        }

        // Any unknown code falls back to TextMessageKind.
        fun kindFromCode(code: Int): ChatLevelCode {
            return when (code) {
                100 -> TextMessageKind
                101 -> ImageMessageKind
                102 -> FileMessageKind
                103 -> VoiceMessageKind
                104 -> VideoMessageKind
                105 -> PraiseMessageKind
                999 -> CustomMessageKind
                998 -> CmdMessageKind
                10086 -> ServiceMessageKind
                1000 -> RecallMessageKind
                1003 -> VideoCallMessageKind
                1004 -> VoiceCallMessageKind
                else -> TextMessageKind
            }
        }

        fun createPrivateMessage(
            peerId: String,
            content: String,
            params: Map<String, Any>,
            type: ChatLevelCode = CustomMessageKind
        ): ChatMessage {
            val message = ChatMessage("type", "chatMessagePrivate")

            val data = HashMap<String, Any>()
            data["content"] = content
            data["to_id"] = peerId
            data["from_id"] = ThinkClient.instance.tcUserKey
            data["user_type"] = 1
            // The extras are stored as a JSON string nested inside `data`. `parseDataField` later
            // parses this string back into a map.
            val json = Gson().toJson(params)
            data["data"] = json
            message.putParams(data)
            // Locally, the original params map is kept as `extras`, so values keep their original
            // types and do not go through the Double conversion of a JSON round trip.
            message.extras = params
            message.toId = IMHelper.toConversationId(peerId)
            message.content = content

            val time = System.currentTimeMillis() + ThinkClient.getServerTimeOffset()
            message.sendTime = time
            message.dateTime = formatShanghaiTime(time)
            message.sendStatus = SendStatusSent
            message.fromId = ThinkClient.instance.tcUserKey
            message.peerId = peerId
            message.messageKind = type
            // An empty path makes `buildFileBody` build the body from `content` alone.
            this.attachFile(message, "")
            return message
        }

        /**
         * 构造撤回消息
         */
        fun createRevocationMessage(logId: Long, toId: String, text: String): ChatMessage {
            // Peer "10086" gets the type "revocation". Every other peer gets "revocationPrivate".
            val message = if (toId == "10086") {
                ChatMessage("type", "revocation")
            } else {
                ChatMessage("type", "revocationPrivate")
            }
            message.toId = IMHelper.toConversationId(toId)
            val time = System.currentTimeMillis() + ThinkClient.getServerTimeOffset()
            message.sendTime = time
            message.content = text
            message.dateTime = formatShanghaiTime(time)
            message.messageKind = RecallMessageKind
            message.logId = logId
            message.sendStatus = SendStatusSent
            val params = HashMap<String, Any>()
            // The payload carries only the id of the message being revoked. The `text` is used
            // only for local display.
            params["log_id"] = logId
            message.putParams(params)
            return message
        }

        /**
         * 构造发给客服的消息
         */
        fun createServiceMessage(text: String, type: ChatLevelCode): ChatMessage {
            val message = ChatMessage("type", "chatMessage")
            val params = HashMap<String, Any>()
            params["content"] = text
            // With no current service, these fields fall back to 0, 0 and "" in that order.
            params["dialog_id"] = ThinkClient.instance.getCurrentService()?.dialog_id ?: 0
            params["to_id"] = ThinkClient.instance.getCurrentService()?.user_id ?: 0
            params["to_name"] = ThinkClient.instance.getCurrentService()?.user_name ?: ""
            params["from_name"] = ThinkClient.instance.currentUser?.name
                ?: ThinkClient.instance.currentUser?.name ?: 0
            params["from_avatar"] = ThinkClient.instance.currentUser?.avatar ?: ""
            params["from_id"] = ThinkClient.instance.tcUserKey
            params["user_type"] = 1
            message.putParams(params)
            // The routing id "10086" is used directly as `toId` and is not converted through
            // `IMHelper.toConversationId` as the private path does.
            message.toId = "10086"
            val time = System.currentTimeMillis() + ThinkClient.getServerTimeOffset()
            message.sendTime = time
            message.dateTime = formatShanghaiTime(time)
            message.content = text
            message.sendStatus = SendStatusSent
            message.messageKind = type
            message.fromId = ThinkClient.instance.tcUserKey
            message.peerId = "10086"
            this.attachFile(message, "")
            return message
        }

        /**
         * 按消息类型返回用于展示的文本
         */
        fun previewContent(content: String, messageType: ChatLevelCode): String {
            // Media, call, custom and praise kinds show a fixed label from
            // `ImConfig.MessageTexts`. Text, service, recall and any other kind show the content
            // itself.
            return when (messageType) {
                FileMessageKind -> ImConfig.MessageTexts.fileLabel
                ImageMessageKind -> ImConfig.MessageTexts.imageLabel
                VoiceMessageKind -> ImConfig.MessageTexts.voiceLabel
                VideoCallMessageKind -> ImConfig.MessageTexts.videoCallLabel
                VideoMessageKind -> ImConfig.MessageTexts.videoLabel
                VoiceCallMessageKind -> ImConfig.MessageTexts.voiceCallLabel
                CustomMessageKind -> ImConfig.MessageTexts.customLabel
                PraiseMessageKind -> ImConfig.MessageTexts.praiseLabel
                ServiceMessageKind, RecallMessageKind -> content
                TextMessageKind -> content
                else -> content
            }
        }

        // There are three cases. A "type"-keyed message with a path uses that file. Otherwise,
        // content that fails the kind check is treated as a file path. Content that passes the
        // check is parsed by the content-based constructor.
        private fun buildFileBody(message: ChatMessage, path: String, source: Boolean): FileBody {
            // A message keyed by "message_type" ignores even a non-empty path and falls through to
            // the content-based cases.
            if (message.isTypeKey() && path.isNotEmpty()) {
                return FileBody(File(path), message.key, message.content, message.toId)
            } else {
                return if (!source) {
                    FileBody(File(message.content), message.key, message.content, message.toId)
                } else {
                    FileBody(message.key, message.toId, message.content)
                }
            }
        }

        // Parses the nested `data` string into a map. Missing, empty or malformed data gives an
        // empty map, and the error is logged.
        fun parseDataField(params: Map<*, *>): Map<String, Any> {
            var extras: Map<String, Any> = LinkedHashMap()
            val data = params["data"]
            if (data != null) {
                try {
                    val dataJson = data.toString()
                    if (dataJson.isNotEmpty()) {
                        // Gson parses untyped numbers as Doubles, so a `msg_type` of 101 comes
                        // back as 101.0. `resolveMessageKind` truncates it back to an integer.
                        extras = Gson().fromJson(data.toString(), Map::class.java) as Map<String, Any>
                    }
                } catch (e: Exception) {
                    Logger.log("转换json失败 $e")
                }
            }
            return extras
        }

        fun parseJsonMap(strJson: String?): HashMap<String, Any> {
            // A new Gson instance with this adapter is built on every call.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    object : TypeToken<HashMap<String, Any>>() {}.type,
                    // 基本类型统一转成字符串，对象和数组保留为 JsonElement
                    JsonDeserializer<HashMap<String, Any>> { element, _, _ ->
                        val map = HashMap<String, Any>()
                        // `asJsonObject` throws when the root is not an object. The caller handles
                        // that failure.
                        for ((key, value) in element.asJsonObject.entrySet()) {
                            try {
                                if (!value.isJsonObject && !value.isJsonArray) {
                                    // A JSON null has no string form, so `asString` throws. The
                                    // catch logs the error and leaves that key out of the map.
                                    map[key] = value.asString
                                } else {
                                    map[key] = value
                                }
                            } catch (e: Exception) {
                                Logger.log("json obj $e")
                            }
                        }
                        map
                    }
                )
                .create()
            return gson.fromJson(strJson, object : TypeToken<HashMap<String, Any>>() {}.type)
        }

        /**
         * 服务器客服消息 Map → ChatMessage
         */
        fun fromServerMessage(bodyMap: Map<String, String>): ChatMessage? {
            // Returns null when no user is logged in.
            if (ServiceManager.getCurrentUser() == null) return null
            // Messages the current user sent are keyed by "type". Received ones are keyed by
            // "message_type", which also makes `buildFileBody` ignore any local path.
            val message = if (ThinkClient.instance.tcUserKey == bodyMap["from_id"]) {
                ChatMessage("type", "chatMessage")
            } else {
                ChatMessage("message_type", "chatMessage")
            }
            message.data = bodyMap
            // `id` and `dialog_id` must be present and numeric. Otherwise this line and the
            // `dialog_id` line throw.
            message.logId = bodyMap["id"]?.toLong()!!
            // Reuses the stored local key when a history row exists, so the message matches the
            // key it was registered and cached under.
            var history = ChatStore.findHistoryById(message.logId)
            val localKey = history?.localId
            if (localKey != null && localKey != 0L) {
                message.key = localKey
            }

            message.extras = parseDataField(bodyMap)
            message.peerId = "10086"
            message.fromId = bodyMap["from_id"].toString()
            message.dialogId = bodyMap["dialog_id"]?.toInt()!!

            val converId = IMHelper.toConversationId(bodyMap["from_id"].toString())
            message.toId = converId
            message.content = bodyMap["content"].toString()
            message.avatar = bodyMap["from_avatar"].toString()
            // `time_line` is in seconds and is multiplied to get milliseconds, so 1700000000
            // becomes 1700000000000.
            message.sendTime = bodyMap["time_line"].toString().toLong() * 1000

            message.dateTime = formatShanghaiTime(message.sendTime)
            // Needs `data` and `extras` to be set first. It may also set `fileBody` from the
            // content prefix before `attachFile` runs.
            message.messageKind = message.resolveMessageKind()

            var localFilePath = ""
            // The history row is read again here to get its local file path. Without a row, the
            // empty path makes the body come from content.
            history = ChatStore.findHistoryById(message.logId)
            if (history != null) {
                localFilePath = history.localFilePath
            }
            attachFile(message, localFilePath)
            message.fileBody?.let {
                // Any file body gets a duration, taken from a voice content string or set to 0 for
                // everything else.
                it.duration = if (FileBody.isVoice(message.content)) FileBody.getLength(message.content) else 0
            }
            return message
        }

        /**
         * 从发送失败记录构建消息
         */
        fun fromReceivedMessage(dto: FailMessageHistory): ChatMessage? {
            // Conversation "10086" is rebuilt as a service message and every other conversation as
            // a private one.
            val messageFrom = if (dto.conversationId == "10086") "chatMessage" else "chatMessagePrivate"
            val message = ChatMessage("type", messageFrom)
            val gson = Gson()
            val jsonObj = String(dto.body, Charsets.UTF_8)
            // The record body holds the JSON payload as UTF-8 bytes. Its numbers come back as
            // Doubles.
            val params = gson.fromJson(jsonObj, MutableMap::class.java) as MutableMap<String, Any>
            val conversation = ChatStore.findConversation(dto.conversationId)
            if (conversation != null) {
                message.peerId = conversation.toId
            }
            message.extras = this.parseDataField(params)
            message.toId = dto.conversationId
            // Messages rebuilt from failure records get the status SendStatusFailed. Messages from
            // the other stored tables get SendStatusSent.
            message.sendStatus = SendStatusFailed
            message.data = params
            message.logId = dto.logId
            message.key = dto.localId
            message.content = dto.content
            message.sendTime = dto.timestamp
            message.dateTime = formatShanghaiTime(dto.timestamp)
            // The kind comes from the stored integer code, not from the content prefix or
            // `msg_type`.
            message.messageKind = this.kindFromCode(dto.type)
            this.attachFile(message, dto.localPath)
            message.fileBody?.let {
                // The stored duration is used as it is and is not taken from the content.
                it.duration = dto.duration
            }
            return message
        }

        /**
         * 从数据库记录构建消息
         */
        fun fromStoredMessage(localRecord: MessageHistory): ChatMessage? {
            // `isSender` decides the field name as it does for server messages. The local id goes
            // to the constructor, and an id of 0 makes the constructor generate a new key.
            val typeKey = if (localRecord.isSender) "type" else "message_type"
            val messageType = if (localRecord.conversationId == "10086") "chatMessage" else "chatMessagePrivate"
            val message = ChatMessage(typeKey, messageType, localRecord.localId)
            val gson = Gson()
            val jsonObj = String(localRecord.body, Charsets.UTF_8)
            val params = gson.fromJson(jsonObj, MutableMap::class.java) as MutableMap<String, Any>

            message.extras = this.parseDataField(params)
            message.toId = localRecord.conversationId
            val conversation = ChatStore.findConversation(localRecord.conversationId)
            if (conversation != null) {
                message.peerId = conversation.toId
            }

            message.sendStatus = SendStatusSent
            message.data = params
            message.logId = localRecord.logId
            message.content = localRecord.content
            message.sendTime = localRecord.timestamp
            message.dateTime = formatShanghaiTime(localRecord.timestamp)
            message.read = localRecord.isRead
            message.messageKind = this.kindFromCode(localRecord.type)

            this.attachFile(message, localRecord.localFilePath)
            if (message.fileBody != null) {
                // The duration is taken from the content string for voice content and set to 0 for
                // everything else.
                message.fileBody!!.duration = if (FileBody.isVoice(localRecord.content)) FileBody.getLength(localRecord.content) else 0
            }
            message.avatar = localRecord.avatar
            return message
        }

        /**
         * 从本地 ServiceMessage 构建 ChatMessage
         */
        fun fromLocalMessage(serviceRecord: ServiceMessage): ChatMessage? {
            // This path sets no `data`, `extras` or `logId`. Only display fields and the service
            // kind are filled.
            val messageFrom = if (serviceRecord.conversationId == "10086") "chatMessage" else "chatMessagePrivate"
            val message = ChatMessage("type", messageFrom)
            val conversation = ChatStore.findConversation(serviceRecord.conversationId)
            if (conversation != null) {
                message.peerId = conversation.toId
            }
            message.toId = serviceRecord.conversationId
            message.sendStatus = SendStatusSent
            message.key = serviceRecord.localId
            message.content = serviceRecord.content
            message.sendTime = serviceRecord.timestamp
            message.dateTime = formatShanghaiTime(serviceRecord.timestamp)
            message.messageKind = ServiceMessageKind
            message.avatar = serviceRecord.avatar
            return message
        }

        /**
         * 从撤回通知构建 ChatMessage
         */
        fun fromNoticeMessage(revocation: RecallMessage): ChatMessage? {
            // Rebuilds a recall notice with its `logId` and local key but no payload, and always
            // gives it RecallMessageKind.
            val messageFrom = if (revocation.conversationId == "10086") "chatMessage" else "chatMessagePrivate"
            val message = ChatMessage("type", messageFrom)
            val conversation = ChatStore.findConversation(revocation.conversationId)
            if (conversation != null) {
                message.peerId = conversation.toId
            }
            message.toId = revocation.conversationId
            message.sendStatus = SendStatusSent
            message.logId = revocation.logId
            message.key = revocation.localId
            message.content = revocation.content
            message.sendTime = revocation.timestamp
            message.dateTime = formatShanghaiTime(revocation.timestamp)
            message.messageKind = RecallMessageKind
            return message
        }

        /**
         * 从服务器历史记录 body map 构建
         */
        fun fromHistoryBody(serverMsg: Map<String, String>): ChatMessage? {
            // Returns null when no user is logged in.
            if (ServiceManager.getCurrentUser() == null) return null

            val message = if (ThinkClient.instance.tcUserKey == serverMsg["from_id"]) {
                // Both directions use "chatMessagePrivate". Only the field name depends on whether
                // the current user sent the message.
                ChatMessage("type", "chatMessagePrivate")
            } else {
                ChatMessage("message_type", "chatMessagePrivate")
            }
            message.extras = parseDataField(serverMsg)
            message.data = serverMsg
            // A missing or non-numeric `id` throws here.
            message.logId = serverMsg["id"]?.toLong()!!

            // `peerId` is set to the current user's own key, unlike `fromServerMessage`, which
            // uses "10086".
            message.peerId = ThinkClient.instance.tcUserKey
            message.fromId = serverMsg["from_id"].toString()
            val history = ChatStore.findHistoryById(message.logId)
            val localKey = history?.localId
            if (localKey != null && localKey != 0L) {
                message.key = localKey
            }
            message.content = serverMsg["content"].toString()

            message.sendTime = serverMsg["time_line"].toString().toLong() * 1000

            message.dateTime = formatShanghaiTime(message.sendTime)
            message.messageKind = message.resolveMessageKind()
            // A second history lookup supplies the local file path, or an empty path when there is
            // no row.
            val h = ChatStore.findHistoryById(message.logId)
            val localPath = h?.localFilePath ?: ""
            attachFile(message, localPath)
            message.fileBody?.let {
                it.duration = if (FileBody.isVoice(message.content)) FileBody.getLength(message.content) else 0
            }
            return message
        }
    }

    // endregion
}

// endregion

// 按上海时区格式化时间戳，时间戳先加上上海与本地时区的偏移
private fun formatShanghaiTime(time: Long): String {
    val id = TimeZone.getDefault().id
    val offset = DateFormatHolder.getTimeZoneOffset("Asia/Shanghai", id)
    // The shared formatter's time zone is set on every call before formatting, so other users of
    // `DateFormatHolder.getDateFormat()` also see Asia/Shanghai afterwards.
    DateFormatHolder.getDateFormat().timeZone = TimeZone.getTimeZone("Asia/Shanghai")
    // The offset between the Shanghai zone and the device zone is added to the timestamp before
    // formatting.
    return DateFormatHolder.getDateFormat().format(time + offset)
}
