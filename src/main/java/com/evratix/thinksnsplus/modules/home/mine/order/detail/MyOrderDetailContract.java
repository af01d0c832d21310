package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

/**
 * MVP contract of the order detail page (MyOrderDetailFragment): the presenter reloads the order by its number and
 * pays it by PayPal or T-code; the view shows each answer.
 */
public interface MyOrderDetailContract {

    interface View extends IBaseView<Presenter> {
        void setOrderInfo(OrderInfo orderInfo);

        void setPayPalURL(String url);

        void setPayToken(PayInfo payInfo);

        void payFailed(String message);

        void tcodePayState(boolean success, String message);

        void loadAllError();
    }

    interface Presenter extends IBasePresenter {
        void getOrderInfo(String orderNo);

        void payByPayPal(String orderNo);

        void tcodePay(String orderNo, String tcode);
    }
}
