/*
 * Shows one community comment as a header above a pageable list of its replies inside a bottom
 * popup, with an input bar for writing a reply. onCreate binds the views and listeners, builds the
 * adapter, inflates the header from commentBean and asks mViewModel for the first page. Results
 * come back only through the public methods replaceComments, appendComments, updateLike and
 * finishRefreshAndLoad, which nothing in this class calls itself. The reply target is held in two
 * fields: replayCommentBean is set by tapping a reply row and cleared after a send, and comment is
 * the header fallback. The input bar switches between the soft keyboard and an emoji panel.
 */
package com.evratix.thinksnsplus.community.dialog

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evtavo.minozo.ui.view.ThinkChatEmojiMenu
import com.evratix.baseproject.baselib.app.SwipeBackActivity
import com.evratix.baseproject.widget.textview.SpanTextViewWithEllipsize
import com.evratix.common.R
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.thinksnsplus.community.CallBack
import com.evratix.thinksnsplus.community.CommunityPersonActivity
import com.evratix.thinksnsplus.community.adapter.CommentMoreAdapter
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import com.evratix.thinksnsplus.data.beans.community.LikeBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.us.evtavo.R.id as ViewIds
import app.community.helper.ItemHelper
import emojimenu.EmojiMenu
import emojimenu.EmojiListener
import refresh.api.RefreshLayout
import smartrefresh.listener.OnLoadMoreListener
import smartrefresh.listener.OnRefreshListener
import java.util.ArrayList
import java.util.Objects

/**
 * Bottom popup bound to one header comment (commentBean). It also listens for emoji picks and for
 * pull-to-refresh and load-more gestures.
 */
class CommentNextSendDialog(
    val context: SwipeBackActivity,
    val pId: Int,
    var commentBean: CommunityCommentsBean,
    val mViewModel: BaseCommentViewModel,
    val postsBean: PostsBean,
    val callBack: CallBack,
    val type: Int
) : BottomPopupView(context), EmojiListener, OnRefreshListener, OnLoadMoreListener {

    lateinit var etMessage: EditText
    lateinit var btnSend: Button
    lateinit var ivEm: ImageView
    lateinit var ivKeyboard: ImageView
    lateinit var extendMenuContainer: FrameLayout
    lateinit var rvContent: RecyclerView
    lateinit var mRefreshLayout: SmartRefreshLayout

    private var emojiMenu: EmojiMenu? = null
    lateinit var mAdapter: CommentMoreAdapter
    lateinit var head: View
    var lastId: Int = 0
    /**
     * Set 500 ms after each keyboard height change. While it is still 0, processKeyEvent dismisses
     * the popup.
     */
    var inputHeight = 0
    /**
     * Reply chosen from the list. While it is set, it takes priority over comment as the target of
     * onSendClick.
     */
    var replayCommentBean: CommunityCommentsBean? = null

    /**
     * Fallback reply target, starting as the header comment. Tapping the header sets it back to
     * commentBean.
     */
    var comment = commentBean
    private lateinit var inputMethodManager: InputMethodManager

    private fun getCategoryType(): Int {
        // Example: a post with redirect_type 2 gives 7, and any other value gives 1. The result is
        // passed to every like and send call.
        return if (postsBean.redirect_type == 2) 7 else 1
    }

    override fun getImplLayoutId(): Int {
        return com.us.evtavo.R.layout.comment_popup_next
    }

    override fun onEmojiSelected(emoji: String, isDel: Int) {
        etMessage.append(emoji)
    }

    /**
     * The menu is created once and reused. The View branch clears the container first, so showing
     * the menu again never stacks copies. The Fragment branch swaps the fragment into the same
     * container instead.
     */
    fun setupEmojiMenu() {
        if (emojiMenu == null) {
            emojiMenu = ThinkChatEmojiMenu(context)
        }

        val menu = emojiMenu
        if (menu is View) {
            extendMenuContainer.removeAllViews()
            extendMenuContainer.addView(menu)
            menu.setEmojiListener(this)
        }
        if (menu is Fragment && Objects.nonNull(context)) {
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state, where a plain commit would throw.
            context.supportFragmentManager.beginTransaction()
                .replace(ViewIds.extend_menu_container, menu)
                .commitAllowingStateLoss()
            emojiMenu?.setEmojiListener(this)
        }
    }

    private fun onEmojiClick(view: View) {
        showEmojiMenu()
    }

    private fun onKeyboardClick(view: View) {
        showKeyboardInput()
    }

    private fun onMessageClick(view: View) {
        showKeyboardInput()
    }

    private fun onLikeClick(view: View) {
        // The header like passes the constructor's type value in the slot where the list like (see
        // initRecyclerView) passes the row index.
        mViewModel.likeComment(commentBean.id, type, getCategoryType(), mViewModel.post.id)
    }

    private fun onCloseClick(view: View) {
        callBack.hideSoftKeyboard(ivEm)
        dismiss()
    }

    private fun onAvatarClick(bean: CommunityCommentsBean, view: View) {
        context.startActivity(
            Intent(context, CommunityPersonActivity::class.java)
                .putExtra(CommunityPersonActivity.userIdKey, bean.user.id)
        )
    }

    private fun onCommentHeadClick(view: View) {
        comment = commentBean
        // Only the hint changes here. replayCommentBean is not cleared, so a reply picked earlier
        // still wins on the next send.
        etMessage.hint = "${context.getString(R.string.comment_reply)}: ${comment.user.name}"
        clearInput()
        KeyboardUtils.showSoftInput(etMessage)
    }

    private fun onSendClick(view: View) {
        // Whitespace-only text sends nothing, but the input is still cleared and
        // callBack.callback() still runs.
        if (etMessage.text.trim().isNotEmpty()) {
            // Example: after tapping reply R, the call uses R.comment_id and R.id. With no reply
            // picked, it uses comment.parent?.id (possibly null) and comment.id.
            mViewModel.sendComment(
                pId,
                replayCommentBean?.comment_id ?: comment.parent?.id,
                2,
                replayCommentBean?.id ?: comment.id,
                etMessage.text.toString(),
                getCategoryType()
            )
            // Cleared so the next send falls back to comment. The hint still shows the old reply's
            // author.
            replayCommentBean = null
        }
        clearInput()
        callBack.callback()
    }

    private fun onReplyItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every adapter item is a CommunityCommentsBean.
        val bean = adapter.getItem(position) as CommunityCommentsBean
        replayCommentBean = bean
        etMessage.hint = "${context.getString(R.string.comment_reply)}: ${bean.user.name}"
        clearInput()
        KeyboardUtils.showSoftInput(etMessage)
    }

    fun setViewHidden(view: View, id: Int, hidden: Boolean) {
        // The view comes back as a platform type, so an id missing from the view throws a
        // NullPointerException when its visibility is set.
        view.findViewById<View>(id).visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun setTextById(view: View, id: Int, text: String) {
        view.findViewById<TextView>(id).text = text
    }

    fun loadComments() {
        mViewModel.refreshDialogCommentData(commentBean.id, 2)
    }

    fun replaceComments(comments: List<CommunityCommentsBean>) {
        mAdapter.setNewInstance(comments.toMutableList())
    }

    /**
     * Fills the header from bean: avatar, date, like count, content and like icon, plus the click
     * targets. It also assigns likeHead and likeCountHead, which updateLikeState needs.
     */
    fun bindHead(bean: CommunityCommentsBean) {
        Glide.with(context).load(bean.user.avatar)
            .placeholder(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .error(com.us.thinkdiag.plus.R.mipmap.pic_default_secret)
            .transform(CircleCrop())
            .into(head.findViewById<ImageView>(ViewIds.iv_comment_avatar))

        val timeText = TimeUtils.getTimeFormat(bean.time)
        setTextById(head, ViewIds.tv_comment_date, timeText)
        setTextById(head, ViewIds.tv_thumbs_count, bean.thumb_count.toString())

        head.findViewById<View>(ViewIds.iv_comment_avatar).setOnClickListener {
            onAvatarClick(bean, it)
        }

        // Empty content hides the text view and skips the ItemHelper rendering below.
        val isContentEmpty = TextUtils.isEmpty(bean.content)
        setViewHidden(head, ViewIds.tv_comment_content, isContentEmpty)

        val contentView = head.findViewById<SpanTextViewWithEllipsize>(ViewIds.tv_comment_content)
        setTextById(head, ViewIds.tv_comment_username, bean.user.name)

        if (!isContentEmpty) {
            val itemHelper = ItemHelper()
            itemHelper.renderText(contentView, context, bean.content, 100)
        }

        // Assigned here rather than in onCreate. Calling updateLikeState before bindHead throws
        // UninitializedPropertyAccessException.
        likeHead = head.findViewById(ViewIds.iv_like)
        if (bean.is_thumbed()) {
            likeHead.setImageResource(R.mipmap.ic_community_liked)
        } else {
            likeHead.setImageResource(R.mipmap.ic_community_lick)
        }

        likeCountHead = head.findViewById(ViewIds.tv_thumbs_count)
        head.findViewById<LinearLayout>(ViewIds.ll_comment_head).setOnClickListener {
            onCommentHeadClick(it)
        }

        head.findViewById<View>(ViewIds.ll_like).setOnClickListener {
            onLikeClick(it)
        }

        head.findViewById<View>(ViewIds.iv_close).setOnClickListener {
            onCloseClick(it)
        }
    }

    lateinit var likeHead: ImageView
    lateinit var likeCountHead: TextView

    /**
     * Changes only the header views, not commentBean, so a later bindHead would show the bean's
     * stale values.
     */
    fun updateLikeState(isLiked: Boolean, count: Int) {
        if (isLiked) {
            likeHead.setImageResource(R.mipmap.ic_community_liked)
        } else {
            likeHead.setImageResource(R.mipmap.ic_community_lick)
        }
        likeCountHead.text = count.toString()
    }

    /**
     * Keyboard mode hides the keyboard icon and the emoji panel. showEmojiMenu does the reverse.
     */
    fun showKeyboardInput() {
        callBack.showSoftKeyboard(etMessage)
        ivKeyboard.visibility = View.GONE
        ivEm.visibility = View.VISIBLE
        extendMenuContainer.visibility = View.GONE
    }

    fun clearInput() {
        etMessage.setText("")
    }

    fun finishRefreshAndLoad() {
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
    }

    fun showEmojiMenu() {
        // The keyboard is hidden first so the emoji panel takes its place, and the menu is then
        // built lazily on first use.
        callBack.hideSoftKeyboard(ivEm)
        ivKeyboard.visibility = View.VISIBLE
        ivEm.visibility = View.GONE
        extendMenuContainer.visibility = View.VISIBLE
        setupEmojiMenu()
    }

    fun initRecyclerView() {
        // Both flags are turned off so the list does not scroll and the footer does not follow
        // once loading ends.
        mRefreshLayout.setEnableFooterFollowWhenLoadFinished(false)
        mRefreshLayout.setEnableScrollContentWhenLoaded(false)
        mRefreshLayout.setOnRefreshListener(this)
        mRefreshLayout.setOnLoadMoreListener(this)

        rvContent.layoutManager = LinearLayoutManager(context)
        rvContent.itemAnimator = DefaultItemAnimator()
        // The adapter starts empty and is filled later by replaceComments and appendComments.
        mAdapter = CommentMoreAdapter(ArrayList(), mViewModel)
        rvContent.adapter = mAdapter

        mRefreshLayout.setEnableAutoLoadMore(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)

        mAdapter.setClickCallback(object : CommentMoreAdapter.Click {
            override fun likeClick(item: CommunityCommentsBean, index: Int) {
                // Passes the row index where the header like passes type.
                mViewModel.likeComment(item.id, index, getCategoryType(), mViewModel.post.id)
            }

            // Left empty. Replies to a row go through the item click listener below.
            override fun replyClick(item: CommunityCommentsBean) {}
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            onReplyItemClick(adapter, view, position)
        }
    }

    /**
     * Must run after initRecyclerView, because it uses mAdapter. The parent is used only for
     * layout params, since attachToRoot is false.
     */
    fun addHeadView() {
        val inflater = LayoutInflater.from(context)
        val parent = rvContent.parent as ViewGroup
        head = inflater.inflate(com.us.evtavo.R.layout.comment_more_head, parent, false)
        bindHead(commentBean)
        mAdapter.addHeaderView(head)
    }

    fun updateLike(bean: LikeBean) {
        // Matches the header by id first. Otherwise it scans the top-level rows and, for each,
        // only the first entry of its replies.
        if (commentBean.id == bean.getData_id()) {
            updateLikeState(bean.isThumb(), bean.getThumb_count())
        } else {
            // Example: data_id 42 on row 3's first reply updates that reply and stops. A match at
            // a deeper reply index is never found.
            for (item in mAdapter.data) {
                if (bean.getData_id() == item.id) {
                    item.setIs_thumbed(bean.isThumb())
                    item.setThumb_count(bean.getThumb_count())
                    mAdapter.notifyDataSetChanged()
                    break
                } else if (!item.getReplies().isNullOrEmpty()) {
                    if (bean.getData_id() == (item.getReplies()[0] as CommunityCommentsBean).id) {
                        (item.getReplies()[0] as CommunityCommentsBean).setIs_thumbed(bean.isThumb())
                        (item.getReplies()[0] as CommunityCommentsBean).setThumb_count(bean.getThumb_count())
                        mAdapter.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    fun appendComments(comments: List<CommunityCommentsBean>) {
        // Adds a page after the current rows. replaceComments swaps the whole list instead.
        mAdapter.addData(comments)
    }

    fun setupListeners() {
        btnSend.setOnClickListener { onSendClick(it) }
        ivEm.setOnClickListener { onEmojiClick(it) }
        ivKeyboard.setOnClickListener { onKeyboardClick(it) }
        etMessage.setOnClickListener { onMessageClick(it) }

        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The send button is shown only while the text has a non-whitespace character.
                if (!TextUtils.isEmpty(s.trim())) {
                    btnSend.visibility = View.VISIBLE
                } else {
                    btnSend.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onCreate() {
        super.onCreate()

        etMessage = findViewById(ViewIds.et_message)
        btnSend = findViewById(ViewIds.btn_comment)
        ivEm = findViewById(ViewIds.iv_em)
        ivKeyboard = findViewById(ViewIds.iv_keyboard)
        rvContent = findViewById(ViewIds.rv_content)
        extendMenuContainer = findViewById(ViewIds.extend_menu_container)
        mRefreshLayout = findViewById(ViewIds.refreshlayout)

        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        setupListeners()

        // The initial hint names the header comment's author, since comment starts as commentBean.
        etMessage.hint = "${context.getString(R.string.comment_reply)}: ${comment.user.name}"
        initRecyclerView()
        // Order matters: initRecyclerView creates mAdapter, which addHeadView needs.
        addHeadView()
        etMessage.clearFocus()

        // Only the first page is requested here. Its results are expected back through
        // replaceComments.
        mViewModel.refreshDialogCommentData(commentBean.id, 2)

        // Runs once on a timer thread 100 ms later, hiding any keyboard the popup opened with.
        java.util.Timer().schedule(object : java.util.TimerTask() {
            override fun run() {
                KeyboardUtils.hideSoftInput(this@CommentNextSendDialog)
            }
        }, 100)

        // Pads the popup content for the navigation bar.
        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Resets the input bar to keyboard mode so the next show starts without the emoji panel.
        ivKeyboard.visibility = View.GONE
        ivEm.visibility = View.VISIBLE
        extendMenuContainer.visibility = View.GONE
    }

    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        // Store the new keyboard height after a short delay
        java.util.Timer().schedule(object : java.util.TimerTask() {
            override fun run() {
                // Written from the timer thread, so processKeyEvent may read 0 for up to 500 ms
                // after the keyboard appears.
                inputHeight = height
            }
        }, 500)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // lastId and the reply level 2 are passed along with the header id to fetch the next page.
        mViewModel.loadMoreCommentData(lastId, 2, commentBean.id)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Uses the same request as onCreate, reloading the first page.
        mViewModel.refreshDialogCommentData(commentBean.id, 2)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = super.onTouchEvent(event)

    override fun processKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // No keyboard height recorded yet: close the dialog on key events
        if (inputHeight == 0) {
            dismiss()
        }
        // The key event still goes to the base popup whether or not dismiss was called.
        return super.processKeyEvent(keyCode, event)
    }
}
