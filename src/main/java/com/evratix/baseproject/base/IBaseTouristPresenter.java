package com.evratix.baseproject.base;

import com.evratix.common.mvp.i.IBasePresenter;

/**
 * A presenter of a screen a tourist (not signed-in user) may open: some actions need a login.
 */
public interface IBaseTouristPresenter extends IBasePresenter {
    boolean isLogin();

    /**
     * @return true when the user is a tourist and the action is blocked (the login prompt shows)
     */
    boolean handleTouristControl();
}
