/*
 * Sends a card payment down one of two back-end paths chosen by device type, and passes the
 * outcome to the view. Both paths post a CommonEvent of type 147 on success and call paySuccess;
 * errors call payFail with a message. Each subscription's Disposable is handed to addSubscrebe.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.thinkdiag.plus.R;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.data.beans.pay.NewPay;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

import io.reactivex.rxjava3.disposables.Disposable;

import app.network3.DataRepository;

import observer.ApiObserver;
import presenter.BasePresenter2;

import org.jetbrains.annotations.NotNull;

import payment.OrderPayRepository;

import schedulers.IoSchedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.net.UnknownHostException;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class CreditCardPresenter extends BasePresenter2<CreditCardContract.View> implements CreditCardContract.Presenter {

    /**
     * Both are injected by field after construction: payService serves the driver-serial path and
     * creditCardService serves every other device.
     */
    @Inject
    public OrderPayRepository payService;

    @Inject
    public DataRepository creditCardService;

    @Inject
    public CreditCardPresenter(CreditCardContract.View rootView) {
        super(rootView);
    }

    @Override
    public void payByCreditCard(String orderNo, String cardNumber, String expiry, String cvv, String year, String month) {
        // Non-driver-serial devices use createPayOrder with separate year and month and ignore
        // expiry; the else branch sends expiry and ignores year and month.
        if (!DeviceTypeUtils.isDriverSerial()) {
            MLog.d("JChan", "支付 diag 情况");
            // The first argument is 1 for devices where isSafeDevice is true and 0 otherwise; work
            // runs on an io thread and results come back on the main thread.
            creditCardService.createPayOrder(
                    DeviceTypeUtils.isSafeDevice() ? "1" : "0",
                    orderNo,
                    1,
                    cardNumber,
                    year,
                    month,
                    cvv)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseResult<NewPay>>() {
                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                            MLog.d("liubo", "onException  message == " + e.getMessage());
                            // An unknown host means DNS lookup failed, so a no-network string is
                            // shown instead of the raw exception message.
                            if (e instanceof UnknownHostException) {
                                mRootView.payFail(mContext.getResources().getString(R.string.err_net_not_work));
                            } else {
                                mRootView.payFail(e.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String message, int code) {
                            MLog.d("liubo", "onFailure  message == " + message);
                            mRootView.payFail(message);
                        }

                        @Override
                        public void onSubscribe(@NotNull Disposable d) {
                            super.onSubscribe(d);
                            addSubscrebe(d);
                        }

                        @Override
                        public void onSuccess(BaseResult<NewPay> newPayBaseResult) {
                            // A reply counts as paid only when its code is 0; any other code
                            // passes the server message to payFail.
                            if (newPayBaseResult.getCode() == 0) {
                                CommonEvent<String> event = new CommonEvent<>();
                                // The success event carries no data; listeners react to type 147
                                // and the successful flag.
                                event.setEventType(147);
                                event.setSuccessful(true);
                                event.setData(null);
                                EventBus.getDefault().post(event);
                                mRootView.paySuccess("");
                            } else {
                                mRootView.payFail(newPayBaseResult.getMsg());
                            }
                        }
                    });
        } else {
            MLog.d("JChan", "支付 其他 情况");
            // This path sets no schedulers here and treats every delivered PayInfo as success,
            // with no result code check.
            payService.payByCreditCard(orderNo, cardNumber, expiry, cvv).subscribe(new ApiObserver<PayInfo>() {
                @Override
                public void onSuccess(PayInfo payInfo) {
                    MLog.d("liubo", "payInfo == " + payInfo);
                    CommonEvent<String> event = new CommonEvent<>();
                    event.setEventType(147);
                    event.setSuccessful(true);
                    event.setData(null);
                    EventBus.getDefault().post(event);
                    mRootView.paySuccess("");
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    MLog.d("liubo", "onException  message == " + e.getMessage());
                    if (e instanceof UnknownHostException) {
                        mRootView.payFail(mContext.getResources().getString(R.string.err_net_not_work));
                    } else {
                        mRootView.payFail(e.getMessage());
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    // Unlike the first path, this onFailure calls the base handler before
                    // reporting the message.
                    super.onFailure(message, code);
                    MLog.d("liubo", "onFailure  message == " + message);
                    mRootView.payFail(message);
                }

                @Override
                public void onSubscribe(@NotNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscrebe(d);
                }
            });
        }
    }
}
