/*
 * Pairs the share-code view with its presenter: the presenter fetches a code through getCoupon and
 * answers through either a success or an error callback.
 */
package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

public class MyShareCodeContract {

    public interface View extends IBaseView<Presenter> {
        void getShareCodeError();
        void getShareCodeSuceess(String code);
    }

    public interface Presenter extends IBasePresenter {
        void getCoupon();
    }

}
