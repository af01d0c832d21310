/*
 * Pairs the friends-list view and presenter, both fixed to UserInfoBean items by the base list
 * contracts; neither adds members.
 */
package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

public interface MyFriendsListContract {
    interface View extends ITSListView<UserInfoBean, Presenter> {


    }

    interface Presenter extends ITSListPresenter<UserInfoBean> {


    }
}
