/*
 * Shows a conversation's messages in a list that pages in both directions: pull-down loads
 * messages older than the first row and pull-up loads newer ones after the last row, both keyed by
 * logId. loadConversation looks the conversation up and creates a ChatPresenter, which must happen
 * before any load call because the presenter field is lateinit. Presenter callbacks end the
 * spinners and reload, and onMessagesUpdated keeps the scroll position by offset and fetches older
 * messages while the list is short. Item taps only log, except opening images and snapping to the
 * top.
 */
package com.evtavo.minozo.ui.view

import chat.listener.ChatItemListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import chatview.ChatView
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.presenter.BaseChatPresenter
import com.evtavo.minozo.core.im.presenter.ChatPresenter
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ThinkSearchChatMessageListLayout : ThinkBaseChatMessageListLayout, ChatView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Set only in loadConversation; any load, cancel or callback that uses it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var chatPresenter: BaseChatPresenter

    private fun loadVisibleMessages() {
        // Pages backwards from the first row's logId; an empty list requests nothing.
        val msg = chatAdapter.firstMessage()
        if (msg != null)
            loadOlderMessages(msg.logId)
    }

    override fun initViews() {
        super.initViews()
        // Both paging directions are on, and load-more starts automatically when the list reaches
        // its end.
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setEnableRefresh(true)

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadVisibleMessages()
    }

    fun loadFromId(fromSortSeq: Long = 0L) {
        // The default 0 starts the load from the beginning of the sequence.
        chatPresenter.loadMessagesAfter(fromSortSeq)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadNewerFromLast()
    }

    fun loadNewerFromLast() {
        // An empty list requests nothing.
        val msg = chatAdapter.lastMessage()
        if (msg != null) {
            loadNewerMessages(msg.logId)
        }
    }

    fun loadNewerMessages(fromSortSeq: Long) {
        chatPresenter.loadHistory(fromSortSeq)
    }

    fun loadOlderMessages(fromSortSeq: Long) {
        chatPresenter.loadMessagesBefore(fromSortSeq)
    }


    override fun loadConversation(conversationId: String) {
        super.loadConversation(conversationId)
        // Replaces the conversation set by super with the chat manager's copy; the !! throws if
        // the id is unknown.
        conversation = ThinkClient.instance.chatManager.getConversation(conversationId)!!
        chatPresenter = ChatPresenter(conversation!!)
        chatPresenter.attachView(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chatPresenter.cancel()
    }


    override fun onMessagesLoaded(unreadCount: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        chatPresenter.loadMessages()
    }

    override fun onMessagesRefreshed(unreadCount: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        chatPresenter.loadMessages()
    }

    override fun onMessagesNewest(unreadCount: List<ChatMessage>?) {
        // Ends the pull-up spinner as successful, then reloads and scrolls.
        Logger.log("loadNewestLocalMsgSuccess ${unreadCount?.size}")
        smartRefreshLayout.finishLoadMore(true)

        chatPresenter.loadMessagesAndScroll()
    }

    override fun onLoadFailed(error: Int, message: String?) {
        // A failure ends both spinners, marking load-more as failed.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(false)
    }

    override fun onMessagesUpdated(list: List<ChatMessage>, scrollToBottom: Boolean) {
        // The offset is how many rows the new list adds, which keeps the formerly first row in
        // view. For example, 20 shown rows replaced by 30 gives an offset of 10.
        val offsetPosition = if (chatAdapter.data != null) list.size - chatAdapter.data.size else 0
        chatAdapter.setData(list)

        if (scrollToBottom) {
            Logger.log("refreshCurrentMsgCon offset $offsetPosition")
            scrollToPositionWithOffsetZero(offsetPosition)
        }


        // too few messages to fill the list, load older ones as well
        if (chatAdapter.data.size in 1..9) {
            // Runs on each update while the list holds 1 to 9 rows, so short lists keep fetching
            // older messages until they reach 10 or more.
            loadVisibleMessages()
        }
    }

    override fun onSendSuccess(list: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        // Success reloads without scrolling, while failure reloads and scrolls.
        chatPresenter.loadMessages()
    }

    override fun onSendFailed(list: List<ChatMessage>?) {
        smartRefreshLayout.finishRefresh()
        chatPresenter.loadMessagesAndScroll()
    }


    override fun onMessageSent(message: ChatMessage) {

    }

    override fun messageRead(conversationId: String) {

    }

    override fun initListeners() {
        super.initListeners()
        // Only image taps and idle scrolling act here; the other callbacks only log or do nothing,
        // and returning false from both bubble callbacks leaves those touches unconsumed.
        chatAdapter.setItemListener(object : ChatItemListener {
            override fun onResendMessage(message: ChatMessage) {

            }

            override fun onUserAvatarClick(user: ChatMessage?) {
                Logger.log("onUserAvatarClick $user")
            }

            override fun onUserAvatarLongClick(user: String?) {
                Logger.log("onUserAvatarLongClick $user")

            }

            override fun onBubbleClick(v: View?, data: ChatMessage?): Boolean {
                Logger.log("onBubbleClick")
                return false
            }

            override fun onBubbleLongClick(v: View?, data: ChatMessage?): Boolean {
                Logger.log("onBubbleLongClick")
                return false

            }

            override fun onImageClick(image: ImageView, data: ChatMessage?) {
                showFullPic(image, data)
            }

            override fun onListIdle(firstCompletelyVisibleItemPosition: Int) {
                if (firstCompletelyVisibleItemPosition == 0) {
                    scrollToPositionWithOffsetZero(0)
                }
            }
        })
    }

}
