/*
 * Supplies a base fragment that inflates its layout once, creates a view model typed by the
 * subclass, and funnels clicks on chosen view ids through one throttled handler. onCreateView
 * reuses the cached root view and runs initDefaultConfig and then setObserver. initDefaultConfig
 * picks the view model scope, registers with EventBus when asked, and runs init plus the click
 * wiring only the first time. onResume schedules lazyLoadData once, after lazyLoadTime, and
 * onDestroy clears that pending post and the EventBus registration.
 */
package com.evratix.baseproject.baselib.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.trello.rxlifecycle4.android.FragmentEvent
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.baselib.getVmClazz
import com.evratix.common.utils.MLog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import com.trello.rxlifecycle4.components.support.RxFragment
import org.simple.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * ids lists the view ids whose clicks reach onClick; zero entries are skipped, so the default
 * array wires nothing. isShareAc set to true scopes the view model to the host activity, so
 * fragments of that activity receive the same instance.
 */
abstract class BaseFragment<VM : BaseViewModel>(
    private val layoutResID: Int,
    private val ids: IntArray = intArrayOf(0),
    private val isShareAc: Boolean = false
) : RxFragment(), View.OnClickListener {

    lateinit var activity: AppCompatActivity

    val TAG: String = this.javaClass.simpleName

    /**
     * Keeps init and setClickViewId to a single run even when onCreateView runs again on the same
     * instance and returns the cached root.
     */
    private var mInit = false

    /**
     * Cleared on the first qualifying onResume, so lazyLoadData is scheduled at most once per
     * instance.
     */
    private var isFirst = true

    lateinit var mViewModel: VM

    private val handler: Handler = Handler()

    private fun createActivityViewModel(): VM {
        return ViewModelProvider(requireActivity()).get(getVmClazz(this) as Class<VM>)
    }

    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this) as Class<VM>)
    }

    open fun initDefaultConfig(savedInstanceState: Bundle?) {
        // This runs on every onCreateView and reassigns mViewModel, so a value given through
        // setExtendViewModel beforehand is replaced here.
        mViewModel = if (isShareAc) {
            createActivityViewModel()
        } else {
            createViewModel()
        }
        if (this.useEventBus()) {
            EventBus.getDefault().register(this)
        }
        if (!mInit) {
            mInit = true
            init(mInflate!!, savedInstanceState)
            setClickViewId(mInflate)
        }
    }

    var mInflate: View? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity as AppCompatActivity

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is inflated once and then reused, which keeps views found by earlier init calls
        // attached to the returned root.
        if (mInflate == null) {
            mInflate = inflater.inflate(layoutResID, container, false)
        }
        MLog.d("displayed", javaClass.canonicalName as String)
        initDefaultConfig(savedInstanceState)
        setObserver()
        return mInflate
    }

    /**
     * 是否订阅[EventBus]
     * @return Boolean
     */
    open fun useEventBus(): Boolean = false

    open fun initViewOver() {}

    /**
     * 懒加载延迟时间（毫秒）
     */
    open fun lazyLoadTime(): Long = 300L

    abstract fun lazyLoadData()

    /**
     * 初始化控件
     */
    abstract fun init(view: View?, savedInstanceState: Bundle?)

    fun setExtendViewModel(viewModel: VM): BaseFragment<VM> {
        mViewModel = viewModel
        return this
    }

    open fun setObserver() {}

    fun <T : View> findViewById(@IdRes id: Int): T = mInflate!!.findViewById(id)

    //设置点击事件
    fun setClickViewId(view: View?) {
        view?.apply {
            // Each non-zero id gets this object as its listener, and each click is emitted as the
            // clicked view. The chain is disposed at DESTROY, and throttleFirst forwards only the
            // first click in each 500 ms window: clicks at 0, 200 and 600 ms reach onClick at 0
            // and 600.
            Observable.create(object : ObservableOnSubscribe<View>, View.OnClickListener {
                lateinit var emitter: ObservableEmitter<View>

                override fun subscribe(emitter: ObservableEmitter<View>) {
                    this.emitter = emitter
                    ids.forEach {
                        if (it != 0) {
                            this@apply.findViewById<View>(it).setOnClickListener(this)
                        }
                    }
                }

                override fun onClick(v: View) {
                    emitter.onNext(v)
                }
            }).compose(this@BaseFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                    { onClick(it) }
                )
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * 界面可见
     */
    private fun onVisible() {
        // Schedules only while the lifecycle reports STARTED and only before isFirst has been
        // cleared, so later resumes do nothing.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isFirst) {
            return
        }
        isFirst = false
        // The load runs lazyLoadTime milliseconds after the resume, which is 300 ms unless a
        // subclass overrides it.
        handler.postDelayed({
            lazyLoadData()
            isFirst = false
        }, lazyLoadTime())
    }

    open fun showLoading(message: String) {}

    open fun dismissLoading() {}

    open fun refresh() {}

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewOver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a lazy load that is still pending, so lazyLoadData cannot run after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
        if (this.useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(activity, clazz))
    }
}
