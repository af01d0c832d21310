/*
 * Shared base for chat message rows. bindItem looks up the row's views, wires clicks to the
 * ChatItemListener, loads the avatar with Glide and registers this holder as the message's send
 * callback. Subclasses call super.bindItem first and then rely on the fields set here. Send
 * changes arrive through onFail, onProgress and onSuccess, and each one re-reads the message's
 * status and passes it to updateSendStatus.
 */
package app.chat.holder

import chat.listener.ChatItemListener
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.ChatMessageAdapter
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.chat.SendStatusFailed
import com.evtavo.minozo.core.im.chat.SendStatusSending
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.ChatTypeCode
import com.evtavo.minozo.core.im.listener.ThinkCallBack
import helper.HolderHelper
import logging.Logger

@Deprecated("do not use")
abstract class BaseChatHolder(
    val item: ChatMessage,
    val conversation: ChatSession,
    val listener: ChatItemListener
) : ChatMessageAdapter.ChatViewHolderCallback, ThinkCallBack {

    /**
     * Assigned on every bindItem; reading these before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewTime: TextView
    lateinit var viewAvatar: ImageView
    lateinit var bubbleLayout: ViewGroup

    /**
     * Nullable because a row layout may lack these views; every use goes through ?. so such rows
     * just show no send state.
     */
    var errorView: ImageView? = null
    var progressBar: ProgressBar? = null

    override fun bindItem(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ChatMessage>,
        isSelf: Boolean,
    ) {
        viewTime = holder.getView(R.id.timestamp)
        viewAvatar = holder.getView(R.id.iv_userhead)
        bubbleLayout = holder.getView(R.id.bubble)

        progressBar = holder.getViewOrNull(R.id.progress_bar)
        errorView = holder.getViewOrNull(R.id.iv_error)


        // Must run after the views above are assigned, since it reads the lateinit fields and the
        // error icon.
        bindClickListeners()


        val position = holder.layoutPosition

        // Own messages show the session's self avatar; others show the chat user's avatar, and
        // null is passed when findChatUser returns null. The gray placeholder fills the view while
        // loading.
        Glide.with(holder.itemView.context)
            .load(
                if (isSelf) conversation.getSelfAvatar()
                else conversation.findChatUser()?.avatar
            )
            .apply(RequestOptions().placeholder(R.color.gray))
            .into(viewAvatar)


        // Registering and then applying the current status makes the row correct at once and keeps
        // it following later changes.
        item.setSendCallback(this)
        updateSendStatus(item.fetchSendStatus())
    }

    override fun onDetached(holder: BaseViewHolder) {
        HolderHelper.onDetached(this, holder)
    }

    private fun bindClickListeners() {
        bubbleLayout.setOnClickListener(::onBubbleClick)
        bubbleLayout.setOnLongClickListener(::onBubbleLongClick)
        viewAvatar.setOnClickListener(::onAvatarClick)
        viewAvatar.setOnLongClickListener(::onAvatarLongClick)
        errorView?.setOnClickListener(::onErrorClick)
    }


    private fun onBubbleClick(view: View) {
        listener.onBubbleClick(view, item)
    }

    /**
     * Returning true consumes the long press, so the bubble's click does not fire after
     * it.
     */
    private fun onBubbleLongClick(view: View): Boolean {
        listener.onBubbleLongClick(view, item)
        return true
    }

    private fun onAvatarClick(view: View) {
        listener.onUserAvatarClick(item)
    }

    private fun onAvatarLongClick(view: View): Boolean {
        listener.onUserAvatarLongClick(conversation.getDisplayName())
        return true
    }

    private fun onErrorClick(view: View) {
        listener.onResendMessage(item)
    }

    /**
     * All three callbacks ignore their input and re-read the status from the message, so the row
     * mirrors the message's own state.
     */
    override fun onFail() {
        Logger.info("onFail ${item.getContent()}")
        updateSendStatus(item.fetchSendStatus())
    }

    override fun onProgress() {
        Logger.info("onProgress ${item.getContent()}")
        updateSendStatus(item.fetchSendStatus())
    }

    override fun onSuccess(result: Long) {
        Logger.info("OnSuccess ${item.getContent()}")
        updateSendStatus(item.fetchSendStatus())
    }

    /**
     * INVISIBLE rather than GONE keeps the space reserved, so the bubble does not shift between
     * states. Any other status leaves both views as they were.
     */
    fun updateSendStatus(status: ChatTypeCode) {
        when (status) {
            SendStatusSent -> {
                progressBar?.visibility = View.INVISIBLE
                errorView?.visibility = View.INVISIBLE
            }
            SendStatusSending -> {
                progressBar?.visibility = View.VISIBLE
                errorView?.visibility = View.INVISIBLE
            }
            SendStatusFailed -> {
                progressBar?.visibility = View.INVISIBLE
                errorView?.visibility = View.VISIBLE
            }
        }
    }

}
