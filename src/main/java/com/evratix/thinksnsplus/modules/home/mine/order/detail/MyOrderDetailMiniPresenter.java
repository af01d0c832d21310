package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import javax.inject.Inject;

import presenter.BasePresenter2;

/**
 * Presenter of the placed-order page (shop.OrderDetailFragment); the page shows the order it is given and asks
 * its presenter for nothing (MyOrderDetailMiniContract.Presenter has no calls).
 */
public class MyOrderDetailMiniPresenter extends BasePresenter2<MyOrderDetailMiniContract.View> implements MyOrderDetailMiniContract.Presenter {

    @Inject
    public MyOrderDetailMiniPresenter(MyOrderDetailMiniContract.View rootView) {
        super(rootView);
    }
}
