/*
 * Supplies chat rows for messages whose kind is PraiseMessageKind. isForViewType picks the
 * matching messages, createRow builds a ChatInEvaluationRow for the sending or receiving side, and
 * createViewHolder wraps that row's view in a BubbleMessageHolder that carries the item listener.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chat.base.BaseChatItemBinder
import chat.holder.BubbleMessageHolder
import com.evtavo.minozo.core.im.chat.PraiseMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatInEvaluationRow
import com.evratix.common.utils.MLog
import chat.listener.ChatItemListener

class EvaluationChatItemBinder : BaseChatItemBinder<ChatMessage, BubbleMessageHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        // The group is used only for its context; a null group makes the !! throw a
        // NullPointerException.
        return ChatInEvaluationRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BubbleMessageHolder? {
        return BubbleMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        MLog.e("jdoe","onCmdReceived "+ item.data["content"])
        return item.messageKind == PraiseMessageKind
    }


}
