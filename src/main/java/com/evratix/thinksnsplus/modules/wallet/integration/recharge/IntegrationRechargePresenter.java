package com.evratix.thinksnsplus.modules.wallet.integration.recharge;

import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.us.evtavo.R;

import javax.inject.Inject;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Opens the recharge order on the server; the points come only once the order is paid.
 */
public class IntegrationRechargePresenter extends BasePresenter2<IntegrationRechargeContract.View> implements IntegrationRechargeContract.Presenter {

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public UserInfoRepository mUserInfoRepository;

    @Inject
    public IntegrationRechargePresenter(IntegrationRechargeContract.View rootView) {
        super(rootView);
    }

    @Override
    public void rechargeIntegration(int amount, String payType) {
        if (amount <= 0) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.wallet_amount_needed));
            return;
        }
        mBillRepository.integrationRecharge(amount, payType).subscribe(new ApiObserver<RechargeSuccessBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(RechargeSuccessBean order) {
                mRootView.rechargeOrderCreated(order);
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
