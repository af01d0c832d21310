/*
 * Shows one community user's profile: a header with avatar, name, follower counts and follow and
 * chat buttons above a paged list of that user's posts. init reads the user id extra, builds the
 * list, subscribes to the view model's LiveData, then requests the first page of posts and the
 * user info. Results reach the screen only through those observers. Paging is cursor based:
 * lastPostId holds the id of the last post received and onLoadMore sends it back. Follow state
 * changes through followResult, which also posts an EventBus event, and through PostsBean events
 * received here. Deleted posts are removed from the adapter list either from the details screen's
 * result or from countLiveData.
 */
package com.evratix.thinksnsplus.community

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evtavo.minozo.ui.activity.ChatActivity
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.utils.AndroidLifecycleUtils
import com.evratix.thinksnsplus.community.adapter.CommunityAdapter
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivityNew
import app.community.helper.CommunityActionPopup
import java.io.Serializable
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

/**
 * Acts as its own load-more listener, so the refresh layout's footer calls onLoadMore on this
 * activity.
 */
open class CommunityPersonActivity : BaseToolBarActivity<CommunityPersonViewModel>(
    R.layout.fragment_tslist,
    intArrayOf(
        com.us.evtavo.R.id.et_message,
        com.us.evtavo.R.id.ll_like,
        com.us.evtavo.R.id.ll_share
    )
), OnLoadMoreListener {
    lateinit var mRvList: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var mAdapter: CommunityAdapter
    lateinit var head: View

    /**
     * Paging cursor: starts at 0, and after each non-empty page it holds the id of the last
     * appended post.
     */
    var lastPostId = 0
    // Not named userId: Context already has a getUserId().
    var mUserId = 0
    /**
     * Last value emitted by userInfo; the toolbar's right button reads it to skip official
     * accounts.
     */
    var user: CommunityUserBean? = null
    lateinit var ivAvatar: ImageView
    lateinit var tvUserName: TextView
    lateinit var tvFollowers: TextView
    lateinit var tvFollowings: TextView
    lateinit var tvFollow: TextView
    lateinit var tvFollowing: TextView
    lateinit var tvChart: TextView
    lateinit var vip: View
    /**
     * Passed unchanged to both refreshData and loadMoreData; nothing in this class assigns it.
     */
    var queryText = ""

    private fun initViews() {
        mRefreshLayout = findViewById(com.us.evtavo.R.id.refreshlayout)
        mRvList = findViewById(com.us.evtavo.R.id.swipe_target)
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        // Pull-to-refresh is off, so the layout is used only to load further pages at the bottom.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setOnLoadMoreListener(this)

        mRvList.setLayoutManager(LinearLayoutManager(this))
        mRvList.setItemViewCacheSize(10)
        mRvList.setDrawingCacheEnabled(true)
        mRvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        mRvList.setItemAnimator(DefaultItemAnimator())
        // The like callback passes the post's id as both the first and the fourth argument; the
        // result comes back through likeLiveData.
        mAdapter = CommunityAdapter({
            mViewModel.likeComment(it.id, 1, 1, it.id)
        }, mViewModel)
        mRvList.setAdapter(mAdapter)
        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableLoadMore(true)


        // Glide requests are paused while the list is dragged or flinging and resumed once it is
        // idle, and only when canLoadImage allows it for this activity.
        mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 当不滚动时
                    if (AndroidLifecycleUtils.canLoadImage(this@CommunityPersonActivity)) {
                        if (Glide.with(this@CommunityPersonActivity).isPaused) {
                            Glide.with(this@CommunityPersonActivity).resumeRequests()
                        }
                    }
                } else {
                    if (!Glide.with(this@CommunityPersonActivity).isPaused) {
                        Glide.with(this@CommunityPersonActivity).pauseRequests()
                    }
                }
            }
        })

        // Opens the clicked post's details with request code 1001, which onActivityResult matches
        // to drop a post deleted there.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position]
            val intent = Intent(this, CommunityDetailsActivity::class.java)
            intent.putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, bean as Serializable)
            startActivityForResult(intent, 1001)
        }
    }

    /**
     * Inflates the header with the list's parent for layout params without attaching it, stores
     * its views in the lateinit fields and wires click handlers. Every handler reads userInfo at
     * click time and does nothing while it is null. It must run before bindUser or setFollowState
     * touch those fields.
     */
    fun initHeader() {
        val layoutInflater = LayoutInflater.from(this)
        val rootView = mRvList.parent as ViewGroup
        head =
            layoutInflater.inflate(com.us.evtavo.R.layout.adapter_community_person_head, rootView, false)
        ivAvatar = head.findViewById<ImageView>(com.us.evtavo.R.id.iv_posts_avatar)
        tvUserName = head.findViewById<TextView>(com.us.evtavo.R.id.tv_post_username)
        tvFollowers = head.findViewById<TextView>(com.us.evtavo.R.id.tv_followers)
        tvFollowings = head.findViewById<TextView>(com.us.evtavo.R.id.tv_followings)
        tvFollow = head.findViewById<TextView>(com.us.evtavo.R.id.tv_follow)
        tvFollowing = head.findViewById<TextView>(com.us.evtavo.R.id.tv_following)
        tvChart = head.findViewById<TextView>(com.us.evtavo.R.id.tv_chart)
        vip = head.findViewById<View>(com.us.evtavo.R.id.iv_vip)

        tvChart.setOnClickListener {
            val userModel = mViewModel.userInfo.value
            if (userModel != null) {
                // The profile's id, name and avatar are stored with the chat user manager before
                // the chat screen opens.
                ThinkUserManager
                    .saveUser(
                        userModel.id.toString(),
                        userModel.name,
                        userModel.avatar
                    )

                if (userModel.is_official()) {
                    // official accounts are chatted with through the fixed conversation "10086"
                    val conversation = ThinkClient.instanceLazy.chatManager.getConversation("10086")
                    ChatActivity.start(this@CommunityPersonActivity, conversation!!.conversationId)
                } else {
                    // Other users' chats are opened by their numeric id as a string.
                    ChatActivity.start(this@CommunityPersonActivity, userModel.id.toString())
                }
            }
        }

        tvFollow.setOnClickListener {
            val userModel = mViewModel.userInfo.value
            if (userModel != null) {
                // Follow and unfollow only send the request; the buttons switch when followResult
                // emits.
                mViewModel.followUser(userModel.id)
            }
        }

        tvFollowing.setOnClickListener {
            val user1 = mViewModel.userInfo.value
            if (user1 != null) {
                mViewModel.unFollowUser(user1.id)
            }
        }

        tvFollowers.setOnClickListener {
            val user2 = mViewModel.userInfo.value
            if (user2 != null) {
                // Both count labels open FollowActivity with the same three extras: the user's id,
                // whether the profile is the viewer's own, and the name.
                startActivity(
                    Intent(this, FollowActivity::class.java)
                        .putExtra("USERID", user2.id)
                        .putExtra("ISME", user2.isMine())
                        .putExtra("NAME", user2.name)
                )
            }
        }

        tvFollowings.setOnClickListener {
            val user3 = mViewModel.userInfo.value
            if (user3 != null) {
                startActivity(
                    Intent(this, FollowActivity::class.java)
                        .putExtra("USERID", user3.id)
                        .putExtra("ISME", user3.isMine())
                        .putExtra("NAME", user3.name)
                )
            }
        }

        mAdapter.addHeaderView(head)
    }

    fun observeViewModel() {
        // Each userInfo emission stores the user, sets the toolbar icon, builds a header and fills
        // it; it!! throws if null is posted.
        mViewModel.userInfo.observeInActivity(this, Observer {
            user = it
            updateRightIcon(it!!)
            initHeader()
            bindUser(it)
        })

        // Any refresh-state value just ends the footer's and header's loading animations.
        mViewModel.refreshStateLiveData.observeInActivity(this, Observer {
            mRefreshLayout.finishLoadMore()
            mRefreshLayout.finishRefresh()
        })

        mViewModel.followResult.observeInActivity(this, Observer {
            setFollowState(it!!)
            // The new follow state is also broadcast under the tag event_cummunity_follow for
            // other listeners.
            EventBus.getDefault().post(it, "event_cummunity_follow")
        })

        // Both a load-more result and a posts result are appended to the adapter list. In
        // both cases lastPostId becomes the id of the last item. That id is the cursor the next
        // onLoadMore sends. An empty list leaves the previous cursor in place.
        mViewModel.morePosts.observeInActivity(this, Observer {
            it.list?.run {
                mAdapter.addData(this)
                if (this.isNotEmpty()) {
                    lastPostId = this[this.size - 1].id
                }
            }
        })

        // The id in the pair's second element is returned to the caller under the details screen's
        // delete key and result code, and this screen closes.
        mViewModel.positionLiveData.observeInActivity(this, Observer {
            val intent = Intent()
            intent.putExtra(CommunityDetailsActivity.DELETE_ID_KEY, it.second as Int)
            setResult(CommunityDetailsActivity.RESULT_CODE, intent)
            finish()
        })
        mViewModel.posts.observeInActivity(this, Observer {
            it.list?.run {
                mAdapter.addData(this)
                if (this.isNotEmpty()) {
                    lastPostId = this[this.size - 1].id
                }
            }
        })

        // Only the first post whose id equals data_id gets the new thumbed flag and count before
        // the list is redrawn.
        mViewModel.likeLiveData.observeInActivity(this, Observer {
            for (item in mAdapter.data) {
                if (it.data_id == item.id) {
                    item.setIs_thumbed(it.isThumb())
                    item.setThumb_count(it.thumb_count)
                    mAdapter.notifyDataSetChanged()
                    break
                }
            }
        })

        // Removes the first post whose id equals the emitted value, then redraws the list.
        mViewModel.countLiveData.observeInActivity(this, Observer {
            val iterator = mAdapter.data.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (it == item.id) {
                    mAdapter.data.remove(item)
                    mAdapter.notifyDataSetChanged()
                    break
                }
            }
        })
    }

    /**
     * Views are created first because the observers write into the adapter and refresh layout that
     * initViews sets up; the two requests then follow.
     */
    override fun init() {
        // mUserId is 0 when the caller passes no extra.
        mUserId = intent.getIntExtra(userIdKey, 0)
        initViews()
        observeViewModel()
        mViewModel.refreshData(queryText, mUserId)
        mViewModel.getUserInfo(mUserId)
    }

    override fun getScreenName() = "社区个人详情页面"


    /**
     * Runs on the main thread and needs the header already built, since setFollowState writes to
     * its buttons.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    open fun notifyPostEvent(bean: PostsBean) {
        if (!bean.isMine()) { // 避免事件通知导致改变自己的状态
            setFollowState(bean.isFollowed())
        }
    }

    /**
     * Returning true lets the base class register this activity, which notifyPostEvent needs in
     * order to receive events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Empty title, so the toolbar shows no text.
     */
    override fun setTitle(): String {
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removes every post whose id matches the returned one. With null data, id is null and
        // nothing matches; a missing extra gives -1.
        if (requestCode == 1001) {
            if (resultCode == CommunityDetailsActivity.RESULT_CODE) {
                val id = data?.getIntExtra(CommunityDetailsActivity.DELETE_ID_KEY, -1)
                val iterator = mAdapter.data.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (id == item.id) {
                        iterator.remove()
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Sends the cursor from the last non-empty page; the next page arrives on morePosts.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMoreData(queryText, lastPostId, mUserId)
    }

    override fun setRightRes(): Int {
        return com.evratix.common.R.mipmap.ic_more
    }

    /**
     * Does nothing for official accounts or before user info loads. For the viewer's own profile
     * it opens profile editing; otherwise it shows a block or report menu for that user's id.
     */
    override fun setRightClick(): View.OnClickListener {
        return View.OnClickListener {
            val u = user
            if (u != null && !u.is_official()) {
                val mine = mViewModel.userInfo.value
                if (mine != null) {
                    if (mine.isMine()) {
                        startActivity(Intent(this, UserInfoActivityNew::class.java))
                    } else {
                        CommunityActionPopup().showBlockOrReportMenu(
                            this,
                            mine.id,mViewModel
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra key that init reads for the profile's user id.
         */
        val userIdKey = "user_id"
    }

    /**
     * Own profile gets the edit icon, official accounts hide the icon, and everyone else gets the
     * more icon.
     */
    fun updateRightIcon(bean: CommunityUserBean) {
        val rightIcon = findViewById<ImageView>(R.id.iv_right_image)
        if (bean.isMine()) {
            rightIcon.setImageResource(com.evratix.common.R.mipmap.ic_person_edit)
        } else if (bean.is_official()) {
            rightIcon.visibility = View.GONE
        } else {
            rightIcon.setImageResource(com.evratix.common.R.mipmap.ic_more)
        }
    }

    /**
     * Exactly one of the follow and following buttons is visible afterwards.
     */
    fun setFollowState(followed: Boolean) {
        if (followed) {
            tvFollow.setVisibility(View.GONE)
            tvFollowing.setVisibility(View.VISIBLE)
        } else {
            tvFollow.setVisibility(View.VISIBLE)
            tvFollowing.setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing for null. The counts are the number, a space and a localized label, e.g.
     * be_followed 12 gives "12 " plus the followers string. On the viewer's own profile the
     * follow, following and chat buttons are all hidden; otherwise the follow flag chooses which
     * follow button shows.
     */
    fun bindUser(user: CommunityUserBean?) {
        user?.let { user ->
            Glide.with(this).load(user.avatar).placeholder(R.mipmap.pic_default_secret)
                .error(R.mipmap.pic_default_secret).transform(CircleCrop()).into(ivAvatar)
            tvUserName.text = user.name
            tvFollowers.text = user.be_followed.toString() + " " + getString(com.evratix.common.R.string.followers)
            tvFollowings.text = user.follow.toString() + " " + getString(com.evratix.common.R.string.following)
            if (user.is_vip()) {
                vip.setVisibility(View.VISIBLE)
            } else {
                vip.setVisibility(View.GONE)
            }
            if (user.isMine()) {
                tvFollow.setVisibility(View.GONE)
                tvFollowing.setVisibility(View.GONE)
                tvChart.setVisibility(View.GONE)
            } else {
                if (user.isFollowed()) {
                    tvFollow.setVisibility(View.GONE)
                    tvFollowing.setVisibility(View.VISIBLE)
                } else {
                    tvFollow.setVisibility(View.VISIBLE)
                    tvFollowing.setVisibility(View.GONE)
                }
            }
        }
    }
}
