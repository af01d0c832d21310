/*
 * Runs the FAQ question search screen, which switches between a recent-search view (a tag flow
 * built from the view model's history) and a paged result list. A search starts from the search
 * button or the keyboard search action: doSearch trims the text and passes it to the view model.
 * Results arrive through the results LiveData in onSearchResult, which appends each batch to the
 * view model's questions list and advances its page. Later pages are fetched by load-more, which
 * calls doSearch again. Clearing or emptying the text returns to the recent view.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.EaseDeviceUtils
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.modules.home.message.help.adapter.QuestionNormalAdapter
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * @Describe Faq搜索问题
 */

class QuestionSearchActivity : BaseToolBarActivity<QuestionSearchViewModel>(
    R.layout.activity_question_search, intArrayOf(
        R.id.ibtn_history_del,
        R.id.ibtn_toolbar_left,
        R.id.btn_search,
        R.id.iv_cancel
    )
) {

    /**
     * Every view field is lateinit and is assigned in inflateId, so reading one before that method
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var mSearchEt: EditText
    lateinit var searchButton: Button
    lateinit var historyDeleteButton: ImageButton
    lateinit var mHistoryFlow: TagFlowLayout
    lateinit var mRvResult: RecyclerView
    lateinit var mLLRecentTitle: LinearLayout
    lateinit var mEmptyView: TextView
    lateinit var mIvCancel: ImageView
    lateinit var mSmartRefreshLayout: SmartRefreshLayout

    val resultAdapter by lazy {
        QuestionNormalAdapter()
    }

    /**
     * 最近搜索可见时关闭页面，否则清空输入并显示最近搜索
     */
    fun handleBack() {
        // The recent-search title serves as the mode flag: when it is visible the user is not
        // looking at results, so back closes the screen.
        if (mLLRecentTitle.visibility == View.VISIBLE) {
            finish()
        } else {
            mSearchEt.setText("")
            showRecentView()
        }
    }

    /**
     * Setting empty text also fires afterTextChanged, which calls showRecentView, so the recent
     * view is refreshed twice here.
     */
    fun clearSearch() {
        mSearchEt.setText("")
        showRecentView()
    }

    override fun setShowToolbar(): Boolean {
        return false
    }

    override fun setTitle(): String {
        return ""
    }

    /**
     * Rebuilds the tag adapter after clearing so the flow reflects the history the view model now
     * returns.
     */
    fun clearHistory() {
        mViewModel.clearHistory()
        refreshHistory()
    }

    /**
     * Each call reads the current history list, so a new adapter is how the tags get refreshed.
     */
    fun createHistoryAdapter() = object : TagAdapter<String>(mViewModel.loadHistory()) {
        override fun getView(parent: FlowLayout, i: Int, s: String): View {
            val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.dp_15)
            val paddingVertical = resources.getDimensionPixelSize(R.dimen.dp_10)
            return TextView(this@QuestionSearchActivity).apply {
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.shape_raduse_bg_white_6dp)
                // The 80dp minimum width keeps very short history entries readable as tags.
                minWidth = ConvertUtils.dp2px(this@QuestionSearchActivity, 80f)
                setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                text = s
                setTextColor(this@QuestionSearchActivity.resources.getColor(R.color.color_292929))
                textSize = 12f
            }
        }
    }

    /**
     * Pull-to-refresh is disabled and only load-more is enabled, because further pages come from
     * repeating doSearch.
     */
    override fun init() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setEnableRefresh(false)
        mRvResult.layoutManager = LinearLayoutManager(this)
        mRvResult.adapter = resultAdapter
        mHistoryFlow.adapter = createHistoryAdapter()
        mHistoryFlow.adapter.notifyDataChanged()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // These branches match the view ids passed to the base class constructor.
        when (v.id) {
            R.id.ibtn_history_del -> clearHistory()
            R.id.ibtn_toolbar_left -> {
                handleBack()
            }
            R.id.btn_search -> {
                doSearch()
            }
            R.id.iv_cancel -> {
                clearSearch()
            }
        }
    }

    fun refreshHistory() {
        mHistoryFlow.adapter = createHistoryAdapter()
    }

    /**
     * An empty field ends the search early, so load-more with no text does nothing.
     */
    fun doSearch() {
        if (TextUtils.isEmpty(mSearchEt!!.text)) {
            return
        }
        var start = 0
        var end: Int
        val src = mSearchEt!!.text.toString()
        end = src.length - 1
        var del = true
        // Characters at or below space are trimmed from both ends. For example, "  abc " gives
        // start 2 and end 4, and the query is "abc". For text made only of spaces, start passes
        // end and the query becomes the empty string.
        while (start <= end) {
            if (del) {
                del = src[start] <= ' '
                if (del) {
                    start++
                    continue
                }
            }
            var fromEnd = true
            while (start <= end) {
                if (fromEnd) {
                    fromEnd = src[end] <= ' '
                    if (fromEnd) {
                        end--
                        continue
                    }
                    break
                }
                break
            }
            break
        }
        val query = src.subSequence(start, end + 1).toString()
        // The keyboard is hidden before the request so results are not covered.
        EaseDeviceUtils.hideSoftKeyboard(this, mSearchEt)
        mViewModel.search(query)
    }

    fun showRecentView() {
        refreshHistory()
        mLLRecentTitle.visibility = View.VISIBLE
        mHistoryFlow.visibility = View.VISIBLE
        mRvResult.visibility = View.GONE
        mEmptyView.visibility = View.GONE
    }

    override fun inflateId() {
        super.inflateId()

        mSearchEt = findViewById(R.id.et_search)
        searchButton = findViewById(R.id.btn_search)
        historyDeleteButton = findViewById(R.id.ibtn_history_del)
        mHistoryFlow = findViewById(R.id.tfl_recent)
        mRvResult = findViewById(R.id.rv_result)
        mLLRecentTitle = findViewById(R.id.ll_recent_title)
        mEmptyView = findViewById(R.id.tv_empty_view)
        mIvCancel = findViewById(R.id.iv_cancel)
        mSmartRefreshLayout = findViewById(R.id.srl_layout)
    }

    override fun setObserver() {
        super.setObserver()
        // Returning true for IME_ACTION_SEARCH consumes the action; any other action falls through
        // to the default handling.
        mSearchEt.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    doSearch()
                    true
                }
                else -> false
            }
        }
        mSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            // The cancel icon follows the trimmed text, so text made only of spaces hides it. The
            // adapter receives that same trimmed text.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    showRecentView()
                }
                val searchContent = mSearchEt.text.toString().trim()
                if (!searchContent.isNullOrEmpty()) {
                    mIvCancel.visibility = View.VISIBLE
                } else {
                    mIvCancel.visibility = View.GONE
                }
                resultAdapter.setSearchText(searchContent)
            }
        })
        // The tag position indexes a fresh loadHistory() list, which matches the adapter only
        // while the history is unchanged. A tag click fills the field without starting a search.
        mHistoryFlow.setOnTagClickListener { view, position, parent ->
            mSearchEt.setText(mViewModel.loadHistory()[position])
            mSearchEt.setSelection(mSearchEt.text.length)
            mSearchEt.performClick()
        }
        mViewModel.results.observe(this, Observer {
            onSearchResult(it)
        })

        // Load-more repeats the current query, and the view model's page counter decides which
        // page is fetched.
        mSmartRefreshLayout.setOnLoadMoreListener {
            doSearch()
        }
        // Opens the detail screen for the tapped question by its id.
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            var item = adapter.getItem(position) as QuestionBean
            NotificationDetailActivityNew.startFaqActivity(
                this,
                item.id,
                NotificationDetailActivityNew.appType,
                true
            )
        }
    }

    /**
     * A result batch always hides the recent view and ends the load-more animation.
     */
    private fun onSearchResult(it: List<QuestionBean>?) {
        mLLRecentTitle.visibility = View.GONE
        mHistoryFlow.visibility = View.GONE
        mSmartRefreshLayout.finishLoadMore(true)
        // An empty batch counts as "no results" only on page 1. On later pages it means the list
        // is exhausted: the existing items stay and load-more is switched off. For example, if
        // page 1 returns 10 items, page becomes 2; if the next call returns nothing, the 10 items
        // remain and loading stops.
        if (!it.isNullOrEmpty() || mViewModel.page != 1) {
            mEmptyView.visibility = View.GONE
            mRvResult.visibility = View.VISIBLE
            if (it!!.isEmpty()) {
                mSmartRefreshLayout.setEnableLoadMore(false)
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true)
                // Batches are accumulated in the view model's list, and the whole list is handed
                // back to the adapter. The page advances only after a non-empty batch.
                mViewModel.questions.addAll(it)
                resultAdapter.setNewData(mViewModel.questions)
                resultAdapter.notifyDataSetChanged()
                mViewModel.page++
            }
        } else {
            mRvResult.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        }
    }

    /**
     * This is the name the screen reports through getScreenName.
     */
    override fun getScreenName(): String {
        return "问题搜索页面"
    }


}
