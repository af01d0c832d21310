package com.evratix.thinksnsplus.modules.home.mine.sharecode;

import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.modules.home.mine.MinePresenter;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import presenter.BasePresenter2;
import com.evratix.baseproject.dagger.module.HttpClientModule;

/**
 * Asks the server for the user's share code (the same getCoupon endpoint the Me tab calls) and hands
 * it, or the failure, to the share-code page.
 */
@FragmentScoped
public class MyShareCodePresenter extends BasePresenter2<MyShareCodeContract.View> implements MyShareCodeContract.Presenter {

    @Inject
    public MyShareCodePresenter(MyShareCodeContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getCoupon() {
        addSubscrebe(HttpClientModule.getRetrofit().create(MinePresenter.MineClient.class).getCoupon()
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
}
