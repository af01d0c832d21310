/*
 * Shows the user's past feedback entries in a vertical list. init attaches the adapter to the
 * RecyclerView found in inflateId and asks the view model to load histories. The observer
 * registered in setObserver passes each delivered list to updateHistory, which fills the adapter
 * and toggles the empty view.
 */
package com.evratix.thinksnsplus.modules.feedback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean
import com.evratix.thinksnsplus.modules.feedback.adapter.FeedbackHistoryAdapter

class FeedbackHistoryActivity : BaseToolBarActivity<FeedBackViewModel>(R.layout.activity_feedback_history) {
    /**
     * Created lazily on first use, so init and updateHistory share one instance.
     */
    private val adapter: FeedbackHistoryAdapter by lazy {
        createAdapter()
    }

    private lateinit var mRvList: RecyclerView

    override fun getScreenName(): String {
        return "反馈历史页面"
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.feed_back_history)
    }

    override fun inflateId() {
        super.inflateId()
        // init reads this lateinit field and would throw if it were still unassigned.
        mRvList=findViewById<RecyclerView>(R.id.rv_list)!!

    }

    override fun init() {
        mRvList.apply {
            layoutManager=LinearLayoutManager(this@FeedbackHistoryActivity)
            adapter=this@FeedbackHistoryActivity.adapter
        }
        mViewModel.loadFeedbackHistories()
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    private fun createAdapter(): FeedbackHistoryAdapter {
        return FeedbackHistoryAdapter()
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.getFeedbackHistories().observe(this) { updateHistory(it) }
    }

    private fun updateHistory(list: List<FeedbackHistoryBean>?) {
        // A null list is ignored, which leaves the current rows and empty-view state unchanged; an
        // empty list shows the empty view and clears the rows.
        list?.run {
            if (list.isEmpty()){
                setEmptyViewVisiable(true)
            }else{
                setEmptyViewVisiable(false)
            }


            adapter.setNewData(this as MutableList<FeedbackHistoryBean>)
            adapter.notifyDataSetChanged()
        }

    }
}
