/*
 * Handles messages of FileMessageKind. createRow makes a ChatFileRow from the parent group's
 * context, with isSend choosing the side. createViewHolder wraps that view in a FileMessageHolder,
 * typed as BaseChatHolder.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.FileMessageHolder
import com.evtavo.minozo.core.im.chat.FileMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatFileRow
import chat.listener.ChatItemListener

class FileChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatFileRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        // A null view makes the !! throw, so the caller must pass the created row.
        return FileMessageHolder(view!!, listener)
    }


    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        return item.messageKind == FileMessageKind
    }

}
