/*
 * Defines the contract for a card payment: the presenter takes order and card details, and reports
 * back through payFail with a message or paySuccess.
 */
package com.evratix.thinksnsplus.modules.home.mine.pay.creditcard;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

public interface CreditCardContract {
    interface View extends IBaseView<Presenter> {
        void payFail(String msg);

        void paySuccess(String message);
    }

    interface Presenter extends IBasePresenter {
        void payByCreditCard(String orderNo, String cardNumber, String expiry, String cvv, String year, String month);
    }
}
