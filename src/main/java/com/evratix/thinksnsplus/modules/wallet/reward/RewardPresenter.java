package com.evratix.thinksnsplus.modules.wallet.reward;

import com.us.evtavo.R;

import javax.inject.Inject;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;
import repository.RewardRepository;

/**
 * Sends the reward; the server refuses it when the points don't cover it.
 */
public class RewardPresenter extends BasePresenter2<RewardContract.View> implements RewardContract.Presenter {

    @Inject
    public RewardRepository mRewardRepository;

    @Inject
    public RewardPresenter(RewardContract.View rootView) {
        super(rootView);
    }

    @Override
    public void reward(long amount, RewardType rewardType, long sourceId) {
        if (amount <= 0) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.wallet_amount_needed));
            return;
        }
        mRewardRepository.reward(rewardType, sourceId, amount).subscribe(new ApiObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(Object data) {
                mRootView.showSnackSuccessMessage(mContext.getString(R.string.reward_success));
                mRootView.rewardSuccess();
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
