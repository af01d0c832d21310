/*
 * Voice message holder whose onBind toggles playback. If this message is what the player is
 * currently playing, playback and the row animation stop. Otherwise the local file is played with
 * the animation running, or, if the file is missing, a toast appears and the row starts a file
 * transfer. Every branch casts chatRow to ChatVoiceRow, so the row must be of that type.
 */
package chat.holder

import android.view.View
import app.audio.AudioPlayer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.ChatVoiceRow
import com.evratix.common.R
import com.evtavo.minozo.ImInitializer
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder
import logging.Logger

class VoiceMessageHolder (itemView: View, listener: ChatItemListener?) : BaseChatHolder(itemView, listener){
    /**
     * Fetched once when the holder is built and reused across binds.
     */
    private val audioPlayer = AudioPlayer.getInstance(context)

    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
        message?.fileBody?.let {
            Logger.debug("id:${message.key}   voice path ${it.getLocalPath()}")
            // The stop branch needs both a match between the message key, as a string, and
            // getCurrentId, and a player that is still playing.
            if (message.key.toString() == audioPlayer.getCurrentId() && audioPlayer.isPlaying()) {
                audioPlayer.stopPlayback()
                (chatRow as ChatVoiceRow).stopVoiceAnimation()
            } else {
                Logger.debug("voice path ${it.getLocalPath()}")
                if (FileUtils.isFileExists(it.getLocalPath())) {
                    playVoice(message)
                    (chatRow as ChatVoiceRow).startVoiceAnimation()
                } else {
                    ToastUtils.showShort(ImInitializer.appContext.getString(R.string.audio_play_tip))
                    (chatRow as ChatVoiceRow).startFileTransfer()
                }
            }
        }
    }

    override fun onUpdate(message: ChatMessage?) {
        super.onUpdate(message)
        if (message != null) {
            chatRow.bindMessage(message)
        }
    }

    /**
     * The completion callback resets only this holder's row animation.
     */
    private fun playVoice(message: ChatMessage) {
        // reset the row's animation once playback completes
        audioPlayer.play(message) {
            (chatRow as ChatVoiceRow).stopVoiceAnimation()
        }
    }

}
