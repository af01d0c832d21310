/*
 * Declares Retrofit endpoints for order, payment, device and subscription requests, each returning
 * an RxJava Observable that performs the HTTP call only when subscribed. Most methods pass their
 * arguments as @Query values, so even POST requests carry them in the URL rather than in a body;
 * unbindPressureDevice is the only one that sends a form body. Relative paths resolve against the
 * Retrofit base URL, while two methods use absolute URLs that reach other hosts. Order lookup,
 * payment and deletion calls identify the order by order_no.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListNewBean;
import com.renvenix.data.beans.OrderInfoResult;
import com.renvenix.data.beans.VipTimeBean;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.thinksnsplus.data.beans.IfBuyBean;
import com.evratix.thinksnsplus.data.beans.MessageBean;
import com.evratix.thinksnsplus.data.beans.MessageResponse;
import com.evratix.thinksnsplus.data.beans.order.OrderInfo;
import com.evratix.thinksnsplus.data.beans.order.ProductDetail;
import com.evratix.thinksnsplus.data.beans.pay.PayInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

/**
 * Order Interface
 */
public interface OrderClient {

    /**
     * All nine arguments go out as query parameters on a POST; Retrofit drops any null String from
     * the URL instead of sending it empty.
     */
    @POST("api/v2/checkOrder")
    Observable<MessageResponse> checkOrder(@Query("product_name") String product_name, @Query("vin") String vin, @Query("device_sn") String device_sn,
                                             @Query("car_brand") String car_brand, @Query("car_year") String car_year,
                                             @Query("car_model") String car_model, @Query("reset_info") String resetInfo, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    /**
     * Returns MessageBean unwrapped, while checkDeviceTcode wraps the same type in BaseResult, so
     * the two responses are parsed differently.
     */
    @GET("api/v2/user/isRenew")
    Observable<MessageBean> checkRenew(@Query("vin") String vin,@Query("device_sn") String sn);

    @GET("api/v2/user/checkDeviceTcode")
    Observable<BaseResult<MessageBean>> checkDeviceTcode(@Query("device_sn") String deviceSn);

    @GET("api/v2/user/getDriverVinList")
    Observable<BaseResult<DriverVinInfo>> getDriverVINList(@Query("device_sn") String deviceSn);

    /**
     * Parameter names differ from the query keys: product is sent as soft_name and make as
     * car_make.
     */
    @GET("api/v2/user/checkResetValid")
    Observable<MessageBean> checkResetValid(@Query("soft_name") String product, @Query("car_make") String make, @Query("car_model") String model, @Query("car_year") String year);

    /**
     * days is a String query value; vin and device_sn use the same keys as checkOrder and
     * checkRenew.
     */
    @POST("api/v2/makeSaleOrder")
    Observable<MessageBean> makeSaleOrder(@Query("days") String days,@Query("vin") String vin,@Query("device_sn") String sn,@Query("car_brand") String car_brand, @Query("car_year") String car_year, @Query("product_name") String product_name, @Query("car_model") String car_model, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    /**
     * product_name is a primitive int here, so it is always sent, unlike the nullable Integer in
     * getProductDetail.
     */
    @POST("api/v2/brainToken")
    Observable<PayInfo> getPayToken(@Query("order_no") String order_no, @Query("vin") String vin, @Query("device_sn") String device_sn, @Query("product_name") int product_name, @Query("product_time") String product_time, @Query("car_make") String car_make, @Query("car_model") String car_model, @Query("car_year") String car_year, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    /**
     * pay_type is a primitive int and is always sent; the payment nonce travels as a query
     * parameter of the POST.
     */
    @POST("api/v2/brainValidate")
    Observable<PayInfo> pay(@Query("order_no") String order_no, @Query("pay_type") int pay_type, @Query("paymentMethodNonce") String paymentMethodNonce);

    @GET("api/v2/authStart")
    Observable<PayInfo> payByCreditCard(@Query("order_no") String order_no, @Query("card_number") String card_number, @Query("expiration_date") String expiration_date, @Query("card_code") String card_code);

    @GET("api/v2/payPalAuthorizeCapture")
    Observable<PayInfo> payByPayPal(@Query("order_no") String order_no, @Query("cc") String cc);

    /**
     * Same order_no lookup as getOrderInfoMini, but posted and parsed into the full OrderInfo
     * bean.
     */
    @POST("api/v2/user/getOrderInfo")
    Observable<OrderInfo> getOrderInfo(@Query("order_no")String orderNo);

    @GET("api/v2/user/getOrderDetail")
    Observable<OrderInfoResult> getOrderInfoMini(@Query("order_no")String orderNo);

    /**
     * after and limit are boxed, so a null omits them from the query; the body is parsed as a bare
     * JSON array rather than a BaseResult.
     */
    @POST("api/v2/user/getOrderList")
    Observable<List<OrderInfo>> getOrderList(@Query("after")Long time,@Query("limit")Integer limit,@Query("app_name") String app_name);


    @POST("api/v2/user/delOrder")
    Observable<OrderInfo> delOrder(@Query("order_no")String orderNo);

    /**
     * Takes no arguments; the Integer result arrives wrapped in BaseResult.
     */
    @GET("api/v2/user/miniIsPressDevice")
    Observable<BaseResult<Integer>> isMiniPress();

    /**
     * 解绑定TPMS设备
     */
    @FormUrlEncoded
    @POST("api/v2/user/unbindPressureDevice")
    Observable<BaseResult<Object>> unbindPressureDevice(@FieldMap Map<String,String> map);

    /**
     * Also argument-free; the device list is nested inside BaseResult.
     */
    @GET("api/v2/user/getPressDeviceList")
    Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList();

    /**
     * 获取是否购买过该设备
     */
    @POST("api/v2/ifBuyDevice")
    Observable<IfBuyBean> ifBuyDevice(@Query("device_sn") String sn, @Query("car_brand") String make, @Query("vin")String vin, @Query("app_name") String app_name);



    /**
     * product_name is a nullable Integer, so passing null leaves it out of the query.
     */
    @POST("api/v2/user/getProductDetail")
    Observable<ProductDetail> getProductDetail(@Query("vin") String vin, @Query("device_sn") String device_sn, @Query("product_name") Integer product_name, @Query("app_name") String app_name, @Query("soft_package_id") String soft_package_id);

    /**
     * Empty parameter list, so the request is a plain GET to the relative path.
     */
    @GET("api/device/list")
    Observable<BaseResult<DeviceListNewBean>> getSnList(
    );
    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes to a separate host.
     */
    @GET("https://user.service.example/api/member/getMemberExpiryDate")
    Observable<BaseResult<VipTimeBean>> getVipTime(@Query("device_sn") String device_sn);
    /**
     * Also absolute; type is a primitive int and always sent, whereas the String values, sign
     * included, are dropped when null.
     */
    @GET("http://app.api.service.example/api/getBrandByVin")
    Observable<BaseResult<AutoCode>> getAutoCodeByVin(@Query("vin") String vin, @Query("sn") String sn, @Query("sign") String sign, @Query("app_id") String app_id,
                                                        @Query("ver") String ver, @Query("cc") String cc, @Query("cnv") String cnv, @Query("type") int type);


    /**
     *  mini 支付接口
     */
    @POST("api/v2/user/tcodePayDiag")
    Observable<MessageBean> tcodePayMini(@Query("order_no") String order_no, @Query("tcode") String tcode, @Query("app_name") String app_name, @Query("cc") String cc, @Query("token") String token);

    /**
     * Posts to the cancelOrder path; order_no, cc and token travel as query values, as in
     * tcodePayMini.
     */
    @POST("api/v2/user/cancelOrder")
    Observable<BaseResult<Object>> delMiniOrder(@Query("order_no") String order_no, @Query("cc") String cc, @Query("token")String token);

    /**
     * Fully qualified OrderInfo avoids clashing with the imported order.OrderInfo used by
     * getOrderList; here the list is wrapped in BaseResult.
     */
    @GET("api/v2/user/diagOrderList")
    Observable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(@Query("after")Long time, @Query("limit")Integer limit,@Query("app_name") String app_name);

    /**
     * Takes the same order_no, tcode and app_name as tcodePayMini but without cc and token, and
     * posts to the tcodePay path.
     */
    @POST("api/v2/user/tcodePay")
    Observable<MessageBean> tcodePay(@Query("order_no") String order_no,@Query("tcode") String tcode,@Query("app_name")String app_name);


}
