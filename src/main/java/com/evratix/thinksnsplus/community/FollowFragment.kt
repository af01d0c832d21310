/*
 * Shows a paged list of users for one userId and list type, with follow and unfollow buttons on
 * each row, backed by FollowViewModel. init requests the first page and wires the refresh layout
 * and row clicks, and the observers registered in setObserver handle every reply. List pages are
 * stored or appended based on lastId, and request errors end the refresh and load-more states. A
 * follow result reloads from the first page and refreshes the sibling tab held by FollowActivity.
 * A loading dialog opens when a follow or unfollow request starts and closes when its result or an
 * error message arrives.
 */
package com.evratix.thinksnsplus.community

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarFragment
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.common.mysnackbar.Prompt
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.community.adapter.FollowAdapter
import com.evratix.thinksnsplus.data.beans.FollowBean

class FollowFragment(
    var type: Int,
    var userId: Int,
    var isSelf: Boolean,
) :
    BaseToolBarFragment<FollowViewModel>(R.layout.fragment_follow) {

    override fun setShowToolbar(): Boolean {
        return false
    }

    lateinit var mRefreshlayout: SmartRefreshLayout
    /**
     * Paging cursor: 0 means the next reply replaces the whole list, otherwise the reply is
     * appended; it holds the id of the last row received.
     */
    private var lastId = 0
    private var tipDialog: VipTipDialog? = null
    var loadingDialog: LoadingDialog? = null

    private val followAdapter by lazy {
        createAdapter()
    }

    private fun createAdapter(): FollowAdapter {
        return FollowAdapter(type, isSelf)
    }

    override fun init(view: View) {
        // Sends the first-page request; the reply arrives through followLiveData and is applied in
        // handleFollowList.
        loadData()

        mRefreshlayout = view.findViewById(R.id.refreshlayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = followAdapter
        loadingDialog = LoadingDialog(getActivity())
        mRefreshlayout.setOnRefreshListener {
            // Resetting the cursor makes handleFollowList replace the list instead of appending to
            // it.
            lastId = 0
            loadData()
        }
        mRefreshlayout.setOnLoadMoreListener {
            loadData()
        }
        followAdapter.addChildClickViewIds(R.id.tv_follow, R.id.tv_un_follow)
        followAdapter.setOnItemChildClickListener { adapter, childView, position ->
            clickedPosition = position
            when (childView.id) {
                R.id.tv_follow -> {
                    val item = followAdapter.getItem(clickedPosition)
                    loadingDialog!!.showStateIng("")
                    mViewModel.followUser(item.target_user_id.toInt())
                }

                R.id.tv_un_follow -> {
                    if (tipDialog == null) {

                        tipDialog = VipTipDialog(requireActivity(), 2, 0, object :
                            VipTipDialog.ClickSureListener {
                            override fun clickSure() {
                                // Reads clickedPosition at confirm time, because this listener is
                                // created only once, on the first unfollow tap.
                                val item = followAdapter.getItem(clickedPosition)
                                loadingDialog!!.showStateIng("")
                                mViewModel.unFollowUser(item.target_user_id.toInt())
                            }
                        })
                    }
                    tipDialog!!.show()
                }
            }
        }

    }

    private var clickedPosition = -1

    override fun lazyLoadData() {

    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.apply {
            followLiveData.observeInFragment(this@FollowFragment, Observer {
                handleFollowList(it)
            })
            loadingChange.requestErrorLiveData.observeInFragment(this@FollowFragment, Observer {
                handleRequestError(it)
            })
            followResult.observeInFragment(this@FollowFragment, Observer {
                handleFollowSuccess(it)
            })
            loadingChange.snackErrorMessageLiveData.observeInFragment(this@FollowFragment, Observer {
                handleSnackError(it)
            })
        }

    }

    private fun loadData() {
        mViewModel.loadFollowList(userId, type, lastId)

    }

    fun refreshData() {
        mRefreshlayout.autoRefresh()
    }

    private fun handleFollowList(bean: FollowBean) {
        val list = bean.list
        // With lastId 0 the reply is a first page and replaces the adapter data; otherwise it is
        // appended, and a null list then throws on the !! below.
        if (lastId == 0) {
            followAdapter.setList(list)
        } else {
            followAdapter.addData(list!!)
        }
        if (list!!.isNotEmpty()) {
            lastId = list.last().id.toInt()
        }
        mRefreshlayout.finishRefresh()
        // A full page of 15 rows means more may exist, so load-more stays enabled. For example, 15
        // rows ending at id 230 set lastId to 230 for the next request, while 9 rows mark the end
        // of the list.
        if (list.size == 15) {
            mRefreshlayout.finishLoadMore()
        } else {
            mRefreshlayout.finishLoadMoreWithNoMoreData()
        }
        showEmptyView()
    }

    private fun handleRequestError(message: String) {
        // Passing false ends both the refresh and the load-more as failed.
        mRefreshlayout.finishRefresh(false)
        mRefreshlayout.finishLoadMore(false)
        showEmptyView()
    }

    private fun handleFollowSuccess(success: Boolean) {
        // Runs for both follow and unfollow replies; the cursor is reset so the reload below
        // replaces the whole list.
        lastId = 0
        if (success) {
            showSnackMessage(getString(com.evratix.common.R.string.followed), Prompt.DONE, topView!!)
        }
        loadData()
        // Requires FollowActivity to hold a FollowFragment2 at index 1, or the cast throws.
        val followingFragment = (activity as FollowActivity?)!!.fragments[1] as FollowFragment2
        followingFragment.refreshData()
        // Ends the loading dialog that was shown by showStateIng when the request started.
        loadingDialog!!.onDestroy()
    }

    private fun handleSnackError(message: String) {
        loadingDialog!!.onDestroy()
    }

    fun showEmptyView() {
        // A new empty view is inflated on every call and set on the adapter.
        val emptyView: View = LayoutInflater.from(context).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view, null)
        followAdapter.setEmptyView(emptyView)
    }
}
