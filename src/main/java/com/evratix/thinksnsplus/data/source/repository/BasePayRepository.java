package com.evratix.thinksnsplus.data.source.repository;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfo1;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

import java.util.List;

import reactive.RxObservable;

public interface BasePayRepository {

    RxObservable<PayInfo> getPayToken(String out_trade_no, String subject, String body, int totalAmount, String payType, String shopId, String addr,String payName);
    RxObservable<OrderInfo> getOrderInfo(String orderId);
    RxObservable<OrderInfo1> getOrderInfoMini(String orderId);
    RxObservable<PayInfo> paying(String out_trade_no, int chargePrice, String PayType);

    RxObservable<PayInfo> payByCreditCard(String orderNo, String cardNumberEncrypted, String month, String year);
    RxObservable<PayInfo> payByPayPal(String orderNo, String payerId);
    RxObservable<ProductDetail> getProductDetail(String deviceSerialNum, String carSerialNum, int quantity, String locale);
    /**
     * userId is a boxed Long here, so it can be null, unlike the primitive long in
     * getMiniOrderList.
     */
    RxObservable<List<OrderInfo>> getOrderList(Long userId, int type);
    /**
     * Fully qualified because the imported OrderInfo is the thinksnsplus type; mini order lists
     * use the renvenix bean, wrapped in BaseResult.
     */
    RxObservable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(long userId, int version);
    RxObservable<OrderInfo> delOrder(String orderId);
    RxObservable<BaseResult<Object>> delMiniOrder(String version, String orderId, String idString);

}
