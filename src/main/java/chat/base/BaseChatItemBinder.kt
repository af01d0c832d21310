package chat.base

import android.view.View
import android.view.ViewGroup
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder
import com.evtavo.minozo.ui.chatrow.BaseChatRow

/**
 * One kind of chat message in the message list: whether a message is of this kind, the row that
 * shows it (sent or received) and the holder that acts on it.
 */
abstract class BaseChatItemBinder<T, VH : BaseChatHolder> {

    abstract fun createRow(group: ViewGroup?, isSend: Boolean): BaseChatRow

    abstract fun createViewHolder(view: View?, listener: ChatItemListener?): VH?

    abstract fun isForViewType(item: T, position: Int): Boolean
}
