/*
 * Abstract chat message list view that puts a reversed RecyclerView inside a refresh layout, wires
 * scroll, layout and click callbacks, and opens full-screen viewers over a conversation's image
 * and video messages. The constructor runs initViews, initImageWatcher and initListeners in that
 * order, because the listeners use the views bound in initViews. Both viewer paths rebuild
 * mediaMessages sorted newest first. A long press in either viewer shows a save dialog, and its
 * callback maps the viewer position back into mediaMessages and saves that message's local file.
 * mediaMessages is cleared on detach, and refresh and load-more callbacks are left to subclasses.
 */
package com.evtavo.minozo.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.LobUtil
import byc.imagewatcher.ImageWatcher
import byc.imagewatcher.ImageWatcherHelper
import chat.ChatMessageAdapter
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ChatSession
import com.evtavo.minozo.ui.helper.imageviewer.ImageViewerHelper
import com.evtavo.minozo.ui.helper.imageviewer.SimpleViewerCustomizer
import com.evratix.common.R
import dialog.BaseDialog
import minozo.dialog.LoadingDialog2
import minozo.dialog.SaveLocalDialog
import imageloader.ImageWatcherLoader
import logging.Logger
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.common.util.ResourceColorHelper
import app.common.util.SaveToLocalUtils
import imageviewer.MyData
import imageviewer.ViewerTransitionHelper
import java.io.File
import java.util.Comparator

abstract class ThinkBaseChatMessageListLayout : RelativeLayout, OnRefreshListener, OnLoadMoreListener,
    ImageWatcher.OnPictureLongPressListener, SimpleViewerCustomizer.ItemListener {

    /**
     * Created with the view and registered with LobUtil from initViews; the height-change check
     * reads its data to decide whether to scroll.
     */
    val chatAdapter: ChatMessageAdapter = ChatMessageAdapter()

    lateinit var recyclerView: RecyclerView

    lateinit var smartRefreshLayout: SmartRefreshLayout

    lateinit var layoutManager: LinearLayoutManager

    var conversation: ChatSession? = null
    /**
     * Height seen at the previous global layout; 0 means not yet measured, and the next layout
     * only seeds it without scrolling.
     */
    var recyclerViewLastHeight = 0
    /**
     * Told of message clicks and of the list leaving the idle scroll state; while null, those
     * events are dropped.
     */
    var msgTouchListener: MessageTouchListener? = null
    /**
     * Holds only the most recently built loading dialog, so dismissLoadingDialog closes that one.
     */
    var loadingDialog: BaseDialog? = null
    var iwHelper: ImageWatcherHelper? = null

    /**
     * Image and video messages of the conversation, newest first, rebuilt on each viewer call and
     * read back by position in the save handlers; cleared on detach.
     */
    var mediaMessages = ArrayList<ChatMessage>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(com.evtavo.minozo.R.layout.view_chat_message_list_layout, this)
        // Order matters: initViews binds the lateinit views that initListeners uses, and
        // initImageWatcher casts the context to AppCompatActivity, so any other host context
        // throws ClassCastException here.
        initViews()
        initImageWatcher()
        initListeners()
    }

    /**
     * With the reversed layout manager set in initViews, position 0 is drawn at the bottom edge,
     * so this shows the item at that end.
     */
    private fun scrollToTop() {
        scrollToPositionWithOffsetZero(0)
    }

    private fun onItemClick(view: View, position: Int) {
        Logger.d("click 点击外面")
        msgTouchListener?.onItemTouch(view)
    }

    /**
     * Returns false, reporting the long click as not handled.
     */
    private fun onItemLongClick(view: View?, position: Int): Boolean {
        Logger.d("click long 点击外面")
        return false
    }


    /**
     * Negative positions are clamped to 0; scrollToPosition only brings the item into view without
     * fixing its offset.
     */
    fun scrollToPosition2(p: Int) {
        if (p < 0) {
            recyclerView?.let {
                (it.layoutManager!! as? LinearLayoutManager)?.scrollToPosition(0)
            }
        } else {
            recyclerView?.let {
                (it.layoutManager!! as? LinearLayoutManager)?.scrollToPosition(p)
            }
        }
    }

    /**
     * Like scrollToPosition2 but also aligns the item with offset 0; with reverseLayout that
     * offset is measured from the bottom edge.
     */
    fun scrollToPositionTop(p: Int) {
        if (p < 0) {
            recyclerView?.let {
                (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
        } else {
            recyclerView?.let {
                (it.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(p, 0)
            }
        }
    }

    /**
     * Builds a SparseArray that gives every media index an ImageView, reusing the tapped view for
     * the clicked message and a fresh CENTER_CROP view for the rest, plus a parallel Uri list from
     * each local file, then opens ImageWatcher from the tapped view; the positions it reports
     * later therefore index mediaMessages directly.
     */
    @Deprecated("use showFullPic1")
    fun showImageWatcher(imageView: ImageView, clickedMessage: ChatMessage?) {
        clickedMessage ?: return

        // Media is taken from the conversation named by the clicked message's toId; if there is
        // none, nothing is shown.
        val session = ThinkClient.instanceLazy.chatManager.getConversation(clickedMessage.toId) ?: return
        val list1 = session.findMessagesOfKind(ImageMessageKind)
        val list2 = session.findMessagesOfKind(VideoMessageKind)
        val images = ArrayList(list1)
        images.addAll(list2)
        mediaMessages.clear()
        mediaMessages.addAll(images)
        // Images and videos are merged first and then sorted newest first, so their order in the
        // session does not matter.
        mediaMessages.sortWith(MessageTimeComparator())
        var instl: SparseArray<ImageView> = SparseArray<ImageView>()
        val uriList = ArrayList<Uri>()

        for (i in mediaMessages.indices) {
            if (mediaMessages[i].key == clickedMessage.key) {
                instl.append(i, imageView)
            } else {
                val iv = ImageView(context)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                instl.append(i, iv)
            }

            val messageBody = mediaMessages[i].fileBody
            val uri = UriUtils.file2Uri(File(messageBody?.getLocalPath()))
            uriList.add(uri!!)
        }

        iwHelper!!.show(imageView, instl, uriList)
    }


    fun showFullPic(imageView: ImageView, clickedMessage: ChatMessage?) {
        clickedMessage ?: return
        val session = ThinkClient.instanceLazy.chatManager.getConversation(clickedMessage.toId) ?: return
        val list1 = session.findMessagesOfKind(ImageMessageKind)
        val list2 = session.findMessagesOfKind(VideoMessageKind)
        val images = ArrayList(list1)
        images.addAll(list2)
        mediaMessages.clear()
        mediaMessages.addAll(images)
        mediaMessages.sortWith(MessageTimeComparator())

        // One MyData per media message, keyed by the message key so the clicked entry can be
        // found.
        val dataList = ArrayList<MyData>()
        for (i in mediaMessages.indices) {
            val message = mediaMessages[i]
            val rawId = message.key
            val imgData = MyData(rawId, message)
            dataList.add(imgData)
        }
        // Oldest image first for the viewer
        dataList.reverse()
        // Index of the clicked message in the reversed list, staying 0 if no key matches. Example:
        // newest-first [C, B, A] becomes [A, B, C], and clicking B gives 1.
        var curPos = 0
        for (i in dataList.indices) {
            val md = dataList[i]
            if (md.id == clickedMessage.key) {
                curPos = i
            }
        }

        // Registers the tapped view under the message key for the transition and passes this as
        // item listener, so viewer long presses reach onItemLongClick.
        ViewerTransitionHelper.registerView(clickedMessage.key, imageView)
        ImageViewerHelper.createViewer(context as FragmentActivity, dataList[curPos], dataList, this)
            .show()  // 显示 预览详情
    }

    // Newest message first
    class MessageTimeComparator : Comparator<ChatMessage> {
        override fun compare(a: ChatMessage, b: ChatMessage): Int {
            // Positive when b is newer, which places a after b. Example: a.sendTime 10 and
            // b.sendTime 20 give 10, so 1 is returned and the 20 message sorts first.
            val timeDiff = b.sendTime - a.sendTime
            return when {
                timeDiff > 0 -> 1
                timeDiff == 0L -> 0
                else -> -1
            }
        }
    }


    private fun saveMediaFileLocal(
        position: Int,
        file: AppCompatActivity,
        permissionRequester: PermissionRequester,
        saveDialog: SaveLocalDialog
    ) {
        // position indexes the viewer's oldest-first list, the reverse of mediaMessages from the
        // last viewer call. The list is empty after detach.
        val messages = mediaMessages
        // Maps the viewer index back: with 3 messages, position 0 reads index 2, the oldest. A
        // missing path becomes an empty name, which fails the existence check below.
        val fileName = messages[messages.size - 1 - position].fileBody?.getLocalPath() ?: ""

        val imgFile = File(fileName)
        // If the file is absent nothing is saved, yet the dialog is still dismissed.
        if (FileUtils.isFileExists(imgFile)) {
            SaveToLocalUtils.saveFileWithPermission(
                file,
                imgFile,
                permissionRequester
            )
        }
        saveDialog.dismiss()
    }


    /**
     * Called from initViews during construction; InstantiationException and IllegalAccessException
     * are printed and swallowed so construction continues.
     */
    fun registerEventBus() {
        try {
            LobUtil.getInstance().register(chatAdapter)
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Negative p is clamped to 0 before scrolling with offset 0.
     */
    fun scrollToPositionWithOffsetZero(p: Int) {

        var finalPosition = p
        if (p < 0) {
            finalPosition = 0
        }
        recyclerView?.let {
            (it.layoutManager!! as? LinearLayoutManager)?.scrollToPositionWithOffset(
                finalPosition,
                0
            )
        }
    }


    override fun onClick(position: Int) {

    }

    /**
     * Long press inside the viewer opened by showFullPic. Returns early once detached, when
     * mediaMessages has been cleared; otherwise shows a save dialog whose confirmation calls
     * saveMediaFileLocal for this position.
     */
    override fun onItemLongClick(position: Int) {
        if (!isAttachedToWindow) {
            return
        }
        val file = context as AppCompatActivity
        val permissionRequester = PermissionRequester(file)
        permissionRequester.setLogging(true)
        val saveDialog = SaveLocalDialog.newInstance(
            ResourceColorHelper.getString(R.string.im_save_to_local)
        )
        saveDialog.setListener {
            saveMediaFileLocal(position, file, permissionRequester, saveDialog)
        }
        val fragmentManager = file.supportFragmentManager
        saveDialog.show(fragmentManager, "file")
    }

    /**
     * Used by the ImageWatcher path, whose Uri list was built in mediaMessages order, so position
     * indexes mediaMessages without reversal.
     */
    private fun saveWatchedImage(
        position: Int,
        file: AppCompatActivity,
        permissionRequester: PermissionRequester,
        saveDialog: SaveLocalDialog
    ) {
        val messages = mediaMessages
        val fileName = messages[position].fileBody?.getLocalPath() ?: ""

        val imgFile = File(fileName)
        if (FileUtils.isFileExists(imgFile)) {
            SaveToLocalUtils.saveFileWithPermission(
                file,
                imgFile,
                permissionRequester
            )
        }
        saveDialog.dismiss()
    }

    /**
     * Long press in the ImageWatcher opened by showImageWatcher; same flow as onItemLongClick, but
     * confirmation goes through saveWatchedImage.
     */
    override fun onPictureLongPress(view: ImageView?, uri: Uri?, position: Int) {
        if (!isAttachedToWindow) {
            return
        }
        val file = context as AppCompatActivity
        val permissionRequester = PermissionRequester(file)
        val saveDialog = SaveLocalDialog.newInstance(
            ResourceColorHelper.getString(R.string.im_save_to_local)
        )
        saveDialog.setListener {
            saveWatchedImage(position, file, permissionRequester, saveDialog)
        }
        val fragmentManager = file.supportFragmentManager
        saveDialog.show(fragmentManager, "file")
    }

    /**
     * Only logs viewer enter, exit and transition updates; it changes no state of the layout.
     */
    class ImageWatcherCallback : ImageWatcher.OnStateChangedListener {
        override fun onStateChanged(
            imageWatcher: ImageWatcher,
            position: Int,
            uri: Uri,
            action: Int
        ) {
            // Other actions are ignored.
            when (action) {
                ImageWatcher.STATE_ENTER_DISPLAYING -> {
                    Logger.d("点击了图片")
                }
                ImageWatcher.STATE_EXIT_HIDING -> {
                    Logger.d("退出了查看大图")
                }
            }
        }

        override fun onStateChangeUpdate(
            imageWatcher: ImageWatcher,
            clicked: ImageView,
            position: Int,
            uri: Uri,
            scale: Float,
            state: Int
        ) {
            Logger.d("onStateChangeUpdate [$position][$uri][$scale][$state]")
        }
    }

    /**
     * Runs on every global layout. When the list height changes and the adapter has items, a
     * scroll to position 0 is posted so it runs after the current layout pass. Example: 1600 then
     * 900 posts the scroll and stores 900; a later 900 does nothing.
     */
    private fun checkRecyclerHeightChange() {

        val newHeight = recyclerView.height
        if (recyclerViewLastHeight == 0) {
            recyclerViewLastHeight = newHeight
        }

        if (recyclerViewLastHeight != newHeight && chatAdapter.data != null && chatAdapter.data.isNotEmpty()) {
            post {
                scrollToTop()
            }
        }
        recyclerViewLastHeight = newHeight
    }


    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Builds a new dialog on every call and replaces loadingDialog; the message defaults to the
     * im_recall string and the user cannot cancel it.
     */
    fun showLoading(message: String = ResourceColorHelper.getString(R.string.im_recall)) {

        loadingDialog = LoadingDialog2.Builder(context).setMessage(message).setCancelable(false)?.create()
        if (loadingDialog != null && loadingDialog?.isShowing == false) {
            loadingDialog?.show()
        }
    }


    open fun loadConversation(conversationId: String) {

        // Throws NullPointerException if the chat manager has no conversation with this id.
        conversation = ThinkClient.instanceLazy.chatManager.getConversation(conversationId)!!
    }

    fun initImageWatcher() {
        iwHelper = ImageWatcherHelper.with(context as AppCompatActivity, ImageWatcherLoader())
            .setErrorImageRes(byc.imagewatcher.view.imagewatcher.R.mipmap.error_picture)
            .setOnPictureLongPressListener(this)
            .addOnStateChangedListener(ImageWatcherCallback())
    }


    /**
     * Refresh and load-more events go to this class, whose subclasses implement those callbacks.
     */
    open fun initListeners() {

        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setOnLoadMoreListener(this)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both notify the listener; only the idle state is skipped.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    msgTouchListener?.onListScrolled()
                }
            }
        })

        // Lets checkRecyclerHeightChange see every change in the list's height.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { checkRecyclerHeightChange() }

        chatAdapter.setOnMessageClickListener { view, position ->
            onItemClick(view, position)
        }

        chatAdapter.setOnMessageLongClickListener { view, position ->
            onItemLongClick(view, position)
        }

    }


    /**
     * Clearing here is why both long-press handlers return early when not attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mediaMessages.clear()
    }


    fun setMessageTouchListener(messageTouchListener: MessageTouchListener) {
        msgTouchListener = messageTouchListener
    }


    open fun initViews() {

        smartRefreshLayout = findViewById(com.evtavo.minozo.R.id.srl_refresh)
        recyclerView = findViewById(com.evtavo.minozo.R.id.message_list)

        // reverseLayout true lays position 0 out at the bottom, and stackFromEnd keeps a short
        // list against the bottom as well.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        layoutManager.stackFromEnd = true

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = chatAdapter

        registerEventBus()
    }


    /**
     * Host callbacks for a tap on a message and for the list starting to scroll.
     */
    interface MessageTouchListener {

        fun onItemTouch(view: View?)

        fun onListScrolled()

    }

}
