/*
 * Lists a conversation's file messages one page at a time, grouped under day title rows, with a
 * sticky header that shows the day of the row at the top. initView reads the toId extra, sets up
 * the views and loads page 0, and each pull to load more fetches the next page from the chat
 * manager. groupMessagesByDay turns a page into rows in mediaList, adding a title row only for a
 * day not yet in groupedMedia, and loadMessages then appends those rows to the adapter. Tapping a
 * file row opens FileActivity with that message's file details.
 */
package com.evtavo.minozo.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.FileListAdapter
import com.evtavo.minozo.adapter.MediaAdapter
import com.evtavo.minozo.adapter.MediaAdapter.Media as MediaItem
import com.evtavo.minozo.ui.widget.StickyItemDecoration
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.FileBody
import com.evtavo.minozo.core.im.chat.FileMessageKind
import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.widget.StickyHeadContainer
import logging.Logger
import dateformat.DateFormatHolder
import app.common.util.FileSizeUtils
import java.util.ArrayList
import java.util.Comparator
import java.util.TreeMap

class FileListActivity : BaseIMActivity<MainViewModel>(), OnLoadMoreListener {

    private lateinit var rvFile: RecyclerView
    private lateinit var fileListAdapter: FileListAdapter
    private lateinit var srlLayout: SmartRefreshLayout
    private lateinit var sckHeader: StickyHeadContainer
    private lateinit var tvTime: TextView
    /**
     * Conversation id from the toId extra; it must be set before initRecyclerView and loadMessages
     * run, since both read it.
     */
    private lateinit var toId: String
    /**
     * Next page to ask the chat manager for; it starts at 0 and goes up by one only after a page
     * that returned messages, so an empty pull asks for the same page again.
     */
    private var pageIndex: Int = 0
    /**
     * Day key to that day's rows, for each day listed so far. The comparator puts later days
     * before earlier ones.
     */
    private val groupedMedia: TreeMap<String, MutableList<MediaItem>> =
        TreeMap(MediaWatchActivity.MediaComparator())
    /**
     * Rows built from the current page that wait to be appended to the adapter; loadMessages
     * empties it after each append.
     */
    private val mediaList: MutableList<MediaItem> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_file_list

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMessages()
    }

    override fun initView() {
        intent?.let {
            toId = it.getStringExtra("toId").toString()
            fileListAdapter = FileListAdapter(toId)
        }
        rvFile = findViewById(R.id.rv_file);
        srlLayout = findViewById(R.id.srl_layout);
        sckHeader = findViewById(R.id.sck_header);
        tvTime = findViewById(R.id.tv_time);
        // Only pulling up loads more; pull-to-refresh is off because pages are only ever appended.
        srlLayout.setEnableRefresh(false);
        srlLayout.setEnableLoadMore(true);
        srlLayout.setOnLoadMoreListener(this);
        // Order matters: the recycler view and adapter must exist before the click listener is set
        // and before the first page is added.
        initRecyclerView();
        setupItemClick();
        loadMessages()
    }

    private fun setupItemClick(){
        fileListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data: MediaItem =
            adapter.getItem(position) as MediaItem
        // Title rows carry a null message, so tapping one does nothing; only a row whose message
        // has a file body opens the file screen.
        if (data.message != null && data.message.fileBody != null) {
            val body: FileBody = data.message.fileBody!!
            FileActivity.start(
                this@FileListActivity,
                body.getPayload(), body.getLocalPath(), body.getFileName(),
                FileSizeUtils.formatFileSize(body.getSize())
            )
        }
    }


    private fun initRecyclerView() {
        rvFile.layoutManager = LinearLayoutManager(this)
        fileListAdapter = FileListAdapter(toId)
        // Rows of type TYPE_TITLE are the ones that stick to the top while scrolling.
        val decoration = StickyItemDecoration(sckHeader, MediaAdapter.TYPE_TITLE)
        decoration.setStickyListener(object : StickyHeadContainer.StickyListener {
            override fun onStickyShow(position: Int) {
                sckHeader.updateContent(position)
                sckHeader.visibility = View.VISIBLE
            }

            override fun onStickyHide() {
                sckHeader.hideContent()
                sckHeader.visibility = View.INVISIBLE
            }
        })
        sckHeader.setDataCallback(object :StickyHeadContainer.DataCallback{
            override fun onDataChange(pos: Int) {
                val data: MutableList<MediaItem> = fileListAdapter.data
                // The position may lie past the end of the list, so the header text changes only
                // for a row that exists.
                if (data.size > pos) {
                    tvTime.text = data[pos].time
                }
            }
        })
        rvFile.addItemDecoration(decoration)
        val view = emptyView
        if (view != null) {
            fileListAdapter.setEmptyView(view)
        }
        rvFile.adapter = fileListAdapter
    }

    /**
     * Returns the live map held by this screen, so changes made by a caller alter which days later
     * pages treat as already listed.
     */
    fun getGroupedMedia(): TreeMap<String, MutableList<MediaItem>> {
        return groupedMedia
    }


    private fun loadMessages() {
        val messages = ThinkClient.instanceLazy.chatManager
            .getMessagesByType(toId,FileMessageKind, pageIndex)
        if (messages.isNotEmpty()) {
            groupMessagesByDay(messages)
            fileListAdapter.addData(mediaList)
            mediaList.clear()
            pageIndex++
        } else if (pageIndex == 0) {
            fileListAdapter.setNewInstance(ArrayList())
        }
        // Runs on every path so the load-more spinner always stops, even when no messages came
        // back.
        srlLayout.finishLoadMore(true)
    }

    /**
     * groupedMedia keeps every day seen since the screen opened, so only a day not listed yet gets a
     * title row. Pages come newest first, so a file of a listed day follows that day's rows.
     */
    private fun groupMessagesByDay(messages: List<ChatMessage>) {
        for (chatMessage in messages) {
            // The day string is both the map key and the row's time text, so messages sent on the
            // same day share one key.
            val s = DateFormatHolder.getDateFormatDay().format(chatMessage.sendTime)
            Logger.d("time day $s")
            val mediaItems = groupedMedia[s]
            if (mediaItems != null) {
                mediaItems.add(MediaItem(MediaAdapter.TYPE_CONTENT, s, chatMessage))
            } else {
                val mutableList: MutableList<MediaItem> = ArrayList()
                mutableList.add(MediaItem(MediaAdapter.TYPE_CONTENT, s, chatMessage))
                groupedMedia[s] = mutableList
                //插入标题item
                mediaList.add(MediaItem(MediaAdapter.TYPE_TITLE, s, null))
            }
            // Each message adds one content row here, after the title row when its day was new;
            // for example, two messages on one new day and one on another new day give five rows:
            // title, content, content, title, content.
            mediaList.add(MediaItem(MediaAdapter.TYPE_CONTENT, s, chatMessage))
        }
        Logger.d("mediaList size " + mediaList.size)
    }


    /**
     * Orders day strings by parsed time, newest first: when o2 parses to a later time than o1 it
     * returns 1, so o1 sorts after o2. A string that fails to parse counts as time 0, so it sorts
     * after every real day, and two such strings compare equal.
     */
    class MediaComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int {
            var l2= 0L
            var l1= 0L
            try {
                l2 = DateFormatHolder.getDateFormatDay().parse(o2).time
            } catch (e: Exception) {
            }
            try {
                l1 = DateFormatHolder.getDateFormatDay().parse(o1).time
            } catch (e: Exception) {
            }
            Logger.d("l2 $l2  l1 $l1")
            return if (l2 - l1 > 0) 1 else if (l2 - l1 == 0L) 0 else -1
        }
    }
}
