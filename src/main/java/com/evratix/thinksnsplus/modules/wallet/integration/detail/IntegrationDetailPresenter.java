package com.evratix.thinksnsplus.modules.wallet.integration.detail;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.data.beans.RechargeSuccessBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.repository.BillRepository;
import app.repository.UserInfoRepository;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import observer.ApiObserver;
import presenter.BasePresenter2;

/**
 * Pages the points records from the server (after the last id shown); a refresh reads the sum too.
 * Nothing is kept locally.
 */
public class IntegrationDetailPresenter extends BasePresenter2<IntegrationDetailContract.View> implements IntegrationDetailContract.Presenter {

    @Inject
    public BillRepository mBillRepository;

    @Inject
    public UserInfoRepository mUserInfoRepository;

    @Inject
    public IntegrationDetailPresenter(IntegrationDetailContract.View rootView) {
        super(rootView);
    }

    @Override
    public void requestNetData(Long maxId, boolean isLoadMore) {
        if (!isLoadMore) {
            mBillRepository.getIntegrationConfig().subscribe(new ApiObserver<SystemConfigBean.CurrencyBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscrebe(d);
                }

                @Override
                public void onSuccess(SystemConfigBean.CurrencyBean data) {
                    mRootView.updateSum(data.getSum());
                }
            });
        }
        List<RechargeSuccessBean> shown = mRootView.getCacheData();
        Integer after = isLoadMore && !shown.isEmpty() ? shown.get(shown.size() - 1).getId().intValue() : null;
        mBillRepository.getIntegrationOrders(TSListFragment.DEFAULT_PAGE_SIZE, after).subscribe(new ApiObserver<List<RechargeSuccessBean>>() {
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
        mRootView.onCacheResponseSuccess(new ArrayList<>(), isLoadMore);
    }

    @Override
    public boolean insertOrUpdateData(List<RechargeSuccessBean> data, boolean isLoadMore) {
        return true;
    }
}
