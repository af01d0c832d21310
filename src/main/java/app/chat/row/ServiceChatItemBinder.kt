/*
 * Handles messages of ServiceMessageKind. createRow builds a ChatServiceRow for the side that
 * isSend selects, and createViewHolder hands that view and the listener to a LinkMessageHolder,
 * typed as BaseChatHolder.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.LinkMessageHolder
import com.evtavo.minozo.core.im.chat.ServiceMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatServiceRow
import chat.listener.ChatItemListener

class ServiceChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatServiceRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        return LinkMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        // Position plays no part, so the choice rests on the message kind alone.
        return item.messageKind == ServiceMessageKind
    }

}
