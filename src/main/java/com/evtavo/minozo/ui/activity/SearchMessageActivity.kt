/*
 * Searches the chat history of one conversation by keyword and lists only its text and file
 * messages, with a pull-up load-more for further pages. Every edit resets the page to 0, stores
 * the keyword and calls performSearch, which either clears the list for an empty keyword or calls
 * loadSearchResults, while load-more calls loadSearchResults directly with the page counter it
 * left behind. While no results are listed, the adapter's empty view shows a tip and a grid of
 * File and Media entries that open other screens for the same conversation. initView must assign
 * the views and adapters before bindListeners attaches handlers that use them.
 */
package com.evtavo.minozo.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.evtavo.minozo.adapter.chat.SearchMessageAdapter
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.TextMessageKind
import com.evtavo.minozo.core.im.chat.FileMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.widget.ClearableEditText
import com.evratix.common.R

import logging.Logger
import app.common.util.ResourceColorHelper

/**
 * 聊天界面的查找activity
 */
class SearchMessageActivity : BaseIMActivity<MainViewModel>() {

    private lateinit var searchItemAdapter: SearchItemAdapter
    private lateinit var tvCancel: TextView
    private lateinit var tvEmpty: TextView
    private lateinit var searchEmptyView: View
    private lateinit var toId: String
    private lateinit var srlLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    private lateinit var searchAdapter: SearchMessageAdapter
    private lateinit var rvSearch: androidx.recyclerview.widget.RecyclerView
    private lateinit var edSearch: ClearableEditText
    private lateinit var rvItem: androidx.recyclerview.widget.RecyclerView
    /**
     * Holds the text last copied in by the text watcher; performSearch and loadSearchResults read
     * this field rather than the edit box.
     */
    private var keyword: String = ""
    /**
     * Next page index passed to searchMessages; it is reset to 0 on each edit and advanced only
     * when a page returns results.
     */
    private var currentPage = 0

    private fun bindListeners() {
        tvCancel.setOnClickListener(::onCancelClick)
        edSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Load-more is enabled only while there is text, so paging never runs on an empty
            // keyword.
            override fun afterTextChanged(s: Editable?) {
                currentPage = 0
                keyword = edSearch.text.toString()
                if (!edSearch.text.isNullOrEmpty()) {
                    srlLayout.setEnableLoadMore(true)
                } else {
                    tvEmpty.text = ResourceColorHelper.getString(R.string.im_search_content_tip)
                    srlLayout.setEnableLoadMore(false)
                }
                // The adapter gets the new keyword before the new results are added.
                searchAdapter.updateSearchText(keyword)
                performSearch()
            }

        })

        edSearch.setOnEditorActionListener(::onEditorAction)
        srlLayout.setOnLoadMoreListener { onLoadMore() }

        searchAdapter.setOnItemClickListener(::onSearchResultClick)
        searchItemAdapter.setOnItemClickListener(::onSearchItemClick)
    }

    private fun onCancelClick(v: View) {
        onBackPressed()
    }

    /**
     * Consumes every editor action, whatever actionId, and reruns the search with the current
     * keyword and currentPage.
     */
    private fun onEditorAction(
        v: TextView, actionId: Int, e: KeyEvent?
    ): Boolean {
        performSearch()
        return true
    }

    /**
     * Requests page currentPage; for example, after pages 0 and 1 both returned results the
     * counter is 2, so page 2 is fetched.
     */
    private fun onLoadMore() {
        Logger.log("current page ${currentPage}")
        loadSearchResults()
    }

    private fun onSearchResultClick(
        a: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, v: View, i: Int
    ) {
        // The cast relies on searchAdapter only holding ChatMessage items.
        val item = a.getItem(i) as ChatMessage
        // The conversation id and logId let ChatSearchActivity open at the tapped message.
        val intent = Intent(this, ChatSearchActivity::class.java).apply {
            putExtra("conversation_id", item.toId)
            putExtra("logId", item.logId)
        }
        startActivity(intent)
    }

    private fun onSearchItemClick(
        a: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, v: View, i: Int
    ) {
        val item = a.getItem(i) as SearchItem
        // These strings must match the types built in initItemList; any other type is ignored.
        when (item.itemType) {
            "File" -> {
                val intent = Intent(this, FileListActivity::class.java).apply {
                    putExtra("toId", toId)
                }
                startActivity(intent)
            }
            "Media" -> {
                val intent = Intent(this, MediaWatchActivity::class.java).apply {
                    putExtra("toId", toId)
                }
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId(): Int = com.evtavo.minozo.R.layout.activity_search_message

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init()


        intent?.let {
            // toId is read once here and then shared by the adapter, the item clicks and every
            // search.
            toId = it.getStringExtra("toId").toString()
            searchAdapter = SearchMessageAdapter(toId)
        }
        tvCancel = findViewById(com.evtavo.minozo.R.id.tv_cancel)
        rvSearch = findViewById(com.evtavo.minozo.R.id.rv_search)
        edSearch = findViewById(com.evtavo.minozo.R.id.search)
        srlLayout = findViewById(com.evtavo.minozo.R.id.srl_layout)
        val layoutInflater = LayoutInflater.from(this)
        // Inflated without a parent and set as the adapter's empty view, so the tip and item grid
        // appear only when the list is empty.
        searchEmptyView = layoutInflater.inflate(com.evtavo.minozo.R.layout.view_search_message_empty_layout, null)
        tvEmpty = searchEmptyView.findViewById(com.evtavo.minozo.R.id.tv_tip)
        rvItem = searchEmptyView.findViewById(com.evtavo.minozo.R.id.rv_search_item)

        // Pull-to-refresh stays off; load-more stays off until text is entered.
        srlLayout.setEnableRefresh(false)
        srlLayout.setEnableLoadMore(false)

        rvSearch.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvSearch.adapter = searchAdapter
        searchAdapter.setEmptyView(searchEmptyView)

        initItemList()

        bindListeners()
    }

    /**
     * 文件和媒体文件的查找入口
     */
    private fun initItemList() {
        val items = mutableListOf<SearchItem>()
        items.add(SearchItem("File", ResourceColorHelper.getString(R.string.attach_file)))
        items.add(SearchItem("Media", ResourceColorHelper.getString(R.string.im_media)))
        // 每行最多3列
        val spanCount = if (items.size < 3) items.size else 3
        searchItemAdapter = SearchItemAdapter()
        rvItem.layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        rvItem.addItemDecoration(ItemSpacingDecoration())
        rvItem.adapter = searchItemAdapter
        searchItemAdapter.setNewData(items)
    }

    /**
     * Non-empty results on page 0 clear the list, and the counter then advances. Empty results on
     * page 0 clear the list and show a not-found tip. Empty results on a later page leave both
     * list and counter alone. In every case the filtered results are appended and load-more is
     * marked finished. Example: page 0 returns 5 messages of which 3 are text, so the list is
     * reset, 3 rows are shown and currentPage becomes 1.
     */
    private fun loadSearchResults() {
        val chatManager = ThinkClient.instanceLazy.chatManager
        val results = chatManager.searchMessages(keyword, toId, currentPage)
        if (results.isNotEmpty()) {
            // A first page replaces what is listed; later pages append.
            if (currentPage == 0) searchAdapter.setNewInstance(mutableListOf())
            currentPage++
        } else if (currentPage == 0) {
            searchAdapter.setNewInstance(mutableListOf())
            // The typed text is HTML-encoded before being placed in the markup, so characters such
            // as < appear literally instead of being parsed.
            tvEmpty.text = Html.fromHtml("${ResourceColorHelper.getString(R.string.im_search_not_find)}<font color='#992425'>${TextUtils.htmlEncode(edSearch.text.toString())}</font>${ResourceColorHelper.getString(R.string.im_relative_message)}")
        }

        searchAdapter.addData(filterMessages(results))
        srlLayout.finishLoadMore(true)
    }

    /**
     * Keeps only TextMessageKind and FileMessageKind messages. For FileMessageKind it overwrites the
     * message's content in place with a file label plus the file name, which reads "null" when
     * fileBody or fileName is null.
     */
    fun filterMessages(messages: List<ChatMessage>): List<ChatMessage> {
        val mutableList = mutableListOf<ChatMessage>()
        for (message in messages) {
            when (message.messageKind) {
                TextMessageKind -> mutableList.add(message)
                FileMessageKind -> {
                    val fileInfo = message.fileBody?.getFileName()
                    // The content is overwritten on the passed message object itself, so every
                    // holder of that object sees the label.
                    message.content = getString(R.string.chat_type_file) + " " + fileInfo
                    mutableList.add(message)
                }
                else -> {}
            }
        }
        return mutableList
    }

    private fun performSearch() {
        // An empty keyword makes no query; it clears the list so the empty view shows the input
        // tip again.
        if (keyword.count() == 0) {
            tvEmpty.text = ResourceColorHelper.getString(R.string.im_search_content_tip)
            searchAdapter.setNewInstance(mutableListOf())
            return
        }
        loadSearchResults()
    }

    /**
     * Adds the dp_20 dimension as top spacing above every cell of the File/Media grid, first row
     * included.
     */
    class ItemSpacingDecoration : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            outRect.top = ResourceColorHelper.getDimension(com.evtavo.minozo.R.dimen.dp_20).toInt()
        }
    }

    inner class SearchItemAdapter :
        BaseQuickAdapter<SearchItem, BaseViewHolder>(com.evtavo.minozo.R.layout.item_search_layout, null) {
        override fun convert(holder: BaseViewHolder, item: SearchItem) {
            holder.setText(com.evtavo.minozo.R.id.tv_item, item.displayTitle)
        }
    }

    /**
     * type is the key checked in onSearchItemClick; title is the text bound into each cell.
     */
    data class SearchItem(private val type: String, private val title: String) {
        val displayTitle: String get() = title
        val itemType: String get() = type
    }
}
