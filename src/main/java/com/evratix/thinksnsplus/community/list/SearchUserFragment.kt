/*
 * Shows paged user search results with pull-to-refresh and load-more, opens a profile when a row
 * is tapped, and offers follow and unfollow buttons. Refresh, load-more and searchKeyword all ask
 * the view model to search. Results come back through LiveData observers, which replace or append
 * rows depending on lastId. After a follow or unfollow request, the view model's follow result
 * triggers a new search from the first page.
 */
package com.evratix.thinksnsplus.community.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.FollowViewModel
import com.evratix.thinksnsplus.community.adapter.SearchUserAdapter
import com.evratix.thinksnsplus.data.beans.FollowBean

/**
 * 搜索用户
 */

class SearchUserFragment : BaseFragment<FollowViewModel>(R.layout.fragment_tslist), OnRefreshListener,
    OnLoadMoreListener {

    lateinit var mRvList: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: SearchUserAdapter
    /**
     * Paging cursor: 0 means the next result starts a new list; otherwise it holds the id of the
     * last user received.
     */
    var lastId = 0
    /**
     * Row of the most recent follow or unfollow tap. The reused unfollow dialog reads it when the
     * user confirms.
     */
    private var clickedPosition: Int = -1
    private var vipTipDialog: VipTipDialog? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Search term used by refresh, load-more and the re-search after following; searchKeyword
     * replaces it.
     */
    var keyword = ""

    companion object {
        val searchArgKey = "search"
        fun newInstance(search: String): SearchUserFragment {
            val fragment = SearchUserFragment()
            val args = Bundle()
            args.putString(searchArgKey, search)
            fragment.arguments = args
            return fragment
        }
    }


    override fun init(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            initViews(it)
            observeViewModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keyword = arguments?.getString(searchArgKey).toString()
        loadingDialog = LoadingDialog(activity)
    }

    override fun lazyLoadData() {
        //忽略
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the cursor makes handleListResult replace the rows instead of appending them.
        lastId = 0
        mViewModel.searchUser(keyword)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Sends the current cursor. lastId is non-zero here after a non-empty page, so
        // handleListResult appends the results.
        mViewModel.searchUser(keyword, lastId)
    }
    private fun initViews(view: View) {
        mRefreshLayout = view.findViewById(com.us.evtavo.R.id.refreshlayout)
        mRvList = view.findViewById(com.us.evtavo.R.id.swipe_target)

        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)

        mRvList.layoutManager = LinearLayoutManager(activity)
        mRvList.setItemViewCacheSize(10)
        mRvList.setDrawingCacheEnabled(true)
        mRvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        mRvList.itemAnimator = DefaultItemAnimator()

        mAdapter = SearchUserAdapter()
        mRvList.adapter = mAdapter
        // Only these two view ids go to onItemChildClick; a tap anywhere else on a row goes to
        // onItemClick.
        mAdapter.addChildClickViewIds(com.us.evtavo.R.id.tv_follow, com.us.evtavo.R.id.tv_un_follow)
        mAdapter.setOnItemClickListener { adapter1, view, position -> onItemClick(adapter1, view, position) }
        mAdapter.setOnItemChildClickListener { adapter1, view, position ->
            onItemChildClick(
                adapter1,
                view,
                position
            )
        }


        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: FollowBean.ListDTO = adapter.getItem(position) as FollowBean.ListDTO
        val intent = Intent(context, CommunityPersonActivity::class.java)
        intent.putExtra(CommunityPersonActivity.userIdKey, item.id.toInt())
        startActivity(intent)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        clickedPosition = position
        when (view!!.id) {
            com.us.evtavo.R.id.tv_follow -> {
                val item: FollowBean.ListDTO = mAdapter.getItem(clickedPosition)
                loadingDialog!!.showStateIng("")
                mViewModel.followUser(item.id.toInt())
            }
            com.us.evtavo.R.id.tv_un_follow -> {
                // The dialog is built only once. Its listener reads clickedPosition when
                // confirmed, so it acts on the row tapped last, not the one that first created the
                // dialog.
                if (vipTipDialog == null) {
                    vipTipDialog = VipTipDialog(
                        activity,
                        2,
                        0,
                        object : VipTipDialog.ClickSureListener {
                            override fun clickSure() {
                                val item: FollowBean.ListDTO =
                                    this@SearchUserFragment.mAdapter.getItem(clickedPosition)

                                loadingDialog!!.showStateIng("")
                                mViewModel.unFollowUser(item.id.toInt())
                            }

                        })
                }
                vipTipDialog!!.show()
            }
        }
    }

    private fun observeViewModel() {
        mViewModel.searchUserLiveData.observeInFragment(this,  ::handleListResult )
        mViewModel.followResult.observeInFragment(this,  ::handleFollowDone )
        mViewModel.refreshStateLiveData.observeInFragment(this,  ::handleRequestFinished  )
        mViewModel.loadingChange.snackErrorMessageLiveData.observeInFragment(this,   ::handleErrorMessage )
    }

    private fun handleListResult(list: FollowBean) {
        val result = list.list
        // Example: after a refresh, lastId is 0, so 15 results replace the list and lastId becomes
        // the 15th user's id. The next page of 7 is then appended.
        if (lastId == 0) {
            mAdapter.setList(result)
        } else {
            mAdapter.addData(result)
        }
        // An empty page leaves lastId unchanged, so a later load-more sends the same cursor again.
        if (result.isNotEmpty()) {
            lastId = result.last().id.toInt()
        }
        mRefreshLayout.finishRefresh()
        // Exactly 15 results counts as a full page, so load-more stays available. Any other count,
        // including 0, marks that there is no more data.
        if (result.size == 15) {
            mRefreshLayout.finishLoadMore()
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        loadingDialog!!.onDestroy()
        showEmptyView()
    }
    private fun handleFollowDone(bean: Boolean) {
        loadingDialog!!.onDestroy()
        // Runs whether the result is true or false. It searches again from the first page so the
        // rows show the updated follow state.
        searchKeyword(keyword)
    }

    /**
     * Ignores the Boolean and stops both the refresh and load-more indicators, then refreshes the
     * empty view.
     */
    private fun handleRequestFinished(bean: Boolean ) {
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
        showEmptyView()
    }
    private fun handleErrorMessage(message: String?) {
        loadingDialog!!.onDestroy()
    }

    /**
     * Stores the keyword for later refresh and load-more calls and resets the cursor, so the
     * results replace the current rows.
     */
    public fun searchKeyword(name: String) {
        keyword = name
        lastId = 0
        mViewModel.searchUser(name)
    }

    public fun showEmptyView() {
        // Inflates a new empty view on every call and gives it to the adapter, which shows it only
        // when the list has no items.
        val inflater = LayoutInflater.from(context)
        val emptyView = inflater.inflate(R.layout.list_empty_view, null)
        mAdapter.setEmptyView(emptyView)
        val labelTv = emptyView.findViewById<TextView>(R.id.tv_empty_tip)
        labelTv.visibility = View.VISIBLE
        labelTv.setText(getString(com.evratix.common.R.string.the_user_not_found))

    }
}
