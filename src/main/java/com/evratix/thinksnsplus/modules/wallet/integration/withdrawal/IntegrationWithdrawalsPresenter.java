package com.evratix.thinksnsplus.modules.wallet.integration.withdrawal;

import com.us.evtavo.R;

import javax.inject.Inject;

import app.repository.BillRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Asks the server to withdraw points; it refuses more than the user has.
 */
public class IntegrationWithdrawalsPresenter extends BasePresenter2<IntegrationWithdrawalsContract.View> implements IntegrationWithdrawalsContract.Presenter {

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public IntegrationWithdrawalsPresenter(IntegrationWithdrawalsContract.View rootView) {
        super(rootView);
    }

    @Override
    public void integrationWithdrawals(int amount) {
        if (amount <= 0) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.wallet_amount_needed));
            return;
        }
        mBillRepository.integrationWithdrawals(amount).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(Object data) {
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.wallet_withdraw_sent));
                mRootView.withdrawSuccess();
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
