/*
 * Shows a paged list of community posts for one type string and keeps it in step with
 * CommunityListViewModel. Pull-to-refresh and load-more call the view model with the current type,
 * and load-more also passes lastId as the cursor. LiveData observers then replace or append the
 * adapter data, stamp redirect_type on each post and store the last post's id. The first load is
 * gated by firstLoad and shouldRefresh, which refreshForType sets from the selected tab position.
 * Event-bus posts, detail-screen results and the like, delete and position LiveData patch, remove
 * or reload posts matched by id.
 */
package com.evratix.thinksnsplus.community.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.baseproject.statistics.MessageBean
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.utils.AndroidLifecycleUtils
import com.evratix.thinksnsplus.community.adapter.CommunityAdapter
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import java.io.Serializable
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

open class CommunityListFragment : BaseFragment<CommunityListViewModel>(R.layout.fragment_tslist),
    OnRefreshListener, OnLoadMoreListener {
    /**
     * Id of the last post in the most recent non-empty page, sent to loadMoreData as the paging
     * cursor; it stays 0 until a page arrives.
     */
    var lastId = 0
    /**
     * Counts load-more gestures since creation or the last resetAndReload, and is reported to
     * statistics.
     */
    var loadMoreCount = 0

    lateinit var mAdapter: CommunityAdapter
    /**
     * Together with shouldRefresh, lets refreshData start the initial load only once.
     */
    var firstLoad = true
    var shouldRefresh = false
    var type: String = ""
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mRvList: RecyclerView

    override fun useEventBus(): Boolean {
        return true
    }

    override fun init(view: View?, savedInstanceState: Bundle?) {
        view?.run {
            initViews(this)
            observeViewModel()
        }
    }

    override fun lazyLoadData() {
        refreshData()
    }

    @Suppress("UNUSED")
    @Subscriber(mode = ThreadMode.MAIN)
    fun notifyPostEvent(bean: PostsBean) {
        // return@forEach skips to the next post; on the first id match the counters are copied and
        // the whole function returns, so at most one post is updated.
        mAdapter.data.forEach {
            if (it.id != bean.id) {
                return@forEach
            }
            it.is_thumbed = bean.is_thumbed
            it.comment_count = bean.comment_count
            it.comments = bean.comments
            it.thumb_count = bean.thumb_count
            it.forward_count = bean.forward_count
            mAdapter.notifyDataSetChanged()
            return
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the detail screen opened from an item click returns with its
        // RESULT_CODE.
        if (requestCode == CommunityListFragment.requestCode && resultCode == CommunityDetailsActivity.RESULT_CODE) {
            mViewModel.refreshData(type)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is absent, toString on null gives the text "null", which is not empty,
        // so shouldRefresh is set here only for an explicitly empty type.
        type = arguments?.getString(typeArgKey).toString()
        if (type.isEmpty()) {
            shouldRefresh = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The count is incremented before logging, so the first load-more reports "1".
        loadMoreCount++
        StatisticsUtils.click(
            "key_community_scroll_count",
            MessageBean().also {
                it.name = (loadMoreCount).toString()
            })
        mViewModel.loadMoreData(type, lastId)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.refreshData(type)
    }

    fun refreshData() {
        // With both flags true this loads once and clears firstLoad, so later calls do nothing;
        // resetAndReload and onRefresh skip this gate.
        if (firstLoad && shouldRefresh) {
            mViewModel.refreshData(type)
            firstLoad = false
        }
    }

    fun resetAndReload() {
        loadMoreCount = 0
        mViewModel.refreshData(type)
        mRvList.scrollToPosition(0)
    }

    // Only the list whose type matches the selected tab position is allowed to load
    fun refreshForType(dataPosition: Int) {
        // For example, a "hot" list loads only when position 3 is selected; a type outside these
        // four keeps its current shouldRefresh.
        if (type == hotType) { //热门
            shouldRefresh = dataPosition == 3
        } else if (type == followType) { //关注
            shouldRefresh = dataPosition == 4
        } else if (type == reportType) {
            shouldRefresh = dataPosition == 2
        } else if (type == caseType) {
            shouldRefresh = dataPosition == 1
        }
        refreshData()
    }

    fun resolveRedirectType(postsBean: PostsBean): Int {
        // A redirect_type of 2 maps to 7, and any other value maps to 1.
        return if (postsBean.redirect_type == 2) 7 else 1
    }

    fun initViews(view: View) {
        mRefreshLayout = view.findViewById(com.us.evtavo.R.id.refreshlayout)
        mRvList = view.findViewById(com.us.evtavo.R.id.swipe_target)

        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)
        mRvList.layoutManager = LinearLayoutManager(activity)
        mRvList.setItemViewCacheSize(10)
        mRvList.isDrawingCacheEnabled = true
        mRvList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        mRvList.itemAnimator = DefaultItemAnimator()
        mAdapter = CommunityAdapter({
            // The post id goes in as the first and fourth arguments and the resolved redirect type
            // as the second and third.
            mViewModel.likeComment(it.id, resolveRedirectType(it), resolveRedirectType(it), it.id)
        }, mViewModel)
        mRvList.adapter = mAdapter
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // After the fragment detaches, activity is null, so return before Glide.with is
                // called on it.
                if (activity == null) {
                    return
                }
                // Image requests are paused while the list scrolls and resumed once it is idle,
                // provided AndroidLifecycleUtils allows loading.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (AndroidLifecycleUtils.canLoadImage(activity) && Glide.with(activity)
                            .isPaused
                    ) {
                        Glide.with(activity).resumeRequests()
                    }
                } else {
                    if (!Glide.with(activity).isPaused) Glide.with(activity).pauseRequests()
                }
            }
        })
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val cacheData = adapter.data[position]
            // The clicked post is serialized into the intent; the result comes back through
            // onActivityResult using the same requestCode.
            val intent = Intent(activity, CommunityDetailsActivity::class.java)
            intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, cacheData as Serializable)
            startActivityForResult(intent, requestCode)
        }
    }

    fun observeViewModel() {
        mViewModel.refreshPosts.observeInFragment(this, {
            it.list?.run {
                // The adapter keeps these same objects, so the redirect_type set below also
                // changes the adapter's items: posts in the case type get 2, all others 1.
                mAdapter.setNewInstance(this)
                if (this.isNotEmpty()) {
                    this.forEach { v ->
                        if (type == caseType) {
                            v.redirect_type = 2
                        } else {
                            v.redirect_type = 1
                        }
                    }
                    // An empty page leaves lastId unchanged, so the next load-more reuses the
                    // previous cursor.
                    lastId = this[this.size - 1].id
                }
            }
        })
        mViewModel.loadMorePosts.observeInFragment(this, {
            it.list?.run {
                // Appends the page after the existing posts; redirect_type and lastId follow the
                // same rules as for a refresh.
                mAdapter.addData(this)
                if (this.isNotEmpty()) {
                    this.forEach { v ->
                        if (type == caseType) {
                            v.redirect_type = 2
                        } else {
                            v.redirect_type = 1
                        }
                    }
                    lastId = this[this.size - 1].id
                }
            }
        })
        // Any emission ends both the refresh and load-more indicators, whatever its value.
        mViewModel.refreshStateLiveData.observeInFragment(this, {
            mRefreshLayout.finishLoadMore()
            mRefreshLayout.finishRefresh()
        })
        mViewModel.likeLiveData.observeInFragment(this, { bean ->
            for (data in mAdapter.data) {
                if (bean.data_id == data.id) {
                    data.is_thumbed = bean.isThumb
                    data.thumb_count = bean.thumb_count
                    mAdapter.notifyDataSetChanged()
                    return@observeInFragment
                }
            }
        })
        // The emitted value is compared with post ids, and the matching post is removed.
        mViewModel.countLiveData.observeInFragment(this, { count ->
            for (data in mAdapter.data) {
                if (count == data.id) {
                    mAdapter.data.remove(data)
                    mAdapter.notifyDataSetChanged()
                    // Returning right after remove keeps the for-loop from stepping on through the
                    // list it just changed.
                    return@observeInFragment
                }
            }
        })
        // The pair's first value picks the action: 1 removes the post whose id equals the second
        // value, 2 reloads the list, and anything else is ignored.
        mViewModel.positionLiveData.observeInFragment(this, {
            when (it.first) {
                1 -> {
                    for (data in mAdapter.data) {
                        if (it.second == data.id) {
                            mAdapter.data.remove(data)
                            mAdapter.notifyDataSetChanged()
                            return@observeInFragment
                        }
                    }
                }
                2 -> {
                    mViewModel.refreshData(type)
                }
            }
        })
    }


    companion object {

        val typeArgKey = "community_type"
        val followType = "follow"
        val hotType = "hot"
        val reportType = "report"
        val caseType = "case"
        /**
         * Declared as a var in the companion object, so every instance reads the same request
         * code.
         */
        var requestCode = 1001

        /**
         * Stores the type in the arguments bundle, which onCreate reads back into type.
         */
        fun newInstance(dynamicType: String): CommunityListFragment {
            return CommunityListFragment().apply {
                val bundle = Bundle()
                bundle.putString(typeArgKey, dynamicType)
                arguments = bundle
            }
        }
    }
}
