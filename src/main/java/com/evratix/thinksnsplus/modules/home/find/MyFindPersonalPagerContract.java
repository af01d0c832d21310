/*
 * Pairs the personal page's view and presenter. The presenter loads a user by id and toggles
 * following, and the view shows the user header, follow state, error messages and the failed or
 * missing-user states.
 */
package com.evratix.thinksnsplus.modules.home.find;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

public interface MyFindPersonalPagerContract {

    interface View extends IBaseView<Presenter> {

        void setHeaderUserInfo(UserInfoBean userInfoBean);

        void setFollowState(UserInfoBean userInfoBean);

        void showErrorTips(String message);

        void loadAllError();

        void loadNobodyOrDeleted();
    }

    interface Presenter extends IBasePresenter {
        void getUserInfo(long user_id);

        void handleFollow(UserInfoBean userInfoBean);

        void getCurrentUserInfo(Object o);
    }
}
