package com.evratix.thinksnsplus.modules.wallet.integration.mine;

import com.evratix.baseproject.base.SystemConfigBean;
import com.us.evtavo.R;

import javax.inject.Inject;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Reads the integration settings and the user's sum of points from the server.
 */
public class MineIntegrationPresenter extends BasePresenter2<MineIntegrationContract.View> implements MineIntegrationContract.Presenter {

    @Inject
    public UserInfoRepository mUserInfoRepository;

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public MineIntegrationPresenter(MineIntegrationContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getIntegrationConfig() {
        mBillRepository.getIntegrationConfig().subscribe(new ApiObserver<SystemConfigBean.CurrencyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(SystemConfigBean.CurrencyBean data) {
                mRootView.updateIntegration(data);
            }

            @Override
            public void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
            }

            @Override
            public void onException(Throwable throwable) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work));
            }
        });
    }
}
