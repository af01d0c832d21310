/*
 * Turns Fragment lifecycle and visibility calls into LazyLoadCallback events, reading visibility
 * from getUserVisibleHint. The flags below make the one-time events fire once. loadDataOnce needs
 * both viewCreated and visibility, so it runs from whichever of onActivityCreatedLazy or
 * onUserVisibleChangedLazy comes second. firstVisibleDone guards onFirstVisibleToUser. After
 * onDestroyLazy, no callback reaches the owner.
 */
package com.renvenix.diagnose.utils;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

/**
 * Describe：懒加载代理，在Fragment中持有该类的引用，然后将Fragment的生命周期方法回调到该类，
 * 并在该类对应的方法中做相应处理
 */

public class LazyLoadDelegate {

    /**
     * Fragment
     */
    public Fragment fragment;

    /**
     * 懒加载接口
     */
    public LazyLoadCallback lazyOwner;

    /**
     * 标示根View是否已经初始化过
     */
    public boolean viewCreated;

    /**
     * 标示数据是否已经加载过
     */
    public boolean dataLoaded;

    /**
     * 标示是否已执行过第一次可见逻辑
     */
    public boolean firstVisibleDone;

    /**
     * The fragment must itself implement LazyLoadCallback, or the constructor throws
     * IllegalArgumentException.
     */
    public LazyLoadDelegate(Fragment fragment) {
        this.fragment = fragment;
        if (!(fragment instanceof LazyLoadCallback))
            throw new IllegalArgumentException("Fragment请实现ImmersionOwner接口");

        lazyOwner = (LazyLoadCallback) fragment;
    }

    /**
     * Fragment是否对用户可见
     */
    public boolean isFragmentVisible() {
        return fragment != null && fragment.getUserVisibleHint();
    }

    public void onActivityCreatedLazy(@Nullable Bundle savedInstanceState) {
        // Set before the visibility check so that a later visibility change knows the view exists
        // and may load data.
        viewCreated = true;
        if (fragment != null && fragment.getUserVisibleHint()) {
            if (lazyOwner.isLazyLoad()) {
                lazyOwner.prepareLazyLoad();
            }
            if (!dataLoaded) {
                lazyOwner.loadDataOnce();
                dataLoaded = true;
            }
        }
    }

    public void onConfigurationChangedLazy(Configuration newConfig) {

        if (fragment != null && fragment.getUserVisibleHint()) {
            if (lazyOwner.isLazyLoad()) {
                lazyOwner.prepareLazyLoad();
            }
            lazyOwner.onVisible();
        }
    }

    public void onCreateLazy(@Nullable Bundle savedInstanceState) {
        if (fragment != null && fragment.getUserVisibleHint()) {
            // onFirstVisibleToUser fires here only if the hint is already true at onCreate;
            // otherwise the first true hint in onUserVisibleChangedLazy fires it.
            if (!firstVisibleDone) {
                lazyOwner.onFirstVisibleToUser();
                firstVisibleDone = true;
            }
        }
    }

    public void onDestroyLazy() {
        fragment = null;
        lazyOwner = null;
    }

    public void onHiddenChangedLazy(boolean hidden) {

        if (fragment != null) {
            // Hiding is mapped onto the user-visible hint. LazyLoadFragment overrides
            // setUserVisibleHint to call onUserVisibleChangedLazy, so hiding leads to onLazyPause
            // and showing leads to onVisible.
            fragment.setUserVisibleHint(!hidden);
        }
    }

    public void onPauseLazy() {

        if (fragment != null && fragment.getUserVisibleHint()) {
            lazyOwner.onLazyPause();
        }
    }

    public void onResumeLazy() {

        if (fragment != null && fragment.getUserVisibleHint()) {
            lazyOwner.onVisible();
        }
    }

    /**
     * The isVisibleToUser argument is not read; the hint stored on the fragment decides. On
     * becoming visible the order is onFirstVisibleToUser (once), then prepareLazyLoad,
     * loadDataOnce (once) and onVisible, the last three only after the view exists.
     */
    public void onUserVisibleChangedLazy(boolean isVisibleToUser) {
        if (fragment != null) {
            if (fragment.getUserVisibleHint()) {
                if (!firstVisibleDone) {
                    lazyOwner.onFirstVisibleToUser();
                    firstVisibleDone = true;
                }
                if (viewCreated && fragment.getUserVisibleHint()) {
                    if (lazyOwner.isLazyLoad()) {
                        lazyOwner.prepareLazyLoad();
                    }
                    if (!dataLoaded) {
                        lazyOwner.loadDataOnce();
                        dataLoaded = true;
                    }
                    lazyOwner.onVisible();
                }
            } else {
                // Before the view exists, becoming invisible sends no pause.
                if (viewCreated) {
                    lazyOwner.onLazyPause();
                }
            }
        }
    }

}
