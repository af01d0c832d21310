/*
 * Shows one community topic as a header (name, description, view and post counts) above a paged
 * list of its posts, all loaded through the view model. init reads the topic id from the intent,
 * sets up the list and refresh layout, subscribes to the view model's LiveData, requests the first
 * page and then adds the header. The first page replaces the adapter data and fills the header,
 * later pages are appended, like results patch one post and a deleted id removes one post.
 * lastPostId is shared between these handlers: each page's final post id becomes the cursor for
 * the next load-more request.
 */
package com.evratix.thinksnsplus.community

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.AndroidLifecycleUtils
import com.evratix.thinksnsplus.community.adapter.CommunityAdapter
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.LikeBean
import com.evratix.thinksnsplus.data.beans.community.Post
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopicsBean
import java.io.Serializable

class CommunityTopicActivity : BaseToolBarActivity<CommunityTopicViewModel>(R.layout.fragment_tslist, intArrayOf(com.us.evtavo.R.id.et_message,com.us.evtavo.R.id.ll_like,com.us.evtavo.R.id.ll_share)),OnLoadMoreListener {

    /**
     * Set from the intent extra in init; it stays 0 when the extra is missing.
     */
    var topicId = 0
    /**
     * Never changed here, so both the first-page and load-more requests send this same value.
     */
    var keyword = ""
    lateinit var head : View

    /**
     * Load-more cursor. It stays 0 until a non-empty page arrives and keeps its old value when a
     * page comes back empty.
     */
    var lastPostId = 0

    // 视图
    //社区列表
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mRvList: RecyclerView
    lateinit var mAdapter: CommunityAdapter

    override fun getScreenName(): String {
        return "社区话题页面"
    }

    private fun initViews() {
        mRefreshLayout = findViewById(com.us.evtavo.R.id.refreshlayout)
        mRvList = findViewById(com.us.evtavo.R.id.swipe_target)

        mRvList.apply {
            mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
            mRefreshLayout.setEnableScrollContentWhenLoaded(false)
            // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches
            // data.
            mRefreshLayout.setEnableRefresh(false)
            mRefreshLayout.setOnLoadMoreListener(this@CommunityTopicActivity)
            layoutManager = LinearLayoutManager(this@CommunityTopicActivity)
            setItemViewCacheSize(10)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            itemAnimator = DefaultItemAnimator()
            mAdapter = CommunityAdapter(::onPostAction, mViewModel)
            setAdapter(mAdapter)

            mRefreshLayout.setEnableAutoLoadMore(true)
            mRefreshLayout.setEnableLoadMore(true)

            // Image loading is paused while the list is dragged or flinging and resumed once it is
            // idle, but only while the activity can still load images.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> if (AndroidLifecycleUtils.canLoadImage(this@CommunityTopicActivity) && Glide.with(this@CommunityTopicActivity).isPaused) {
                            Glide.with(this@CommunityTopicActivity).resumeRequests()
                        }
                        else -> if (!Glide.with(this@CommunityTopicActivity).isPaused) {
                            Glide.with(this@CommunityTopicActivity).pauseRequests()
                        }
                    }
                }
            })

            // Opens the details screen with the tapped post passed as a Serializable extra.
            mAdapter.setOnItemClickListener { adapter, _, position ->
                adapter.data[position].apply post@{
                    startActivity(Intent(this@CommunityTopicActivity, CommunityDetailsActivity::class.java).apply {
                        putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, this@post as Serializable)
                    })
                }
            }

        }

    }

    fun addHeadView() {
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        // The parent is passed only for layout params. It is not attached here because the adapter
        // adds it as a header.
        head =  layoutInflater.inflate(com.us.evtavo.R.layout.adapter_community_topic_head, mRvList.parent as ViewGroup, false)
        mAdapter.addHeaderView(head)
    }

    /**
     * hidden true gives GONE and false gives VISIBLE.
     */
    fun View.setViewVisibility(viewId: Int, hidden: Boolean) {
        var v = if (hidden) View.GONE else View.VISIBLE
        findViewById<View>(viewId).visibility = v
    }

    fun View.setTextById(viewId: Int, text: String) {
        findViewById<TextView>(viewId).apply {
            setText(text)
        }
    }

    private fun observeViewModel(){
        // Any emitted value ends both the load-more and refresh indicators.
        mViewModel.refreshStateLiveData.observeInActivity(this, Observer{
            finishLoading()
        })
        mViewModel.refreshLiveData.observeInActivity(this, Observer{ post->
            bindTopicPosts(post)
        })
        mViewModel.loadMoreLiveData.observeInActivity(this, Observer{ post->
            appendPosts(post)
        })
        mViewModel.likeLiveData.observeInActivity(this, Observer{ post->
            updateLikeState(post)
        })
        mViewModel.countLiveData.observeInActivity(this, Observer{ infoId->
            removeDeletedPost(infoId)
        })
    }

    /**
     * A null list leaves the adapter and header untouched. For a first page with ids 40, 35, 31
     * the adapter shows those three and lastPostId becomes 31.
     */
    private fun bindTopicPosts(post: Post){
        post.list?.apply {
            mAdapter.setNewInstance(this)
            if(this.isNotEmpty()){
                lastPostId = this[this.size -1].id
            }
            bindTopicInfo(post.topicInfo)
        }
    }

    private fun appendPosts(post: Post){
        post.list?.apply {
            mAdapter.addData(this)
            //记录最后一条的id用于加载更多作为参数
            if(this.isNotEmpty()){
                lastPostId = this[this.size -1].id
            }
        }
    }

    /**
     * Only the first post whose id equals data_id is updated, then the whole list is redrawn.
     */
    private fun updateLikeState(post: LikeBean){
        for(p in mAdapter.data){
            if (post.data_id == p.id){
                p.is_thumbed = post.isThumb
                p.thumb_count = post.thumb_count
                mAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Stops right after the removal, so the loop's iterator is never advanced over the changed
     * list. A null infoId matches no post.
     */
    private fun removeDeletedPost(infoId: Int?){
        for(p in mAdapter.data){
            if (infoId == p.id){
                mAdapter.data.remove(p)
                mAdapter.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * Both are called because the same state event serves first-page and load-more requests.
     */
    private fun finishLoading(){
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
    }

    /**
     * Writes into head, so addHeadView must have inflated it before a first page is bound.
     */
    fun bindTopicInfo(bean: TopicsBean){
        //设置标题文字
        head.setTextById(com.us.evtavo.R.id.tv_topic, bean.topic_name)
        //设置内容文字
        head.setTextById(com.us.evtavo.R.id.tv_content, bean.topic_description)
        //设置浏览人数
        head.setTextById(com.us.evtavo.R.id.tv_views, getString(com.evratix.common.R.string.community_view, bean.view_count.toString()))
        //设置帖子数量
        head.setTextById(com.us.evtavo.R.id.tv_forward, getString(com.evratix.common.R.string.community_posts, bean.posts_count.toString()))
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.topic)
    }
    override fun init() {
        this.topicId = intent.getIntExtra(topicIdKey, 0)
        initViews()
        observeViewModel()
        mViewModel.refreshData(topicId, keyword)
        addHeadView()
    }
    /**
     * Sends lastPostId so the next page is requested after the last post already shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMoreData(topicId, keyword, lastPostId)
    }
    /**
     * The post's id is passed as both the first and the last argument.
     */
    private fun onPostAction(it: PostsBean) {
        mViewModel.likeComment(it.id, 1, 1, it.id)
    }

    companion object {
        /**
         * Extra key that callers must set to the topic id when starting this screen.
         */
        val topicIdKey = "topic_id"
    }

}
