package com.evratix.thinksnsplus.modules.home.mine.friends;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.remote.FollowFansClient;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import presenter.BasePresenter2;

/**
 * The user's friends (the users who follow each other with them), a page at a time from the user
 * API (FollowFansClient.getUserFriendsList); nothing is cached.
 */
public class MyFriendsListPresenter extends BasePresenter2<MyFriendsListContract.View> implements MyFriendsListContract.Presenter {

    public FollowFansClient mFollowFansClient;

    public MyFriendsListPresenter(MyFriendsListContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        addSubscrebe(mFollowFansClient.getUserFriendsList(maxId, TSListFragment.DEFAULT_PAGE_SIZE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> mRootView.onNetResponseSuccess(data, isLoadMore),
                        throwable -> mRootView.onResponseError(throwable, isLoadMore)));
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
    }

    @Override
    public boolean insertOrUpdateData(List<UserInfoBean> data, boolean isLoadMore) {
        return false;
    }
}
