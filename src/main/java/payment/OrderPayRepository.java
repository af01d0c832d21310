/*
 * Provides the order and payment calls behind buying a product, as RxJava 3 Observables. The
 * constructor takes an OrderClient and an ApiService from ApiClients, and each method calls one of
 * them, subscribing on IoSchedulers.io() and observing on BackgroundExecutor.scheduler(). Several
 * order calls add a fixed device string as their last argument. payByPayPal alone picks between
 * the two clients using DeviceTypeUtils and adapts the ApiService reply into a PayInfo.
 */
package payment;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.OrderInfoResult;
import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.NewPay;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;
import com.evratix.thinksnsplus.data.source.repository.BasePayRepository;

import java.util.List;

import javax.inject.Inject;

import app.di.remote.ApiClients;
import app.network2.ApiService;
import schedulers.IoSchedulers;
import executors.BackgroundExecutor;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * @Description 购买产品的中介者
 */
public class OrderPayRepository implements BasePayRepository {

    /**
     * Set from apiClients.getSessionStore(); the diag-order payment in payByPayPal and
     * verifyPayment go through it, and all other calls use orderClient.
     */
    public ApiService payClient;
    public OrderClient orderClient;

    @Inject
    public OrderPayRepository(ApiClients apiClients) {
        // Both clients are fetched once here; no method reads ApiClients again, so the repository
        // keeps using these two instances.
        orderClient = apiClients.getOrderClient();
        payClient = apiClients.getSessionStore();
    }

    @Override
    public Observable<List<OrderInfo>> getOrderList(Long userId, int page){
        // subscribeOn runs the request's subscription on the I/O scheduler, and observeOn moves
        // results and errors to the background executor's scheduler; every method below repeats
        // this pair in this order.
        return orderClient.getOrderList(userId,page, "SampleDevice")
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(long userId, int page){
        // Unlike getOrderList, this returns the other OrderInfo type inside a BaseResult wrapper,
        // so callers unwrap the data themselves.
        return orderClient.getMiniOrderList(userId,page, "SampleDevice")
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * get order detail of spec id
     */
    @Override
    public Observable<OrderInfo> getOrderInfo(String orderId){
        return orderClient.getOrderInfo(orderId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<OrderInfoResult> getOrderInfoMini(String orderId){
        return orderClient.getOrderInfoMini(orderId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * delete order of spec id
     */
    @Override
    public Observable<OrderInfo> delOrder(String orderId){
        return orderClient.delOrder(orderId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<BaseResult<Object>> delMiniOrder(String orderNo, String format, String goodId){
        return orderClient.delMiniOrder(orderNo,format,goodId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * get pay token of order id
     */
    @Override
    public Observable<PayInfo> getPayToken(String goodId, String orderNo, String mac, int payType, String api, String token, String deviceType, String productShop){
        // The eight caller arguments are passed in order, followed by the fixed strings "1" and
        // the device string, matching the client's ten-parameter signature.
        return orderClient.getPayToken(goodId,orderNo,mac,payType,api,token,deviceType,productShop,"1", "SampleDevice")
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<ProductDetail> getProductDetail(String goodsId, String token, int pageSize,String countryCode) {
        return orderClient.getProductDetail(goodsId,token,pageSize, "SampleDevice", countryCode)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * pay by credit card
     * @param cardNumberDD credit card number
     * @param month expire month
     * @param year expire year
     * @param checkCode cvn/cvc
     */
    @Override
    public Observable<PayInfo> payByCreditCard(String cardNumberDD, String month, String year, String checkCode) {
        // Card number, expiry and check code go to the client exactly as given; nothing here
        // checks their format.
        return orderClient.payByCreditCard(cardNumberDD, month, year, checkCode)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    @Override
    public Observable<PayInfo> payByPayPal(String goodsId, String openId) {
        // Device-serial check: when it holds, the PayPal request goes to orderClient; otherwise
        // payment goes through payClient.payDiagOrder and the reply is converted to a PayInfo.
        if (DeviceTypeUtils.isDriverSerial()) {
            return orderClient.payByPayPal(goodsId,openId)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(BackgroundExecutor.scheduler());
        } else {
            // The first argument is "1" when isSafeDevice() is true and "0" otherwise, followed by
            // goodsId, the literal 2 and four nulls.
            return payClient.payDiagOrder(DeviceTypeUtils.isSafeDevice() ? "1" : "0",goodsId,2,null, null,null,null)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(BackgroundExecutor.scheduler())
                    .map(new Function<BaseResult<NewPay>, PayInfo>() {
                        @Override
                        public PayInfo apply(BaseResult<NewPay> bean) throws Throwable {
                            NewPay newPay = bean.getData();
                            PayInfo payInfo = new PayInfo();
                            // A reply with no data is not an error here: the subscriber still gets
                            // a PayInfo, just with no pay token set.
                            if (newPay != null) {
                                // On this path the secure-acceptance URL from the reply becomes
                                // the pay token, so callers reading the token get a URL rather
                                // than a token from orderClient.
                                payInfo.setPayToken(newPay.getSecureAcceptanceUrl());
                            }
                            return payInfo;
                        }
                    });
        }
    }

    @Override
    public Observable<PayInfo> paying(String token, int type, String goodsId){
        // The public name differs from the client call: paying forwards to orderClient.pay with
        // the same three arguments.
        return orderClient.pay(token,type,goodsId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<MessageBean> tcodePay(String goodsId, String token) {
        // Adds the fixed device string as the last argument, like the order-list and
        // product-detail calls.
        return orderClient.tcodePay(goodsId, token, "SampleDevice")
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<MessageBean> tcodePayMini(String goodsId, String token,
                                                  String format, String
                                                          length, String errorCode) {
        // The mini variant passes format, length and errorCode instead of the fixed device string.
        return orderClient.tcodePayMini(goodsId, token, format, length,errorCode)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * Has the diag-order server check a payment made for the device (the pay page's confirmation).
     */
    public Observable<MessageBean> verifyPayment(String serialNo, String payToken, String appName, String cc, String token) {
        // Sent through payClient rather than orderClient, with all five arguments passed as given.
        return payClient.verifyPayment(serialNo, payToken, appName, cc, token)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * 查询会员时间
     */
    public Observable<BaseResult<VipTimeBean>> loadVipTime(String userId){
       // Only the user id is sent; the result comes back wrapped in a BaseResult.
       return orderClient.getVipTime(userId)
               .subscribeOn(IoSchedulers.io())
               .observeOn(BackgroundExecutor.scheduler());
    }
}
