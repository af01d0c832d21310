package com.evtavo.minozo.model.viewmodel

import androidx.lifecycle.ViewModel
import app.common.util.ImConfig
import com.evratix.baseproject.baselib.livedata.event.EventLiveData
import com.evratix.common.R
import com.evtavo.minozo.adapter.chat.FuncListAdapter
import com.evtavo.minozo.bean.FuncBean
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The Messages tab: the fixed entries on top (help, likes and follows, comments, notices and the
 * online service) and the user's chats, the latest first.
 */
class ChatConversationListViewModel : ViewModel() {

    /** True when there are unread notices. */
    val hasNewNotice: EventLiveData<Boolean> = EventLiveData()

    val funcList = mutableListOf<FuncBean>()

    /** The chats other than the online service, by their last message, newest first. */
    val sortedConversations: Flow<List<ChatSession>>
        get() = flow {
            emit(ThinkClient.instance.chatManager.getConversations(false)
                .sortedByDescending { it.lastTime ?: "" })
        }.flowOn(Dispatchers.IO)

    fun buildFuncList(session: ChatSession?) {
        val context = ThinkClient.instance.context
        funcList.clear()
        funcList.add(FuncBean(FuncBean.ID_HELP, FuncListAdapter.FuncType.Normal,
            context.getString(R.string.func_help), context.getString(R.string.func_help_tip),
            R.mipmap.ic_func_help, 0L))
        funcList.add(FuncBean(FuncBean.ID_FOLLOW, FuncListAdapter.FuncType.Normal,
            context.getString(R.string.func_follow), context.getString(R.string.func_follow_tip),
            R.mipmap.ic_func_follow, 0L))
        funcList.add(FuncBean(FuncBean.ID_COMMENT, FuncListAdapter.FuncType.Normal,
            context.getString(R.string.func_comment), context.getString(R.string.func_comment_tip),
            R.mipmap.ic_func_comment, 0L))
        funcList.add(FuncBean(FuncBean.ID_NOTIFICATION, FuncListAdapter.FuncType.Official,
            context.getString(R.string.notification), "", R.mipmap.ic_func_notification, 0L))
        // The online service: no icon of its own, its conversation when there is one.
        funcList.add(FuncBean("10086", FuncListAdapter.FuncType.Official,
            context.getString(R.string.notification), "", 0, 0L, session))
    }

    fun fetchNotifications() {
        hasNewNotice.value = ImConfig.notificationCount > 0
    }
}
