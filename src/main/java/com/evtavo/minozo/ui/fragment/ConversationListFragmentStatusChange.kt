/*
 * Logs the new status and conversation id, then has the adapter redraw the row at index.
 */
package com.evtavo.minozo.ui.fragment

import logging.Logger

/**
 * 会话状态变化时刷新对应位置的条目。
 */
internal fun notifyConversationChanged(fragment: ConversationListFragment, status: Int, conversationId: String, index: Int) {
    Logger.log("change $status,$conversationId")
    fragment.getConversationAdapter().notifyItemChanged(index)
}
