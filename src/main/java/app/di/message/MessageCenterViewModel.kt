/*
 * Holds the fixed function entries shown in the message center and the position tied to the
 * current user info fetch, inheriting user info loading from UserInfoViewModel. loadFuncList
 * builds three normal entries and two official ones, each with zero times and text from string
 * resources.
 */
package app.di.message

import com.evtavo.minozo.adapter.chat.FuncListAdapter
import com.evtavo.minozo.bean.FuncBean
import com.evtavo.minozo.core.im.chat.ChatSession
import com.us.thinkdiag.plus.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel

class MessageCenterViewModel : UserInfoViewModel() {

    // 消息列表
    val funcList = mutableListOf<FuncBean>()
    /**
     * The fragment sets this from IMUserEvent.position just before fetchUserInfoById.
     */
    var currentPosition = 0

    /**
     * Entries are appended without clearing, so each call adds five more entries to funcList.
     */
    fun loadFuncList(chatSession: ChatSession? = null) {
        // 功能消息
        val normal = FuncBean(
            id = "111",
            type = FuncListAdapter.FuncType.Normal,
            title = ApplicationConfig.context.getString(R.string.func_help),
            content = ApplicationConfig.context.getString(R.string.func_help_tip),
            iconRes = R.mipmap.ic_func_help,
            times = 0L
        )
        val followActive = FuncBean(
            id = "222",
            type = FuncListAdapter.FuncType.Normal,
            title = ApplicationConfig.context.getString(R.string.func_follow),
            content = ApplicationConfig.context.getString(R.string.func_follow_tip),
            iconRes = R.mipmap.ic_func_follow,
            times = 0L
        )
        val comment = FuncBean(
            id = "333",
            type = FuncListAdapter.FuncType.Normal,
            title = ApplicationConfig.context.getString(R.string.func_comment),
            content = ApplicationConfig.context.getString(R.string.func_comment_tip),
            iconRes = R.mipmap.ic_func_comment,
            times = 0L
        )

        // 官方
        val official = FuncBean(
            id = "444",
            type = FuncListAdapter.FuncType.Official,
            title = ApplicationConfig.context.getString(R.string.notification),
            content = "",
            iconRes = R.mipmap.ic_func_notification,
            times = 0L
        )

        // Unlike the others, this entry has no icon resource (iconRes 0) and carries chatSession,
        // which may be null.
        val officialIM = FuncBean(
            id = "10086", type = FuncListAdapter.FuncType.Official,
            title = ApplicationConfig.context.getString(R.string.notification), content = "",
            iconRes = 0, times = 0L, conv = chatSession
        )


        // Insertion order is list order: help, follow, comment, notification, then the
        // session-backed notification entry.
        funcList.add(normal)
        funcList.add(followActive)
        funcList.add(comment)
        funcList.add(official)
        funcList.add(officialIM)
    }
}
