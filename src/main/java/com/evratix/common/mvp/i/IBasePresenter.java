package com.evratix.common.mvp.i;

/**
 * What every presenter offers its screen: start work when the screen is ready, stop it when the
 * screen goes away.
 */
public interface IBasePresenter {
    default void onStart() {
    }

    default void onDestroy() {
    }
}
