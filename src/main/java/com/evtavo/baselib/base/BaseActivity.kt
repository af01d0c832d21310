/*
 * Builds each screen's view tree in code: a vertical LinearLayout holding an inflated toolbar, an
 * optional divider and the subclass's content layout, with toolbar text and icons taken from
 * overridable hooks. onCreate runs a fixed order: the locale-wrapped context is attached first,
 * then createLayout (which calls initToolbar), then a shared loading dialog is made, then
 * initData, initListeners and onRetry, and last the retry click listener is attached to the
 * MultipleStatusView if one was set. Permission results are passed to EasyPermissions with this
 * activity as the callback, and onResume reports the screen name to statistics.
 */
package com.evtavo.baselib.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.evtavo.baselib.view.MultipleStatusView
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.R
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.common.utils.StatusBarUtils
import com.evratix.common.utils.UIUtils
import com.evratix.common.utils.multilanguage.MultiLanguageService
import androidx.core.content.ContextCompat as DrawableUtils
import app.dialog2.LoadingDialog2
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseActivity : FragmentActivity(), EasyPermissions.PermissionCallbacks {
    /**
     * Simple name of the runtime subclass, not of BaseActivity; onResume sends it along with
     * getScreenName.
     */
    val TAG: String = this::class.java.simpleName

    /**
     * These lateinit views are assigned in initToolbar, which runs inside setContentView in
     * onCreate; reading them before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var mToolbarLeft: TextView
    protected lateinit var mToolbarRightLeft: TextView
    protected lateinit var mToolbarRight: TextView
    protected lateinit var mToolbarCenter: TextView
    protected lateinit var mRefresh: ImageView
    /**
     * Assigned only inside the shouldShowDivider branch of createLayout; reading it when that
     * branch did not run throws.
     */
    protected lateinit var mDriver: View

    /**
     * One dialog shared by the show and dismiss helpers; onCreate replaces it with a fresh
     * instance.
     */
    private var mLoadingDialog: LoadingDialog2? = null
    /**
     * Must be set before onCreate ends, for example in initData, because
     * setStatusViewClickListener reads it only once, at the end of onCreate.
     */
    private var mMultipleStatusView: MultipleStatusView? = null
    open fun getCenterTitle(): String? {
        return ""
    }

    /**
     * Unlike initToolbar, this makes the title visible even for an empty string.
     */
    open fun setTitle(title: String) {
        mToolbarCenter.visibility = View.VISIBLE
        mToolbarCenter.text = title
    }

    open fun finishPage() {
        finish()
    }

    open fun getLeftIconRes(): Int {
        return com.evratix.baseproject.R.mipmap.topbar_black
    }

    abstract fun getContentLayoutId(): Int
    abstract fun initData()
    abstract fun initListeners()
    abstract fun onRetry()
    abstract fun getScreenName(): String
    fun setMultipleStatusView(multipleStatusView: MultipleStatusView?) {
        mMultipleStatusView = multipleStatusView
    }

    fun getMultipleStatusView(): MultipleStatusView? {
        return mMultipleStatusView
    }

    private fun getDividerColor(): Int {
        return R.color.line_black_light
    }

    open fun getRightIconRes(): Int {
        return 0
    }

    /**
     * Whether should show divider
     */
    private fun shouldShowDivider(): Boolean {
        return false
    }

    open fun setToolbarRightVisible(visible: Boolean) {
        mToolbarRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun setStatusBarColor(color: Int) {
        applyStatusBar(color, true)
    }

    // The status bar and navigation bar are always white; only the font darkness follows isDark
    open fun applyStatusBar(color: Int, isDark: Boolean) {
        // The color argument is not used in this chain.
        val immersion =
            ImmersionBar.with(this)
                .statusBarColor(com.renvenix.baselib.R.color.white)
                .statusBarDarkFont(isDark)
                .navigationBarColor(com.renvenix.baselib.R.color.white)
                .fitsSystemWindows(true)
        immersion.init()
    }

    open fun initToolbar(toolBarContainer: View) {
        mToolbarLeft = toolBarContainer.findViewById<View>(com.renvenix.baselib.R.id.tv_toolbar_left) as TextView
        mToolbarRight = toolBarContainer.findViewById<View>(com.renvenix.baselib.R.id.tv_toolbar_right) as TextView
        mToolbarRightLeft =
            toolBarContainer.findViewById<View>(com.renvenix.baselib.R.id.tv_toolbar_right_left) as TextView
        mToolbarCenter = toolBarContainer.findViewById<View>(com.renvenix.baselib.R.id.tv_toolbar_center) as TextView
        mRefresh = toolBarContainer.findViewById<View>(com.renvenix.baselib.R.id.iv_refresh) as ImageView
        // TextUtils.isEmpty treats both null and "" as empty, so either hides the title. This runs
        // during setContentView, before initData, so overrides cannot rely on values set there.
        mToolbarCenter.visibility = if (TextUtils.isEmpty(getCenterTitle())) View.GONE else View.VISIBLE
        mToolbarCenter.text = getCenterTitle()
        mToolbarCenter.setTextColor(resources.getColor(com.renvenix.baselib.R.color.black))
        mToolbarLeft.text = setLeftTitle()
        mToolbarRight.text = setRightTitle()
        // Goes through finishPage so subclasses can change what the back button does.
        mToolbarLeft.setOnClickListener { finishPage() }
        setLeftIcon(getLeftIconRes())
        setRightIcon(getRightIconRes())
    }

    /**
     * Get special loading dialog
     */
    open fun getLoadingDialog(): LoadingDialog2? {
        return mLoadingDialog
    }

    open fun setLoadingDialog(loadingDialog: LoadingDialog2?) {
        mLoadingDialog = loadingDialog
    }

    open fun setLeftIcon(id: Int) {
        mToolbarLeft.setCompoundDrawables(UIUtils.getCompoundDrawables(this, id), null, null, null)
    }

    open fun setRightIcon(id: Int) {
        mToolbarRight.setCompoundDrawables(null, null, UIUtils.getCompoundDrawables(this, id), null)
    }

    /**
     * Reuses the stored dialog if there is one; otherwise it creates one and stores it, so later
     * calls and dismissLoadingDialog act on the same instance.
     */
    fun showLoadingDialog() {
        val loadingDialog = getLoadingDialog()
        if (loadingDialog != null) {
            loadingDialog.show()
            return
        }
        LoadingDialog2(this).also {
            setLoadingDialog(it)
            it.show()
        }
    }

    /**
     * The tip is set on the shared instance, and showLoadingDialog does not reset it, so a later
     * plain show displays the last tip given here.
     */
    fun showLoadingDialogWithTip(tip: String) {
        var loadingDialog: LoadingDialog2? = getLoadingDialog()
        if (loadingDialog != null) {
            loadingDialog!!.setTip(tip)
            loadingDialog!!.show()
            return
        }

        LoadingDialog2(this).also {
            setLoadingDialog(it)
            it.setTip(tip)
            it.show()
        }
    }

    fun dismissLoadingDialog() {
        val loadingDialog = getLoadingDialog()
        // Dismisses only while showing, so calling this when nothing is shown does nothing.
        if (loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    open fun getOnClickListener(): View.OnClickListener {
        return mClickListener
    }

    /**
     * The property initializer runs at construction, before onCreate, so getOnClickListener can
     * return it even though it is declared below. Each click repeats the onRetry call that
     * onCreate makes for the first load.
     */
    private val mClickListener: View.OnClickListener =
        View.OnClickListener { onRetry() }

    /**
     * Is directly translucent status
     */
    open fun isTranslucentStatusBar(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context?) {
        // The locale wrapper goes in before super, so resources and strings resolve in the chosen
        // language. A null newBase throws at the !!.
        super.attachBaseContext(MultiLanguageService.changeContextLocale(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createLayout())
        // The dialog stays open when the user touches outside it.
        setLoadingDialog(LoadingDialog2(this))
        getLoadingDialog()?.setCanceledOnTouchOutside(false)
        initData()
        initListeners()
        // onRetry serves as the first load; status-view clicks call it again.
        onRetry()
        setStatusViewClickListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing this as the receiver makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.i("EasyPermissions", "获取成功的权限$perms")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        val sb = StringBuffer()
        for (str in perms) {
            sb.append(str)
            sb.append("\n")
        }
        // Drops the trailing newline: for [CAMERA, RECORD_AUDIO] the buffer goes from
        // "CAMERA\nRECORD_AUDIO\n" to "CAMERA\nRECORD_AUDIO".
        sb.replace(sb.length - 1, sb.length, "")
        //Some permissions have been denied
        //In this case, we will send users to app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Toast.makeText(this, getString(R.string.permanent_denied, sb), Toast.LENGTH_SHORT).show()
            AppSettingsDialog.Builder(this)
                .setRationale(
                    getString(
                        R.string.permanent_request,
                        sb
                    )
                ).setPositiveButton(
                    getString(
                        R.string.ok
                    )
                )
                .setNegativeButton(
                    getString(
                        R.string.refuse
                    )
                )
                .build()
                .show()
        }
    }

    private fun createLayout(): View {
        val rootView = LinearLayout(this)
        rootView.orientation = LinearLayout.VERTICAL
        val toolbarContainer = View.inflate(this, getToolbarLayoutId(), null)
        // A custom toolbar layout may lack status_bar, so the ?. calls below skip it.
        val statusView: View? = toolbarContainer.findViewById(com.renvenix.baselib.R.id.status_bar)
        initToolbar(toolbarContainer)
        rootView.addView(toolbarContainer)
        var lp: LinearLayout.LayoutParams
        // The toolbar is shown only when isTranslucentStatusBar is true. In that case the
        // status_bar view takes the system status bar's height with a transparent background.
        // Otherwise the whole toolbar container is GONE.
        if (isTranslucentStatusBar()) {
            lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this)
            )
            statusView?.layoutParams = lp
            statusView?.setBackgroundColor(
                DrawableUtils.getColor(
                    this, com.renvenix.baselib.R.color.transparent
                )
            )
            StatusBarUtils.setTranslucentForView(this, 0, statusView)
            toolbarContainer.visibility = View.VISIBLE
        } else {
            toolbarContainer.visibility = View.GONE
        }
        StatusBarUtils.setLightMode(this)
        if (shouldShowDivider()) {
            mDriver = View(this)
            lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.dp_0_5)
            )
            mDriver.layoutParams = lp
            mDriver.setBackgroundColor(
                DrawableUtils.getColor(
                    this, getDividerColor()
                )
            )
            rootView.addView(mDriver)
        }
        // With MATCH_PARENT height as the last child, the content fills whatever height is left
        // below the toolbar and divider.
        val contentView = View.inflate(this, getContentLayoutId(), null)
        lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        contentView.layoutParams = lp
        rootView.addView(contentView)

        // 让内容自动避开底部导航栏
        NavigationUtils().applyNavigationBarInsets(rootView)

        return rootView
    }

    /**
     * An override must still contain all five ids that initToolbar looks up, because each
     * findViewById result is cast with as, and a missing id throws on that cast.
     */
    open fun getToolbarLayoutId(): Int {
        return com.renvenix.baselib.R.layout.toolbar_custom
    }

    private fun setStatusViewClickListener() {
        // A status view set after onCreate never gets this listener.
        if (mMultipleStatusView != null) {
            mMultipleStatusView!!.setOnClickListener(getOnClickListener())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so returning to the screen is counted
        // again.
        StatisticsUtils.screenEvent(getScreenName(), TAG)
    }

    open fun setLeftTitle(): String? {
        return ""
    }

    open fun setRightTitle(): String? {
        return ""
    }

    fun hideSoftInput(mEditText: EditText, mContext: Context) {
        // Uses the passed context for the service and the EditText's window token, so the caller's
        // view must be attached to a window.
        val imm = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    fun showSoftInput(mEditText: EditText, mContext: Context) {
        val imm = mContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // A forced show request followed by toggleSoftInput with SHOW_FORCED and
        // HIDE_IMPLICIT_ONLY.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }
}
