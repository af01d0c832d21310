/*
 * Shows a bottom popup for choosing a topic label, with a search field and a paged list. Every
 * edit to the field re-queries the view model with the trimmed text, and results arrive through
 * observed events. A fresh list replaces the adapter data, extra pages are appended on load-more,
 * and a created topic comes back through labelEvent. When the field has text, a synthetic entry
 * for it sits at the top of the list. Any chosen or created label is passed to callBack and the
 * popup closes.
 */
package com.evratix.thinksnsplus.community.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.app.SwipeBackActivity
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.thinksnsplus.community.CreatePostViewModel
import com.evratix.thinksnsplus.community.adapter.CommentTopicsAdapter
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener

class CommentTopicsDialog(
    context: SwipeBackActivity,
    val mViewModel: CreatePostViewModel,
    val callBack: (TopLabelBean) -> Unit
) : BottomPopupView(context), OnLoadMoreListener {

    private val activity: SwipeBackActivity = context
    lateinit var etMessage: EditText
    lateinit var rvContent: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: CommentTopicsAdapter
    private fun requestTopicCreate() {
        mViewModel.createTopics(etMessage.text.toString())
    }

    override fun getImplLayoutId(): Int {
        return R.layout.comment_topics_dialog
    }

    override fun onDismiss() {
    }

    fun finishLoading() {
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
    }

    fun initList() {
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        mRefreshLayout.setOnLoadMoreListener(this)//加载更多回调
        rvContent.layoutManager = LinearLayoutManager(activity)
        rvContent.itemAnimator = DefaultItemAnimator()
        // The adapter's lambda asks the view model to create a topic named after the current field
        // text.
        mAdapter = CommentTopicsAdapter(arrayListOf()) {
            requestTopicCreate()
        }
        rvContent.adapter = mAdapter
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
    }

    override fun onCreate() {
        super.onCreate()
        etMessage = findViewById(R.id.et_message)
        rvContent = findViewById(R.id.rv_content)
        mRefreshLayout = findViewById(R.id.refreshlayout)
        // initList turns refresh back on later in onCreate, so this setting does not last.
        mRefreshLayout.setEnableRefresh(false)
        addSearchWatcher()
        // Must run before observeViewModel, which sets a click listener on mAdapter.
        initList()
        observeViewModel()
        // An empty query loads the initial, unfiltered list.
        mViewModel.getTopics("")

        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }


    /**
     * Passes the current trimmed search text so the next page matches the list already shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.getMoreTopics(etMessage.text.trim().toString())
    }

    fun observeViewModel() {
        mViewModel.labelsEvent.observeInActivity(activity) {
            onTopicsLoaded(it)
        }
        mViewModel.loadFinishedEvent.observeInActivity(activity) {
            onLoadFinished(it)
        }
        mViewModel.moreTopicsEvent.observeInActivity(activity) {
            onMoreTopicsLoaded(it)
        }
        mViewModel.labelEvent.observeInActivity(activity) {
            onTopicSelected(it)
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            onTopicItemClick(adapter, position)
        }
    }

    /**
     * Replaces the whole list; a null value throws through !!.
     */
    private fun onTopicsLoaded(it: List<TopLabelBean>?) {
        val mList = it!!.toMutableList()
        val text = etMessage.text
        if (!TextUtils.isEmpty(text.trim())) {
            val topLabelBean = TopLabelBean()
            topLabelBean.name = etMessage.text.trim().toString()
            // Id -1 marks the synthetic entry built from the typed text; for example, typing "
            // cats " puts a row named "cats" at index 0.
            topLabelBean.id = -1
            mList.add(0, topLabelBean)
        }
        mAdapter.setNewInstance(mList)
    }

    private fun onLoadFinished(it: Boolean?) {
        mRefreshLayout.finishLoadMore()
    }

    private fun onMoreTopicsLoaded(it: List<TopLabelBean>?) {
        if (it?.isNotEmpty() == true)
            mAdapter.addData(it)
    }

    /**
     * Receives the topic produced by requestTopicCreate and returns it to the caller just like a
     * picked row.
     */
    private fun onTopicSelected(it: TopLabelBean?) {
        callBack(it!!)
        dismiss()
    }

    private fun onTopicItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val text = etMessage.text
        // While the field has text, index 0 is the synthetic entry, so it is not returned here as
        // a label.
        if (text.trim().isNotEmpty() && position == 0) {
            return
        }
        val topLabelBean = adapter.data[position] as TopLabelBean
        callBack(topLabelBean)
        dismiss()
    }

    fun addSearchWatcher() {
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every keystroke, so each edit issues a new query that replaces the
                // list.
                mViewModel.getTopics(s.trim().toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

}
