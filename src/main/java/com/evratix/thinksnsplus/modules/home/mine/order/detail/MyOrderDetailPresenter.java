package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.thinksnsplus.base.AppApplication;

import javax.inject.Inject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import payment.OrderPayRepository;
import presenter.BasePresenter2;

/**
 * The order detail page's work on the order client (OrderPayRepository): the order by its number, the PayPal
 * payment page of the order and T-code payment; answers reach the view on the main thread.
 */
public class MyOrderDetailPresenter extends BasePresenter2<MyOrderDetailContract.View> implements MyOrderDetailContract.Presenter {

    @Inject
    public OrderPayRepository payRepository;

    @Inject
    public MyOrderDetailPresenter(MyOrderDetailContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getOrderInfo(String orderNo) {
        addSubscrebe(payRepository.getOrderInfo(orderNo).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mRootView::setOrderInfo, e -> mRootView.loadAllError()));
    }

    /** The PayPal page of the order comes back as its pay token (the page's URL), as OrderPayRepository maps it. */
    @Override
    public void payByPayPal(String orderNo) {
        addSubscrebe(payRepository.payByPayPal(orderNo, AppApplication.getCc()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payInfo -> mRootView.setPayPalURL(payInfo.getPayToken()), e -> mRootView.payFailed(e.getMessage())));
    }

    /** Paid when the server answers code 0; its message goes to the view either way. */
    @Override
    public void tcodePay(String orderNo, String tcode) {
        addSubscrebe(payRepository.tcodePay(orderNo, tcode).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> mRootView.tcodePayState(result.getCode() == 0,
                                result.getMessage() != null ? result.getMessage() : result.getMsg()),
                        e -> mRootView.tcodePayState(false, e.getMessage())));
    }
}
