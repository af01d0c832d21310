/*
 * Shows a paged list of users with follow and unfollow buttons, backed by UserSearchViewModel.
 * init wires the refresh layout, the list and the row clicks. A follow tap goes straight to the
 * view model, while an unfollow tap first asks for confirmation in a dialog that is created once
 * and reused. Replies come back through the LiveData observers registered in setObserver. List
 * pages replace or extend the adapter data according to lastId, request errors end the refresh and
 * load-more states, and a follow result resets paging and asks a tab of FollowActivity to refresh.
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
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.community.adapter.FollowAdapter
import com.evratix.thinksnsplus.data.beans.FollowBean

class UserSearchFragment(
    var type: Int,
    var isSelf: Boolean,
) :
    BaseFragment<UserSearchViewModel>(R.layout.fragment_follow) {

    lateinit var mRefreshlayout: SmartRefreshLayout
    private var lastId = 0
    private var tipDialog: VipTipDialog? = null
    private var unfollowItem: FollowBean.ListDTO? = null

    private val followAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): FollowAdapter {
        // The adapter is always built with list type 1, whatever type was passed to the
        // constructor.
        return FollowAdapter(1, isSelf)
    }

    override fun init(view: View?, bundle: Bundle?) {
        loadData()

        mRefreshlayout = findViewById(R.id.refreshlayout)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = followAdapter
        mRefreshlayout.setOnRefreshListener {
            lastId = 0
            loadData()
        }
        mRefreshlayout.setOnLoadMoreListener {
            loadData()
        }
        followAdapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_un_follow)
        // Each tap resolves its row from position first; a follow goes to the view model at once,
        // while an unfollow waits for the dialog.
        followAdapter.setOnItemChildClickListener { adapter, childView, position ->
            val item = followAdapter.getItem(position)
            when (childView.id) {
                R.id.tv_follow -> {
                    mViewModel.followUser(item.target_user_id.toInt())
                }
                R.id.tv_un_follow -> {
                    // The dialog is reused, so the confirmed item is kept in a field
                    unfollowItem = item
                    if (tipDialog == null) {
                        tipDialog = VipTipDialog(requireActivity(), 2, 0, object :
                            VipTipDialog.ClickSureListener {
                            override fun clickSure() {
                                // If no row has been recorded, confirming the dialog does nothing.
                                val target = unfollowItem ?: return
                                mViewModel.unFollowUser(target.target_user_id.toInt())
                            }
                        })
                    }
                    tipDialog!!.show()
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.apply {
            followLiveData.observeInFragment(this@UserSearchFragment, Observer {
                handleFollowList(it)
            })
            loadingChange.requestErrorLiveData.observeInFragment(this@UserSearchFragment, Observer {
                handleRequestError(it)
            })
            followResult.observeInFragment(this@UserSearchFragment, Observer {
                handleFollowSuccess(it)
            })
        }
    }

    private fun loadData() {
    }

    /**
     * autoRefresh fires the refresh listener set in init, which resets lastId before loading.
     */
    fun refreshData() {
        mRefreshlayout.autoRefresh()
    }

    private fun handleFollowList(bean: FollowBean) {
        val list = bean.list
        // Uses the same paging rule as FollowFragment: lastId 0 replaces the data, and any other
        // value appends. lastId then becomes the id of the final row.
        if (lastId == 0) {
            followAdapter.setList(list)
        } else {
            followAdapter.addData(list!!)
        }
        if (list!!.isNotEmpty()) {
            lastId = list.last().id.toInt()
        }
        mRefreshlayout.finishRefresh()
        // Exactly 15 rows keep load-more open. For example, 7 rows end it with no more data, while
        // an empty reply leaves lastId unchanged.
        if (list.size == 15) {
            mRefreshlayout.finishLoadMore()
        } else {
            mRefreshlayout.finishLoadMoreWithNoMoreData()
        }
        showEmptyView()
    }

    private fun handleRequestError(message: String) {
        mRefreshlayout.finishRefresh(false)
        mRefreshlayout.finishLoadMore(false)
        showEmptyView()
    }

    private fun handleFollowSuccess(success: Boolean) {
        // Resets the cursor so the next page received replaces the list.
        lastId = 0
        loadData()
        // The reply picks which tab of FollowActivity refreshes: index 1 when success is true,
        // index 0 otherwise. The fragment at that index must be a UserSearchFragment, or the cast
        // throws.
        val followActivity = activity as FollowActivity?
        if (success) {
            (followActivity!!.fragments[1] as UserSearchFragment).refreshData()

        } else {
            (followActivity!!.fragments[0] as UserSearchFragment).refreshData()
        }
    }

    fun showEmptyView() {
        val emptyView: View = LayoutInflater.from(context).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
        followAdapter.setEmptyView(emptyView)
    }
}
