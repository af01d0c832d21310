/*
 * Shows community posts that match a search keyword in a list with pull-to-refresh and paging. The
 * keyword comes from the fragment arguments or a later search() call. Refreshing asks the view
 * model for a fresh result, and load-more passes the id of the last shown post as a cursor.
 * Results come back through the view model's LiveData: a refresh replaces the adapter list,
 * load-more appends to it, and like and delete events patch the matching item in place. A loading
 * dialog opens before each refresh and closes when results or errors arrive.
 */
package com.evratix.thinksnsplus.community.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.utils.AndroidLifecycleUtils
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.thinksnsplus.community.adapter.CommunityAdapter
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.LikeBean
import com.evratix.thinksnsplus.data.beans.community.Post
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import java.io.Serializable

class CommunitySearchFragment : BaseFragment<CommunitySearchViewModel>(R.layout.fragment_tslist), OnRefreshListener,
    OnLoadMoreListener {

    companion object {
        val SEARCH_KEY = "search"

        /**
         * Stores the search text in the arguments under SEARCH_KEY; onCreate reads it back into
         * keyword.
         */
        fun newInstance(search: String): CommunitySearchFragment {
            return CommunitySearchFragment().apply {
                val args = Bundle()
                args.putString(SEARCH_KEY, search)
                arguments = args
            }
        }
    }

    lateinit var mRvList: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout

    lateinit var mAdapter: CommunityAdapter

    /**
     * Paging cursor holding the id of the last post from the most recent non-empty page; it stays
     * 0 until a page arrives and keeps its old value when a page is empty.
     */
    var lastPostId = 0

    var loadingDialog: LoadingDialog? = null

    var keyword = ""

    /**
     * Views are built before observers are attached, because every observer callback touches
     * mAdapter or mRefreshLayout, which are lateinit.
     */
    override fun init(view: View?, savedInstanceState: Bundle?) {
        view?.let {
            initViews(it)
            observeViewModel()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        keyword = arguments?.getString(SEARCH_KEY).toString()
        loadingDialog = LoadingDialog(activity)
    }

    /**
     * Requests nothing itself; data is first requested by a pull-to-refresh or by search().
     */
    override fun lazyLoadData() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The appended page arrives through loadMorePosts in onMoreResult, which advances
        // lastPostId.
        mViewModel.loadMoreData(keyword, lastPostId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The dialog was created in onCreate, so the non-null assertion holds once the fragment
        // exists.
        loadingDialog!!.showStateIng("")
        mViewModel.refreshData(keyword)
    }

    private fun initViews(view: View) {
        mRefreshLayout = view.findViewById(com.us.evtavo.R.id.refreshlayout)
        mRvList = view.findViewById(com.us.evtavo.R.id.swipe_target)
        mRefreshLayout.run {
            setEnableFooterFollowWhenLoadFinished(false)
            setEnableScrollContentWhenLoaded(false)
            setOnRefreshListener(this@CommunitySearchFragment)
            setOnLoadMoreListener(this@CommunitySearchFragment)
        }
        mRvList.run {
            layoutManager = LinearLayoutManager(activity)
            setItemViewCacheSize(10)

            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            itemAnimator = DefaultItemAnimator()
            // Each post action in a row triggers onPostAction, and the adapter also holds the view
            // model.
            mAdapter = CommunityAdapter({ onPostAction(it) }, mViewModel)
            adapter = mAdapter
            mRefreshLayout.setEnableAutoLoadMore(true)
            mRefreshLayout.setEnableRefresh(true)
            mRefreshLayout.setEnableLoadMore(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Returns once the fragment is detached, because Glide.with(activity!!) below
                    // would throw on a null activity.
                    if (activity == null) {
                        return
                    }
                    // scrolling 流畅度，滑动的时候不加载，停止滑动时加载
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (AndroidLifecycleUtils.canLoadImage(
                                activity
                            ) && Glide.with(activity!!).isPaused
                        ) {
                            Glide.with(activity!!).resumeRequests()
                        }
                    } else {
                        if (!Glide.with(activity!!).isPaused) {
                            Glide.with(activity!!).pauseRequests()
                        }
                    }
                }
            })
        }

        mAdapter.setOnItemClickListener(
            OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onItemClick(adapter, view, position)
            })
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped item is passed whole to the details screen under COMMUNITY_BEAN_KEY.
        val post = adapter.data[position]
        activity!!.startActivity(Intent(activity, CommunityDetailsActivity::class.java).apply {
            putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, post as Serializable)
        })
    }

    private fun onPostAction(post: PostsBean) {
        // The outcome comes back through likeLiveData to onLikeUpdated.
        mViewModel.likeComment(post.id, 1, 1, post.id)
    }

    fun search(text: String) {
        keyword = text
        // Recreates the dialog if it is missing, so the !! on the next line holds.
        loadingDialog ?: let {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog!!.showStateIng("")
        // Results arrive in onSearchResult, which replaces the whole list.
        mViewModel.refreshData(text)
    }

    fun showEmptyView() {
        // A new empty view is inflated on each call and handed to the adapter, which shows it
        // while its list is empty.
        val empty = LayoutInflater.from(context).inflate(R.layout.list_empty_view, null)
        mAdapter.setEmptyView(empty)
        val tvEmpty = empty.findViewById<TextView>(R.id.tv_empty_tip)
        tvEmpty.visibility = View.VISIBLE
        tvEmpty.text = getString(com.evratix.common.R.string.the_post_not_found)
    }

    private fun onLikeUpdated(bean: LikeBean) {
        // Updates only the first post whose id matches data_id, then redraws the whole list.
        for (data in mAdapter.data) {
            if (bean.data_id == data.id) {
                data.is_thumbed = bean.isThumb()
                data.thumb_count = bean.getThumb_count()
                mAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    private fun onPostDeleted(integer: Int?) {
        for (data in mAdapter.data) {
            val id = data.id
            // A null id matches nothing; the loop breaks right after the removal, so iteration
            // never continues over the changed list.
            if (integer != null && integer == id) {
                mAdapter.data.remove(data)
                mAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * 刷新加载数据失败
     *
     * @param message 错误信息
     */
    private fun onRequestError(message: String) {
        // Ends both the refresh and the load-more indicators as failed, since an error can come
        // from either request.
        showEmptyView()
        loadingDialog!!.onDestroy()
        mRefreshLayout.finishRefresh(false)
        mRefreshLayout.finishLoadMore(false)
    }

    private fun onSnackError(message: String) {
        loadingDialog!!.onDestroy()
    }

    /**
     * Stops both indicators, because either request can end here, then sets the empty view, which
     * appears only if the list has no items.
     */
    private fun onRefreshFinished(isFinish: Boolean) {
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
        showEmptyView()
    }

    fun onSearchResult(post: Post) {
        post.list?.let {
            // Replaces the list; for example, a page with ids 42, 17 and 9 sets lastPostId to 9. A
            // null list leaves both the adapter and the cursor unchanged.
            mAdapter.setNewInstance(it)
            if (it.isNotEmpty()) {
                lastPostId = it[it.size - 1].id
            }
        }
        loadingDialog!!.onDestroy()
    }

    fun onMoreResult(post: Post) {
        post.list?.let {
            // Appends the page to the existing items, and the last id of the page becomes the next
            // cursor.
            mAdapter.addData(it)
            if (it.isNotEmpty()) {
                lastPostId = it[it.size - 1].id
            }
        }
    }

    /**
     * Binds each view model stream to its handler with this fragment as the owner: refresh
     * results, more results, the end of a refresh, like updates, deleted post ids, request errors
     * and snack errors.
     */
    fun observeViewModel() {
        mViewModel.run {
            refreshPosts.observeInFragment(this@CommunitySearchFragment, Observer(::onSearchResult))
            loadMorePosts.observeInFragment(this@CommunitySearchFragment, Observer(::onMoreResult))
            refreshStateLiveData.observeInFragment(this@CommunitySearchFragment, Observer(::onRefreshFinished))
            likeLiveData.observeInFragment(this@CommunitySearchFragment, Observer(::onLikeUpdated))
            countLiveData.observeInFragment(this@CommunitySearchFragment, Observer(::onPostDeleted))
            loadingChange.requestErrorLiveData.observeInFragment(this@CommunitySearchFragment, Observer(::onRequestError))
            loadingChange.snackErrorMessageLiveData.observeInFragment(this@CommunitySearchFragment, Observer(::onSnackError))
        }
    }

}
