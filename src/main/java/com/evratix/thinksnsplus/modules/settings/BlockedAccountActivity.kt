/*
 * Shows the blocked-account list with pull-to-refresh and load-more paging. init wires the refresh
 * layout and adapter, then asks the view model for the first page; scrolling to the end requests
 * the next page keyed by the adapter's last id. Pages come back through the blockList observer,
 * where mViewModel.refresh decides whether rows replace or extend the list and which refresh
 * animation to end. Row button taps reach onClick, which forwards the user id to the view model.
 */
package com.evratix.thinksnsplus.modules.settings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.BlockBean

class BlockedAccountActivity : BaseToolBarActivity<BlockedAccountViewModel>(R.layout.activity_blocked), OnRefreshListener, OnLoadMoreListener, BlockedAccountAdapter.ClickCallback {

    private var refreshLayout: SmartRefreshLayout? = null
    private var adapter: BlockedAccountAdapter? = null

    override fun init() {
        refreshLayout=findViewById(R.id.srl_layout)
        refreshLayout!!.setEnableFooterFollowWhenLoadFinished(false)
        refreshLayout!!.setEnableScrollContentWhenLoaded(false)
        refreshLayout!!.setOnRefreshListener(this)
        refreshLayout!!.setOnLoadMoreListener(this)
        refreshLayout!!.setEnableAutoLoadMore(true)
        refreshLayout!!.setEnableRefresh(true)
        refreshLayout!!.setEnableLoadMore(true)
        adapter= BlockedAccountAdapter(ArrayList(),this,this)
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager= LinearLayoutManager(this@BlockedAccountActivity, LinearLayoutManager.VERTICAL, false)
            adapter=this@BlockedAccountActivity.adapter

        }
        // The initial load uses the same arguments as onRefresh.
        mViewModel.loadBlackList(0,false)



    }

    override fun onClick(item: BlockBean, isBlocked: Boolean) {
        item.user?.let { streamNumberBean ->
            streamNumberBean?.let {
                if (isBlocked) {
                       mViewModel.removeFromBlackList(it.id)
                } else {
                   mViewModel.removeFromBlackList(it.id)
                }
            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // getLastId gives -1 for an empty adapter, so a load-more with no rows sends -1 rather
        // than the 0 a refresh sends.
        mViewModel.loadBlackList(adapter!!.getLastId(),true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadBlackList(0,false)
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.blocked_account)
    }

    override fun setWhiteToolbar(): Boolean {
        return true
    }

    override fun setObserver() {
        super.setObserver()
        this.mViewModel.blockList.observeInActivity(this, Observer {
            this.handleListResult(it)
        })
        mViewModel.removedUserId.observeInActivity(this,Observer {
        })

    }


    /**
     * A false refresh flag replaces the rows and, on an empty page, shows the empty view; a true
     * flag appends, and an empty page then leaves the existing rows as they are. Either way the
     * matching animation is ended, e.g. an empty next page ends only the load-more footer.
     */
    private fun handleListResult(it: List<BlockBean>) {
        if (it.isNotEmpty()){
            this.setEmptyViewVisiable(false)
            if(!mViewModel.refresh){
                adapter!!.setList(it)
            }else{
                adapter!!.addData(it)
            }

        }else{
            if(!mViewModel.refresh){
                setEmptyViewVisiable(true)
            }

        }
       finishRefreshOrLoad(mViewModel.refresh)
    }
    fun finishRefreshOrLoad(loadMore:Boolean) {
        if (loadMore) {
            refreshLayout!!.finishLoadMore(0)
        } else {
            refreshLayout!!.finishRefresh(0)
        }
    }


    override fun getScreenName(): String {
        return "黑名单列表页面"
    }

}
