/*
 * Scans the adapter's conversations for conversationId and emits that row's position into the flow
 * so the list can update it.
 */
package com.evtavo.minozo.ui.fragment

import com.evtavo.minozo.core.im.chat.ChatSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * 会话状态变化时，发射该会话在列表中的位置（未找到时为 0）。
 */
internal suspend fun FlowCollector<Int>.emitConversationIndex(fragment: ConversationListFragment, conversationId: String) {
    var index = 0
    fragment.getConversationAdapter().data.let { list ->
        if (list.isNotEmpty()) {
            // The loop does not stop at a match, so a duplicated id gives its last position; no
            // match leaves 0, and an empty list emits nothing.
            for (i in list.indices) {
                if (list[i].conversationId == conversationId) {
                    index = i
                }
            }
            emit(index)
        }
    }
}
