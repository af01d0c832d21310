/*
 * Shows one conversation's messages in a pull-to-refresh list and routes user actions and incoming
 * IM events through a presenter. loadConversation must run first: it registers this view for the
 * conversation's incoming messages and for recalls, and creates the presenter that every load and
 * send call goes to. Detaching undoes both registrations and cancels the presenter. Presenter
 * callbacks end the refresh spinner and ask for a reload, and onMessagesUpdated hands the final
 * list to the adapter. A long press opens a copy and recall popup, and the recall outcome comes
 * back through recallSuccess or recallFail, which share pendingRecallMessage with that long press.
 */
package com.evtavo.minozo.ui.view

import chat.listener.ChatItemListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.evtavo.minozo.ImInitializer
import app.audio.AudioPlayer
import chatview.ChatView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.XPopupUtils
import com.evtavo.minozo.R
import com.evtavo.minozo.bean.IMUserEvent
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.TextMessageKind
import com.evtavo.minozo.core.im.chat.VoiceMessageKind
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.listener.ThinkRecallListener
import com.evtavo.minozo.core.im.listener.ThinkReceiverListener
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import com.evtavo.minozo.core.im.presenter.BaseChatPresenter
import com.evtavo.minozo.core.im.presenter.ThinkChatPresenterImpl
import com.evratix.common.R as R2
import com.bigkoo.pickerview.utils.NavigationUtils
import java.io.File
import kotlin.math.abs
import logging.Logger
import com.lxj.xpopup.XPopup
import org.simple.eventbus.EventBus
import app.common.util.ResourceColorHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ThinkChatMessageListLayout : ThinkBaseChatMessageListLayout, ChatView,
    ThinkReceiverListener, ThinkRecallListener {

    /**
     * Message last long-pressed, kept so the recall callbacks can tell which message was acted on;
     * it is set on every long press, not only when recall is chosen.
     */
    private var pendingRecallMessage: ChatMessage? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Null until loadConversation runs, so every delegating call below does nothing through ?.
     * before then.
     */
    private var chatPresenter: BaseChatPresenter? = null

    override fun initViews() {
        super.initViews()

        // Only pull-down paging is on here, so onLoadMore is not triggered by the refresh layout
        // in normal use.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setEnableRefresh(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-down pages backwards from the logId of the first shown message; with an empty list
        // there is nothing to page from, so the spinner is ended at once.
        val msg = chatAdapter.firstMessage()
        if (msg != null)
            loadOlderMessages(msg.logId)
        else {
            refreshLayout.finishRefresh()
        }

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the last shown message's logId as the anchor; an empty list does nothing.
        val msg = chatAdapter.lastMessage()
        if (msg != null) loadNewerMessages(msg.logId)
    }

    fun loadOlderMessages(fromSortSeq: Long) {
        chatPresenter?.loadMessagesBefore(fromSortSeq)
    }

    fun loadNewerMessages(fromSortSeq: Long) {
        chatPresenter?.loadHistory(fromSortSeq)
    }

    /**
     * 以某个位置为锚点，加载消息
     * */
    fun loadFromId(fromSortSeq: Long = 0L) {
        // The default 0 starts the load from the beginning of the sequence.
        chatPresenter?.loadMessagesAfter(fromSortSeq)
    }


    fun sendVideo(file: File, durationSecond: Int) {
        chatPresenter?.sendVideo(file, durationSecond)
    }

    fun sendVoice(file: File, durationSecond: Int) {
        chatPresenter?.sendVoice(file, durationSecond)
    }

    fun sendImage(file: File) {
        chatPresenter?.sendImage(file)
    }

    fun sendFile(file: File) {
        chatPresenter?.sendFile(file)
    }

    fun sendText(message: String) {
        chatPresenter?.sendText(message)
    }


    override fun loadConversation(conversationId: String) {
        super.loadConversation(conversationId)
        // The !! calls rely on super.loadConversation having set conversation; if it did not, they
        // throw before any listener or presenter is set up.
        ThinkListenerManager.instance.registerReceiverListener(conversation?.conversationId!!, this)
        ThinkListenerManager.instance.registerRecallListener(this)
        val presenter = ThinkChatPresenterImpl(conversation!!)
        chatPresenter = presenter
        presenter.attachView(this)
    }

    /** The message with this key changed (e.g. its rating): its row shows it anew. */
    fun updateMessage(key: Long) {
        // Linear search by key; a key not present leaves the list untouched.
        val index = chatAdapter.data.indexOfFirst { it.key == key }
        if (index >= 0) chatAdapter.notifyItemChanged(index)
    }

    fun refreshAdapter() {
        chatAdapter?.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the receiver listener under the same conversation id used in loadConversation,
        // then clears the recall listener and stops the presenter's pending work.
        ThinkListenerManager.instance.removeReceiverListener(conversation?.conversationId!!)
        ThinkListenerManager.instance.clearRecallListener()
        chatPresenter?.cancel()
    }


    override fun onMessagesLoaded(unreadCount: List<ChatMessage>?) {
        // Ends the pull-down spinner first, then asks the presenter for the message list again.
        smartRefreshLayout.finishRefresh()
        chatPresenter?.loadMessages()
    }

    override fun onMessagesRefreshed(unreadCount: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        chatPresenter?.loadMessages()
    }

    override fun onMessagesNewest(unreadCount: List<ChatMessage>?) {
    }

    override fun onLoadFailed(error: Int, message: String?) {
        smartRefreshLayout.finishRefresh()
    }

    /**
     * Replaces the adapter data wholesale; the list is then moved to position 0 only when the
     * caller asks for it.
     */
    override fun onMessagesUpdated(list: List<ChatMessage>, scrollToBottom: Boolean) {
        Logger.log("refreshCurrentMsgCon ${list.size}")
        chatAdapter.setData(list)
        if (scrollToBottom) {
            scrollToPositionTop(0)
        }
    }

    override fun onSendSuccess(list: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        // Success and failure are handled the same way: reload with scrolling and broadcast a
        // "message_received" event with an empty body.
        chatPresenter?.loadMessagesAndScroll()
        postMessageReceivedEvent()
    }

    override fun onSendFailed(list: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        chatPresenter?.loadMessagesAndScroll()

        postMessageReceivedEvent()

    }

    fun postMessageReceivedEvent() {
        EventBus.getDefault().post("", "message_received")
    }

    override fun onMessageReceived(message: ChatMessage) {
        val targetId: String = message.toId
        // Only messages addressed to the open conversation trigger a reload and clear its unread
        // count; others are ignored here.
        if (targetId == conversation?.conversationId) {
            reloadCurrentMessages()
            conversation?.resetUnreadCount()
        }
    }

    fun reloadCurrentMessages() {
        chatPresenter?.loadMessagesAndScroll()
    }

    override fun onMessageSent(message: ChatMessage) {
        chatPresenter?.loadMessagesAndScroll()
    }

    fun onEventBody(body: Map<String, Any>) {

    }

    override fun messageRead(conversationId: String) {
        // A read receipt only redraws every row when it belongs to this conversation.
        if (conversationId == conversation?.conversationId) {
            Logger.log("消息已读$conversationId")
            chatAdapter.notifyDataSetChanged()
        }
    }

    override fun initListeners() {
        super.initListeners()
        chatAdapter.setItemListener(object : ChatItemListener {
            override fun onResendMessage(message: ChatMessage) {
                chatPresenter?.onMessageReceived(message)
            }

            override fun onUserAvatarClick(user: ChatMessage?) {
                Logger.log("onUserAvatarClick ${conversation?.chatId} - ${user?.isTypeKey()}")
                if (user != null) {
                    // The id comes from the own user key when isTypeKey is true, otherwise from
                    // the conversation's chatId, with "tc_" removed, so "tc_123" becomes "123"; a
                    // null chatId posts no event.
                    val userId = if (user.isTypeKey()) {
                        ThinkClient.instance.tcUserKey.replace("tc_", "")
                    } else {
                        conversation?.chatId?.replace("tc_", "")
                    }
                    if (userId != null) {
                        EventBus.getDefault()
                            .post(
                                IMUserEvent(0, userId),
                                "im_user_click"
                            )
                    }
                }
            }

            override fun onUserAvatarLongClick(user: String?) {
                Logger.log("onUserAvatarLongClick $user")

            }

            override fun onBubbleClick(v: View?, data: ChatMessage?): Boolean {
                Logger.log("onBubbleClick")
                msgTouchListener?.onItemTouch(v)
                return false
            }

            override fun onBubbleLongClick(v: View?, data: ChatMessage?): Boolean {
                Logger.log("onBubbleLongClick")
                data?.let { message ->
                    pendingRecallMessage = message
                    val actions = buildActionItems(message)
                    // With no applicable action no popup appears, yet the long press is still
                    // consumed by returning true below.
                    if (actions.isNotEmpty()) {
                        // popup builder options are set before the popup itself is created
                        val builder = XPopup.Builder(this@ThinkChatMessageListLayout.context)
                            .isDestroyOnDismiss(true)
                            .atView(v)
                            .hasShadowBg(false)
                            .isViewMode(true)
                            .isRequestFocus(false)
                        val popup = com.evtavo.minozo.ui.dialog.MessageActionPopup(
                            this@ThinkChatMessageListLayout.context,
                            message,
                            actions
                        ) {
                            // Recall needs the conversation's chatId. The recall loading dialog
                            // shows until the outcome arrives through recallSuccess or recallFail.
                            conversation?.let { conv ->
                                showLoading()
                                ThinkClient.instance.chatManager
                                    .sendTextMessage(message.logId, conv.chatId, "")
                            }
                        }
                            .setArrowWidth(XPopupUtils.dp2px(this@ThinkChatMessageListLayout.context, 4f))
                            .setArrowHeight(XPopupUtils.dp2px(this@ThinkChatMessageListLayout.context, 2f))

                        val popupView: BasePopupView = builder.asCustom(popup)
                        // Navigation bar insets are applied to the built popup view before it is
                        // shown.
                        NavigationUtils().applyNavigationBarInsets(popupView)
                        popupView.show()
                    }
                }
                return true

            }

            override fun onImageClick(image: ImageView, data: ChatMessage?) {
                showFullPic(image, data)
            }

            override fun onListIdle(firstCompletelyVisibleItemPosition: Int) {
                // When the first row is fully visible after scrolling stops, the list is snapped
                // exactly to the top with zero offset.
                if (firstCompletelyVisibleItemPosition == 0) {
                    scrollToPositionWithOffsetZero(0)
                }
            }
        })
    }

    /**
     * Builds the popup's actions: copy, with id 0, for text messages only; recall, with id 2, only
     * for messages whose sendTime lies within 120 000 ms of now and whose send status is
     * SendStatusSent. For example, a text sent 90 s ago gets both, while one sent 3 min ago gets
     * copy only.
     */
    private fun buildActionItems(message: ChatMessage): List<com.evtavo.minozo.ui.dialog.MessageActionPopup.MessageAction> {
        val actions = mutableListOf<com.evtavo.minozo.ui.dialog.MessageActionPopup.MessageAction>()
        if (message.messageKind == TextMessageKind) {
            actions.add(
                com.evtavo.minozo.ui.dialog.MessageActionPopup.MessageAction(
                    R.mipmap.ic_copy,
                    ResourceColorHelper.getString(R2.string.im_copy),
                    0
                )
            )
        }
        // only messages sent within the last two minutes can be recalled
        if (abs(message.sendTime - System.currentTimeMillis()) > 120_000L) {
            return actions
        }
        if (message.querySendStatus() == SendStatusSent) {
            actions.add(
                com.evtavo.minozo.ui.dialog.MessageActionPopup.MessageAction(
                    R.mipmap.ic_recall,
                    ResourceColorHelper.getString(R2.string.im_recall),
                    2
                )
            )
        }

        return actions
    }

    override fun recallSuccess(logId: Long) {
        // Closes the loading dialog shown by the popup's recall action and reloads the list.
        dismissLoadingDialog()
        reloadCurrentMessages()
        pendingRecallMessage?.let { message ->
            val player = AudioPlayer.getInstance(context)
            // If the recalled message is a voice message whose key matches the id the player is
            // currently playing, playback is stopped so the removed message does not go on
            // sounding.
            if (message.messageKind == VoiceMessageKind && player.currentMessageId == message.key.toString() && player.isPlaying) {
                player.stopPlayback()
                pendingRecallMessage = null
            }
        }
    }

    override fun recallFail() {
        dismissLoadingDialog()
        // On failure the user sees a short toast, and the pending message is forgotten.
        ToastUtils.showShort(ImInitializer.appContext.getString(R2.string.recall_failed))
        pendingRecallMessage = null
    }

    override fun recallReceived(messageId: Long, conversationId: String) {
        // Reloads the current list whatever conversationId the recall belongs to.
        reloadCurrentMessages()
    }

}
