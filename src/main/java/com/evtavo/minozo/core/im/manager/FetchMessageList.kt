/*
 * Suspend wrapper that passes toId and logId straight to IMHelper.getChatHistories and returns its
 * list unchanged.
 */
package com.evtavo.minozo.core.im.manager

import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.helper.IMHelper

/**
 * 从服务器获取聊天历史记录
 */
internal suspend fun fetchMessageList(toId: String, logId: Long): List<ChatMessage> {
    return IMHelper.getChatHistories(toId, logId)
}
