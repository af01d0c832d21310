/*
 * Groups the IM module's keys, socket URL, flags, message-type numbers, broadcast actions, socket
 * message types, cache keys, codes and notification paths as compile-time constants in companion
 * objects, so callers read them as ImConstants.X or ImConstants.Nested.X without creating
 * anything. The outer companion also holds a few plain vars (a pending count, a default avatar
 * URL, a company name and the voice hangup and switch markers). These act as single process-wide
 * values that start from the defaults here and can be reassigned by any caller.
 */
package im.constants

/**
 * IM 模块常量定义
 * 包含 Key、WebSocket URL、消息类型等
 */
interface ImConstants {

    companion object {
        // IM WebSocket URL
        const val WS_URL = "ws://im.chat.example/ws"

        // Keys
        const val CONVERSATION_ID_KEY = "conversation_id"
        /**
         * Holds the same string as CONVERSATION_ID_KEY, so lookups by either name hit the same
         * key, and changing one value without the other would make them diverge.
         */
        const val CONVERSATION_ID_KEY_ALT = "conversation_id"
        const val LOCAL_MSG_ID_KEY = "local_msg_id"
        const val IS_NOTIFY_KEY = "isNotify"
        const val AGORA_APP_ID_KEY = "AGORA_APPID"
        const val VOICE_MODE_KEY = "voice_mode"
        const val VIDEO_MODE_KEY = "video_mode"

        // 标志码
        const val FLAG_OFF = 0
        /**
         * FLAG_OFF and FLAG_ON give integer 0 and 1 names for on/off values that are carried as
         * numbers rather than booleans.
         */
        const val FLAG_ON = 1

        // 呼叫相关
        const val IS_COMING_CALL_KEY = "isComingCall"
        const val CALL_TYPE_KEY = "callType"
        const val TO_CHAT_ID_KEY = "toChatId"

        // 消息类型
        const val MESSAGE_TYPE_0 = 0
        const val MESSAGE_TYPE_1 = 1
        const val MESSAGE_TYPE_2 = 2
        const val MESSAGE_TYPE_3 = 3
        const val MESSAGE_TYPE_4 = 4
        const val MESSAGE_TYPE_5 = 5
        const val MESSAGE_TYPE_6 = 6
        const val MESSAGE_TYPE_7 = 7
        const val MESSAGE_TYPE_8 = 8
        const val MESSAGE_TYPE_9 = 9
        const val MESSAGE_TYPE_10 = 10

        const val SERIAL_NO_KEY = "serialNo"

        // 全局变量（可变）
        var pendingCount = 0

        /** 服务头像（默认头像） */
        var avatarUrl = "https://assets.chat.example/im/4418addd033a55634a94b434e90118d91c1d8bf1.png"

        /** 公司名称 */
        var companyName = "示例公司"

        /** 通话挂断消息标记 */
        var voiceHangupMessage: String = "message_voice_hangup"
        /**
         * Like voiceHangupMessage, it is a var rather than a const, so it can be reassigned at
         * runtime and readers get the latest value.
         */
        var voiceHangupCancelMessage: String = "message_voice_hangup_cancel"

        /** 语音切换消息标记 */
        var voiceSwitchMessage: String = "message_voice_switch"
    }

    /**
     * 时间单位
     */
    interface TimeUnits {
        /**
         * Each nested interface keeps its constants in its own companion object, so they are
         * addressed through the nested name, for example ImConstants.TimeUnits.UNIT_HOUR.
         */
        companion object {
            const val UNIT_HOUR = "hour"
            const val UNIT_MINUTE = "minute"
            const val UNIT_SECOND = "second"
            const val UNIT_DAY = "day"
        }
    }

    /**
     * 数据库相关
     */
    interface DatabaseConfig {
        companion object {
            /**
             * Version number for the database named by DB_NAME, kept next to that name in the same
             * companion.
             */
            const val DB_VERSION = 1
            const val DB_NAME = "Think_IM_db"
        }
    }

    /**
     * 消息事件 Action
     */
    interface BroadcastActions {
        companion object {
            /** 收到 IM 消息 */
            const val ACTION_MESSAGE_RECEIVED = "message_received"

            /** 收到 Chat 消息 */
            const val ACTION_MESSAGE_RECEIVED_CHAT = "message_received_chat"

            /** 账户变化 */
            const val ACTION_ACCOUNT_CHANGE = "account_change"

            /** 更新用户信息 */
            const val ACTION_UPDATE_USER_INFO = "update_user_info"

            /** 服务点赞 */
            const val ACTION_PRAISE_SERVICE = "praise_service"

            /** 服务点赞提示 */
            const val ACTION_PRAISE_SERVICE_TIP = "praise_service_tip"
        }
    }

    /**
     * Socket 消息类型
     */
    interface SocketMessageTypes {
        companion object {
            const val USER_INIT = "userInit"
            const val CHAT_MESSAGE = "chatMessage"
            const val CHAT_MESSAGE_PRIVATE = "chatMessagePrivate"
            const val PING = "ping"
            const val HELLO_MESSAGE = "helloMessage"
            const val JOIN_UP = "joinUp"
            const val END = "end"
        }
    }

    interface CacheKeys {
        companion object {
            /** 当前用户 */
            const val CURRENT_USER = "current_user"

            /** 服务会话 */
            const val SERVICE_CONVERSATION = "service_conversation"
        }
    }

    interface ImCodes {
        companion object {
            const val CODE_288 = 288
            const val CODE_299 = 299
        }
    }

    /**
     * 消息类型路径
     */
    interface NotificationPaths {
        companion object {
            const val NOTIFICATION_PATH = "/message/notification"
            const val HELP_PATH = "/message/help"
            const val COMMENT_PATH = "/message/comment"
            const val FOLLOW_PATH = "/message/follow"
        }
    }
}
