/*
 * Handles messages of TextMessageKind. isForViewType matches them, createRow builds a ChatTxtRow
 * from the parent's context, and createViewHolder wraps that view in an EmojiMessageHolder,
 * returned as BaseChatHolder.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.EmojiMessageHolder
import com.evtavo.minozo.core.im.chat.TextMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatTxtRow
import chat.listener.ChatItemListener

class TextChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatTxtRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        // A null view throws through !!; the listener may stay null.
        return EmojiMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        return item.messageKind == TextMessageKind
    }

}
