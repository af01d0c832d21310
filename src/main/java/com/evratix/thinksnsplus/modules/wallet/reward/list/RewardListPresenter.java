/*
 * Loads one page of reward records for the view's current source type and hands the result back to
 * the view. requestNetData picks the repository call by type. subscribeAndRespond routes success,
 * exceptions and failures to the view, and reuses the view's cached data when a first-page load
 * fails. Cache requests get an empty list.
 */
package com.evratix.thinksnsplus.modules.wallet.reward.list;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.RewardsListBean;

import io.reactivex.rxjava3.disposables.Disposable;

import observer.ApiObserver;
import presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import repository.RewardRepository;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.annotations.NonNull;

public class RewardListPresenter extends BasePresenter2<RewardListContract.View> implements RewardListContract.Presenter {

    @Inject
    public RewardRepository rewardRepository;

    @Inject
    public RewardListPresenter(RewardListContract.View rootView) {
        super(rootView);
    }


    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        // The default max id marks the first page and becomes a null cursor; any other value is
        // narrowed to int, e.g. 42L becomes 42.
        Integer realMaxId = TSListFragment.DEFAULT_PAGE_MAX_ID.equals(maxId) ? null : Integer.valueOf(maxId.intValue());
        switch (mRootView.getCurrentType()) {
            case INFO:
                subscribeAndRespond(rewardRepository.rewardInfoList(mRootView.getSourceId(),
                        TSListFragment.DEFAULT_PAGE_SIZE, realMaxId, null, null), isLoadMore);
                break;
            case DYNAMIC:
                subscribeAndRespond(rewardRepository.rewardDynamicList(mRootView.getSourceId(),
                        TSListFragment.DEFAULT_PAGE_SIZE, realMaxId, null, null), isLoadMore);
                break;
            // The QA call takes one fewer trailing argument than the other three.
            case QA_ANSWER:
                subscribeAndRespond(rewardRepository.rewardQAList(mRootView.getSourceId(),
                        TSListFragment.DEFAULT_PAGE_SIZE, realMaxId, null), isLoadMore);
                break;
            case POST:
                subscribeAndRespond(rewardRepository.rewardPostList(mRootView.getSourceId(),
                        TSListFragment.DEFAULT_PAGE_SIZE, realMaxId, null, null), isLoadMore);
                break;
            // Unknown types still answer with an empty list, so the view finishes its load.
            default:
                mRootView.onNetResponseSuccess(new ArrayList<>(), isLoadMore);
        }
    }

    public final void subscribeAndRespond(Observable<List<RewardsListBean>> observable, boolean isLoadMore) {
        observable.subscribe(new ApiObserver<List<RewardsListBean>>() {
            @Override
            public void onSuccess(List<RewardsListBean> data) {
                mRootView.onNetResponseSuccess(data, isLoadMore);
            }

            @Override
            public void onException(Throwable throwable) {
                // On a failed refresh with cached data, the view gets that data as if the request
                // had succeeded; load-more errors, or errors with no cache, go to onResponseError.
                if( !isLoadMore && mRootView.getCacheData() != null){
                    mRootView.onNetResponseSuccess(mRootView.getCacheData(), isLoadMore);
                } else {
                    mRootView.onResponseError(throwable, isLoadMore);
                }
            }

            @Override
            public void onFailure(String message, int errCode) {
                // Same fallback as onException, but without a cache the view only sees the
                // message, and onResponseError is not called.
                if( !isLoadMore && mRootView.getCacheData() != null){
                    mRootView.onNetResponseSuccess(mRootView.getCacheData(), isLoadMore);
                } else {
                    mRootView.showMessage(message);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }
        });
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(new ArrayList<>(), isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(@NotNull List<RewardsListBean> data, boolean isLoadMore) {
        // Nothing is stored; returning true reports success for any list, an empty one included.
        return true;
    }

}
