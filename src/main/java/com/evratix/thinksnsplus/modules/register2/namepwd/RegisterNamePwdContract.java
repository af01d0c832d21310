/*
 * Pairs a presenter that validates a username and password and reports whether both pass with a
 * view that shows feedback by string resource. The presenter calls back into the view for every
 * rejection.
 */
package com.evratix.thinksnsplus.modules.register2.namepwd;

import com.evratix.baseproject.base.IBaseTouristPresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface RegisterNamePwdContract {

    interface Presenter extends IBaseTouristPresenter {
        /**
         * 检查输入是否合规
         */
        boolean checkNamePwdAllow(String username, String password);
    }

    interface View extends IBaseView<Presenter> {
        /**
         * 带提示语
         */
        void showMessage(int messageRes);
    }
}
