/*
 * Holder whose onBind, after the base bind, stops whatever the AudioPlayer from
 * getInstance(context) is playing; onUpdate refreshes the row from the message.
 */
package chat.holder

import android.view.View
import app.audio.AudioPlayer
import com.evtavo.minozo.core.im.chat.ChatMessage
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder

class DownloadMessageHolder(itemView: View, listener: ChatItemListener?) : BaseChatHolder(itemView, listener) {
    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
        AudioPlayer.getInstance(context).stopPlayback()
    }

    override fun onUpdate(message: ChatMessage?) {
        super.onUpdate(message)
        // Without a message, only the base update runs and the row is left as it was.
        if (message != null) {
            chatRow.bindMessage(message)
        }
    }

}
