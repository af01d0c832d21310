/*
 * Handles messages of RecallMessageKind. isForViewType selects them, createRow builds a
 * ChatRecallRow from the group's context, and createViewHolder wraps that view in a
 * CardMessageHolder, returned as BaseChatHolder, with the listener passed through.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.CardMessageHolder
import com.evtavo.minozo.core.im.chat.RecallMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatRecallRow
import chat.listener.ChatItemListener

class RecallChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        // A null group throws here, because its context is read through !!.
        return ChatRecallRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        return CardMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        return item.messageKind == RecallMessageKind
    }

}
