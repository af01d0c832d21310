/*
 * Shows the message tab: a list of function entries with the "10086" conversation above a
 * pull-to-refresh list of chat sessions, plus a banner shown while the IM connection is not
 * running. initViews binds the views and registers with EventBus, setListeners and initViewState
 * wire the clicks, and initData registers this fragment with ThinkClient and ThinkListenerManager
 * and builds the function list from the view model. loadData is the one refresh path;
 * pull-to-refresh, later resumes, EventBus tags, deletions and refreshData all call it. It
 * collects sortedConversations into the adapter. Connection and status callbacks move to the main
 * thread before touching views, and onDestroy undoes every registration.
 */
package com.evtavo.minozo.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.chat.ConversationListAdapter
import com.evtavo.minozo.adapter.chat.FuncListAdapter
import com.evtavo.minozo.bean.FuncBean
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.core.im.listener.LastMessageStatusListener
import com.evtavo.minozo.core.im.listener.ThinkMessageListener
import com.evtavo.minozo.core.im.manager.ThinkListenerManager
import com.evtavo.minozo.core.im.presenter.ChatPresenter
import com.evtavo.minozo.model.viewmodel.ChatConversationListViewModel
import com.evtavo.minozo.ui.activity.ChatActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.StatusBarUtils
import app.common.util.ImConfig
import executor.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.Response
import okhttp3.WebSocket
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import router.Router
import androidx.core.content.ContextCompat as DrawableUtils

/**
 * Implements both IM listener interfaces so initData can register this fragment for connection
 * events and for last-message status changes.
 */
class ConversationListFragment : MinoZoBaseFragment<ChatConversationListViewModel>(),
    LastMessageStatusListener, ThinkMessageListener {

    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var conversationRv: RecyclerView
    private lateinit var rvFunc: RecyclerView
    private lateinit var viewBar: View
    private lateinit var llConnecting: LinearLayout
    private lateinit var mIvImageView: ImageView

    private var actionPopupWindow: ActionPopupWindow? = null
    /**
     * Created eagerly. onStatusChanged edits its data list in place, so outside callers reached
     * through getConversationAdapter see the same instances.
     */
    private val conversationAdapter: ConversationListAdapter =
        ConversationListAdapter()

    internal fun getConversationAdapter(): ConversationListAdapter = conversationAdapter

    /**
     * Built on first access, which happens in initViews when rvFunc is bound.
     */
    val funcAdapter: FuncListAdapter by lazy { FuncListAdapter() }

    /**
     * Stops the first onResume from calling loadData directly. Every later resume reloads.
     */
    private var isFirstResume = true

    override fun getLayoutResId(): Int = R.layout.fragment_conversation_list_layout

    override fun setListeners() {

        // The refresh indicator is closed by loadData's collector once sortedConversations emits.
        smartRefreshLayout.setOnRefreshListener { loadData() }
        conversationAdapter.setOnItemClickListener { adapter, view, position ->
            val session = adapter.getItem(position) as ChatSession
            ChatActivity.start(requireContext(), session.chatId)
        }
        conversationAdapter.setOnItemLongClickListener { adapter, view, position ->
            val session = adapter.getItem(position) as ChatSession
        //官方消息不允许删除
            if (session.conversationId != "10086") {
                showDeleteDialog(session.conversationId)
            }
            // Returning true consumes the long press, so the item click listener does not also
            // open the chat.
            true
        }
    }


    override fun initViews(view: View, bundle: Bundle?) {
        // Registers the @Subscriber methods for the "message_center" and "message_received" tags.
        // onDestroy unregisters them.
        EventBus.getDefault().register(this)
        rvFunc = view.findViewById(R.id.rv_official_message)
        smartRefreshLayout = view.findViewById(R.id.rl_layout)
        smartRefreshLayout.setEnableLoadMore(false)
        conversationRv = view.findViewById(R.id.rv_list)
        llConnecting = view.findViewById(R.id.ll_connect)
        mIvImageView = view.findViewById(R.id.iv_search)
        mIvImageView.setOnClickListener { Router.getInstance().build("/faq/QuestionSearch").navigation() }
        viewBar = view.findViewById(R.id.view)
        // A spacer as tall as the status bar, painted in the toolbar colour, so content starts
        // below the status bar.
        val params =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(attachedActivity)
            )
        viewBar.layoutParams = params
        viewBar.setBackgroundColor(
            DrawableUtils.getColor(
                attachedActivity,
                com.evratix.common.R.color.tool_bar_bg
            )
        )
        conversationRv.layoutManager = LinearLayoutManager(context)
        conversationRv.adapter = conversationAdapter

        rvFunc.layoutManager = LinearLayoutManager(context)
        rvFunc.adapter = funcAdapter
    }


    override fun initViewState() {
        funcAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FuncBean
            // Each branch navigates to its route and records a click statistic. Only the like and
            // comment branches also mark their ImConfig counts read.
            when (item.id) {
                "111" -> {
                    StatisticsUtils.click("key_message_help")
                    Router.getInstance().build("/message/help").navigation()
                }
                "222" -> {
                    Router.getInstance().build("/message/follow").navigation()
                    StatisticsUtils.click("key_message_likes")
                    ImConfig.markRead(ImConfig.likeCount)
                }
                "333" -> {
                    Router.getInstance().build("/message/comment").navigation()
                    StatisticsUtils.click("key_message_interactive_click")
                    ImConfig.markRead(ImConfig.commentCount)
                }
                "444" -> {
                    Router.getInstance().build("/message/notification").navigation()
                    StatisticsUtils.click("key_message_message")
                }
                // online service conversation
                "10086" -> {
                    // If the item has no conversation attached yet, it is refreshed from the chat
                    // manager before the unread reset below.
                    if (item.conv == null) updateOfficialMessage()
                    EventBus.getDefault().post(false, "ONLINE_SERVICE")
                    val session: ChatSession? =
                        ThinkClient.instance.chatManager.getConversation("10086")
                    if (session != null) {
                        // A fresh presenter is built per click. When the chat manager has no such
                        // session, nothing is reset or loaded.
                        val chatPresenter = ChatPresenter(session)
                        session.resetUnreadCount()
                        chatPresenter.loadMessagesAndScroll()
                    }
                }
            }
        }
    }

    override fun initData() {

        // Only true values repaint the function list. False is ignored.
        viewModel.hasNewNotice.observeInFragment(this) {
            if (it) {
                funcAdapter.notifyDataSetChanged()
            }
        }
        ThinkClient.instance.addMessageListener(this)
        ThinkListenerManager.instance.lastMessageStatusListener = this
        val session: ChatSession? = ThinkClient.instance.chatManager.getConversation(
            "10086"
        )
        // The session may be null here, so buildFuncList gets whatever the chat manager holds at
        // this moment.
        viewModel.buildFuncList(session)
        funcAdapter.setNewData(viewModel.funcList)

    }

    private fun loadData() {
        val session = ThinkClient.instance.chatManager.getConversation("10086")
        // The count is posted only when it is above zero. A null session or a count of 0 posts
        // nothing.
        if (session != null) session.unreadCount.takeIf { count -> count > 0 }?.let {
            EventBus.getDefault().post(it, "event_online_service_count")
        }
        // The block is tied to the fragment's lifecycleScope and is suspended while the lifecycle
        // is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.sortedConversations.collect { data ->
                if (data.isEmpty()) {
                    conversationRv.visibility = View.GONE
                } else {
                    conversationAdapter.setList(data)
                    conversationRv.visibility = View.VISIBLE
                }
                // After every emission, the function item for "10086" is updated and the refresh
                // indicator closes, empty or not.
                updateOfficialMessage()
                smartRefreshLayout.finishRefresh()

            }
        }
        // Runs independently of the collection above. hasNewNotice, observed in initData, repaints
        // the function list.
        viewModel.fetchNotifications()
    }




    override fun onResume() {
        super.onResume()
        // For example, the first resume skips this, and the second and later ones reload.
        // updateMessageCenter may then reload once more.
        if (!isFirstResume) {
            loadData()
        }
        isFirstResume = false
        // Called directly rather than through EventBus. The empty argument is not read.
        updateMessageCenter("")
    }

    override fun onImAppNotify(json: String) {

    }

    override fun onMessageReceived(message: ChatMessage) {

    }

    override fun onCmdReceived(message: ChatMessage) {

    }

    override fun onLoginConflict() {

    }

    override fun onError(t: Throwable, response: Response?) {
        // Both error and connect route here. The banner follows ThinkClient.isRunning at the
        // moment the posted block runs, not the event type.
        postUpdateConnecting()
    }

    override fun onClosing(code: Int, reason: String) {

    }

    override fun onDisconnected(code: Int, reason: String) {

    }

    override fun onConnected(webSocket: WebSocket, response: Response) {
        postUpdateConnecting()
    }

    private fun postUpdateConnecting() {
        AppExecutors.instance.postToMainThread {
            val running = ThinkClient.instance.isRunning
            if (running) {
                llConnecting.visibility = View.GONE
            } else {
                llConnecting.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A successful re-login hides the banner without checking isRunning.
     */
    override fun onTryLoginSuccess() {
        AppExecutors.instance.postToMainThread {
            llConnecting.visibility = View.GONE
        }
    }

    override fun onStatusChanged(status: Int, conversationId: String) {
        // The row is found by conversationId. An index of -1 means the conversation is not listed,
        // and nothing changes. Otherwise only that row is repainted.
        lifecycleScope.launch(Dispatchers.Main) {
            val index = conversationAdapter.data.indexOfFirst { it.conversationId == conversationId }
            if (index >= 0) {
                conversationAdapter.data[index].conversation.lastMessageStatus = status
                conversationAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onConversationUpdate() {

    }

    fun showDeleteDialog(conversationId: String?) {
        actionPopupWindow = ActionPopupWindow.builder()
            .item1Str(getString(com.evratix.common.R.string.chat_delete_sure))
            .item2Str(getString(com.evratix.common.R.string.ts_delete))
            .item2Color(
                DrawableUtils.getColor(
                    requireContext(),
                    com.evratix.common.R.color.important_for_note
                )
            )
            .bottomStr(getString(com.evratix.common.R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(requireActivity())
            .item2ClickListener {
                // The conversation is removed first and loadData runs afterwards, so the reloaded
                // list no longer holds it.
                ThinkClient.instance.chatManager.removeConversation(
                    conversationId!!
                )
                actionPopupWindow?.hide()
                loadData()
            }
            .bottomClickListener {
                actionPopupWindow?.hide()
            }
            .build()
        actionPopupWindow?.show()
    }

    fun updateOfficialMessage() {
        Logger.log("currentUser " + ThinkClient.instance.tcUserKey)
        val session = ThinkClient.instance.chatManager.getConversation("10086")
        if (session != null) {
            // Does nothing when the chat manager has no "10086" conversation.
            funcAdapter.updateItem(session)
        }
    }

    @Subscriber(tag = "message_center")
    private fun updateMessageCenter(message: String?) {
        // Example: totalUnreadCount 0 plus notificationCount 3 gives 3, which is true. A sum of 0
        // gives false. The result drives the tip on "setMessageTipVisable", and only true triggers
        // a reload.
        val hasNewMessge =
            ThinkClient.instance.totalUnreadCount + ImConfig.notificationCount != 0
        EventBus.getDefault().post(hasNewMessge, "setMessageTipVisable")
        if (hasNewMessge) loadData()
    }

    @Subscriber(tag = "message_received")
    fun messageReceived(event: String) {
        // The event payload is ignored. Any post on this tag simply reloads.
        loadData()
    }


    fun refreshData() {
        loadData()
        Logger.log("refreshData")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the status listener and message listener set in initData, then the EventBus
        // registration made in initViews.
        ThinkListenerManager.instance.lastMessageStatusListener = null
        ThinkClient.instance.removeMessageListener(this)
        EventBus.getDefault().unregister(this)
    }
}
