package com.evratix.thinksnsplus.data.source.remote;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListNewBean;
import com.renvenix.data.beans.OrderInfo1;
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

import reactive.RxObservable;

/**
 * Order Interface
 */
public interface OrderClient {

    @POST("api/v2/checkOrder")
    RxObservable<MessageResponse> checkOrder(@Query("product_name") String product_name, @Query("vin") String vin, @Query("device_sn") String device_sn,
                                             @Query("car_brand") String car_brand, @Query("car_year") String car_year,
                                             @Query("car_model") String car_model, @Query("reset_info") String resetInfo, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    @GET("api/v2/user/isRenew")
    RxObservable<MessageBean> checkRenew(@Query("vin") String vin,@Query("device_sn") String sn);

    @GET("api/v2/user/checkDeviceTcode")
    RxObservable<BaseResult<MessageBean>> checkDeviceTcode(@Query("device_sn") String deviceSn);

    @GET("api/v2/user/getDriverVinList")
    RxObservable<BaseResult<DriverVinInfo>> getDriverVINList(@Query("device_sn") String deviceSn);

    @GET("api/v2/user/checkResetValid")
    RxObservable<MessageBean> checkResetValid(@Query("soft_name") String product, @Query("car_make") String make, @Query("car_model") String model, @Query("car_year") String year);

    @POST("api/v2/makeSaleOrder")
    RxObservable<MessageBean> makeSaleOrder(@Query("days") String days,@Query("vin") String vin,@Query("device_sn") String sn,@Query("car_brand") String car_brand, @Query("car_year") String car_year, @Query("product_name") String product_name, @Query("car_model") String car_model, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    @POST("api/v2/brainToken")
    RxObservable<PayInfo> getPayToken(@Query("order_no") String order_no, @Query("vin") String vin, @Query("device_sn") String device_sn, @Query("product_name") int product_name, @Query("product_time") String product_time, @Query("car_make") String car_make, @Query("car_model") String car_model, @Query("car_year") String car_year, @Query("client_from") String fromApp, @Query("app_name") String app_name);

    @POST("api/v2/brainValidate")
    RxObservable<PayInfo> pay(@Query("order_no") String order_no, @Query("pay_type") int pay_type, @Query("paymentMethodNonce") String paymentMethodNonce);

    @GET("api/v2/authStart")
    RxObservable<PayInfo> payByCreditCard(@Query("order_no") String order_no, @Query("card_number") String card_number, @Query("expiration_date") String expiration_date, @Query("card_code") String card_code);

    @GET("api/v2/payPalAuthorizeCapture")
    RxObservable<PayInfo> payByPayPal(@Query("order_no") String order_no, @Query("cc") String cc);

    @POST("api/v2/user/getOrderInfo")
    RxObservable<OrderInfo> getOrderInfo(@Query("order_no")String orderNo);

    @GET("api/v2/user/getOrderDetail")
    RxObservable<OrderInfo1> getOrderInfoMini(@Query("order_no")String orderNo);

    @POST("api/v2/user/getOrderList")
    RxObservable<List<OrderInfo>> getOrderList(@Query("after")Long time,@Query("limit")Integer limit,@Query("app_name") String app_name);


    @POST("api/v2/user/delOrder")
    RxObservable<OrderInfo> delOrder(@Query("order_no")String orderNo);

    @GET("api/v2/user/miniIsPressDevice")
    RxObservable<BaseResult<Integer>> isMiniPress();

    /**
     * 解绑定TPMS设备
     */
    @FormUrlEncoded
    @POST("api/v2/user/unbindPressureDevice")
    RxObservable<BaseResult<Object>> unbindPressureDevice(@FieldMap Map<String,String> map);

    @GET("api/v2/user/getPressDeviceList")
    RxObservable<BaseResult<List<DeviceListBean>>> getTpmsSnList();

    /**
     * 获取是否购买过该设备
     */
    @POST("api/v2/ifBuyDevice")
    RxObservable<IfBuyBean> ifBuyDevice(@Query("device_sn") String sn, @Query("car_brand") String make, @Query("vin")String vin, @Query("app_name") String app_name);



    @POST("api/v2/user/getProductDetail")
    RxObservable<ProductDetail> getProductDetail(@Query("vin") String vin, @Query("device_sn") String device_sn, @Query("product_name") Integer product_name, @Query("app_name") String app_name, @Query("soft_package_id") String soft_package_id);

    @GET("https://user.service.example/api/device/list")
    RxObservable<BaseResult<DeviceListNewBean>> getSnList(
    );
    @GET("https://user.service.example/api/member/getMemberExpiryDate")
    RxObservable<BaseResult<VipTimeBean>> getVipTime(@Query("device_sn") String device_sn);
    @GET("http://app.api.service.example/api/getBrandByVin")
    RxObservable<BaseResult<AutoCode>> getAutoCodeByVin(@Query("vin") String vin, @Query("sn") String sn, @Query("sign") String sign, @Query("app_id") String app_id,
                                                        @Query("ver") String ver, @Query("cc") String cc, @Query("cnv") String cnv, @Query("type") int type);


    /**
     *  mini 支付接口
     */
    @POST("api/v2/user/tcodePayDiag")
    RxObservable<MessageBean> tcodePayMini(@Query("order_no") String order_no, @Query("tcode") String tcode, @Query("app_name") String app_name, @Query("cc") String cc, @Query("token") String token);

    @POST("api/v2/user/cancelOrder")
    RxObservable<BaseResult<Object>> delMiniOrder(@Query("order_no") String order_no, @Query("cc") String cc, @Query("token")String token);

    @GET("api/v2/user/diagOrderList")
    RxObservable<BaseResult<List<com.renvenix.data.beans.OrderInfo>>> getMiniOrderList(@Query("after")Long time, @Query("limit")Integer limit,@Query("app_name") String app_name);

    @POST("api/v2/user/tcodePay")
    RxObservable<MessageBean> tcodePay(@Query("order_no") String order_no,@Query("tcode") String tcode,@Query("app_name")String app_name);


}
