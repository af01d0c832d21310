/*
 * Handles messages of VideoMessageKind. createRow builds a ChatVideoRow for the side given by
 * isSend, and createViewHolder wraps that view in a DownloadMessageHolder. That holder is also the
 * binder's declared holder type.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chat.base.BaseChatItemBinder
import chat.holder.DownloadMessageHolder
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatVideoRow
import chat.listener.ChatItemListener

class VideoChatItemBinder : BaseChatItemBinder<ChatMessage, DownloadMessageHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatVideoRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): DownloadMessageHolder {
        return DownloadMessageHolder(view!!, listener)

    }


    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        // Only the kind is checked, so each video message gets this row at any position.
        return item.messageKind == VideoMessageKind
    }

}
