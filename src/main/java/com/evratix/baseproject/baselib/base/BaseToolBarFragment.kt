/*
 * Wraps a subclass content layout inside a shared toolbar shell, base_tool_bar, that also holds
 * empty and network-state views. The layout given to the base class is the shell, and its init
 * override inflates the subclass layout into fl_content. It then configures the toolbar from the
 * overridable set* hooks, or hides the toolbar. It can size and colour a status-bar spacer, and it
 * records a height on BaseToolBarActivity after layout. Subclasses put their own setup in
 * init(view), which receives the inflated content view.
 */
package com.evratix.baseproject.baselib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.setToolbarTitleImpl
import com.evratix.common.mysnackbar.Prompt
import com.evratix.common.mysnackbar.TSnackbar
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.StatusBarUtils

/**
 * The base class receives the shell layout, not layoutResID, so layoutResID is used only for the
 * content inflated into the shell.
 */
abstract class BaseToolBarFragment<VM : BaseViewModel>(
        private val layoutResID: Int,
        private val ids: IntArray = intArrayOf(0),
        private val light: Boolean = false,
        private val isShareAc: Boolean = false
) : BaseFragment<VM>(R.layout.base_tool_bar, ids.copyOf(), isShareAc), View.OnClickListener {

    var mSnackBar: TSnackbar? = null

    lateinit var toolbar: ViewGroup

    /**
     * Both lateinit views are assigned in init, so reading them or calling the visibility setters
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var internet_view: View

    lateinit var empty_view: View

    var topView: View? = null

    private var ivRightImg: ImageView? = null

    var tvTitle: TextView? = null

    open fun init(view: View) {}

    /**
     * A snackbar that is still shown is dismissed before the new one is built, so at most one is
     * visible from this fragment; s must not be null because of the !! call.
     */
    open fun showSnackMessage(s: String?, prompt: Prompt?, view: View) {
        mSnackBar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }
        mSnackBar = TSnackbar.make(
                view, s!!, 0
        ).setTextColor(resources.getColor(com.evratix.common.R.color.important_for_content)).setBackgroundColor(
                resources.getColor(com.evratix.common.R.color.snack_bar_bg)
        ).setPromptThemBackground(prompt).setCallback(object : TSnackbar.Callback() {
            override fun onDismissed(tsnackbar: TSnackbar, event: Int) {
                super.onDismissed(tsnackbar, event)
            }
        })
        mSnackBar!!.show()
    }

    open fun setInternetVisiable(isVisiable: Boolean) {
        if (isVisiable) {
            internet_view.visibility = View.VISIBLE
        } else {
            internet_view.visibility = View.GONE
        }
    }

    open fun setEmptyViewVisiable(isVisiable: Boolean) {
        if (isVisiable) {
            empty_view.visibility = View.VISIBLE
        } else {
            empty_view.visibility = View.GONE
        }
    }

    open fun setShowToolbar(): Boolean = true

    override fun init(view: View?, savedInstanceState: Bundle?) {
        view?.also {
            val container = it.findViewById<FrameLayout>(R.id.fl_content)
            // The content is inflated with fl_content as parent only for layout params and is
            // attached later by addView.
            val view = LayoutInflater.from(activity).inflate(layoutResID, container, false)
            // These lookups go through the base fragment's cached root, meaning the shell, not the
            // content view.
            toolbar = findViewById(R.id.toolbar_view)
            topView = findViewById(R.id.toolbar_layout)
            empty_view = findViewById(R.id.empty_view)
            internet_view = findViewById(R.id.internet_view)
            tvTitle = toolbar.findViewById(R.id.tv_actionbar_title)
            container.addView(view)

            if (setShowToolbar()) {
                setToolbarTitleImpl(
                        activity = activity,
                        toolbar = toolbar,
                        pTitle = setTitle(),
                        showHomeAsUp = true,
                        pSecondaryRightTitle = setLeftTitle(),
                        pSecondtaryRightTitleSize = setLeftTitleSize(),
                        pSecondtaryRightTitleColor = setLeftTitleColor(),
                        rightDrawable = setRightRes(),
                        rightOnClickListener = setRightClick(),
                        rightTitle = setRightTitle(),
                        rightTitleColor = setRightTitleColor()
                )
                // ivRightImg is assigned only when the toolbar is shown; otherwise it stays null
                // and setRightGone does nothing.
                ivRightImg = toolbar?.findViewById<ImageView>(R.id.iv_right_image)
            } else {
                findViewById<View>(R.id.toolbar_layout)?.visibility = View.GONE
            }

            // The spacer's height is set to the device status bar height, and its colour comes
            // from the setStatusBarColor resource.
            if (setStatusBarView()) {
                val status_bar_view = findViewById<View>(R.id.status_bar_view)
                status_bar_view?.visibility = View.VISIBLE
                status_bar_view?.let {
                    it.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            StatusBarUtils.getStatusBarHeight(activity)
                    )
                }
                status_bar_view?.setBackgroundColor(
                        ContextCompat.getColor(activity, setStatusBarColor())
                )
            }

            // Runs after layout; the division happens first in integer arithmetic, so a 1920 px
            // screen gives 640 × 2 = 1280 and 1000 px gives 333 × 2 = 666.
            topView?.post {
                topView?.also { _ ->
                    val screenHeight = DeviceUtils.getScreenHeight(activity)
                    BaseToolBarActivity.topViewHeight = (screenHeight / 3) * 2
                }
            }

            // Calls the one-argument hook with the content view, so subclasses can find their own
            // views after the toolbar setup is finished.
            init(view)
        }
    }

    open fun setRightClickEnable(isEnable: Boolean) {
        toolbar.findViewById<View>(R.id.ll_right_bar)?.isEnabled = isEnable

    }

    /**
     * i goes straight to visibility and should be View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    open fun setRightGone(i: Int) {
        ivRightImg?.visibility = i
    }

    /**
     * Looks the image up again in the toolbar and forces it visible, so it also works after
     * setRightGone has hidden it.
     */
    open fun resetRightPic(res: Int) {
        val iv_right_image = toolbar.findViewById<ImageView>(R.id.iv_right_image)
        iv_right_image.visibility = View.VISIBLE
        iv_right_image.setImageResource(res)
    }

    open fun setStatusBarColor(): Int = com.evratix.common.R.color.tool_bar_bg

    open fun setStatusBarView() = false

    /**
     * 返回空页面显示的图片
     */
    open fun setEmptView(): Int = R.mipmap.img_default_nothing

    /**
     * 返回标题
     *
     * @return
     */
    open fun setTitle(): String = ""

    /**
     * 返回左边显示的标题
     */
    open fun setLeftTitle(): String? = null

    open fun setLeftTitleColor(): Int = com.evratix.common.R.color.white

    open fun setLeftTitleSize(): Int = 15

    /**
     * 返回右边标题颜色
     *
     * @return
     */
    open fun setRightTitleColor(): Int = com.evratix.common.R.color.white

    /**
     * 返回右边图标
     *
     * @return
     */
    open fun setRightRes(): Int = 0

    /**
     * 返回右边title
     *
     * @return
     */
    open fun setRightTitle(): String? = null

    open fun setRightClick(): View.OnClickListener? = null

    companion object {

        var topViewHeight = 0
    }

}
