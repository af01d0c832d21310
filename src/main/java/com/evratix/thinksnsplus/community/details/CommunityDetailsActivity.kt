/*
 * Shows one community post with its comments: a header view holding the post, a paged comment list
 * and a bottom bar for liking, sharing and writing a comment. The post arrives serialized in the
 * launching intent and is stored on the view model. loadData then asks the view model to reload
 * both the post and its comments. All results come back through the LiveData observers registered
 * in setObserver. While the reply dialog in nextSendDialog is showing, comment, like and refresh
 * results are routed to it instead of, or as well as, the main list. Every path that closes the
 * screen sets RESULT_CODE, and deletions put the removed id under DELETE_ID_KEY.
 */
package com.evratix.thinksnsplus.community.details

import com.lxj.xpopup.XPopup
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import com.evtavo.minozo.ui.view.ThinkChatEmojiMenu
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CallBack
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.CreatePostActivity
import com.evratix.thinksnsplus.community.adapter.CommentAdapter
import com.evratix.thinksnsplus.community.dialog.CommentNextSendDialog
import com.evratix.thinksnsplus.community.dialog.CommentSendDialog
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import app.community.helper.CommunityActionPopup
import app.community.helper.CommunityDetailsHelper
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import com.evratix.common.R as CommonR

/**
 * The three view ids passed to the base class are the same three that onClick handles below.
 */
class CommunityDetailsActivity : BaseToolBarActivity<CommunityDetailsViewModel>(R.layout.activity_community_details,
        intArrayOf( R.id.et_message,   R.id.ll_like,  R.id.ll_share)
) ,  OnRefreshListener, OnLoadMoreListener {
    override fun getScreenName(): String {
        return "帖子详情"
    }

    lateinit var mAdapter: CommentAdapter
    lateinit var mRvList: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout
    lateinit var bottom: View
    lateinit var ivFace: View


    /**
     * tvFollow, tvFollowing and tvTime belong to the header view and are assigned only in
     * addHeaderView, so updateFollowState and anything else reading them needs the header to exist
     * first.
     */
    lateinit var tvFollow: View


    lateinit var tvFollowing: View

    lateinit var tvTime: TextView
    lateinit var ivFaceChecked: View
    lateinit var ivLike: ImageView
    lateinit var emg: ThinkChatEmojiMenu
    lateinit var etMessage: TextView
    lateinit var tvThumbsCount: TextView
    lateinit var inputManager: InputMethodManager

    /**
     * Holds the most recently opened reply dialog; it is never cleared, so every observer checks
     * isShow as well as null before sending results to it.
     */
    var nextSendDialog: CommentNextSendDialog? = null

    private var headerView: View? = null

    /**
     * Stays -1 until the owner opens the delete menu in setRightClick, which sets it to 1; only
     * the countLiveData observer reads it.
     */
    private var requestMode = -1

    /**
     * COMMUNITY_BEAN_KEY names the intent extra read in init, RESULT_CODE is the result code on
     * every finishing path, and DELETE_ID_KEY carries the removed id back to the caller.
     */
    companion object {
        val COMMUNITY_BEAN_KEY = "community_bean"
        val RESULT_CODE = 100
        val DELETE_ID_KEY = "del_id"
    }

    //跳转类型为2时评论类型为7，否则为1
    private fun computeRedirectType(): Int {
        // Reads postsBean on each call, so it depends on init having run; the value is the type
        // sent with every comment load, like and comment dialog, and it also picks the right-hand
        // menu.
        return  if(postsBean.getRedirect_type() == 2) 7 else 1
    }
    /**
     * Assigned once in init and handed to mViewModel.post as well; most code reads the post
     * through the view model, but the redirect type is always taken from here.
     */
    lateinit var postsBean: PostsBean
    override fun useEventBus(): Boolean = true
    /**
     * Receives follow changes posted on the event bus under this tag (useEventBus opts the screen
     * in), updating the header buttons and post.isFollowed together.
     */
    @Subscriber(tag = "event_cummunity_follow")
    fun handlerCommunityFollow(followed: Boolean) = updateFollowState(followed)

    /**
     * Binds only views from the activity layout; the follow buttons and time label come from the
     * header and are bound later.
     */
    override fun inflateId() {
        super.inflateId()
        mRvList = findViewById(R.id.rv_content)
        mRefreshLayout = findViewById(R.id.refreshlayout)
        bottom = findViewById(R.id.ll_bottom)
        ivFace = findViewById(R.id.iv_face)
        ivFaceChecked = findViewById(R.id.iv_face_checked)
        emg = findViewById(R.id.em_face)
        ivLike = findViewById(R.id.iv_like)
        tvThumbsCount = findViewById(R.id.tv_thumbs_count)
        etMessage = findViewById(R.id.et_message)
    }

    /**
     * Order matters: the post must be on the view model before loadData, which reads
     * mViewModel.post.id. The cast throws if the extra is missing or not a PostsBean.
     */
    override fun init() {
        postsBean = intent.getSerializableExtra(COMMUNITY_BEAN_KEY) as PostsBean
        mViewModel.post = postsBean
        initRecyclerAndListeners()
        inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        loadData()
    }

    /**
     * The adapter starts with an empty list and is filled by commentListLiveData. Its callbacks
     * like a comment by id and position, open the reply dialog for a comment, or open the comment
     * input aimed at a comment.
     */
    private fun initRecyclerAndListeners() {
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)  //设置滚动在加载更多完成后：true内容向上滚动，false内容不动
        mRefreshLayout.setOnRefreshListener(this)//设置下拉刷新监听
        mRefreshLayout.setOnLoadMoreListener(this)//设置上拉加载更多监听
        mRvList.layoutManager = LinearLayoutManager(this)
        mRvList.itemAnimator = DefaultItemAnimator()
        mAdapter = CommentAdapter(arrayListOf(), mViewModel)
        mRvList.adapter = mAdapter
        mRefreshLayout.setEnableAutoLoadMore(true)//自动加载更多
        mRefreshLayout.setEnableRefresh(true)//启用刷新
        mRefreshLayout.setEnableLoadMore(true)//启用加载更多
        mAdapter.setClickCallback(object : CommentAdapter.Click {
            override fun likeClick(subCommunityCommentsBean: CommunityCommentsBean, position: Int) {
                mViewModel.likeComment(subCommunityCommentsBean.id, position,computeRedirectType(), mViewModel.post.id)
            }

            override fun moreClick(communityCommentsBean: CommunityCommentsBean) {
                showNextSendDialog(communityCommentsBean)
            }

            override fun replyClick(subCommunityCommentsBean: CommunityCommentsBean) {
                this@CommunityDetailsActivity.showCommentSendDialog(null, subCommunityCommentsBean)
            }
        })


    }

    /**
     * Stores the dialog in nextSendDialog so the observers can route results to it. The popup
     * ignores outside touches and drags and does not open the keyboard by itself; the trailing 2
     * is passed through as it stands.
     */
    fun showNextSendDialog(communityCommentsBean: CommunityCommentsBean) {
        nextSendDialog = CommentNextSendDialog(
                this@CommunityDetailsActivity,
                mViewModel.post.id,
                communityCommentsBean,
                mViewModel,
                postsBean,
                object : CallBack {
                    override fun hideSoftKeyboard(view: View) {
                        DeviceUtils.hideSoftKeyboard(this@CommunityDetailsActivity, view)
                    }

                    override fun showSoftKeyboard(view: View) {
                        DeviceUtils.showSoftKeyboard(this@CommunityDetailsActivity, view)
                    }

                    override fun callback() {

                    }

                },2
        )
        XPopup.Builder(this@CommunityDetailsActivity)
                .autoOpenSoftInput(false)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .enableShowWhenAppBackground(false)
                .asCustom(nextSendDialog).show()
                .show()
    }

    /**
     * Called with etMessage and a null comment from the bottom bar, which targets the post itself,
     * or with a null view and a comment from a reply click. The dialog is not kept in a field, so
     * observers never route to it. The keyboard opens with it.
     */
    fun showCommentSendDialog(et: TextView?, communityCommentsBean: CommunityCommentsBean?) {
        val commentSendDialog = CommentSendDialog(
                this@CommunityDetailsActivity,
                mViewModel.post.id,
                communityCommentsBean,
                mViewModel,
                object : CallBack {
                    override fun hideSoftKeyboard(view: View) {
                        DeviceUtils.hideSoftKeyboard(this@CommunityDetailsActivity, view)
                    }

                    override fun showSoftKeyboard(view: View) {
                        DeviceUtils.showSoftKeyboard(this@CommunityDetailsActivity, view)
                    }

                    override fun callback() {
                    }

                }, computeRedirectType(), et)
        XPopup.Builder(this@CommunityDetailsActivity)
                .autoOpenSoftInput(true)
                .asCustom(commentSendDialog)
                .show()
    }

    /**
     * Runs its body only while headerView is null, so later calls do nothing. The layout is
     * inflated against the list's parent without attaching, which gives it layout params, and the
     * adapter attaches it. The avatar click opens the person screen for post.user_id.
     */
    fun addHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(
                    R.layout.adapter_community_details_head,
                    mRvList.parent as ViewGroup, false
            )
            CommunityDetailsHelper().bindPost(this@CommunityDetailsActivity, mViewModel.post, headerView!!, mViewModel)
            updateLikeState(mViewModel.post.is_thumbed, mViewModel.post.thumb_count)
            tvFollow = headerView!!.findViewById(R.id.tv_follow)
            tvFollowing = headerView!!.findViewById(R.id.tv_following)
            tvTime = headerView!!.findViewById(R.id.tv_use_time)
            // register_time is multiplied by 1000 before formatting, e.g. 1,600,000,000 becomes
            // 1,600,000,000,000.
            tvTime.text =
                    TimeUtils.handleUserRegistTime(mViewModel.post.user.register_time * 1000)
            headerView!!.findViewById<ImageView>(R.id.iv_posts_avatar).setOnClickListener {
                val intent = Intent(this, CommunityPersonActivity::class.java)
                intent.putExtra(CommunityPersonActivity.userIdKey, mViewModel.post.user_id)
                startActivity(intent)
            }
            mAdapter.addHeaderView(headerView!!)
        }

    }

    /**
     * A back press only hides the emoji menu while this returns true.
     */
    fun isEmojiMenuShowing() = emg.visibility == View.VISIBLE

    override fun setRightRes(): Int = CommonR.mipmap.ic_more

    /**
     * Hides the right-hand icon for comment type 7 and shows the more icon otherwise, the same
     * split that setRightClick uses to pick the copy menu.
     */
    fun initRightIcon() {
        val iv = findViewById<View>(com.us.thinkdiag.plus.R.id.iv_right_image) as ImageView
        if(computeRedirectType() == 7){
            iv.visibility = View.GONE
        }else{
            iv.setImageResource(CommonR.mipmap.ic_more)
        }
    }

    override fun setTitle(): String = getString(com.us.thinkdiag.plus.R.string.post)

    /**
     * Called from init, pull-to-refresh, and after operation results and dialog list changes, so
     * each of those reloads the post and the comment list together.
     */
    fun loadData() {
        mViewModel.refresh(postsBean.getRedirect_type())
        mViewModel.refreshCommentData(mViewModel.post.id, computeRedirectType())
    }

    /**
     * The first back press closes an open emoji menu and keeps the screen; only a press with the
     * menu hidden leaves.
     */
    override fun onBackPressed() {
        if (isEmojiMenuShowing()) {
            emg.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    /**
     * Share opens CreatePostActivity with the whole post as an extra, the message field opens the
     * post comment dialog, and like sends the post's own id.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        kotlin.run {
            when (v.id) {
                R.id.ll_share->{
                    startActivity(Intent(this, CreatePostActivity::class.java).apply {
                        putExtra(CreatePostActivity.EXTRA_DATA ,mViewModel.post)
                    })
                }
                R.id.et_message -> {
                    showCommentSendDialog(etMessage, null)
                }
                R.id.ll_like -> {
                    mViewModel.likeComment(mViewModel.post.id,computeRedirectType(),computeRedirectType(), mViewModel.post.id)
                }
            }

        }
    }


    /**
     * commentType holds the id of the last comment from the latest full list, e.g. 58 if that list
     * ended with comment 58, and is sent as the paging key.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadMoreCommentData( mViewModel.post.id, computeRedirectType(),mViewModel.commentType)
    }

    /**
     * Posts the current post on the event bus each time the screen pauses, so any PostsBean
     * subscriber gets the like and follow state as changed here.
     */
    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(mViewModel.post)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Writes the state back into the post so later reads, such as the event posted in onPause,
     * agree with the buttons.
     */
    fun updateFollowState(followed: Boolean) {
        if (followed) {
            tvFollow.visibility = View.GONE
            tvFollowing.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.VISIBLE
            tvFollowing.visibility = View.GONE
        }
        mViewModel.post.isFollowed = followed
    }

    /**
     * Sets the icon from isThumbed and shows the count as given, without changing the post.
     */
    fun updateLikeState(isThumbed: Boolean, thumbCount: Int) {
        if (isThumbed) {
            ivLike.setImageResource(CommonR.mipmap.ic_community_liked)
        } else {
            ivLike.setImageResource(CommonR.mipmap.ic_community_lick)
        }
        tvThumbsCount.text = thumbCount.toString()
    }

    override fun setObserver() {
        // An id of 0 is handled as the post being gone, and the screen finishes with the launching
        // intent as its result. Otherwise the header is built once, but rebound on each emission.
        // Both follow buttons are hidden for the user's own post, and the follow click handlers
        // are replaced so they use this emission's user id.
        mViewModel.postsDetail.observeInActivity(this) {
            if (it.id == 0) {
                setResult(RESULT_CODE, intent)
                this@CommunityDetailsActivity.finish()
                return@observeInActivity
            }
            addHeaderView()
            updateFollowState(it.isFollowed)
            if (it.isMine) {
                tvFollow.visibility = View.GONE
                tvFollowing.visibility = View.GONE
            }
            tvFollow.setOnClickListener { _ ->
                mViewModel.followUser(it.user.id)
            }
            tvFollowing.setOnClickListener { _ ->
                mViewModel.unFollowUser(it.user.id)
            }
            CommunityDetailsHelper().bindPost(this, mViewModel.post, headerView!!, mViewModel)
            updateLikeState(mViewModel.post.is_thumbed, mViewModel.post.thumb_count)
        }

        // With the reply dialog showing, the page goes to it. Otherwise it is appended to the main
        // list, and a null or empty page marks that there is no more data.
        mViewModel.moreCommentListLiveData.observeInActivity(this) {
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.appendComments(it)
            } else {
                if (it != null)
                    mAdapter.addData(it)
                if (it.isNullOrEmpty())
                    mRefreshLayout.setNoMoreData(true)
            }
        }
        // Stops the spinners of whichever list is visible, the dialog's or the main layout's.
        mViewModel.refreshStateLiveData.observeInActivity(this) {
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.finishRefreshAndLoad()
            } else {
                mRefreshLayout.finishLoadMore()
                mRefreshLayout.finishRefresh()
            }
        }
        // The dialog reloads its comments if showing, and the screen reloads the post and its
        // comments either way.
        mViewModel.operationResultLiveData.observeInActivity(this) {
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.loadComments()
            }
            loadData()
        }
        // The adapter gets a copy of the list. An empty list keeps the previous commentType, so
        // paging continues from the older key.
        mViewModel.commentListLiveData.observeInActivity(this) {
            mAdapter.setNewInstance(it.toMutableList())//复制为新的可变列表
            if (!it.isEmpty()) {
                mViewModel.commentType = it[it.size - 1].id
            }
            mRefreshLayout.finishRefresh()
        }

        // A replaced dialog list also triggers a full reload of the screen.
        mViewModel.dialogCommentListLiveData.observeInActivity(this) {
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.replaceComments(it)
            }
            loadData()
        }

        // The id is matched against the post and then against each top-level comment or its first
        // reply, since only replies[0] is checked. E.g. data_id 42 equal to the first reply of the
        // fourth comment updates that reply. A post and a comment sharing one id would both be
        // updated.
        mViewModel.likeLiveData.observeInActivity(this) {
            //回复列表点赞
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.updateLike(it)
            }
            if (mViewModel.post.id == it.data_id) {
                mViewModel.post.is_thumbed = it.isThumb
                mViewModel.post.thumb_count = it.thumb_count
                updateLikeState(it.isThumb, it.thumb_count)
            }
            for (subCommunityCommentsBean in mAdapter.data) {
                if (it.data_id == subCommunityCommentsBean.id) {
                    subCommunityCommentsBean.is_thumbed = it.isThumb
                    subCommunityCommentsBean.thumb_count = it.thumb_count
                    mAdapter.notifyDataSetChanged()
                    break
                } else if (!subCommunityCommentsBean.replies.isNullOrEmpty() && it.data_id == subCommunityCommentsBean.replies!![0].id) {
                    subCommunityCommentsBean.replies!![0].is_thumbed = it.isThumb
                    subCommunityCommentsBean.replies!![0].thumb_count = it.thumb_count
                    mAdapter.notifyDataSetChanged()
                    return@observeInActivity
                }
            }
        }
        mViewModel.followStatus.observeInActivity(this) {
            updateFollowState(it)
        }

        mViewModel.countLiveData.observeInActivity(this) {
            // requestMode is 1 only after the owner opened the delete menu. A count result carrying
            // the post's id is then treated as the post's deletion, and the screen finishes with
            // that id. Otherwise it is a deleted comment or reply.
            if (requestMode == 1 && it == mViewModel.post.id) {
                val intent = Intent()
                intent.putExtra(DELETE_ID_KEY, it)
                setResult(RESULT_CODE, intent)
                finish()
                return@observeInActivity
            }
            // The post is reloaded and the dialog refreshes. Then either the top-level comment
            // with this id or the first reply carrying it is removed. Breaking right after the
            // remove stops the loop from continuing over the changed list.
            mViewModel.refresh(postsBean.getRedirect_type())
            val dialog = nextSendDialog
            if (dialog != null && dialog.isShow) {
                dialog.loadComments()
            }
            loop@ for (subCommunityCommentsBean in mAdapter.data) {
                if (it == subCommunityCommentsBean.id) {
                    mAdapter.data.remove(subCommunityCommentsBean)
                    mAdapter.notifyDataSetChanged()
                    break@loop
                } else if (!subCommunityCommentsBean.replies.isNullOrEmpty() && it == subCommunityCommentsBean.replies!![0].id) {
                    mAdapter.removeFirstReply(mAdapter.getItemPosition(subCommunityCommentsBean))
                    break@loop
                }
            }
        }

        // Finishes with the pair's second value as the deleted id; the first value is not used
        // here.
        mViewModel.positionLiveData.observeInActivity(this) {
            val intent = Intent()
            intent.putExtra(DELETE_ID_KEY, it.second)
            setResult(RESULT_CODE, intent)
            finish()
        }


    }

    /**
     * Picks one menu in order: delete for the owner, which also sets requestMode so a matching
     * count result closes the screen, then copy for comment type 7, else report and block. The 1
     * given to the delete menu is passed as it stands.
     */
    override fun setRightClick(): View.OnClickListener {
        return View.OnClickListener {
            if (mViewModel.post.user.isMine) {
                requestMode = 1
                CommunityActionPopup().showDeletePostMenu(this@CommunityDetailsActivity, mViewModel, 1, mViewModel.post.id)
                return@OnClickListener
            }
            if(computeRedirectType() == 7){
                CommunityActionPopup().showCopyPostMenu(this@CommunityDetailsActivity,mViewModel.post.content,mViewModel)
                return@OnClickListener
            }
            CommunityActionPopup().showReportBlockPostMenu(this@CommunityDetailsActivity, mViewModel.post.id,mViewModel)

        }

    }
}
