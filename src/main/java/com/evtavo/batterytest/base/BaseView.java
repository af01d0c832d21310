/*
 * View contract for showing and hiding a loading state.
 */
package com.evtavo.batterytest.base;

/**
 * View层Base类
 */
public interface BaseView {
    void showLoading();

    void hideLoading();
}
