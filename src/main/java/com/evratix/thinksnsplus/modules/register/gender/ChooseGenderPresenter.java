/*
 * Sends a profile update off the main thread. On success it writes the new sex into the locally
 * cached user, broadcasts an update event and tells the view; on failure it sends state -1 to the
 * view. The isUploadHeadIcon flag picks which view callback receives the result.
 */
package com.evratix.thinksnsplus.modules.register.gender;

import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import observer.ApiObserver;
import presenter.BasePresenter2;
import app.cache2.CacheRepository;
import app.repository.AuthRepository2;
import app.repository.UserInfoRepository;

import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class ChooseGenderPresenter extends BasePresenter2<ChooseGenderContract.View> implements ChooseGenderContract.Presenter {
    @Inject
    public AuthRepository2 commonRepository;
    @Inject
    public UserInfoRepository userInfoRepository;
    @Inject
    public CacheRepository userInfoBeanGreenDao;

    @Inject
    public ChooseGenderPresenter(ChooseGenderContract.View rootView) {
        super(rootView);
    }

    @Override
    public void changUserInfo(UpdateUserInfoTaskParams params, boolean isUploadHeadIcon) {
        // The request runs on the io scheduler, and results are observed on the Android main
        // thread because the callbacks touch the view.
        userInfoRepository.changeUserInfo(params).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>() {

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable disposable) {
                        super.onSubscribe(disposable);
                        addSubscrebe(disposable);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        //存性别入库
                        UserInfoBean userInfoBean = userInfoBeanGreenDao.getSingleDataFromCache(AppApplication.getCurrentUserId());
                        userInfoBean.setSex(params.getSex());
                        userInfoBeanGreenDao.insertOrReplace(userInfoBean);
                        // Posts true under the "event_userinfo_update" tag so EventBus subscribers
                        // for that tag can refresh.
                        EventBus.getDefault().post(true, "event_userinfo_update");
                        MLog.d("zhangsan", "选择性别界面  userInfoBean == " + userInfoBean.toString());
                        // Success reports 1 to setChangeUserInfoState, or 2 to
                        // setUpLoadHeadIconState when the flag is true.
                        if (!isUploadHeadIcon) {
                            mRootView.setChangeUserInfoState(1, "");
                        } else {
                            mRootView.setUpLoadHeadIconState(2, "");
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        // An exception carries no message, so the view receives -1 with an empty
                        // string.
                        if (!isUploadHeadIcon) {
                            mRootView.setChangeUserInfoState(-1, "");
                        } else {
                            mRootView.setUpLoadHeadIconState(-1, "");
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // A failure passes the message from ApiObserver on with -1; the code
                        // argument is not forwarded.
                        if (!isUploadHeadIcon) {
                            mRootView.setChangeUserInfoState(-1, message);
                        } else {
                            mRootView.setUpLoadHeadIconState(-1, message);
                        }
                    }
                });
    }
}
