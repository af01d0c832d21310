/*
 * Handles messages of ImageMessageKind. createRow builds a ChatImgRow for the side given by
 * isSend, and createViewHolder puts that view into an ImageMessageHolder, returned as
 * BaseChatHolder.
 */
package app.chat.row

import android.view.View
import android.view.ViewGroup
import chatbase.BaseChatHolder
import chat.base.BaseChatItemBinder
import chat.holder.ImageMessageHolder
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow
import com.evtavo.minozo.ui.chatrow.ChatImgRow
import chat.listener.ChatItemListener

class ImageChatItemBinder : BaseChatItemBinder<ChatMessage, BaseChatHolder>() {
    override fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow {
        return ChatImgRow(group!!.context, isSend)
    }

    override fun createViewHolder(view: View?, listener: ChatItemListener?): BaseChatHolder {
        return ImageMessageHolder(view!!, listener)
    }

    override fun isForViewType(item: ChatMessage, position: Int): Boolean {
        // Only the message kind is compared and position is ignored, so every image message gets
        // this row wherever it appears.
        return item.messageKind == ImageMessageKind
    }

}
