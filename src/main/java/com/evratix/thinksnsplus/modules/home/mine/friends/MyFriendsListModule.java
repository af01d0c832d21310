package com.evratix.thinksnsplus.modules.home.mine.friends;

import dagger.Module;
import dagger.Provides;

@Module
public class MyFriendsListModule {

    public final MyFriendsListContract.View mView;

    public MyFriendsListModule(MyFriendsListContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public MyFriendsListContract.View provideView() {
        return mView;
    }
}
