package com.evratix.thinksnsplus.modules.home.mine.order.detail;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.renvenix.data.beans.OrderInfo;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

/**
 * MVP contract of the placed-order page (activity.shop.OrderDetailFragment): the view takes the
 * order, the pay token and the PayPal page, and is told when loading fails.
 */
public interface MyOrderDetailMiniContract {

    interface View extends IBaseView<Presenter> {
        void setOrderInfo(OrderInfo orderInfo);

        void setPayPalURL(String url);

        void setPayToken(PayInfo payInfo);

        void loadAllError();
    }

    interface Presenter extends IBasePresenter {
    }
}
