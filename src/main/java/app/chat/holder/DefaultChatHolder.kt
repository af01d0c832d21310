/*
 * Binds only the shared parts from BaseChatHolder: bindItem just calls the base, so the row gets
 * avatar, clicks and send status but no content of its own.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession

/**
 * 这是一个默认的ViewHolder 用来创建基础的ViewHolder
 *
 */

@Deprecated("do not use")
class DefaultChatHolder (
    val defaultItem: ChatMessage,
    val defaultConversation: ChatSession,
    listener: ChatItemListener
) : BaseChatHolder(defaultItem, defaultConversation, listener) {

    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        super.bindItem(adapter, holder, data, isSelf)
    }

    /**
     * Nothing is bound beyond the base, so there is nothing to release.
     */
    override fun onRecycled(holder: BaseViewHolder) {
    }

}
