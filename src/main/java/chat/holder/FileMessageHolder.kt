/*
 * Holder that, on bind, opens FileActivity with the message's file payload, local path, name and
 * formatted size; onUpdate rebinds the row.
 */
package chat.holder

import android.view.View
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.activity.FileActivity
import app.common.util.FileSizeUtils
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder

class FileMessageHolder(itemView: View, listener: ChatItemListener?) : BaseChatHolder(itemView, listener){
    override fun onBind(message: ChatMessage?) {
        super.onBind(message)
        // FileActivity starts only when both the message and its fileBody are non-null. Otherwise
        // onBind does nothing beyond the base call. The raw byte size is turned into display text
        // by FileSizeUtils before it is passed along.
        message?.fileBody?.let {
            FileActivity.start(context, it.getPayload(), it.getLocalPath(), it.getFileName(), FileSizeUtils.formatFileSize(it.getSize()))
        }
    }

    override fun onUpdate(message: ChatMessage?) {
        super.onUpdate(message)
        if (message != null) {
            chatRow.bindMessage(message)
        }
    }
}
