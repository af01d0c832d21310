package chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.base.BaseChatItemBinder
import chat.listener.ChatItemListener
import chatbase.BaseChatHolder
import com.evtavo.minozo.core.im.chat.ChatMessage

/**
 * The chat's message list. Each message takes the first registered binder of its kind; the view
 * type is that binder's index, doubled, plus one for a message the user sent.
 */
class ChatMessageAdapter : RecyclerView.Adapter<BaseChatHolder>() {

    private val binders = ArrayList<BaseChatItemBinder<ChatMessage, out BaseChatHolder>>()
    private var itemListener: ChatItemListener? = null
    private var messageClickListener: ((View, Int) -> Unit)? = null
    private var messageLongClickListener: ((View, Int) -> Boolean)? = null

    var data: MutableList<ChatMessage> = ArrayList()
        private set

    private val idleListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val manager = recyclerView.layoutManager
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager is LinearLayoutManager) {
                itemListener?.onListIdle(manager.findFirstCompletelyVisibleItemPosition())
            }
        }
    }

    fun addItemBinder(binder: BaseChatItemBinder<ChatMessage, out BaseChatHolder>) {
        binders.add(binder)
    }

    fun setItemListener(listener: ChatItemListener) {
        itemListener = listener
    }

    fun setOnMessageClickListener(listener: (View, Int) -> Unit) {
        messageClickListener = listener
    }

    fun setOnMessageLongClickListener(listener: (View, Int) -> Boolean) {
        messageLongClickListener = listener
    }

    fun setData(list: List<ChatMessage>) {
        data = ArrayList(list)
        notifyDataSetChanged()
    }

    /** The oldest message: the list is newest first, shown from the bottom up. */
    fun firstMessage(): ChatMessage? = data.lastOrNull()

    /** The newest message. */
    fun lastMessage(): ChatMessage? = data.firstOrNull()

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val message = data[position]
        val index = binders.indexOfFirst { it.isForViewType(message, position) }
        check(index >= 0) { "no chat row for message kind ${message.messageKind}" }
        return index * 2 + if (message.isTypeKey()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatHolder {
        val binder = binders[viewType / 2]
        val row = binder.createRow(parent, viewType % 2 == 1)
        row.adapter = this
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val holder = binder.createViewHolder(row, itemListener)!!
        row.setOnClickListener { messageClickListener?.invoke(it, holder.bindingAdapterPosition) }
        row.setOnLongClickListener {
            messageLongClickListener?.invoke(it, holder.bindingAdapterPosition) ?: false
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseChatHolder, position: Int) {
        holder.setUpView(data[position], position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(idleListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(idleListener)
    }
}
