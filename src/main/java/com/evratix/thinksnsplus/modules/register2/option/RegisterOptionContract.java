/*
 * Pairs the register option screen's view and presenter types; neither adds methods beyond its
 * base interface.
 */
package com.evratix.thinksnsplus.modules.register2.option;

import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface RegisterOptionContract {
    interface View extends IBaseView<Presenter> {

    }

    interface Presenter extends IBaseTouristPresenter {
    }
}
