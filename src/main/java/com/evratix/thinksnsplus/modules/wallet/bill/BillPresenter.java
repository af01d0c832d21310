package com.evratix.thinksnsplus.modules.wallet.bill;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;

import java.util.List;

import javax.inject.Inject;

import app.cache2.RechargeSuccessCache;
import app.repository.BillRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Pages the bills from the server (after the last id shown) and keeps them in the local table, which
 * is shown first when the screen opens.
 */
public class BillPresenter extends BasePresenter2<BillContract.View> implements BillContract.Presenter {

    @Inject
    public RechargeSuccessCache mRechargeSuccessCache;

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public BillPresenter(BillContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        List<RechargeSuccessBean> shown = mRootView.getCacheData();
        Integer after = isLoadMore && !shown.isEmpty() ? shown.get(shown.size() - 1).getId().intValue() : null;
        mBillRepository.getBills(TSListFragment.DEFAULT_PAGE_SIZE, after).subscribe(new ApiObserver<List<RechargeSuccessBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscrebe(d);
            }

            @Override
            public void onSuccess(List<RechargeSuccessBean> data) {
                mRootView.onNetResponseSuccess(data, isLoadMore);
            }

            @Override
            public void onFailure(String message, int code) {
                mRootView.showSnackErrorMessage(message);
                mRootView.onResponseError(null, isLoadMore);
            }

            @Override
            public void onException(Throwable throwable) {
                mRootView.onResponseError(throwable, isLoadMore);
            }
        });
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        mRootView.onCacheResponseSuccess(mRechargeSuccessCache.getMultiDataFromCache(), isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(List<RechargeSuccessBean> data, boolean isLoadMore) {
        if (!isLoadMore) {
            mRechargeSuccessCache.clearTable();
        }
        mRechargeSuccessCache.saveMultiData(data);
        return true;
    }
}
