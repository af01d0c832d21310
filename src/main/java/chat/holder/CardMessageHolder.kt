/*
 * Holder for card messages: onBind runs the base bind and logs a fixed debug line, while onUpdate
 * refreshes the row from the message.
 */
package chat.holder

import android.view.View
import com.evtavo.minozo.core.im.chat.ChatMessage
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder
import logging.Logger

class CardMessageHolder (itemView: View, listener: ChatItemListener?) : BaseChatHolder(itemView, listener){

    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
        Logger.debug("bubble Click")
    }

    override fun onUpdate(message: ChatMessage?) {
        super.onUpdate(message)
        // The rebind happens only for a non-null message; null leaves the row unchanged.
        if (message != null) {
            chatRow.bindMessage(message)
        }
    }
}
