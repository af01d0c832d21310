package com.evratix.thinksnsplus.modules.wallet;

import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;
import com.evratix.thinksnsplus.data.beans.WalletBean;
import com.us.evtavo.R;

import javax.inject.Inject;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Reads the balance from the server, opens recharge orders (which stay unpaid until the payment
 * is made, so the balance is not changed here) and asks for withdrawals.
 */
public class WalletPresenter extends BasePresenter2<WalletContract.View> implements WalletContract.Presenter {

    @Inject
    public UserInfoRepository mUserInfoRepository;

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public WalletPresenter(WalletContract.View rootView) {
        super(rootView);
    }

    @Override
    public void updateUserInfo() {
        mBillRepository.getWallet().subscribe(new Observer<WalletBean>() {
            @Override
            public void onSuccess(WalletBean data) {
                mRootView.updateBalance(data.getBalance());
            }
        });
    }

    @Override
    public void recharge(int amount) {
        if (amount <= 0) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.wallet_amount_needed));
            return;
        }
        mBillRepository.recharge(amount, "alipay").subscribe(new Observer<RechargeSuccessBean>() {
            @Override
            public void onSuccess(RechargeSuccessBean order) {
                mRootView.showSnackWarningMessage(mContext.getString(R.string.wallet_order_unpaid, String.valueOf(order.getId())));
            }
        });
    }

    @Override
    public void withdraw(int amount, String account) {
        if (amount <= 0) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.wallet_amount_needed));
            return;
        }
        mBillRepository.withdraw(amount, "alipay", account).subscribe(new Observer<Object>() {
            @Override
            public void onSuccess(Object data) {
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.wallet_withdraw_sent));
                updateUserInfo();
            }
        });
    }

    /** Shows the server's refusal or the network error; keeps the request with the presenter. */
    private abstract class Observer<T> extends ApiObserver<T> {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
            super.onSubscribe(d);
            addSubscrebe(d);
        }

        @Override
        public void onFailure(String message, int code) {
            mRootView.showSnackErrorMessage(message);
        }

        @Override
        public void onException(Throwable throwable) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.err_net_not_work));
        }
    }
}
