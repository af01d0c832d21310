/*
 * Abstract Fragment base that forwards each lifecycle callback to a LazyLoadDelegate after the
 * superclass has run. It gives empty defaults for the lazy-load hooks, so subclasses override only
 * what they need.
 */
package com.renvenix.diagnose.utils;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evratix.baseproject.base.TSFragment;

/**
 * Describe：懒加载Fragment
 */

public abstract class LazyLoadFragment extends TSFragment implements LazyLoadCallback {
    /**
     * Built during field initialization with this; that works only because the class implements
     * LazyLoadCallback, which the delegate's constructor requires.
     */
    public LazyLoadDelegate mLazyLoadDelegate = new LazyLoadDelegate(this);

    /**
     * 返回true时，Fragment可见前会先回调prepareLazyLoad()
     *
     * @return
     */
    @Override
    public boolean isLazyLoad() {
        // Returning true makes prepareLazyLoad run before each visible phase; there is no default
        // for prepareLazyLoad here, so concrete subclasses must implement it.
        return true;
    }

    /**
     * 只在Fragment首次由不可见到可见执行，可以在这里只需一次的初始化
     */
    @Override
    public void onFirstVisibleToUser() {

    }

    /**
     * Fragment可见的生命周期方法，可执行多次<br>
     * 在第一次可见时，onFirstVisibleToUser() 比 onVisible() 优先回调
     */
    @Override
    public void onVisible() {

    }

    /**
     * 只在Fragment至不可见时调用
     */
    @Override
    public void onLazyPause() {

    }

    /**
     * Fragment可见且视图已创建后只调用一次，可以在这里做一些初始化操作，比如数据请求等
     */
    @Override
    public void loadDataOnce() {

    }
    //----------------------------- 以下生命周期方法不需要管 -----------------------------

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delegate marks the view as created here, so this is the first point where
        // loadDataOnce can run.
        mLazyLoadDelegate.onActivityCreatedLazy(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mLazyLoadDelegate.onConfigurationChangedLazy(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLazyLoadDelegate.onCreateLazy(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLazyLoadDelegate.onDestroyLazy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mLazyLoadDelegate.onHiddenChangedLazy(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLazyLoadDelegate.onPauseLazy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLazyLoadDelegate.onResumeLazy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The superclass stores the hint first, because the delegate reads it back through
        // getUserVisibleHint rather than using the argument.
        super.setUserVisibleHint(isVisibleToUser);
        mLazyLoadDelegate.onUserVisibleChangedLazy(isVisibleToUser);
    }
}
