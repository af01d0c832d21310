/*
 * Gathers the IM layer's server endpoints, socket event names, storage and request keys, database
 * settings and time unit labels as constants reached through companion objects, e.g.
 * ImConstants.SocketEventNames.pingEvent. The nested interfaces declare no members of their own
 * and serve only as namespaces for their companions. Most values are compile-time constants. The
 * four var fields in the top companion are mutable shared state that any code can read or
 * reassign, and two of them are derived from the client's context when the companion first loads.
 */
package com.evtavo.minozo.core.im

import java.io.File

/**
 * Only the const members are inlined at compile time. Reading companyName, defaultAvatarUrl,
 * imagePath or filesPath first initializes this companion, which reads the IM client's context
 * (ThinkClient.init). That context must therefore be set before any of them is touched.
 */
interface ImConstants {
    /**
     * Members here are read as ImConstants.wssUrl; the wss, ws and https endpoints each come as a
     * production value plus a Test-suffixed one.
     */
    companion object {
        /**
         * WebSocket URL
         */
        const val wssUrl = "wss://im.chat-cn.example/wss"
        /**
         * wss is WebSocket over TLS, while the two ws variants below connect without encryption.
         */
        const val wssTestUrl = "wss://im.mytest.chat-cn.example/wss"
        const val wsUrl = "ws://im.chat.example/ws"
        const val wsTestUrl = "ws://im-test.chat-test.example/ws"


        /**
         * Both https bases end in a slash, so a relative path joined onto them needs no leading
         * slash of its own.
         */
        const val httpsUrl = "https://im.chat.example/"
        const val httpsTestUrl = "https://im-test.chat-test.example/"

        /**
         * Unlike the https bases, this and systemCnUrl use plain http and have no trailing slash,
         * so a path joined to them must bring its own leading slash.
         */
        const val systemUsUrl = "http://systemus.portal.example"

        /**
         * These Cn bases share their hosts with wssUrl and wssTestUrl, so the production and test
         * https endpoints line up with the secure socket endpoints.
         */
        const val httpsCnUrl = "https://im.chat-cn.example/"
        const val httpsCnTestUrl = "https://im.mytest.chat-cn.example/"
        const val systemCnUrl="http://system.portal-cn.example"

        /**
         * 在线客服uid
         */
        const val defaultServiceNumber: String = "10086"

        /**
         * 存储key - 会话id
         */
        const val conversationIdKey = "conversation_id"

        /**
         * 存储key - 是否消息通知
         */
        const val isNotifyKey = "isNotify"


        /**
         * 多媒体存储路径
         */
        var companyName:String="示例公司"
         /**
          * A var rather than const, so code can replace it at runtime and later reads see the new
          * value.
          */
         var defaultAvatarUrl:String="https://media.example/im/4418addd033a55634a94b434e90118d91c1d8bf1.png"
         /**
          * Resolves once, when the companion initializes, to the app's internal files directory
          * plus img, e.g. /data/user/0/<package>/files/img; after that, only a reassignment
          * changes it.
          */
         var imagePath: String = ThinkClient.instance.context.filesDir.path + File.separator + "img"
         /**
          * Same derivation with a files suffix; neither line creates a directory, each only builds
          * a path string.
          */
         var filesPath: String = ThinkClient.instance.context.filesDir.path + File.separator + "files"


    }

    /**
     * Socket事件名称常量
     */
    interface SocketEventNames {
        /**
         * Each value is an event name on the socket, so renaming a constant is harmless but
         * changing its string breaks the match with the other side.
         */
        companion object {
            /**
             * 客服评价的事件名称
             */
            const val praiseKfEvent="praiseKf"
            /**
             * 上传转人工的事件名称
             */
            const val transferManualServiceEvent="transferManualService"
            const val transferSuccessEvent="transferSuccess"

            /**
             * 用户升级的事件名称
             */
            const val userInitEvent="userInit"
            /**
             * Written in snake_case, like to_success further down, unlike the camelCase names
             * around it; the string has to stay exactly as written.
             */
            const val initSuccessEvent="init_success"

            /**
             * 用户升级的事件名称
             */
            const val userInfoUpdateEvent="userInfoUpdate"
            /**
             * 发送消息 - 群聊事件名称
             */
            const val chatMessageEvent = "chatMessage"

            /**
             * 发送消息 - 私聊事件名称
             */
            const val chatMessagePrivateEvent = "chatMessagePrivate"


            /**
             * 用户定制消息事件名称
             */
            const val customMessageEvent = "customMessage"

            /**
             * 心跳事件名称
             */
            const val pingEvent = "ping"

            /**
             * 用户已读消息事件名称 - 群聊
             */
            const val userReadMessageEvent = "userReadMessage"


            /**
             * 用户已读消息事件名称 - 私聊
             */
            const val readMessagePrivateEvent = "readMessagePrivate"

            /**
             * 客服已读消息事件名称
             */
            const val serviceReadMessageEvent="serviceReadMessage"

            /**
             * 用户未读消息事件名称 - 私聊
             */
            const val readMessagePrivateAckEvent = "readMessagePrivate"

            /**
             * 未读数据列表事件名称
             */
            const val noReadFriendListEvent = "noReadFriendList"

            /**
             * 接收欢迎语事件名称
             */
            const val helloMessageEvent = "helloMessage"

            /**
             * 接人工事件名称
             */
            const val joinUpEvent = "joinUp"

            /**
             * 结束服务事件名称
             */
            const val endEvent = "end"

            /**
             * 接收客服群聊消息事件名称
             */
            const val imServiceMessageEvent = "im-service-message"

            /**
             * 接收客服单聊消息事件名称
             */
            const val imPrivateMessageEvent = "im-private-message"

            /**
             * 结束服务事件名称
             */
            const val toSuccessEvent = "to_success"


            /**
             * 错误事件名称
             */
            const val errorEvent = "error"


            /**
             * 下线事件
             */
            const val forcedOfflineEvent = "forcedOffline"

            /**
             * 转接聊天室事件名称
             */
            const val transitionJoinEvent = "transitionJoin"

            /**
             * 撤回事件名称
             */
            const val revocationEvent = "revocation"

            /**
             * 撤回群聊回复结果
             */
            const val revocationSuccessEvent = "revocationSuccess"

            /**
             * 撤回私聊
             */
            const val revocationPrivateEvent = "revocationPrivate"

            /**
             * 撤回私聊回复结果
             */
            const val revocationPrivateSuccessEvent = "revocationPrivateSuccess"

        }

    }

    /**
     * Holds the local database's name and schema version; changing dbName makes the app open a
     * differently named database rather than the existing one.
     */
    interface DatabaseConfig {
        companion object {

            const val dbVersion = 3
            const val dbName="Think_IM_db"

        }

    }





    /**
     * 数据库存储键名
     */
    interface StorageKeys {
        /**
         * Keys for locally persisted values; once a key string changes, a value saved under the
         * old string can no longer be read back through it.
         */
        companion object {
            /**
             * 当前用户存储key
             */
            const val currentUserKey = "current_user"

            /**
             * 当前用户 -临时存储key,注册时存储临时用户信息
             */
            const val currentTempUserKey = "current_temp_user"

            /**
             * 在线客服信息存储Key
             */
            const val serviceConversationKey = "service_conversation"


            /**
             * 用户升级信息存储Key
             */
            const val userInitKey = "user_init_key"

            /**
             * 登录冲突标识Key
             */
            const val loginConflictFlagKey = "login_conflict_flag"

            /**
             * Firebase Token存储Key
             */
            const val firebaseTokenKey = "firebase_token"

        }

    }

    /**
     * 时间单位常量
     */
    interface TimeUnits {
        /**
         * Plain String labels rather than java.util.concurrent.TimeUnit values, so they carry no
         * conversion factors.
         */
        companion object {


            /**
             * 小时单位
             */
            const val hourUnit = "hour"

            /**
             * 分钟单位
             */
            const val minuteUnit = "minute"

            /**
             * 秒单位
             */
            const val secondUnit = "second"

            /**
             * 天单位
             */
            const val dayUnit = "day"

        }

    }

    /**
     * 请求参数键名
     */
    interface ParamKeys {
        /**
         * Field names used as keys in request and message maps; some strings repeat, e.g. typeKey
         * and typeParamKey are both type, and lookupKey and keyKey are both key.
         */
        companion object {
            const val osKey="os"
            /**
             * 列表key
             */
            const val listKey="list"



            /**
             * 在线客服没有阅读的数量
             */
            const val kfNoReadCountKey="kf_no_read_count"


            /**
             * 渠道key
             */
            const val channelKey="channel"

            /**
             * 查询key
             */
            const val lookupKey="key"

            /**
             * 消息类型
             */
            const val msgTypeKey="msg_type"

            /**
             * 参数key-Firebase Token
             */
            const val firebaseTokenParamKey="firebase_token"



            /**
             * 消息内容
             */
            const val contentKey="content"

            /**
             * 对话id
             */
            const val dialogIdKey="dialog_id"

            /**
             * 接受方ID key
             */
            const val toIdKey="to_id"

            /**
             * 接受方姓名 key
             */
            const val toNameKey="to_name"

            /**
             * 发送方姓名
             */
            const val fromNameKey="from_name"

            /**
             * 发送方头像
             */
            const val fromAvatarKey="from_avatar"

            /**
             * 发送方ID key
             */
            const val fromIdKey="from_id"

            /**
             * 用户类型
             */
            const val userTypeKey="user_type"
            const val userNameKey="user_name"

            /**
             * name key
             */
            const val nameKey="name"
            const val avatarKey="avatar"
            const val typeKey="type"
            const val uidKey="uid"

            /**
             * user_id key
             */
            const val userIdKey="user_id"

            /**
             * message_type is a different field name from msgTypeKey's msg_type, so the two keys
             * cannot stand in for each other.
             */
            const val messageTypeKey="message_type"

            /**
             * 对话类型
             */

            const val typeParamKey="type"
            const val idKey="id"
            const val logIdKey="log_id"
            /**
             * time_line and time on the next line are distinct keys despite their similar names.
             */
            const val timeLineKey="time_line"
            const val timeKey="time"
            const val isReadKey="is_read"
            const val dataKey="data"

            /**
             * key-查询key
             */

            const val keyKey="key"

            /**
             * 状态码
             */
            const val codeKey="code"

            /**
             * 消息内容
             */
            const val messageKey="message"

        }
    }
}
