/*
 * Shows a text message: the content goes through EmojiParser and is set on tv_chat_content, and
 * EmojiHelper is then bound to that same view. onRecycled unbinds EmojiHelper from it, pairing
 * each bind with an unbind before the view is reused.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import emoji.EmojiHelper
import emoji.EmojiParser

@Deprecated("do not use")
class TextChatHolder(
    item: ChatMessage,
    conversation: ChatSession,
    listener: ChatItemListener
) : BaseChatHolder(item, conversation, listener) {

    val textItem: ChatMessage = item
    val textConversation: ChatSession = conversation


    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        super.bindItem(adapter, holder, data, isSelf)

        holder.setText(
            R.id.tv_chat_content,
            EmojiParser.parse(textItem.getContent(), holder.itemView.context)
        )

        EmojiHelper.getInstance().bind(holder.getView(R.id.tv_chat_content))

    }

    override fun onRecycled(holder: BaseViewHolder) {
        // getViewOrNull lets recycling pass quietly when the layout has no content view.
        holder.getViewOrNull<TextView>(R.id.tv_chat_content)?.run {
            EmojiHelper.getInstance().unbind(this)
        }
    }




}
