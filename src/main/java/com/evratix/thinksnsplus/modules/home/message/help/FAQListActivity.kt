/*
 * Pages FAQ groups from ServiceAndHelpViewModel into an expandable list with pull-to-refresh and
 * automatic load-more. inflateId binds the views, init wires the adapter and asks for the first
 * page, and setObserver routes refresh, load-more and every moreFaqs result. The view model's page
 * counter and expandedQuestions list are the state shared across requests. A tap on a group flips
 * its expand flag, and the search button opens NewQuestionSearchActivity.
 */
package com.evratix.thinksnsplus.modules.home.message.help

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.question.QuestionBean
import com.evratix.thinksnsplus.data.beans.question.QuestionExpandBean
import com.evratix.thinksnsplus.modules.home.message.help.adapter.QuestionExpandAdapter2

/**
 * FAQ list paged through mViewModel: each non-empty result is appended to mViewModel.expandedQuestions and
 * shown as expandable groups.
 */
class FAQListActivity :
    BaseToolBarActivity<ServiceAndHelpViewModel>(R.layout.activity_faqlist, intArrayOf(R.id.tv_search)) {

    lateinit var mRvList: RecyclerView
    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private val expandAdapter: QuestionExpandAdapter2 by lazy { QuestionExpandAdapter2() }

    /**
     * Builds 8 collapsed groups with ids 0 to 7, each holding 6 children with ids 0 to 5, so 48
     * children in all.
     */
    private fun buildSampleData(): List<QuestionExpandBean> {
        val dataList = ArrayList<QuestionExpandBean>()
        for (i in 0 until 8) {
            val items = ArrayList<QuestionBean>()
            (0 until 6).forEach { j ->
                items.add(QuestionBean(j, j, "Second Node $j", "", ""))
            }
            dataList.add(QuestionExpandBean(i, "First Node $i", "", items, false))
        }
        return dataList
    }

    /**
     * Flips the expand flag of the tapped group in place and then redraws the whole list; the cast
     * assumes every adapter item is a QuestionExpandBean.
     */
    private fun onListItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        val data = (adapter.data)[pos]
        (data as QuestionExpandBean).apply { expand = !expand }
        expandAdapter.notifyDataSetChanged()
    }

    override fun init() {
        mSmartRefreshLayout.setEnableLoadMore(true)
        mSmartRefreshLayout.setEnableAutoLoadMore(true)
        mRvList.layoutManager = LinearLayoutManager(this)
        mRvList.adapter = expandAdapter
        // Only the first page is requested here; later pages come from the load-more listener
        // registered in setObserver.
        mViewModel.getMoreCommonFaqList()
        showCenterLoading("")
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when(view.id) {
            R.id.tv_search -> {
                startActivity(Intent(this, NewQuestionSearchActivity::class.java))
            }
        }
    }

    override fun inflateId() {
        super.inflateId()
        mRvList = findViewById(R.id.rv_list)
        mSmartRefreshLayout = findViewById(R.id.srl_layout)
    }

    override fun getScreenName(): String {
        return "FAQ页面"
    }

    override fun setObserver() {
        super.setObserver()
        expandAdapter.setOnItemClickListener { adapter, view, pos ->
            onListItemClick(adapter, view, pos)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            // Resetting the page first makes the observer's page == 1 check treat an empty reply
            // as an empty list.
            mViewModel.resetPage()
            mViewModel.getMoreCommonFaqList()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            mViewModel.getMoreCommonFaqList()
        }

        mViewModel.moreFaqs.observe(this) {


            // Both spinners are stopped on every result, whichever gesture started the request.
            mSmartRefreshLayout.finishRefresh()
            mSmartRefreshLayout.finishLoadMore(true)
            // Only an empty first page shows the empty view; an empty later page falls through and
            // turns load-more off.
            if (mViewModel.page == 1 && it.isEmpty()) {
                setEmptyViewVisiable(true)
            } else {
                mViewModel.expandedQuestions.addAll(it)
                // The adapter is given the view model's own accumulated list, so it shows every
                // page fetched so far.
                expandAdapter.setNewData(mViewModel.expandedQuestions)
                expandAdapter.notifyDataSetChanged()
                setEmptyViewVisiable(false)
                // 设置列表尾显示
                if (it.isEmpty()) {
                    // An empty page ends paging: load-more is disabled and page is left unchanged.
                    mSmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    mSmartRefreshLayout.setEnableLoadMore(true)
                    // A non-empty page advances the counter for the next load-more. For example,
                    // if page 1 brings 5 groups, page becomes 2.
                    mViewModel.page ++
                }
            }
        }
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.faq)
    }
}
