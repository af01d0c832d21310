package app.common.util

import org.simple.eventbus.EventBus

/**
 * The unread counts of the community notices that arrive by push (likes and follows, comments,
 * system notices), which the Messages tab shows beside the chats.
 */
object ImConfig {

    /** One kind of notice and how many of it are unread. */
    class NoticeCount {
        var count = 0
    }

    val likeCount = NoticeCount()
    val commentCount = NoticeCount()
    val noticeCount = NoticeCount()

    /** All unread notices. */
    val notificationCount: Int
        get() = likeCount.count + commentCount.count + noticeCount.count

    /** A push of the given type arrived: counts it and tells the Messages tab. */
    fun handlePushMessage(type: String, title: String?) {
        when (type) {
            "like", "follow" -> likeCount.count++
            "comment" -> commentCount.count++
            else -> noticeCount.count++
        }
        EventBus.getDefault().post("", "message_center")
    }

    /** The notices of this kind were opened. */
    fun markRead(notice: NoticeCount) {
        notice.count = 0
        EventBus.getDefault().post("", "message_center")
    }

    /** The system notices. */
    fun current(): NoticeCount = noticeCount

    /** The notice list was opened: its notices are read. */
    fun update(notice: NoticeCount) {
        markRead(notice)
    }
}
