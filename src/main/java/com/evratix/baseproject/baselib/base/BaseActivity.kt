/*
 * Builds a screen from a layout id, gets a ViewModel of the subclass's type, and routes that
 * ViewModel's loading, error and message LiveData to a center loading dialog and to top snack
 * bars. onCreate runs a fixed sequence: content view, inflateId, ViewModel, optional EventBus
 * registration, permissions helper, snack root, loading dialog, then initDefaultConfig,
 * setObserver and registerUiChange. Clicks on the views named in ids go through one RxJava stream,
 * throttled and sent to onClick until the activity is destroyed. A connectivity receiver
 * registered in initDefaultConfig reports changes through onNetworkStateChanged and is
 * unregistered in onDestroy.
 */
package com.evratix.baseproject.baselib.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.tbruyelle.rxpermissions3.RxPermissions
import com.trello.rxlifecycle4.android.ActivityEvent
import com.evratix.baseproject.R
import com.evratix.baseproject.baselib.getVmClazz
import app.diagnose.config.NetworkUtils3
import com.evratix.baseproject.baselib.app.SwipeBackActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.baseproject.widget.dialog.LoadingDialog
import com.evratix.common.mysnackbar.Prompt
import com.evratix.common.mysnackbar.TSnackbar
import com.evratix.common.utils.MLog
import com.evratix.common.utils.StatusBarUtils
import com.evratix.common.utils.multilanguage.MultiLanguageService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 描述：基类Activity
 *
 *
 */
abstract class BaseActivity<VM : BaseViewModel>(
    private val layoutResID: Int, private val ids: IntArray = intArrayOf(0),
    private val swipeBackLayoutEnable: Boolean = false, private val light: Boolean = true,
    private val usStateBar: Boolean = false, private val usePermissions: Boolean = false
) : SwipeBackActivity(), View.OnClickListener {

    /**
     * 调试标签
     */
    val TAG = javaClass.simpleName

    /**
     * Set in onCreate before initDefaultConfig runs, so init() and later code can use it; reading
     * it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mRxPermissions: RxPermissions

    /**
     * Registered at the end of initDefaultConfig and unregistered in onDestroy. A subclass that
     * overrides initDefaultConfig without calling super leaves it unregistered, and
     * unregisterReceiver then throws IllegalArgumentException.
     */
    private val mNetChangeReceiver = NetChangeReceiver()

    /**
     * Assigned in onCreate only after setContentView and inflateId, so an inflateId override must
     * not read it.
     */
    lateinit var mViewModel: VM

    // 屏幕界面容器根布局
    lateinit var mSnackRootView: ViewGroup
    /**
     * Stays null when needCenterLoadingDialog returns false, and every showCenterLoading and
     * hideCenterLoading call then does nothing.
     */
    private var mCenterLoadingDialog: LoadingDialog? = null

    /**
     * 顶部提示框
     */
    var mSnackBar: TSnackbar? = null


    /**
     * 初始化
     */
    abstract fun init()

    /**
     * 初始化控件
     */
    open fun inflateId() {}

    /**
     * 获取 title 的name
     */
    abstract fun getScreenName(): String

    /**
     * The provider is scoped to this activity, so the same ViewModel instance is returned after a
     * configuration change; the class to create comes from getVmClazz.
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    /**
     * Runs last in onCreate, after setObserver, so a subclass's own observers are attached before
     * these shared UI observers.
     */
    private fun registerUiChange() {

        /**
         * 显示loading
         */
        mViewModel.loadingChange.showDialog.observeInActivity(this, Observer {
            showCenterLoading(it)
        })

        /**
         * 隐藏
         */
        mViewModel.loadingChange.dismissDialog.observeInActivity(this, Observer {
            hideCenterLoading()
        })

        /**
         * 提示
         */
        mViewModel.loadingChange.requestErrorLiveData.observeInActivity(this, Observer {
            hideCenterLoading()
            // On a request error the loading dialog is closed first, then the message is shown as
            // a top error snack through showToast.
            showToast(it!!)
        })

        /**
         * 顶部提示成功
         */
        mViewModel.loadingChange.snackSuccessMessageLiveData.observeInActivity(this, Observer {
            showSnackSuccessMessage(it)
        })

        /**
         * 顶部提示错误
         */
        mViewModel.loadingChange.snackErrorMessageLiveData.observeInActivity(this, Observer {
            showSnackErrorMessage(it)
        })
    }

    /**
     * 具体实现
     */
    open fun setObserver() {}

    /**
     * Wraps the incoming context with the locale chosen by MultiLanguageService before the
     * activity's resources are built, so every string lookup uses that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguageService.changeContextLocale(newBase!!))
    }


    /**
     * 设置通用点击事件
     */
    open fun setClickViewId() {


        // Each subscription sets up one shared listener on all listed views. throttleFirst passes
        // the first click and drops the rest for 500 ms: taps at 0, 200 and 600 ms deliver only
        // the ones at 0 and 600 to onClick. bindUntilEvent ends the stream on DESTROY.
        Observable.create(ObservableOnSubscribe<View> { emitter ->

            val clickListener =
                View.OnClickListener { v ->

                    emitter.onNext(v!!)
                }
            // The default ids is intArrayOf(0); zero entries are skipped, so with the default no
            // view gets a listener.
            for (viewId in ids) {
                if (viewId == 0) {
                    continue
                }
                // The findViewById override below applies !!, so an id missing from the layout
                // throws instead of reaching the ?. check.
                val view = findViewById<View>(viewId)
                view?.setOnClickListener(clickListener)
            }
        })
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(Consumer { onClick(it!!) })


    }

    /**
     * @return 是否显示loading 框，默认 true
     */
    open fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * 是否使用 eventBus
     *
     * @return 默认 false
     */
    open fun useEventBus(): Boolean {
        return false
    }

    /**
     * 第一次 onResume 状态，后面每次调用都会被调用
     */
    override fun onResume() {
        super.onResume()
        // Every resume, including returns from other screens, reports a screen event with the
        // subclass's screen name and simple class name.
        StatisticsUtils.screenEvent(getScreenName(), TAG)
    }


    /**
     * init() runs after the swipe-back flag is set and before setClickViewId, so the views and
     * state it prepares are ready when click wiring looks them up; the network receiver is
     * registered last.
     */
    @SuppressLint("WrongConstant")
    open fun initDefaultConfig() {
        if (usStateBar)
            initStatusBar()
        setSwipeBackEnable(swipeBackLayoutEnable)
        init()
        setClickViewId()
        val ntFilter = IntentFilter()
        ntFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // The SDK level picks the registerReceiver overload, and only the one that takes flags
        // receives RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(mNetChangeReceiver, ntFilter, RECEIVER_EXPORTED)
        else
            registerReceiver(mNetChangeReceiver, ntFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every subclass is locked to portrait here, before any view is set up.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT



        // This local TAG hides the field and holds the canonical name, not the simple name; the
        // cast throws for anonymous or local classes, where canonicalName is null.
        val TAG = javaClass.canonicalName as String
        MLog.d("displayed", TAG)
        // The layout must be inflated before inflateId and findViewById can locate any view.
        setContentView()
        inflateId()
        mViewModel = createViewModel()
        if (useEventBus()) { // Activity 注册 EventBus
            EventBus.getDefault().register(this)
        }

        mRxPermissions = RxPermissions(this)
        mRxPermissions.setLogging(true)

        // The root of the content view's hierarchy serves as the parent for every TSnackbar.
        mSnackRootView = (findViewById<View>(android.R.id.content)?.rootView) as ViewGroup
        if (needCenterLoadingDialog()) {
            mCenterLoadingDialog = LoadingDialog(this)
        }
        initDefaultConfig()
        setObserver()
        registerUiChange()
    }

    override fun onDestroy() {
        super.onDestroy()
        // useEventBus() is asked again here, so it must return the same value it returned in
        // onCreate or registration and unregistration will not match.
        if (useEventBus()) { // Activity 反注册 EventBus
            EventBus.getDefault().unregister(this)
        }
        unregisterReceiver(mNetChangeReceiver)
    }

    /**
     * 初始化SetContentView
     */
    open fun setContentView() {
        setContentView(layoutResID)
    }


    /**
     * 初始化沉浸式状态栏
     */
    open fun initStatusBar() {

        if (light)
            StatusBarUtils.setLightMode(this)
        else
            StatusBarUtils.setDarkMode(this)
    }

    /**
     * 查找View里的控件
     *
     * @param id 控件的id
     * @param <T> 泛型
     * @return 对应的控件
     */
    override fun <T : View> findViewById(id: Int): T {
        // An unchecked cast to the caller's type; an id not found in the hierarchy throws
        // NullPointerException instead of returning null.
        return super.findViewById<View>(id)!! as T
    }

    override fun onClick(v: View) {}


    /**
     * 网络监听 BroadcastReceiver
     */
    open fun onNetworkStateChanged(isAvailable: Boolean) {}

    /**
     * 显示顶部Message
     *
     * @param message 提示消息
     */
    open fun showSnackMessage(
        message: String?, prompt: Prompt?,
        onDismissListener: DialogInterface.OnDismissListener
    ) {
        // A visible snack is dismissed before the new one replaces the field, so only one top
        // message shows at a time.
        if (mSnackBar != null) {
            if (mSnackBar!!.isShown) {
                mSnackBar!!.dismiss()
            }
        }

        mSnackBar = TSnackbar.make(mSnackRootView, message!!, TSnackbar.LENGTH_LONG)
            .setTextColor(resources.getColor(com.evratix.common.R.color.important_for_content))
            .setBackgroundColor(resources.getColor(com.evratix.common.R.color.snack_bar_bg))
            .setPromptThemBackground(prompt)
            .setCallback(object : TSnackbar.Callback() {
                // The listener is called, with a null dialog, only when the snack times out; swipe
                // or manual dismissals skip it, and any exception it throws is only printed.
                override fun onDismissed(snackbar: TSnackbar, event: Int) {
                    super.onDismissed(snackbar, event)
                    when (event) {
                        TSnackbar.Callback.DISMISS_EVENT_TIMEOUT -> try {
                            onDismissListener.onDismiss(null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })

        mSnackBar!!.show()
    }

    /**
     * 显示顶部Message,并且自定义背景主题
     *
     * @param message 提示消息
     * @param prompt  主题类型
     */
    open fun showSnackMessage(message: String?, prompt: Prompt?) {
        if (mSnackBar != null) {
            if (mSnackBar!!.isShown) {
                mSnackBar!!.dismiss()
            }
        }
        mSnackBar = TSnackbar.make(mSnackRootView, message!!, TSnackbar.LENGTH_LONG)
            .setTextColor(resources.getColor(com.evratix.common.R.color.important_for_content))
            .setBackgroundColor(resources.getColor(com.evratix.common.R.color.snack_bar_bg)).setPromptThemBackground(
                prompt
            )
            .setCallback(object : TSnackbar.Callback() {
                override fun onDismissed(snackbar: TSnackbar, event: Int) {
                    super.onDismissed(snackbar, event)
                    when (event) {
                        TSnackbar.Callback.DISMISS_EVENT_TIMEOUT -> try {
                            // On timeout the prompt and message go to the two-argument hook, which
                            // by default drops the message and calls the one-argument hook.
                            snackViewDismissWhenTimeOut(prompt, message)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })

        mSnackBar!!.show()
    }

    /**
     * @param prompt  主题类型
     * @param message 提示消息
     */
    open fun snackViewDismissWhenTimeOut(prompt: Prompt?, message: String?) {
        snackViewDismissWhenTimeOut(prompt)
    }

    /**
     * @param prompt
     */
    open fun snackViewDismissWhenTimeOut(prompt: Prompt?) {}

    /**
     * 显示顶部成功Message
     *
     * @param message 提示消息
     */
    open fun showSnackSuccessMessage(message: String?) {
        showSnackMessage(message, Prompt.SUCCESS)
    }

    /**
     * 显示顶部失败Message
     *
     * @param message 提示消息
     */
    open fun showSnackErrorMessage(message: String?) {
        showSnackMessage(message, Prompt.ERROR)
    }

    /**
     * 显示顶部警告Message
     *
     * @param message 提示消息
     */
    open fun showSnackWarningMessage(message: String?) {
        showSnackMessage(message, Prompt.WARNING)
    }

    /**
     * 显示顶部带加载的Message
     *
     * @param message 提示消息
     */
    open fun showSnackLoadingMessage(message: String?) {
        // Unlike the other snack methods, this one dismisses without checking isShown, sets no
        // colors or callback, and uses an indefinite length, so the snack stays until
        // dismissSnackBar or another snack replaces it.
        if (mSnackBar != null) {
            mSnackBar!!.dismiss()
            mSnackBar = null
        }
        mSnackBar = TSnackbar.make(mSnackRootView, message!!, TSnackbar.LENGTH_INDEFINITE)
            .setPromptThemBackground(Prompt.SUCCESS).addIconProgressLoading(
                R.drawable.frame_loading_grey,
                true, false
            )
        mSnackBar!!.show()
    }

    open fun dismissSnackBar() {
        if (mSnackBar != null) {
            mSnackBar!!.dismiss()
        }
    }

    /**
     * 显示提示，以顶部失败Message展示
     *
     * @param text 显示内容
     */
    open fun showToast(text: String) {
        // Despite the name, no Toast is shown; the text appears as a top error snack.
        showSnackErrorMessage(text)
    }

    /**
     * 界面加载动画
     */
    open fun showCenterLoading(text: String?) {
        if (mCenterLoadingDialog != null) {
            // Overloads without a cancelable argument pass true.
            mCenterLoadingDialog!!.showStateIng(text, true)
        }
    }

    /**
     * 界面加载动画,自定义加载文字
     *
     * @param text 加载提示语
     */
    open fun showCenterLoading(text: String?, cancelable: Boolean) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog!!.showStateIng(text, cancelable)
        }
    }


    /**
     * 界面加载动画,自定义加载文字
     */
    open fun showCenterLoading(text: Int, cancelable: Boolean) {
        if (mCenterLoadingDialog != null) {
            // The Int overloads treat the argument as a string resource id and resolve it with
            // getString.
            mCenterLoadingDialog!!.showStateIng(getString(text), cancelable)
        }
    }

    open fun showCenterLoading(text: Int) {
        if (mCenterLoadingDialog != null) {
            mCenterLoadingDialog!!.showStateIng(getString(text), true)
        }
    }

    /**
     * 关闭动画loading
     */
    open fun hideCenterLoading() {
        if (mCenterLoadingDialog != null) {
            // Closing the loading state calls the dialog's onDestroy, but the dialog object stays
            // in the field and is reused by later showCenterLoading calls.
            mCenterLoadingDialog!!.onDestroy()
        }
    }


    fun loadImg(url: String, view: ImageView) {

        Glide.with(this).load(url).into(view)

    }

    fun loadImg2Round(url: String, view: ImageView) {

        // CircleCrop crops the loaded bitmap to a circle before it is shown in the view.
        Glide.with(this).load(url).transform(CircleCrop()).into(view)

    }

    @JvmOverloads
    fun getResourceColor(@ColorRes resId: Int, theme: Resources.Theme? = null): Int {
        // With a null theme the color resolves without theme attributes; JvmOverloads also gives
        // Java callers a one-argument form.
        return ResourcesCompat.getColor(this.resources, resId, theme)
    }

    inner class NetChangeReceiver : BroadcastReceiver() {


        /**
         * Runs on every CONNECTIVITY_ACTION broadcast and asks NetworkUtils3 for the current
         * state, without reading the intent's extras.
         */
        override fun onReceive(context: Context, intent: Intent) {
            onNetworkStateChanged(NetworkUtils3.isNetworkConnected(this@BaseActivity))
        }

    }
}
