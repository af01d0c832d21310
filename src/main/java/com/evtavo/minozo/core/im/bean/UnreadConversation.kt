package com.evtavo.minozo.core.im.bean

/**
 * Body of the server's "noReadFriendList" message: the private chats with unread messages.
 */
class UnreadConversation {
    var list: List<Item>? = null

    class Item {
        var from_id: String? = null
        var nick_name: String? = null
        var avarar: String? = null
        var content: String? = null
        var time_line: String? = null
        var count: Int = 0
    }
}
