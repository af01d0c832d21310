/*
 * Base for IM screens that sets up layout, ViewModel, empty view and system bars in a fixed order.
 * onCreate sets the content view, resolves viewModel from the class's type argument and inflates
 * emptyView before it calls the subclass's initView, so initView may use both. The status bar is
 * styled last. One lazily built loading dialog is shared by showLoading, showDialog and
 * dismissDialog.
 */
package com.evtavo.minozo.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.evratix.baseproject.R
import com.evratix.baseproject.widget.EmptyView
import com.evratix.common.utils.multilanguage.MultiLanguageService
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import dialog.BaseDialog
import minozo.dialog.LoadingDialog2
import com.jakewharton.rxbinding4.view.clicks

abstract class BaseIMActivity<VM : ViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM
    var loadingDialog: BaseDialog? = null
    var emptyView: EmptyView? = null

    @JvmField
    protected var viewModelProvider: ViewModelProvider? = null
    protected val TAG = javaClass.simpleName
    protected abstract fun getLayoutId(): Int
    abstract fun initView()

    private fun initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar()    //透明状态栏，不写默认透明色
            .fullScreen(false)
            .navigationBarEnable(true)
            .init()
        //单独指定软键盘模式
        if (isImmersionBarEnabled) {
            ImmersionBar.with(this)
                .keyboardEnable(true)
                .init()
        }
    }

    /**
     * Subclasses return false to skip the extra keyboard-adjusting ImmersionBar setup in
     * initStatusBar.
     */
    protected open val isImmersionBarEnabled: Boolean
        protected get() = true

    fun showDialog(message: String) {
        // The dialog is built once and reused, and later calls only show it if it is not already
        // showing.
        if (loadingDialog == null) {
            val builder = LoadingDialog2.Builder(this).setCancelable(false)
            loadingDialog = builder?.create()
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguageService.changeContextLocale(newBase!!))
    }

    fun initEmptyView() {
        // Inflated without a parent, so it is not attached here. If the root is not an EmptyView,
        // the cast yields null and every following call is skipped.
        emptyView = LayoutInflater.from(this).inflate(
            R.layout.include_list_empty_view, null
        ) as? EmptyView
        emptyView?.visibility = View.VISIBLE
        emptyView?.setNeedTextTip(false)
        emptyView?.setErrorImag(R.mipmap.img_default_nothing)
        emptyView?.setNeedClickLoadState(false)

        // throttleFirst lets the first click through and drops any others within the next second.
        emptyView?.clicks()?.throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            onEmptyViewClicked()
        }
    }

    open fun onEmptyViewClicked() {}

    fun initViewModel() {
        // 通过反射获取ViewModel的实例
        val type = javaClass.genericSuperclass

        // Only the direct superclass is inspected. For ChatSearchActivity it is
        // BaseIMActivity<MainViewModel>, which gives MainViewModel, but a subclass of
        // ChatSearchActivity would see a plain class and leave viewModel uninitialised.
        if (type is ParameterizedType) {
            val viewModelClass = type.actualTypeArguments[0] as Class<VM>
            viewModel = getViewModelProvider().get(viewModelClass)
        }
    }

    /**
     * Falls back to a new provider scoped to this activity when none was assigned, and that new
     * provider is not stored.
     */
    fun getViewModelProvider(): ViewModelProvider = viewModelProvider ?: ViewModelProvider(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewId = getLayoutId()
        setContentView(viewId)
        initViewModel()
        initEmptyView()
        initView()
        initStatusBar()
    }

    fun showLoading() {
        showDialog("加载中...")

    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }

}
