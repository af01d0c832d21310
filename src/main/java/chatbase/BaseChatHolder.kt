package chatbase

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import chat.listener.ChatItemListener
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.ui.chatrow.BaseChatRow

/**
 * Holds one chat row (the item view is the row itself). The adapter sets the row up with a message;
 * the row reports a tap on its bubble to onBind, a resend to onUpdate and leaving the window to
 * onRecycle, which the kinds of holders override.
 */
open class BaseChatHolder(itemView: View, val listener: ChatItemListener?) :
    RecyclerView.ViewHolder(itemView), BaseChatRow.ItemActionCallback {

    val context: Context = itemView.context
    val chatRow: BaseChatRow = itemView as BaseChatRow
    var message: ChatMessage? = null
        private set

    fun setUpView(message: ChatMessage, position: Int) {
        this.message = message
        chatRow.bind(message, position, listener, this)
    }

    override fun onBubbleClick(message: ChatMessage?) {
        onBind(message)
    }

    override fun onResend(message: ChatMessage?) {
        onUpdate(message)
    }

    override fun onDetachedFromWindow() {
        onRecycle(message)
    }

    /** The bubble of the message was tapped. */
    open fun onBind(message: ChatMessage?) {
    }

    /** The message changed (it is sent again) and its row shows it anew. */
    open fun onUpdate(message: ChatMessage?) {
    }

    /** The row left the window. */
    open fun onRecycle(message: ChatMessage?) {
    }
}
