/*
 * Shows one type of interaction message as a paged list and lets the user open the related post or
 * reply to a message. Each page is requested through mViewModel.interact with lastId as the
 * cursor. Pages come back through the commenTypeInfo observer, which replaces the list when lastId
 * is 0 and appends to it otherwise. Refreshing, or posting a comment successfully, resets lastId
 * to 0 before loading, so the next response starts the list again.
 */
package com.evratix.thinksnsplus.modules.home.message.messagecomment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.zenmeno.core.R as CoreR
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.community.CallBack
import com.evratix.thinksnsplus.community.FollowViewModel
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.community.dialog.CommentSendDialog
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import app.interact.InteractListFragment

/**
 * The default type gives the no-argument constructor the fragment manager uses when it re-creates the list;
 * the type itself is kept in the arguments and read back in onCreate.
 */
class InteractiveMessageFragment(var type: Int = 0) : BaseFragment<FollowViewModel>(R.layout.fragment_interactive_message) {

    /**
     * The constructor argument is stored here, so the fragment manager's no-argument re-creation
     * still finds a type.
     */
    init {
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = requireArguments().getInt("type")
    }

    /**
     * The adapter is lazy, so it is first built in init(), after onCreate has read the type back
     * from the arguments.
     */
    private val interactAdapter by lazy { InteractAdapter(type) }
    /**
     * Paging cursor: 0 means the first page, and after each non-empty page it holds the id of the
     * last item. For example, a page ending with id 57 makes the next load call interact(type,
     * 57).
     */
    private var lastId = 0
    lateinit var mRefreshlayout: SmartRefreshLayout

    fun loadData() {
        mViewModel.interact(type, lastId)
    }

    companion object {
        fun create(type: Int): InteractiveMessageFragment {
            return InteractiveMessageFragment(type)
        }
    }

    fun showEmptyView() {
        interactAdapter.setEmptyView(LayoutInflater.from(context).inflate(CoreR.layout.list_empty_view, null))
    }

    override fun init(view: View?, savedInstanceState: Bundle?) {
        // The request starts before the views are wired, but its result only reaches the adapter
        // through the observers registered in setObserver.
        loadData()
        mRefreshlayout = findViewById(CoreR.id.refreshlayout)
        val recyclerView = findViewById<RecyclerView>(CoreR.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = interactAdapter
        interactAdapter.addChildClickViewIds(R.id.tv_reply)

        // Messages without a parent are ignored; otherwise top_id becomes the post id and the
        // parent's comment_type becomes redirect_type.
        interactAdapter.setOnItemClickListener { adapter, view, position ->
            interactAdapter.getItem(position).parent ?: return@setOnItemClickListener
            val bean = PostsBean().also {
                it.id = interactAdapter.getItem(position).top_id.toInt()
                it.redirect_type = interactAdapter.getItem(position).parent.comment_type.toInt()
            }
            val intent = Intent(mActivity, CommunityDetailsActivity::class.java).apply {
                putExtra(CommunityDetailsActivity.postsBeanKey, bean)
            }
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(intent, 1001)
        }

        interactAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_reply) {
                val item = interactAdapter.getItem(position)
                // The reply target takes the message id as its id, and a single user bean made
                // from comment_id and the sender's name serves as both parent and user.
                showCommentDialog(item.top_id.toInt(), CommunityCommentsBean().apply {
                    val post = CommunityUserBean().apply {
                        id = item.comment_id.toInt()
                        name = item.user?.name
                    }

                    id = item.id.toInt()
                    parent = post
                    user = post
                }, if (item.parent.comment_type != null) {
                    if (item.parent.comment_type == 1) {
                        1
                    } else {
                        2
                    }
                } else {
                    1
                })
            }
        }

        mRefreshlayout.setOnRefreshListener {
            // Resetting the cursor makes the observer replace the list instead of appending to it.
            lastId = 0
            loadData()
        }

        // Load more keeps lastId, so it requests the page after the last item shown.
        mRefreshlayout.setOnLoadMoreListener {
            loadData()
        }

    }

    override fun lazyLoadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both tabs at index 0 and 1 are refreshed, which assumes the host activity holds at least
        // two interaction lists.
        if (requestCode == 1001 && resultCode == CommunityDetailsActivity.refreshResultCode) {
            val activity = activity as InteractiveMessageActivity
            val zanfragment=activity.getFragments()[0] as InteractListFragment
            val mentionedFragment=activity.getFragments()[1] as InteractListFragment
            zanfragment.refreshData()
            mentionedFragment.refreshData()
        }


    }

    /**
     * Posting happens through mViewModel inside the dialog; the result arrives through
     * commentSuccess, so callback() has nothing to do.
     */
    private fun showCommentDialog(pid: Int, bean1: CommunityCommentsBean, type: Int) {
        val commentSendDialog = CommentSendDialog(mActivity, pid, bean1,
                mViewModel, object : CallBack {
            override fun hideSoftKeyboard(v: View) {
                DeviceUtils.hideSoftKeyboard(context, v)
            }

            override fun showSoftKeyboard(v: View) {
                DeviceUtils.showSoftKeyboard(context, v)
            }

            override fun callback() {

            }
        }, type, null)
        on.b_2.b_3(context)
                .I(true)
                .t(commentSendDialog)
                .show()
    }

    fun refreshData() {
        // autoRefresh fires the refresh listener set in init(), which resets lastId and reloads.
        mRefreshlayout.autoRefresh()
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.commenTypeInfo.observeInFragment(this) {
            val list = it.list
            if (lastId == 0) {
                interactAdapter.setList(list)
            } else {
                interactAdapter.addData(list)
            }
            // An empty page leaves lastId unchanged, so a later load more repeats the same cursor.
            if (list.isNotEmpty()) lastId = list.last().id.toInt()
            mRefreshlayout.finishRefresh()
            // Exactly 10 items allows another load; for example, 7 items marks the list as having
            // no more data.
            if (list.size == 10) mRefreshlayout.finishLoadMore() else mRefreshlayout.finishLoadMoreWithNoMoreData()
            showEmptyView()
        }

        mViewModel.loadingChange.requestErrorLiveData.observeInFragment(this) {
            // On failure both refresh and load more finish unsuccessfully, and the list and lastId
            // are left as they were.
            mRefreshlayout.finishRefresh(false)
            mRefreshlayout.finishLoadMore(false)
            showEmptyView()

        }

        mViewModel.commentSuccess.observeInFragment(this) {
            // A successful comment reloads the sibling list at index 1 and restarts this list from
            // its first page.
            if (it) {
                val activity = activity as InteractiveMessageActivity
                val fragment = activity.getFragments()[1] as InteractListFragment
                fragment.refreshData()
                lastId = 0
                loadData()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }


}
