/*
 * Hosts the friends-list screen. It supplies a new MyFriendsListFragment as its content and
 * injects its presenter through a Dagger component built on the app-wide component.
 */
package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.base.AppApplication;

public class MyFriendsListActivity extends TSActivity<MyFriendsListPresenter, MyFriendsListFragment> {


    @Override
    public MyFriendsListFragment getFragment() {
        return new MyFriendsListFragment();
    }

    @Override
    public void componentInject() {
        // The module is handed mContanierFragment, so that field must already hold the fragment
        // when this runs.
        DaggerMyFriendsListComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .myFriendsListModule(new MyFriendsListModule(mContanierFragment))
                .build()
                .inject(this);
    }
}
