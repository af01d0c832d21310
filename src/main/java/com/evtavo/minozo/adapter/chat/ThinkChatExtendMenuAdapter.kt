/*
 * Binds chat extension menu entries, each with an icon and a title. A tap first calls the entry's
 * own handler with its code and then calls the adapter-wide listener with the item's position.
 */
package com.evtavo.minozo.adapter.chat

import `as`.ItemClickListener
import `as`.MenuClickHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R

class ThinkChatExtendMenuAdapter :
    BaseQuickAdapter<ThinkChatExtendMenuAdapter.ExtendMenuItem, BaseViewHolder>(
        R.layout.item_chat_menu_layout
    ) {

    var itemClickListener: ItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: ExtendMenuItem) {
        holder.setImageResource(R.id.image, item.iconRes)
        holder.setText(R.id.text, item.title)
        holder.itemView.setOnClickListener {
            item.clickHandler?.onMenuClick(item.code, it)
            // The position is looked up at click time, so it stays correct after items are
            // inserted or removed.
            itemClickListener?.onItemClick(it, getItemPosition(item))
        }
    }


    class ExtendMenuItem{
        var title: String? = null
        var iconRes: Int = 0
        var code: Int = 0
        var kind: Int = 0
        var clickHandler: MenuClickHandler? = null
    }
}
