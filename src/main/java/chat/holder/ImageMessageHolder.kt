/*
 * Image message holder: onBind only runs the base bind, onUpdate rebinds the row and looks up the
 * R.id.image view, and onRecycle looks up that view and logs it.
 */
package chat.holder

import android.view.View
import android.widget.ImageView
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.chat.ChatMessage
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder
import logging.Logger

class ImageMessageHolder(itemView: View, listener: ChatItemListener?) : BaseChatHolder(itemView, listener){

    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
    }

    override fun onUpdate(message: ChatMessage?) {
        super.onUpdate(message)
        // The lookup below happens only after a successful null check, so a null message does
        // neither step.
        if (message != null) {
            chatRow.bindMessage(message)
            val image = itemView.findViewById<ImageView>(R.id.image)
        }
    }

    override fun onRecycle(message: ChatMessage?) {
        super.onRecycle(message)
        // findViewById yields null when the layout has no R.id.image view, so the log line can
        // print null.
        val image = itemView.findViewById<ImageView>(R.id.image)
        Logger.debug("image image $image")
    }
}
