/*
 * Declares the payment and order operations as RxJava Observables, so each call delivers its
 * result to a subscriber rather than returning it directly. Two order shapes coexist: full orders
 * use the thinksnsplus OrderInfo directly, while the mini order list and mini delete are wrapped
 * in a BaseResult envelope.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfoResult;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public interface BasePayRepository {

    Observable<PayInfo> getPayToken(String out_trade_no, String subject, String body, int totalAmount, String payType, String shopId, String addr,String payName);
    Observable<OrderInfo> getOrderInfo(String orderId);
    Observable<OrderInfoResult> getOrderInfoMini(String orderId);
    Observable<PayInfo> paying(String out_trade_no, int chargePrice, String PayType);

    Observable<PayInfo> payByCreditCard(String orderNo, String cardNumberEncrypted, String month, String year);
    Observable<PayInfo> payByPayPal(String orderNo, String payerId);
    Observable<ProductDetail> getProductDetail(String deviceSerialNum, String carSerialNum, int quantity, String locale);
    /**
     * userId is a boxed Long here, unlike the primitive long in getMiniOrderList, so this
     * signature permits null.
     */
    Observable<List<OrderInfo>> getOrderList(Long userId, int type);
    /**
     * Fully qualified because the imported OrderInfo is the thinksnsplus type; mini order lists
     * use the renvenix bean, wrapped in BaseResult.
     */
    Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(long userId, int version);
    Observable<OrderInfo> delOrder(String orderId);
    /**
     * version is a String here but an int in getMiniOrderList, so callers must convert between the
     * two.
     */
    Observable<BaseResult<Object>> delMiniOrder(String version, String orderId, String idString);

}
