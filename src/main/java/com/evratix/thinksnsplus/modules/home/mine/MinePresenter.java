package com.evratix.thinksnsplus.modules.home.mine;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.ShareCodeBean;
import com.evratix.thinksnsplus.data.beans.UserCertificationInfo;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.renvenix.data.beans.BaseResult;

import javax.inject.Inject;

import app.network2.ApiService;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import presenter.BasePresenter2;
import repository.HomeRepository;
import retrofit2.http.GET;

/**
 * Loads what the Me tab shows: the user from the local table first, then from the server, the
 * unread notices, the certification and the share code.
 */
@FragmentScoped
public class MinePresenter extends BasePresenter2<MineContract.View> implements MineContract.Presenter {

    /** The Me tab's own endpoints, on the shared Retrofit. */
    public interface MineClient {
        @GET(ApiConfig.APP_PATH_CERTIFICATION)
        Observable<UserCertificationInfo> getCertification();

        @GET(ApiConfig.APP_PATH_GET_COUPON)
        Observable<BaseResult<ShareCodeBean>> getCoupon();
    }

    @Inject
    public UserInfoRepository userInfoRepository;
    @Inject
    public HomeRepository homeRepository;

    public MineClient mineClient;

    @Inject
    public MinePresenter(MineContract.View rootView) {
        super(rootView);
    }

    public MineClient mineClient() {
        if (mineClient == null) {
            mineClient = HttpClientModule.getRetrofit().create(MineClient.class);
        }
        return mineClient;
    }

    @Override
    public void getUserInfoFromDB() {
        AuthBean authBean = authRepository.getAuthBean();
        if (authBean != null) {
            mRootView.setUserInfo(cacheRepository.getSingleDataFromCache(authBean.getUser_id()));
        }
    }

    @Override
    public void updateUserNewMessage() {
        addSubscrebe(homeRepository.getUnreadNotice().subscribe(
                result -> mRootView.setNewSystemInfo(result.getData() != null && result.getData().getCount() > 0),
                Throwable::printStackTrace));
    }

    @Override
    public void updateUserInfo() {
        addSubscrebe(userInfoRepository.getCurrentLoginUserInfo().subscribe(
                userInfoBean -> mRootView.setUserInfo(userInfoBean), Throwable::printStackTrace));
    }

    @Override
    public void getCertificationInfo() {
        addSubscrebe(mineClient().getCertification()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> mRootView.updateCertification(info), Throwable::printStackTrace));
    }

    @Override
    public void getCoupon() {
        addSubscrebe(mineClient().getCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        mRootView.getShareCodeSuceess(result.getData().getCoupon_no());
                    } else {
                        mRootView.getShareCodeError();
                    }
                }, throwable -> mRootView.getShareCodeError()));
    }

    @Override
    public void cleanNewFans() {
        mRootView.setNewPersonalPageMessage(false);
    }

    @Override
    public void getVipTime(String serialNo) {
        addSubscrebe(HttpClientModule.getRetrofit().create(OrderClient.class).getVipTime(serialNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        mRootView.setVipTime(result.getData());
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getVipState(String serialNo) {
        addSubscrebe(HttpClientModule.getRetrofit().create(ApiService.class).getVipState(serialNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getData() != null) {
                        mRootView.setVipTime(result.getData(), result.getData().getType());
                    }
                }, Throwable::printStackTrace));
    }
}
