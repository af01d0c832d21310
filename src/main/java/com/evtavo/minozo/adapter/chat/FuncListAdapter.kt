package com.evtavo.minozo.adapter.chat

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.bean.FuncBean
import com.evtavo.minozo.core.im.chat.ChatSession

/**
 * The fixed entries above the conversation list: help, likes, comments, notifications (Normal,
 * opened with an arrow) and the online service (Official, showing its last message, time and
 * unread count).
 */
class FuncListAdapter : BaseQuickAdapter<FuncBean, BaseViewHolder>(R.layout.item_func) {

    enum class FuncType { Normal, Official }

    override fun convert(holder: BaseViewHolder, item: FuncBean) {
        val avatar = holder.getView<ImageView>(R.id.avatar)
        if (item.iconRes != 0) {
            avatar.setImageResource(item.iconRes)
        } else {
            Glide.with(context).load(com.evratix.baseproject.R.mipmap.ic_home_custmer).into(avatar)
        }
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_message, item.conv?.getLastMessageText() ?: item.content)
        holder.setText(R.id.tv_time, item.conv?.lastTime ?: "")
        holder.setGone(R.id.iv_arrow, item.type != FuncType.Normal)
        val unread = item.conv?.unreadCount ?: 0
        holder.setVisible(R.id.tv_unread_msg_number, unread > 0)
        holder.setText(R.id.tv_unread_msg_number, unread.toString())
    }

    /** The service conversation changed: its entry shows it anew. */
    fun updateItem(session: ChatSession) {
        val index = data.indexOfFirst { it.id == session.conversationId }
        if (index >= 0) {
            data[index].conv = session
            notifyItemChanged(index)
        }
    }
}
