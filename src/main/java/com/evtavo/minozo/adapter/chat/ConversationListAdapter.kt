package com.evtavo.minozo.adapter.chat

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.bean.IMUserEvent
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.SendStatusNone
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.SendStatusSending
import com.evtavo.minozo.core.im.chat.SendStatusFailed
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evtavo.minozo.ImInitializer
import java.util.TimeZone
import app.format.TimeFormatter
import dateformat.DateFormatHolder
import org.simple.eventbus.EventBus
import logging.Logger
import emoji.EmojiHelper

class ConversationListAdapter : BaseQuickAdapter<ChatSession, BaseViewHolder>(R.layout.item_conversation) {
    var onItemClick: ((ChatSession, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ChatSession) {
        // The conversation with id "10086" always shows the bundled mipmap icon rather than a
        // loaded avatar.
        if (item.conversationId == "10086") {
            Glide.with(context)
                    .load(com.evratix.baseproject.R.mipmap.ic_home_custmer)
                    .placeholder(com.evratix.baseproject.R.mipmap.pic_default_secret)
                    .into(holder.getView<ImageView>(R.id.avatar))
        } else {
            // A known chat user's avatar takes precedence over the session's own avatarUrl.
            if (item.findChatUser() != null) {
                Glide.with(context)
                        .load(item.findChatUser()?.avatar)
                        .placeholder(com.evratix.baseproject.R.mipmap.pic_default_secret)
                        .into(holder.getView<ImageView>(R.id.avatar))
            } else {
                Glide.with(context)
                        .load(item.getAvatarUrl())
                        .placeholder(com.evratix.baseproject.R.mipmap.pic_default_secret)
                        .into(holder.getView<ImageView>(R.id.avatar))
            }
        }

        // Name priority: default service name for customer service, then the chat user's name,
        // then the ThinkUserManager name, then displayName.
        val itemName = if (item.isCS()) {
            ImConfig.MessageTexts.defaultServiceName
        } else {
            if (TextUtils.isEmpty(item.findChatUser()?.name)) {
                ThinkUserManager.getThinkUser(item.chatId)?.name ?: item.getTitle()
            } else {
                item.findChatUser()?.name
            }
        }

        // Fires when no name resolved or the chat user is missing, so this can post again on every
        // rebind until the data arrives. Every "tc_" is stripped from the id, e.g. "tc_42" becomes
        // "42".
        if (itemName.isNullOrEmpty() || item.findChatUser() == null) {
            //发通知获取用户信息
            EventBus.getDefault().post(IMUserEvent(holder.adapterPosition, item.chatId.replace("tc_", "")), "load_im_user_info")
        }
        holder.setText(R.id.tv_name, itemName)
        holder.setText(R.id.tv_message, item.getLastMessageText())

        // Parse errors are only logged, and tv_time then keeps the text it already held.
        try {
            Logger.d("ttime1 :  " + item.lastTime)
            val time = item.lastTime?.let { title ->
                if (title.isEmpty()) {
                    ""
                } else {
                    val context = ImInitializer.appContext
                    // The shared format's zone is set to the device default before each parse, so
                    // the title is read in the current zone.
                    DateFormatHolder.dateFormat.timeZone = TimeZone.getDefault()
                    val date = DateFormatHolder.dateFormat.parse(title)
                    TimeFormatter.formatTime(context, date) ?: DateFormatHolder.dateFormat.format(title)
                }
            }
            holder.setText(R.id.tv_time, time)
        } catch (e: Exception) {
            Logger.d("ttime2 :  " + e + " " + item.lastTime)
        }

        // The badge is hidden for zero or negative counts, but its text is still set.
        holder.setVisible(R.id.tv_unread_msg_number, item.unreadCount > 0)
        holder.setText(R.id.tv_unread_msg_number, item.unreadCount.toString())
        val tvMessage = holder.getView<TextView>(R.id.tv_message)
        EmojiHelper.getInstance().bind(tvMessage)


        val thinkUser = ThinkUserManager.getThinkUser(item.chatId)
        // iv_state is only touched for known, non-service users; otherwise its visibility is left
        // as it was.
        if (thinkUser != null && !item.isCS()) {
            holder.setVisible(R.id.iv_state, thinkUser.isVip)
        }

        Logger.d("lastStatus " + item.getMessageStatus())
        // Statuses 1 and 0 hide the icon, -1 shows resend-failed and 2 shows forwarded. Any other
        // value leaves the icon unchanged.
        when {
            item.getMessageStatus() == SendStatusSent.code -> {
                holder.setGone(R.id.iv_msg_state, true)
            }

            item.getMessageStatus() == SendStatusFailed.code -> {
                //发送失败
                holder.setImageResource(R.id.iv_msg_state, R.drawable.im_msg_state_fail_resend)
                holder.setVisible(R.id.iv_msg_state, true)
            }

            item.getMessageStatus() == SendStatusSending.code -> {
                //被转发
                holder.setImageResource(R.id.iv_msg_state, R.mipmap.ic_turn_right)
                holder.setVisible(R.id.iv_msg_state, true)
            }

            item.getMessageStatus() == SendStatusNone.code -> {
                holder.setGone(R.id.iv_msg_state, true)
            }
        }
    }

    /**
     * Pairs with the bind in convert so a recycled TextView is released from EmojiHelper.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.getViewOrNull<TextView>(R.id.tv_message)?.let {
            EmojiHelper.getInstance().unbind(it)
        }
    }

}
