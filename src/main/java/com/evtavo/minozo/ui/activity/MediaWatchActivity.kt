/*
 * Shows one chat peer's image and video messages in a four-column grid, grouped under day
 * headings, with a sticky header that shows the day of the group in view. initView reads the peer
 * id, binds the views, sets up the grid and click handling, loads the media, and only then creates
 * the permission requester. loadMedia groups messages by day into groupedMedia and flattens them
 * into heading and tile rows for the adapter. Tapping a tile refills messages from the whole
 * conversation and opens a viewer. A long press in the viewer saves the file at that position in
 * messages, so it depends on the viewer having filled that list.
 */
package com.evtavo.minozo.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.MediaAdapter
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.helper.imageviewer.ImageViewerHelper
import com.evtavo.minozo.ui.helper.imageviewer.SimpleViewerCustomizer
import com.evtavo.minozo.ui.view.ThinkBaseChatMessageListLayout
import com.evtavo.minozo.ui.widget.StickyHeadContainer
import com.evtavo.minozo.ui.widget.StickyItemDecoration
import app.common.util.SaveToLocalUtils
import app.common.util.ResourceColorHelper
import imageviewer.MyData
import imageviewer.ViewerTransitionHelper
import minozo.dialog.SaveLocalDialog
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester
import logging.Logger
import dateformat.DateFormatHolder
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.TreeMap

class MediaWatchActivity : BaseIMActivity<MainViewModel>(), SimpleViewerCustomizer.ItemListener {

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var rvMedia: RecyclerView
    private lateinit var sckHeader: StickyHeadContainer
    private lateinit var tvTime: TextView

    private lateinit var mediaAdapter: MediaAdapter
    private lateinit var toId: String
    private var queryLimit = 0;
    private lateinit var mRxPermissions: PermissionRequester
    /**
     * Flat rows handed to the adapter: each day heading is followed by that day's tiles.
     */
    private val items: MutableList<MediaAdapter.Media> = ArrayList()
    /**
     * Keyed by formatted day text and ordered by MediaComparator, so iterating it yields the
     * newest day first.
     */
    val groupedMedia = TreeMap<String, MutableList<MediaAdapter.Media>>(MediaComparator())
    /**
     * Filled only by showImageViewer, so positions reported by the viewer index into it.
     */
    private var messages: ArrayList<ChatMessage> = arrayListOf()

    /**
     * Orders day strings newest first: if o2 parses to a later time than o1, it returns 1 and o1
     * is placed after o2. Text that fails to parse counts as time 0, so two such keys compare
     * equal and share one TreeMap entry.
     */
    class MediaComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            var l1L = 0L
            val l2L: Long = try {
                DateFormatHolder.getDayFormat().parse(o2).time
            } catch (e: Exception) {
                0L
            }
            try {
                l1L = DateFormatHolder.getDayFormat().parse(o1).time
            } catch (e: Exception) {
                l1L
            }
            // Subtracting the two times and checking the sign gives the result, rather than
            // comparing the values directly.
            Logger.d("l2 $l2L  l1 $l1L")
            return when {
                l2L - l1L > 0 -> 1
                l2L - l1L == 0L -> 0
                else -> -1
            }
        }
    }

    private fun setupItemClick() {
        mediaAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
    }

    /**
     * Heading rows carry a null message, so tapping one does nothing, and a tile without an
     * iv_media view is ignored too.
     */
    private fun onItemClicked(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        (adapter.getItem(position) as MediaAdapter.Media).message?.let { message ->
            val itemView = view.findViewById<ImageView>(R.id.iv_media)
            if (itemView != null) {
                showImageViewer(itemView, message)
            }
        }
    }

    private fun setupRecyclerView() {
        // The decoration treats rows of type TYPE_TITLE as headings that can stick to the top.
        val itemDecoration = StickyItemDecoration(sckHeader, MediaAdapter.TYPE_TITLE)
        itemDecoration.setStickyListener(object : StickyHeadContainer.StickyListener {
            override fun onStickyShow(position: Int) {
                sckHeader.updateContent(position)
                sckHeader.visibility = View.VISIBLE
            }

            override fun onStickyHide() {
                sckHeader.hideContent()
                sckHeader.visibility = View.INVISIBLE
            }
        })
        // When the sticky heading changes, its text is taken from the adapter row at that
        // position, and out-of-range positions are ignored.
        sckHeader.setDataCallback(object : StickyHeadContainer.DataCallback {
            override fun onDataChange(position: Int) {

                val data = mediaAdapter.data
                if (data.size > position) {
                    val item = data[position]
                    tvTime.text = item.time
                }
            }
        })
        // Four tiles per row, so each heading shares a grid row with tiles unless the adapter sets
        // its span to four.
        rvMedia.layoutManager = GridLayoutManager(this, 4)
        rvMedia.addItemDecoration(itemDecoration)
        emptyView?.let {
            mediaAdapter.setEmptyView(it)
        }
        rvMedia.adapter = mediaAdapter
    }

    private fun saveImageToLocal(position: Int, dialog: SaveLocalDialog) {
        // A message with no local path gives an empty path, which fails the existence check, so
        // nothing is saved, but the dialog is still dismissed.
        val filePath = messages[position].fileBody?.getLocalPath() ?: ""
        val file = File(filePath)
        if (com.blankj.utilcode.util.FileUtils.isFileExists(file)) {
            SaveToLocalUtils
                .saveFileWithPermission(this, file, mRxPermissions)
        }
        dialog.dismiss()
    }

    private fun showImageViewer(view: ImageView, message: ChatMessage?) {
        message?.let {
            val conversation =
                ThinkClient.instance.chatManager.getConversation(it.peerId)
            if (conversation != null) {
                // Registers the tapped tile under the message key so the viewer can animate from
                // it.
                ViewerTransitionHelper.registerView(it.key, view)
                val pictureMessages = ArrayList(conversation.findMessagesOfKind(ImageMessageKind))
                val videoMessages = ArrayList(conversation.findMessagesOfKind(VideoMessageKind))
                messages.clear()
                messages.addAll(pictureMessages)
                messages.addAll(videoMessages)
                // The viewer pages through every image and video in the conversation, sorted by
                // time, not only the rows shown in the grid.
                Collections.sort(
                    messages,
                    ThinkBaseChatMessageListLayout.MessageTimeComparator()
                )
                val dataList: MutableList<MyData> = java.util.ArrayList()
                // Stays 0 if the tapped key is not found; for example, if the tapped message sorts
                // fourth, the viewer opens at index 3.
                var chooseIndex = 0
                for (i in messages.indices) {
                    val message =  messages[i]
                    dataList.add(
                        MyData(
                            message.key,
                            message
                        )
                    )
                    if (messages[i].key == it.key) {
                        chooseIndex =  i
                    }
                }
                ImageViewerHelper.createViewer(
                    this,
                    dataList[chooseIndex],
                    dataList,
                    this
                ).show()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_media_watch

    override fun onClick(position: Int) {
    }

    override fun initView() {
        intent?.let {
            toId = it.getStringExtra("toId").toString()
            // The adapter is created only when an intent is present, and setupRecyclerView below
            // needs it.
            mediaAdapter = MediaAdapter()
        }

        rvMedia = findViewById(R.id.rv_media)
        sckHeader = findViewById(R.id.sck_header)
        tvTime = findViewById(R.id.tv_time)


        setupRecyclerView()
        setupItemClick()
        loadMedia()

        // Created after loading because only the save action in onItemLongClick needs it.
        mRxPermissions = PermissionRequester(this)
    }


    private fun loadMedia() {
        val allMediaMessages = ArrayList<ChatMessage>()

        val pictureMessages = ThinkClient.instance.chatManager.getMessagesByType(toId, ImageMessageKind, queryLimit)
        val videoMessages = ThinkClient.instance.chatManager.getMessagesByType(toId, VideoMessageKind, queryLimit)

        // 添加到总列表
        allMediaMessages.addAll(pictureMessages)
        allMediaMessages.addAll(videoMessages)

        // Each message goes into the list for its send day, and a new list is started the first
        // time a day appears.
        for (message in allMediaMessages) {
            val key = DateFormatHolder.getDayFormat().format(message.sendTime)
            Logger.d("time day $key")
            val mediaList = groupedMedia[key]
            if (mediaList != null) {
                mediaList.add(MediaAdapter.Media(MediaAdapter.TYPE_CONTENT, key, message))
            } else {
                val newList = ArrayList<MediaAdapter.Media>()
                newList.add(MediaAdapter.Media(MediaAdapter.TYPE_CONTENT, key, message))
                groupedMedia[key] = newList
            }
        }
        // For example, two images on one day and a video on a later day give: later heading,
        // video, earlier heading, image, image.
        for ((time, items1) in groupedMedia) {
            items.add(MediaAdapter.Media(MediaAdapter.TYPE_TITLE, time, null))
            items.addAll(items1)
        }
        mediaAdapter.addData(items)
    }


    /**
     * Called by the viewer, so the position refers to messages as filled by showImageViewer.
     */
    override fun onItemLongClick(position: Int) {
        val saveDialog = SaveLocalDialog.newInstance(ResourceColorHelper.getString(com.evratix.common.R.string.im_save_to_local))
        saveDialog.setListener { saveImageToLocal(position, saveDialog) }
        saveDialog.show(supportFragmentManager, "file")
    }
}
