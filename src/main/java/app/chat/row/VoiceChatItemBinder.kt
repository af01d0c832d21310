/*
 * Handles messages of VoiceMessageKind. createRow builds a ChatVoiceRow from the group's context,
 * and createViewHolder wraps that view with the listener in a VoiceMessageHolder.
 * VoiceMessageHolder is the binder's declared holder type.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chat.base.BaseChatItemBinder
import chat.holder.VoiceMessageHolder
import com.evtavo.minozo.core.im.chat.VoiceMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatVoiceRow
import chat.listener.ChatItemListener

class VoiceChatItemBinder : BaseChatItemBinder<ChatMessage, VoiceMessageHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        // The group is read through !!, so a null group throws a NullPointerException.
        return ChatVoiceRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): VoiceMessageHolder {
        return VoiceMessageHolder(view!!, listener)
    }


    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        return item.messageKind == VoiceMessageKind
    }

}
