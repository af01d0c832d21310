/*
 * Frames a subclass screen inside a shared toolbar layout: the base activity is always given
 * base_tool_bar, and setContentView then inflates the subclass layout into fl_content, finds the
 * toolbar, empty and network views, and builds the title bar from the overridable set* hooks.
 * Those hooks are called only while setContentView runs, so later changes to what they return do
 * not change the toolbar. Clicks on the views listed in ids become an Observable, throttled and
 * passed to onClick until the activity is destroyed. A companion value holds two thirds of the
 * screen height once the top view is laid out, and system bar insets pad the fragment container's
 * bottom.
 */
package com.evratix.baseproject.baselib.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.trello.rxlifecycle4.android.ActivityEvent
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.setToolbarTitleImpl
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.common.utils.ActivityHandler
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.StatusBarUtils

import java.util.concurrent.TimeUnit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

import androidx.core.content.ContextCompat

/**
 * The layout passed in here is inflated into fl_content; the activity itself always uses
 * base_tool_bar. Zero entries in ids (or no ids) are ignored, so the default ids set no click listeners.
 */
abstract class BaseToolBarActivity<VM : BaseViewModel>(
    private val layoutResID: Int,
    private val ids: IntArray? = intArrayOf(0),
    private val swipeBackLayoutEnable: Boolean = false,
    private val light: Boolean = true,
    private val usePermissions: Boolean = false
) : BaseActivity<VM>(layoutResID = R.layout.base_tool_bar, swipeBackLayoutEnable = swipeBackLayoutEnable, light = light, usStateBar = true, usePermissions = usePermissions), View.OnClickListener {


    /**
     * Assigned only when setShowToolbar returns true; otherwise it stays null and setRightGone
     * does nothing.
     */
    private var ivRightImg: ImageView? = null

    var toolbar: ViewGroup? = null
    var topView: View? = null
    var tvTitle: TextView? = null
    /**
     * These three are assigned in setContentView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var empty_view: View
    lateinit var internet_view: View
    lateinit var fl_content: FrameLayout

    abstract fun setTitle(): String
    open fun setLeftRes(): Int = R.mipmap.topbar_black
    open fun setLeftTitle(): String? = null
    open fun setLeftTitleSize(): Int = 15
    open fun setLeftTitleColor(): Int = com.evratix.common.R.color.black
    open fun setRightRes(): Int = 0
    open fun setRightTitle(): String? = null
    open fun setRightTitleColor(): Int = com.evratix.common.R.color.black
    open fun setRightClickEnable(flag: Boolean) {
        // Does nothing if the toolbar or ll_right_bar is missing.
        toolbar?.findViewById<View>(R.id.ll_right_bar)?.isEnabled = flag
    }

    /**
     * 设置状态栏颜色，默认同 ToolBar
     */
    open fun setStatusBarColor(): Int = com.evratix.common.R.color.tool_bar_bg

    open fun setStatusBarView(): Boolean = false

    open fun setStatusBarViewFalse() {
        findViewById<View>(R.id.status_bar_view)?.visibility = View.GONE
    }

    /**
     * Runs the same steps setContentView runs when setStatusBarView returns true, so the status
     * bar spacer can be shown later, sized to the status bar height and colored by
     * setStatusBarColor.
     */
    open fun setStatusBarViewRegister() {
        findViewById<View>(R.id.status_bar_view)?.apply {
            visibility = View.VISIBLE
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(this@BaseToolBarActivity)
            )
            setBackgroundColor(ContextCompat.getColor(this@BaseToolBarActivity, setStatusBarColor()))
        }
    }

    open fun setShowToolbar(): Boolean = true
    open fun setLeftClick(): View.OnClickListener? = View.OnClickListener { onBackPressed() }
    open fun setRightClick(): View.OnClickListener? = null

    open fun setRightGone(GONE: Int) {
        // The GONE parameter is used as any visibility value, so passing View.VISIBLE shows the
        // image again.
        ivRightImg?.visibility = GONE
    }


    /**
     * topView 是否设置为白色背景
     */
    open fun setWhiteToolbar(): Boolean = false

    open fun resetRightPic(rightRes: Int) {
        // toolbar!! throws if this is called before setContentView; the image is made visible even
        // if setRightGone hid it.
        toolbar!!.findViewById<ImageView>(R.id.iv_right_image).apply {
            visibility = View.VISIBLE
            setImageResource(rightRes)
        }
    }


    override fun setClickViewId() {
        // 将 ids 中各控件的点击转成事件流，以便节流
        Observable.create(object : ObservableOnSubscribe<View>, View.OnClickListener {
            // Set in subscribe before any listener is registered, so onClick never sees it
            // uninitialized.
            lateinit var emitter: ObservableEmitter<View>

            override fun onClick(v: View) {
                emitter.onNext(v)
            }

            override fun subscribe(emitter: ObservableEmitter<View>) {
                this.emitter = emitter
                // Zero ids and ids with no matching view are skipped, so the default intArrayOf(0)
                // registers no listener.
                ids?.forEach { id ->
                    if (id != 0) {
                        findViewById<View>(id)?.setOnClickListener(this)
                    }
                }
            }
        }).compose(bindUntilEvent<View>(ActivityEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // throttleFirst keeps the first click in each 500 ms window: taps at 0, 300
                    // and 600 ms deliver only those at 0 and 600. bindUntilEvent ends the stream
                    // on DESTROY.
                    onClick(it!!)
                }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun setContentView() {
        // The lookups below expect base_tool_bar, which was passed to the base class, to be in
        // place after this call.
        super.setContentView()

        //1.实现toolbar
        this.fl_content = findViewById(R.id.fl_content)
        // Inflated with attachToRoot false so fl_content supplies the layout params, then added by
        // hand below.
        val view = LayoutInflater.from(this).inflate(layoutResID, fl_content, false)
        this.toolbar = findViewById(R.id.toolbar_view)
        this.topView = findViewById(R.id.toolbar_layout)
        this.tvTitle = toolbar?.findViewById(R.id.tv_actionbar_title)
        // The !! throws if base_tool_bar lacks empty_view or internet_view.
        this.empty_view = findViewById<View>(R.id.empty_view)!!
        this.internet_view = findViewById<View>(R.id.internet_view)!!

        ActivityHandler.getInstance().addActivity(this)

        //2. 将view设置成fragment容器中的一个子view
        fl_content.addView(view)


        // 设置标题栏
        if (setShowToolbar()) {
            // Each hook is read once here, in this order, before the toolbar is built.
            val titleText = setTitle()
            val leftImageResId = setLeftRes()
            val leftImageClickListener = setLeftClick()
            val leftText = setLeftTitle()
            val leftTextSize = setLeftTitleSize()
            val leftTextColor = setLeftTitleColor()
            val rightImageResId = setRightRes()
            val rightImageClickListener = setRightClick()
            val rightText = setRightTitle()
            val rightTextColor = setRightTitleColor()
            // The right image id is passed before the left one in this call.
            setToolbarTitleImpl(
                this,
                findViewById<ViewGroup>(R.id.toolbar_view)!!,
                titleText,
                true,
                leftText,
                leftTextSize,
                leftTextColor,
                leftImageClickListener,
                rightImageResId,
                leftImageResId,
                rightImageClickListener,
                rightText,
                rightTextColor,
                0,
                null,
                null
            )
            ivRightImg = toolbar?.findViewById(R.id.iv_right_image)
        } else {
            // Hides the whole toolbar area; toolbar and tvTitle are still assigned above.
            findViewById<View>(R.id.toolbar_layout)?.visibility = View.GONE
        }

        if (setStatusBarView()) {
            findViewById<View>(R.id.status_bar_view)?.apply {
                this.visibility = View.VISIBLE
                this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    StatusBarUtils.getStatusBarHeight(this@BaseToolBarActivity)
                )
                this.setBackgroundColor(ContextCompat.getColor(this@BaseToolBarActivity, setStatusBarColor()))
            }
        }
        // Runs whichever status bar branch was taken above.
        StatusBarUtils.setTranslucentForView(this, 0, findViewById(R.id.status_bar))

        if (setWhiteToolbar()) {
            topView?.setBackgroundColor(ContextCompat.getColor(this, com.evratix.common.R.color.white))
        }

        topView?.post {
            if (this@BaseToolBarActivity.topView != null) {
               // Integer division happens first: a 1920 px screen gives 1920/3*2 = 1280, while
               // 1000 px gives 333*2 = 666. The value is shared by every instance, so the last
               // activity to lay out sets it.
               topViewHeight = DeviceUtils.getScreenHeight(this@BaseToolBarActivity) / 3 * 2
            }
        }

        // 按窗口 insets 给容器设置底部内边距
        val fragmentContainer = findViewById<LinearLayout>(R.id.fl_fragment_container)
        ViewCompat.setOnApplyWindowInsetsListener(fragmentContainer) { _, insets ->
            val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom padding matches the bottom system bar inset; a 48 px navigation bar gives
            // 48 px of padding. The insets are returned unconsumed, so child views still receive
            // them.
            fragmentContainer.setPadding(0, 0, 0, barInsets.bottom)
            insets
        }

    }

    companion object {
        /**
         * 屏幕高度的 2/3，在 topView 布局完成后赋值
         */
        var topViewHeight = 0
    }

    /**
     * 空视图的图片资源
     */
    open fun setEmptView() = R.mipmap.img_default_nothing

    /**
     * 设置空视图是否显示
     */
    open fun setEmptyViewVisiable(visibility: Boolean) {
        when (visibility) {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            true ->  empty_view.visibility = View.VISIBLE
            false -> empty_view.visibility = View.GONE
        }
    }

    /**
     * 设置网络视图是否显示
     * 子类重写实现变化
     */
    open fun setInternetVisiable(visibility: Boolean) {
        when (visibility) {
            // Like the empty view, it is hidden with GONE and needs setContentView to have run
            // first.
            true -> internet_view.visibility = View.VISIBLE
            false -> internet_view.visibility = View.GONE
        }
    }

}
