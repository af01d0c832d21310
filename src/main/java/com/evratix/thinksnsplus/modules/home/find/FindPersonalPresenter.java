/*
 * Loads a user's profile for the header of a personal page and passes it to
 * MyFindPersonalPagerContract.View. getCurrentUserInfo accepts either a String or a Long id and
 * fetches user info and tags, one after the other for a String id and in parallel for a numeric
 * one. getUserInfo loads one user on the io scheduler, records the user in ThinkUserManager and
 * asks the view model to fetch it too. Each success stores the bean through the inherited
 * cacheRepository before or after updating the view, and each failure calls loadAllError. Every
 * subscription's Disposable is passed to addSubscrebe.
 */
package com.evratix.thinksnsplus.modules.home.find;

import com.evratix.baseproject.share.SharePolicy;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel;

import cache.DynamicBeanGreenDao;
import app.cache2.CirclePostCommentCache;
import cache.FeedCache;
import cache.GroupCache;
import cache.DynamicCommentBeanGreenDao;
import app.cache2.QASearchHistoryCache;
import cache.InfoTypeCatesBeanGreenDao;
import app.repository.SettingsRepository;
import app.repository.UserInfoRepository;

import com.evtavo.minozo.core.im.manager.ThinkUserManager;

import observer.ApiObserver;
import presenter.BasePresenter2;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FindPersonalPresenter extends BasePresenter2<MyFindPersonalPagerContract.View>
        implements MyFindPersonalPagerContract.Presenter {
    @Inject
    public DynamicBeanGreenDao dynamicRepository;
    @Inject
    public DynamicCommentBeanGreenDao userRepository;
    @Inject
    public SettingsRepository followRepository;
    @Inject
    public UserInfoRepository userInfoRepository;
    @Inject
    public InfoTypeCatesBeanGreenDao tagRepository;
    @Inject
    public CirclePostCommentCache messageRepository;
    @Inject
    public GroupCache groupRepository;
    @Inject
    public FeedCache commentRepository;
    @Inject
    public QASearchHistoryCache feedRepository;
    @Inject
    public BaseDynamicRepository baseDynamicRepository;
    @Inject
    public SharePolicy sharePolicy;
    /**
     * Built directly rather than injected, so it exists from construction; only getUserInfo uses
     * it.
     */
    public UserInfoViewModel userInfoViewModel = new UserInfoViewModel();
    @Inject
    public FindPersonalPresenter(MyFindPersonalPagerContract.View rootView) {
        super(rootView);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * userId is declared as Object because two id shapes are accepted: a String leads to a
     * sequential lookup, any other type is treated as a numeric id. Both paths end in
     * setHeaderUserInfo with tags attached, or in loadAllError.
     */
    @Override
    public void getCurrentUserInfo(Object userId) {


        // Without a login or an id this returns quietly, so the view gets neither a header nor an
        // error callback.
        if (AppApplication.getCurrentLoginAuth() == null || userId == null) {
            return;
        }
        // getUserInfo takes a list, so the single id is wrapped, and both paths read only element
        // 0 of the answer.
        final List<Object> userIds = new ArrayList<>();
        userIds.add(userId);
        // Every id that is not a String must be a Long, because it is cast here and again on the
        // next line; a String id leaves the tag observable null, which selects the branch below.
        Observable<List<UserTagBean>> getUserTagObservable = userId instanceof String ? null : userInfoRepository.getUserTags((Long) userId);
        // The Long is unboxed and compared with the logged-in id, so for a current id of 42 and
        // userId 42L this is true; a String id is never the current user here.
        boolean isCurrentUser = !(userId instanceof String) && AppApplication.getCurrentUserId() == (Long) userId;
        if (getUserTagObservable == null) {
            // A string id: load the user first, then its tags by the numeric id
            userInfoRepository.getUserInfo(userIds).flatMap(userInfoBeans -> Observable.just(userInfoBeans.get(0)))
                    .subscribe(new ApiObserver<UserInfoBean>() {
                        @Override
                        public void onSuccess(final UserInfoBean mUserInfoBean) {
                            // A missing or zero user_id is taken to mean the user does not exist
                            // or was deleted, so loadNobodyOrDeleted is shown and no tag request
                            // is made.
                            if (mUserInfoBean.getUser_id() == null || mUserInfoBean.getUser_id() == 0) {
                                mRootView.loadNobodyOrDeleted();
                            } else {
                                // Tags can only be requested once the numeric id is known, which
                                // is why this call is nested inside the info callback rather than
                                // zipped.
                                userInfoRepository.getUserTags(mUserInfoBean.getUser_id())
                                        .subscribe(new ApiObserver<List<UserTagBean>>() {
                                            @Override
                                            public void onSuccess(List<UserTagBean> userTagBeans) {
                                                // Tags are set on the bean before it is cached, so
                                                // the cached copy and the header both carry them.
                                                mUserInfoBean.setTags(userTagBeans);
                                                // cacheRepository is inherited; the factory fills it
                                                // through
                                                // BasePresenter2_MembersInjector.injectCacheRepository.
                                                cacheRepository.insertOrReplace(mUserInfoBean);
                                                mRootView.setHeaderUserInfo(mUserInfoBean);
                                            }

                                            // If the tag request fails after the user info
                                            // succeeded, the whole page goes to the error state
                                            // and the header is not set.
                                            @Override
                                            public void onError(@NonNull Throwable e) {
                                                mRootView.loadAllError();
                                            }

                                            @Override
                                            public void onSubscribe(@NonNull Disposable d) {
                                                super.onSubscribe(d);
                                                // Registering after super.onSubscribe keeps the base
                                                // observer's own handling and also hands this nested
                                                // request to addSubscrebe.
                                                addSubscrebe(d);
                                            }
                                        });
                            }
                        }

                        // Both failure callbacks of the info request lead to the same error state.
                        @Override
                        public void onException(Throwable e) {
                            mRootView.loadAllError();
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            mRootView.loadAllError();
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            super.onSubscribe(d);
                            addSubscrebe(d);
                        }
                    });
        } else {
            // The map applies only to the getUserInfo alternative, because the conditional
            // operator binds looser than the method call; getCurrentLoginUserInfo already yields a
            // single bean.
            final Observable<UserInfoBean> getUserInfoObservable = isCurrentUser ? userInfoRepository.getCurrentLoginUserInfo() : userInfoRepository.getUserInfo(userIds)
                    .map(userInfoBeans -> userInfoBeans.get(0));
            // zip waits for both requests and emits once they each produce a value; an error from
            // either one ends the stream, so onException or onFailure shows the error state.
            Observable.zip(getUserTagObservable,
                    getUserInfoObservable, (usetags, userInfoBean) -> {
                        userInfoBean.setTags(usetags);
                        return userInfoBean;
                    }).subscribe(new ApiObserver<UserInfoBean>() {

                @Override
                public void onSuccess(final UserInfoBean mUserInfoBean) {
                    // Here the cache write comes first, then the view update, as in the string-id
                    // branch.
                    cacheRepository.insertOrReplace(mUserInfoBean);
                    mRootView.setHeaderUserInfo(mUserInfoBean);
                }

                @Override
                public void onException(Throwable e) {
                    mRootView.loadAllError();
                }

                @Override
                public void onFailure(String message, int code) {
                    mRootView.loadAllError();

                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscrebe(d);
                }
            });
        }
    }






    /**
     * Fetches one user on the io scheduler and delivers it on the Android main thread, then
     * updates the user manager, the view model, the header and the cache for each non-null value.
     */
    @Override
    public void getUserInfo(long userId) {
        // The same 0L value is passed for both trailing arguments of getSpecifiedUserInfo.
        Long userId1 = 0L;
        userInfoRepository.getSpecifiedUserInfo(userId, userId1, userId1)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onNext(@NonNull UserInfoBean data) {
                        if (data != null) {
                            // A user without an avatar is saved with an empty string as the head
                            // URL rather than null.
                            String headUrl = "";
                            if (data.getAvatar() != null) {
                                headUrl = data.getAvatar().getUrl();
                            }
                            // The id is turned into text by string concatenation, so 42L becomes
                            // "42".
                            ThinkUserManager.INSTANCE.saveUser(data.getUser_id() + "", data.getName(), headUrl);
                            // intValue narrows the id, so an id above Integer.MAX_VALUE wraps, for
                            // example 2147483648 becomes -2147483648.
                            userInfoViewModel.fetchUserInfoById(data.getUser_id().intValue());
                            mRootView.setHeaderUserInfo(data);
                            cacheRepository.insertOrReplace(data);
                        }
                    }

                    // Nothing extra happens on completion; all work is done per value in onNext.
                    @Override
                    public void onComplete() {
                    }

                    // Errors from the request or from any step in onNext end in the error state.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        mRootView.loadAllError();
                    }

                    // This is a plain Observer, so there is no super call; the Disposable only
                    // goes to addSubscrebe.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscrebe(d);
                    }
                });
    }






    /**
     * The view is updated right after the repository call returns, using the same bean instance
     * that was passed in, without waiting for any asynchronous result.
     */
    @Override
    public void handleFollow(UserInfoBean userInfoBean) {
       userInfoRepository.handleFollow(userInfoBean);
        mRootView.setFollowState(userInfoBean);
    }
}
