/*
 * View and presenter contract for changing a password; the presenter disables the view through
 * setEnabled while a request is pending.
 */
package com.evratix.thinksnsplus.modules.password.changepassword;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface ChangePasswordContract {

    interface View extends IBaseView<Presenter> {
        void setEnabled(boolean enabled);
        void finsh();
    }

    interface Presenter extends IBasePresenter {
        /**
         * The arguments are the old password, the new password and its repeat.
         */
        void changePassword(String oldpaspassword, String password, String repassword);
    }

}
