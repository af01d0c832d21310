/*
 * Shows one user's follow list in a pull-to-refresh, load-more RecyclerView and lets the user
 * unfollow from a row. Every request goes through FollowViewModel.loadFollowList with a paging
 * cursor held in lastId. The response comes back through followLiveData into onListLoaded, which
 * either replaces or appends rows and then advances the cursor. Unfollowing shows a confirmation
 * dialog, then a loading dialog, then calls unFollowUser. On followResult the fragment reloads
 * from the start and refreshes the first fragment of the host FollowActivity.
 */
package com.evratix.thinksnsplus.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.community.adapter.FollowAdapter
import com.evratix.thinksnsplus.data.beans.FollowBean

class FollowFragment2(
    var userId: Int,
    var type: Int,
    var mine: Boolean
) : BaseFragment<FollowViewModel>(R.layout.fragment_follow) {
    /**
     * Paging cursor: 0 asks for the first page; any other value is the id of the last row
     * received, and it is passed to the next load.
     */
    private  var lastId=0
    var loadingDialog:LoadingDialog?=null
    private  var unfollowDialog: VipTipDialog? = null
    private val adapter by lazy { FollowAdapter(userId,mine) }
    /**
     * Row of the last child click, which the dialog's confirm callback reads later.
     */
    private var selectedPosition: Int = -1

    lateinit var mRefreshlayout: SmartRefreshLayout
    override fun init(view: View?, savedInstanceState: Bundle?) {
        requestFollowList()

        // Initialize views
        mRefreshlayout = findViewById(R.id.refreshlayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        loadingDialog= LoadingDialog(requireActivity())
        // Set up SmartRefreshLayout
        mRefreshlayout.setOnRefreshListener {
            // Resetting the cursor makes onListLoaded replace the rows instead of appending to
            // them.
            lastId = 0
            requestFollowList()
        }

        // Keeps lastId as it is, so the next page starts after the last loaded row.
        mRefreshlayout.setOnLoadMoreListener {
            requestFollowList()
        }
        // Set up adapter
        adapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_un_follow)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            selectedPosition = position
            when (view.id){
                R.id.tv_un_follow->{
                    // The dialog is built once and then reused. Its confirm callback reads
                    // selectedPosition only when pressed, so it acts on the row tapped last.
                    if (unfollowDialog == null) {
                        unfollowDialog = VipTipDialog(
                            requireActivity(),
                            2,
                            0,object : VipTipDialog.ClickSureListener{
                                override fun clickSure() {
                                    // The loading dialog opened here is closed in onFollowSuccess
                                    // or in onSnackError.
                                    val followUser = adapter.getItem(selectedPosition)
                                    loadingDialog!!.showStateIng("")
                                    mViewModel.unFollowUser(followUser.target_user_id.toInt())
                                }
                            });
                    }
                    if (unfollowDialog != null) {
                        unfollowDialog!!.show()
                    }
                }
            }

        }

    }

    override fun lazyLoadData() {}

    private fun requestFollowList() {
        mViewModel.loadFollowList(userId, type, lastId)
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.followLiveData.observeInFragment(this, Observer(::onListLoaded))
        mViewModel.loadingChange.requestErrorLiveData.observeInFragment(
            this,
            Observer(::onRequestError)
        )

        mViewModel.followResult.observeInFragment(this, Observer(::onFollowSuccess))
        mViewModel.loadingChange.snackErrorMessageLiveData.observeInFragment(this,Observer(::onSnackError))
    }

    //handling success callback
    private fun onListLoaded(response: FollowBean) {
        val followList = response.list
        // A zero cursor means this response answers a refresh or the first load, so it replaces
        // the rows.
        if (lastId == 0) {
            adapter.setList(followList) // Set the list in adapter if lastId is 0
        } else {
            adapter.addData(followList!!) // Add the new data to adapter for load more action
        }

        // Update the lastId
        if (followList!!.isNotEmpty()) {
            val lastItem = followList.last()
            lastId = lastItem.id.toInt()
        }
        mRefreshlayout.finishRefresh()
        // Only a page of exactly 15 rows keeps load-more enabled. A page of 7, or of 0, marks the
        // list as having no more data.
        if (followList.size == 15) {
            mRefreshlayout.finishLoadMore()
        } else {
            mRefreshlayout.finishLoadMoreWithNoMoreData()
        }

        setEmptyView()
    }
    //handling error
    private fun onRequestError(error: String) {
        // Stop refreshing the SmartRefreshLayout
        mRefreshlayout.finishRefresh(false)
        // Passing false reports both the refresh and the load-more to the layout as failed.
        mRefreshlayout.finishLoadMore(false)
        setEmptyView()
    }

    // Observe the follow result and handle the response
    private fun onFollowSuccess(response: Boolean) {
        // Reloads from the first page, then refreshes the host's first fragment. This requires the
        // host to be a FollowActivity whose fragments[0] is a FollowFragment; otherwise the casts
        // throw.
        lastId=0
        requestFollowList()
        (activity as FollowActivity).fragments.let {
            (it[0] as FollowFragment).refreshData()
        }
        // Closes the loading dialog opened in clickSure.
        loadingDialog!!.onDestroy()
    }

    private fun onSnackError(error: String?) {
        loadingDialog!!.onDestroy()
    }

    // Implement the refreshData() function to perform the data refresh
    fun refreshData() {
        // Fires the layout's refresh listener, which resets lastId and reloads.
        mRefreshlayout.autoRefresh()
    }
    /**
     * Inflates a new empty view on every call. The adapter shows it only while it holds no rows.
     */
    fun setEmptyView(){
        val emptyView = LayoutInflater.from(
            context
        ).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
        adapter.setEmptyView(emptyView)
    }
}
