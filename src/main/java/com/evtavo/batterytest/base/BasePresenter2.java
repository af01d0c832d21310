/*
 * Presenter contract typed to a BaseView, which it receives through attachView.
 */
package com.evtavo.batterytest.base;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter层Base类
 */
public interface BasePresenter2<V extends BaseView> {
    void attachView(@NotNull V mView);
    void hideLoading();
}
