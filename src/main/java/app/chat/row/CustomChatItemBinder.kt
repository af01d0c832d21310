package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.CardMessageHolder
import com.evtavo.minozo.core.im.chat.VideoCallMessageKind
import com.evtavo.minozo.core.im.chat.VoiceCallMessageKind
import com.evtavo.minozo.core.im.chat.CmdMessageKind
import com.evtavo.minozo.core.im.chat.CustomMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatTxtRow
import chat.listener.ChatItemListener

/**
 * Custom messages (999, and the custom/command kind 998) and call records (1003 video, 1004 voice):
 * no row of their own exists, so the row is the text bubble showing the message's content.
 */
class CustomChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatTxtRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        return CardMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        return item.messageKind == CustomMessageKind || item.messageKind == CmdMessageKind
                || item.messageKind == VideoCallMessageKind || item.messageKind == VoiceCallMessageKind
    }
}
