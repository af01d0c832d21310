/*
 * Shows one page of interaction messages for the type it was created with, loading pages through
 * FollowViewModel.loadCommentType and using the id of the last loaded item as the cursor. init
 * binds the list, the click handlers and pull-to-refresh and load-more, and setObserver takes each
 * page or error and settles the refresh layout. Tapping an item that has a parent opens its post
 * for a result. Tapping reply opens a comment dialog that shares this fragment's view model, and a
 * successful send reloads this list and the sibling page. The host InteractiveMessageActivity's
 * fragments list is how the two pages reach each other.
 */
package app.interact

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseFragment
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.community.CallBack
import com.evratix.thinksnsplus.community.FollowViewModel
import com.evratix.thinksnsplus.community.details.CommunityDetailsActivity
import com.evratix.thinksnsplus.community.dialog.CommentSendDialog
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.CommunityUserBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.home.message.messagecomment.InteractAdapter
import com.evratix.thinksnsplus.modules.home.message.messagecomment.InteractiveMessageActivity
import com.lxj.xpopup.XPopup

/**
 * The default type gives the no-argument constructor the fragment manager uses when it re-creates the list;
 * the type itself is kept in the arguments and read back in onCreate.
 */
class InteractListFragment(var type: Int = 0) : BaseFragment<FollowViewModel>(R.layout.fragment_interactive_message)  {

    init {
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is lazy, so it picks up this restored type as long as it is first touched
        // after this line.
        type = requireArguments().getInt("type")
    }

    private val adapter by lazy {
        InteractAdapter(type)
    }
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Paging cursor; 0 means the next response replaces the list instead of being appended to it.
     */
    private var lastId = 0

    companion object {
        fun create(tp: Int): InteractListFragment = InteractListFragment(tp)
    }


    override fun init(view: View?, bundle: Bundle?) {





        // The request goes out before refreshLayout is bound, and its response is handled in
        // setObserver, which relies on refreshLayout.
        requestData()

        refreshLayout = findViewById(R.id.refreshlayout) as SmartRefreshLayout
        val recyclerview = findViewById(R.id.recyclerView) as RecyclerView
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_reply)
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view1: View, position: Int ->

            val item = adapter.getItem(position)
            // Only items with a parent open details: the post id comes from top_id and
            // redirect_type from the parent's comment_type; code 1001 is matched in
            // onActivityResult.
            if (item.parent != null) {
                val postsBean = PostsBean().apply {
                    id = item.top_id.toInt()
                    redirect_type = item.parent.comment_type.toInt()
                }
                val intent = Intent(activity, CommunityDetailsActivity::class.java).apply {
                    putExtra(CommunityDetailsActivity.COMMUNITY_BEAN_KEY, postsBean)
                }
                startActivityForResult(intent, 1001)
            }

        }

        adapter.setOnItemChildClickListener { quickAdapter: BaseQuickAdapter<*, *>, view1: View, position: Int ->
            val item = adapter.getItem(position)
            if (view1.id == R.id.tv_reply) {
                val comment = CommunityCommentsBean()
                val user = CommunityUserBean().apply {
                    // The reply target carries the item's comment_id as its user id, and the same
                    // bean serves as both parent and user of the comment.
                    id = item.comment_id.toInt()
                    name = item.user?.name
                }
                comment.id = item.id.toInt()
                comment.parent = user
                comment.user = user
                // Reply type is 1 unless the parent has a comment type other than 1
                val type = if (item.parent.comment_type != null && item.parent.comment_type != 1) 2 else 1
                showCommentDialog(item.top_id.toInt(), comment, type)
            }
        }
        refreshLayout.setOnRefreshListener {
            // Resetting the cursor makes the observer replace the list with the first page.
            lastId = 0
            requestData()
        }

        refreshLayout.setOnLoadMoreListener {
            // lastId is kept, so the next page continues after the last loaded item.
            requestData()
        }
    }

    private fun requestData() {

        mViewModel.loadCommentType(type, lastId)

    }

    override fun lazyLoadData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the details screen reports RESULT_CODE, both pages are refreshed, which requires
        // the host to be InteractiveMessageActivity holding two InteractListFragments at indexes 0
        // and 1.
        if (requestCode == 1001 && resultCode == CommunityDetailsActivity.RESULT_CODE) {
            val act = activity as InteractiveMessageActivity
            val frag0 = act.fragments[0] as InteractListFragment
            val frag1 = act.fragments[1] as InteractListFragment
            frag0.refreshData()
            frag1.refreshData()
        }
    }

    fun refreshData() {
        // autoRefresh fires the refresh listener, which clears lastId and reloads from the first
        // page.
        refreshLayout.autoRefresh()
    }
    fun showEmptyView(){
        val empty = LayoutInflater.from(context).inflate(com.us.thinkdiag.plus.R.layout.list_empty_view,null)
        adapter.setEmptyView(empty)
    }
    override fun setObserver() {
        super.setObserver()

        mViewModel.commentTypeLiveData.observeInFragment(this) {
            val list = it.list
            if (lastId == 0) {
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }

            if (list.isNotEmpty()) {
                // An empty page leaves the cursor where it was.
                lastId = list.last().id.toInt()
            }


           refreshLayout.finishRefresh()
            // The page size is 10. Exactly 10 items means more may follow, and fewer, say 7, marks
            // the end. A last page of exactly 10 takes one more empty load before no more data is
            // shown.
            if (list.size == 10)
                refreshLayout.finishLoadMore()
            else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            showEmptyView()
        }

        mViewModel.loadingChange.requestErrorLiveData.observeInFragment(this) {

            // Passing false ends both animations as failed.
            refreshLayout.finishRefresh(false)
            refreshLayout.finishLoadMore(false)

            showEmptyView()
        }


        mViewModel.operationResultLiveData.observeInFragment(this) {
            // A true result, such as a sent reply, refreshes the page at index 1 and reloads this
            // page from the start.
            if(it){
                val act = activity as InteractiveMessageActivity
                val frag1 = act.fragments[1] as InteractListFragment
                frag1.refreshData()
                lastId = 0
                requestData()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }


    /**
     * The dialog gets the shared view model, so its send result arrives through
     * operationResultLiveData in setObserver; the callback() hook does nothing here.
     */
    private fun showCommentDialog(topic_id: Int, toUserInfoBean: CommunityCommentsBean, type: Int) {
        val commentSendDialog = CommentSendDialog(
                activity,
                topic_id,
                toUserInfoBean,
                mViewModel,
                object : CallBack {
                    override fun callback() {}
                    override fun hideSoftKeyboard(et_comment: View) {
                        DeviceUtils.hideSoftKeyboard(context, et_comment)
                    }

                    override fun showSoftKeyboard(et_comment: View) {
                        DeviceUtils.showSoftKeyboard(context, et_comment)
                    }
                },
                type,
                null
        )
        XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .asCustom(commentSendDialog)
                .show()
    }


}
