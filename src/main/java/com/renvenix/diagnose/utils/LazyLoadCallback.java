/*
 * Hooks a lazily loaded Fragment implements; LazyLoadDelegate calls them from lifecycle and
 * visibility changes, with isLazyLoad deciding whether prepareLazyLoad runs first.
 */
package com.renvenix.diagnose.utils;

public interface LazyLoadCallback {
    /**
     * Fragment可见且isLazyLoad()为true时被调用
     */
    void prepareLazyLoad();

    boolean isLazyLoad();

    /**
     * 具体的懒加载逻辑放在这个方法中
     */
    void loadDataOnce();

    /**
     * 只用于Fragment可见时，且只会执行一次
     */
    void onFirstVisibleToUser();

    /**
     * 只用于Fragment可见时，可执行多次
     */
    void onVisible();

    /**
     * 只在Fragment至不可见时调用
     */
    void onLazyPause();
}
