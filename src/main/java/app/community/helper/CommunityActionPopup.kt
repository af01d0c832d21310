/*
 * Builds bottom-sheet action menus with XPopup for community posts, comments and users, with one
 * method for each menu variant. Each method lists its labels and icons in matching order. The
 * select callback then switches on the tapped row index to copy text, open ReportReasonActivity,
 * call the view model's shield, or send a delete through showVipDialog. Copy actions share the
 * clipboardManager field, which a method fetches from its context on first use and keeps for later
 * calls on the same instance. Each menu has navigation bar insets applied to the built popup
 * before show() is called.
 */
package app.community.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import com.evratix.common.R
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.thinksnsplus.VipTipDialog
import com.evratix.thinksnsplus.community.ReportReasonActivity
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.lxj.xpopup.XPopup

/**
 * The only state is the clipboard handle, so one instance can serve many menus, and a caller that
 * makes a new instance for each menu fetches the service again each time.
 */
class CommunityActionPopup {


    /**
     * Stays null until a menu that fetches it runs. After that, the service from the first context
     * is reused even when later calls pass another context. The lambdas read it with ?. so a copy
     * row would copy nothing while it is still null.
     */
    var clipboardManager: ClipboardManager? = null
    /**
     * The labels array, the icon array and the when branches below are matched by index, so adding
     * or moving a row means changing all three. Here pid serves the report and block-post rows,
     * uid serves the block-user row, and uName and postContent serve the two copy rows.
     */
    fun showPostActionMenu(context: Context, postContent:String, uName:String, viewModel: BaseCommentViewModel, pid:Int, uid:Int) {
        if (clipboardManager == null) {
            clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        // The title is empty, -1 leaves no row marked as checked, and the two layout ids set the
        // look of the sheet and of each row.
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.copy_community_name),
                context.getString(R.string.copy_community_post),
                context.getString(R.string.report_community_post),
                context.getString(R.string.block_community_post),
                context.getString(R.string.block_community_user)
            ), intArrayOf(R.mipmap.ic_copy_posts,R.mipmap.ic_copy_posts,R.mipmap.ic_report_posts,R.mipmap.ic_block_posts,R.mipmap.ic_block_user),
                -1, true,
                { position1: Int, text1: String? ->
                    when (position1) {
                        0 -> {
                            // Copies the name as plain text. The copy_success message goes through
                            // showErrorTips, the same tip call the other copy rows use after a
                            // copy.
                            val data = ClipData.newPlainText("Label", uName)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                        1-> {
                            val data = ClipData.newPlainText("Label", postContent)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                        // Report rows open ReportReasonActivity with an item id and a type number.
                        // This post report passes pid with 1, the comment report passes cid with
                        // 2, and the user report passes uid with 6.
                        2-> ReportReasonActivity.start(context, pid, 1)
                        // The first argument to shield picks the kind, matching the menu
                        // labels: 1 with a post id blocks the post, 2 with a user id blocks the
                        // user.
                        3-> viewModel.shield(1,pid)
                        4-> viewModel.shield(2,uid)
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }



    /**
     * A single-row menu. Tapping the row does not delete at once; it hands pid and position to
     * showVipDialog, where the delete waits for the user to confirm.
     */
    fun showDeletePostMenu(
        context: Context,
        viewModel: BaseCommentViewModel,
        pid: Int,
        position: Int
    ) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.delete_community_post)
            ),intArrayOf(R.mipmap.ic_shield_posts),-1, true,
                ({ position1: Int, text1: String? ->
                    when (position1) {
                        0 -> {
                            showVipDialog(context,pid,position,viewModel)
                        }
                    }
                }),com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()

    }
    /**
     * A single copy row. The contents string goes to the clipboard unchanged, so an empty string
     * gives an empty clip, still followed by the copy_success tip.
     */
    fun showCopyPostMenu(context:Context, contents:String, viewModel: BaseCommentViewModel) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.copy_community_post)
            ),
                intArrayOf(R.mipmap.ic_copy_posts),-1,true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> {
                            val data = ClipData.newPlainText("Label", contents)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }
    /**
     * Never touches the clipboard, so it neither needs nor sets clipboardManager. Row 0 reports
     * the post and row 1 blocks it, and both are keyed by pid.
     */
    fun showReportBlockPostMenu(context: Context, pid:Int, viewModel: BaseCommentViewModel) {
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.report_community_post),
                context.getString(R.string.block_community_post),
            ), intArrayOf(R.mipmap.ic_report_posts,R.mipmap.ic_block_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> ReportReasonActivity.start(context, pid, 1) // 举报帖子
                        1-> viewModel.shield(1,pid)
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }
    /**
     * Comment version of a copy-and-report menu. The copy row uses contents, while cid is used
     * only by the report row.
     */
    fun showCommentCopyReportMenu(context: Context, contents: String, cid: Int, viewModel: BaseCommentViewModel) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.copy_community_comment),
                context.getString(R.string.report_community_comment),
            ), intArrayOf(R.mipmap.ic_copy_posts,R.mipmap.ic_report_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> {
                            val data = ClipData.newPlainText("Label", contents)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                        1-> ReportReasonActivity.start(context, cid, 2)
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }

    /**
     * Here delete comes first and copy second, the reverse of the copy-first order in
     * showPostActionMenu. So index 0 deletes through showVipDialog and index 1 copies contents.
     */
    fun showCommentDeleteCopyMenu(context: Context, contents: String, pid: Int, position: Int, viewModel: BaseCommentViewModel) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.delete_community_post),
                context.getString(R.string.copy_community_post),
            ), intArrayOf(R.mipmap.ic_shield_posts,R.mipmap.ic_copy_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> showVipDialog(context,pid,position,viewModel)
                        1-> {
                            val data = ClipData.newPlainText("Label", contents)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()

    }

    /**
     * Same rows and branches as showPostOptions apart from the comment labels. Both delete through
     * showVipDialog with the pid and position passed in, unchanged.
     */
    fun showCommentOptions(context: Context, contents: String, viewModel: BaseCommentViewModel,pid: Int,position: Int) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.delete_community_comment),
                context.getString(R.string.copy_community_comment),
            ), intArrayOf(R.mipmap.ic_shield_posts,R.mipmap.ic_copy_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> showVipDialog(context,pid,position,viewModel)
                        1-> {
                            val data = ClipData.newPlainText("Label", contents)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }

    /**
     * Matches showCommentDeleteCopyMenu row for row, labels and icons included, so a change to one
     * of them may need the same change in the other.
     */
    fun showPostOptions(context: Context, contents: String, viewModel: BaseCommentViewModel,pid: Int,position: Int) {
        if (clipboardManager == null) {
            clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.delete_community_post),
                context.getString(R.string.copy_community_post),
            ), intArrayOf(R.mipmap.ic_shield_posts,R.mipmap.ic_copy_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> showVipDialog(context,pid,position,viewModel)
                        1-> {
                            val data = ClipData.newPlainText("Label", contents)
                            clipboardManager?.setPrimaryClip(data)
                            viewModel.showErrorTips(R.string.copy_success)
                        }
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }

    /**
     * Deleting always goes through the VIP tip dialog. The delete runs only when the user taps its
     * sure button, through VipTipSureListener. The dialog is built anew on each call, so it deletes
     * the item of this call.
     */
    fun showVipDialog(context: Context, pid: Int, position: Int, viewModel: BaseCommentViewModel) {
        // The second argument is 4 when pid equals 1 and 5 for any other pid, and the third
        // argument is always 0L. The listener keeps pid and position for the delete call that
        // comes later.
        VipTipDialog(context, (if (pid == 1) "4" else "5").toInt(), 0L, VipTipSureListener(viewModel, pid, position)).show()
    }
    // Runs the delete once the user confirms in the VIP tip dialog.
    class VipTipSureListener(
        val viewModel: BaseCommentViewModel,
        val pid: Int,
        val position: Int
    ) : VipTipDialog.ClickSureListener {

        override fun clickSure() {
                // pid and position reach delete exactly as they were passed to showVipDialog.
                // Nothing here checks that the item is still at that position when the user
                // confirms.
                viewModel.delete(pid, position)
        }
    }
    /**
     * A user-level menu keyed only by uid, with no clipboard use. Row 0 blocks the user and row 1
     * opens the user report with type 6.
     */
    fun showBlockOrReportMenu(
        context: Context,
        uid: Int,
        viewModel: BaseCommentViewModel
    ) {
        val view: BasePopupView = XPopup.Builder(context)
            .asBottomList("", arrayOf(
                context.getString(R.string.block_community_user),
                context.getString(R.string.report_community_user)
            ),intArrayOf(R.mipmap.ic_block_user, R.mipmap.ic_report_posts),
                -1, true,
                { position1: Int, text1: String ->
                    when (position1) {
                        0-> viewModel.shield(2,uid)
                        1-> ReportReasonActivity.start(context, uid, 6)
                    }
                },
                com.us.evtavo.R.layout.popup_posts_option, com.us.evtavo.R.layout.item_popup_posts
            )
        NavigationUtils().applyNavigationBarInsets(view)
        view.show()
    }
}
