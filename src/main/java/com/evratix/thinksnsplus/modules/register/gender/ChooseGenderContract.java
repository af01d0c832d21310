/*
 * Pairs the gender screen's view and presenter: the presenter updates user info and reports back
 * to the view with a state code and a message.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;

public interface ChooseGenderContract {

    interface View extends IBaseView<Presenter> {
        void setChangeUserInfoState(int state,String msg);
        void setUpLoadHeadIconState(int state,String msg);
    }

    interface Presenter extends IBasePresenter {
        void changUserInfo(UpdateUserInfoTaskParams params, boolean isUploadHeadIcon);
    }
}
