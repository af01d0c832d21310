/*
 * Binds a list of emoji strings, showing each as the text of one chat emoji item.
 */
package com.evtavo.minozo.adapter.chat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R

class EmojiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chat_emoji_layout) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_expression, item)
    }
}
