package app.network2;

import com.renvenix.data.beans.AdBean;
import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceInfo;
import com.renvenix.data.beans.DeviceNameBean;
import com.renvenix.data.beans.FcaUrlBean;
import com.renvenix.data.beans.FileUpload;
import com.renvenix.data.beans.HotCarBean;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.OpenCheckBean;
import com.renvenix.data.beans.PayUrlBean;
import com.renvenix.data.beans.PointTaxesBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.data.beans.SoftComment;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.beans.TcarSoftInfo;
import com.renvenix.data.beans.VipStateBean;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.bean.remote.DeviceIconEntity;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.SoftDetailInfo;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.evratix.common.bean.CreateOrderResult;
import com.evratix.common.bean.GaBean;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.comment.TpmsSoftInfo;
import com.evratix.thinksnsplus.data.beans.AddressCountry;
import com.evratix.thinksnsplus.data.beans.AllResetBean;
import com.evratix.thinksnsplus.data.beans.BootInfoBean;
import com.evratix.thinksnsplus.data.beans.SafePayBean;
import com.evratix.thinksnsplus.data.beans.ShopAddress;
import com.evratix.thinksnsplus.data.beans.pay.NewPay;
import com.evratix.thinksnsplus.data.beans.pay.PayOrder;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import w20.m0_2;

public interface ApiService {
    @POST("http://systemus.vendor-app.example/api/observer-log")
    m0_2<BaseResult<Object>> uploadObserverLog(@Body MultipartBody body);

    @POST("https://order.vendor.example/api/v2/order/create_order")
    m0_2<BaseResult<CreateOrderResult>> createOrder(@Body RequestBody body);

    @GET("http://systemus.vendor-app.example/api/get-t100-upgrade_file")
    m0_2<BaseResult<TpmsSoftInfo>> getT100UpgradeFile();

    @POST("api/v2/user/setSelfSoft")
    m0_2<CommonResponse> setSelfSoft(@Query("soft_package_id") String softPackageID);

    @GET("api/v2/getTokenDamen")
    m0_2<BaseResult<DemoInfo>> getDemoToken();

    @FormUrlEncoded
    @POST("api/v2/user/registerProductForPad")
    m0_2<BaseResult<Object>> registerPadProduct(@FieldMap Map<String, String> parames);

    @POST("api/v2/user/checkSoftAll")
    m0_2<BaseResult<Integer>> checkAllSoft(@Query("device_sn") String sn);

    @GET("https://user.vendor.example/api/get_fca_order_url")
    m0_2<BaseResult<FcaUrlBean>> getFcaOrderUrl(@Query("logintype") String token, @Query("lang") String lang,
                                                @Query("channel_type") String channel_type, @Query("channel") String channel,
                                                @Query("theme") String theme,
                                                @Query("sn") String deviceSn,
                                                @Query("app_type") String app_type);

    @POST("https://user.vendor.example/api/device/setSoftSelect")
    m0_2<CommonResponse> setSoftSelect(@Query("soft_package_id") String soft_package_id, @Query("device_sn") String sn);

    @GET("api/v2/user/getAddressList")
    m0_2<BaseResult<List<ShopAddress>>> getAddressList();

    @POST("api/v2/user/addressSetDefault")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> setDefaultAddress(@Field("id") String id);

    @POST("api/v2/user/pointComment")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> submitPointComment(@Field("point") int point, @Field("comment") String comment, @Field("soft_package_id") String soft_package_id, @Field("client_type") String client_type);

    @GET("https://user.vendor.example/api/v2/device/getSoftwareList")
    m0_2<BaseResult<CarIconData>> getSoftwareListByLanguage(@Query("device_sn") String sn, @Query("lan_type") String full_type, @Query("app_type") int app_type);

    @POST("http://apicloud.vendor-cloud.example/api/api/softInfo/getAppSoftInfoList")
    m0_2<SoftDetailInfo> getAppSoftInfoList(@Body RequestBody body, @HeaderMap Map<String, String> urlHeaderMap);

    @GET("https://user.vendor.example/api/v4/user/ga_push_data")
    m0_2<BaseResult<GaBean>> getGaPushData(@Query("device_sn") String sn);

    @GET("api/v2/user/getFreeSoft")
    m0_2<BaseResult<Object>> getFreeSoft(@Query("serial_no") String serial_no);

    @GET("http://app.api.vendor.example/api/diagProductList")
    m0_2<BaseResult<List<String>>> getDiagProductList();

    @GET("api/v2/user/getDeviceList")
    m0_2<BaseResult<Object>> getDeviceList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://user.vendor.example/api/diag/makeDiagSoftOrder")
    m0_2<BaseResult<PayOrder>> makeDiagSoftOrder(@FieldMap Map<String, String> params);

    @GET("https://user.vendor.example/api/app_config")
    m0_2<BaseResult<PayUrlBean>> getAppConfig(@Query("app_id") String app_id);

    @GET("http://systemus.vendor-app.example/api/userLog/config")
    m0_2<BaseResult<OpenCheckBean>> getOpenCheckConfig(@Query("email") String email);

    @FormUrlEncoded
    @POST("https://user.vendor.example/api/device/active")
    m0_2<CommonResponse> activateDevice(@FieldMap Map<String, String> params);

    @GET("api/v2/user/getPointCommentList")
    m0_2<BaseResult<SoftComment>> getPointCommentList(@Query("soft_package_id") String id, @Query("limit") int size, @Query("after") Long offset);

    @GET("api/v2/user/getAllReset")
    m0_2<BaseResult<AllResetBean>> getAllReset(@Query("device_sn") String sn);

    @POST("api/v2/user/authStartDiag")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> startAuthDiag(@Field("cc") String cc,
                                           @Field("token") String token,
                                           @Field("order_no") String orderNo,
                                           @Field("card_number") String cardNumber,
                                           @Field("expiration_date") String expirationDate,
                                           @Field("card_code") String cardCode);

    @GET("api/v2/user/getHardList")
    m0_2<BaseResult<List<DeviceInfo>>> getHardList(@Query("client_type") int client_type, @Query("device_type") String device_type);

    @POST("api/v2/user/editAddress")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> editAddress(@FieldMap Map<String, String> params);

    @POST("/?action=passport_service.register")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    m0_2<BaseResult<RegisterBena>> register(@FieldMap Map<String, String> params);

    @POST("/?action=verifycode.send_code")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    m0_2<BaseResult<Object>> sendVerifyCode(@QueryMap Map<String, String> urlParams, @FieldMap Map<String, String> body);

    @POST("/?action=passport_service.login")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    m0_2<BaseResult<LoginBean>> login(@FieldMap Map<String, String> params);

    @POST("https://user.vendor.example/api/diag/orderPay")
    @FormUrlEncoded
    m0_2<BaseResult<NewPay>> payDiagOrder(@Field("order_type") String order_type,
                                          @Field("order_no") String order_no,
                                          @Field("pay_type") int pay_type,
                                          @Field("card_no") String cardNo,
                                          @Field("card_year") String yearDate,
                                          @Field("card_month") String month,
                                          @Field("card_cvv") String cvv);

    @POST("/api/v2/user/obtainPoint")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> obtainPoint(@Field("point_type") int point_type, @Field("app_name") String app_name, @Field("share_type") int share_type);

    @POST("http://aws.vendor-ads.example/AdPush/Api/getSoftDetailByName")
    @FormUrlEncoded
    m0_2<BaseResult<List<SoftDocument>>> getSoftDetailByName(@Field("soft_name") String soft_name, @Field("ver_no") String ver_no);

    @POST("api/v2/user/makeDiagOrder")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> makeDiagOrder(@FieldMap Map<String, String> params);

    @POST("api/v2/user/delAddress")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> deleteAddress(@Field("id") String id);

    @POST("api/v2/user/getSelfSetNum")
    m0_2<BaseResult<ConfAllowSoftResult>> getSelfSetNum();

    @GET("https://test-community.vendor-community.example/core-system/snImg/querySnImgUrlList")
    m0_2<BaseResult<List<DeviceIconEntity>>> getDeviceIcon();

    @GET("http://app.api.vendor.example/api/replacementPName")
    m0_2<BaseResult<List<DeviceNameBean>>> getDeviceName();

    @GET("api/v2/user/getDriverVinList")
    m0_2<BaseResult<DriverVinInfo>> getDriverVINList(@Query("device_sn") String device_sn);

    @GET("https://api.partner.example/core-datapoint/datapoint_common/checkNAIpInfo")
    m0_2<BaseResult<String>> getIpConfig();

    @GET("https://user.vendor.example/api/member/subscribe/info")
    m0_2<BaseResult<VipStateBean>> getVipState(@Query("device_sn") String sn);

    @POST("http://api.vendor-app.example/Api/Index/countryList")
    @FormUrlEncoded
    m0_2<BaseResult<List<AddressCountry>>> getCountryList(@Field("lang") String lang);

    @POST("http://api.vendor-app.example/Api/Index/stateList")
    @FormUrlEncoded
    m0_2<BaseResult<List<AddressCountry>>> getStateList(@Field("cid") String cid, @Field("lang") String lang);

    @POST("api/v2/user/addressAdd")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> addAddress(@FieldMap Map<String, String> params);

    @GET("api/v2/user/getPointTax")
    m0_2<BaseResult<PointTaxesBean>> getPointTax(@Query("product_info") String product_info,
                                                 @Query("client_type") String client_type,
                                                 @Query("is_sf") String is_sf,
                                                 @Query("app_name") String app_name);

    @POST("api/v2/user/setSoftFree")
    @FormUrlEncoded
    m0_2<CommonResponse> setSoftFree(@FieldMap Map<String, String> params);


    @GET("https://apicloud.vendor-cloud.example/api/api/device/softLanguageInfo/getProductByPackage")
    m0_2<BaseResult<TcarSoftInfo>> getSoftLanguageInfo(@Query("soft_package_id") String soft_package_id, @Query("lan_id") String lan_id,
                                                       @Query("client_type") String client_type, @Query("version_no") String version_no);

    @POST("http://systemus.vendor-app.example/api/diagLog/save")
    @FormUrlEncoded
    m0_2<BaseResult<Void>> saveDiagLog(@Field("email") String email, @Field("device_sn") String deviceSeries, @Field("vin") String vin,
                                       @Field("car_style") String carModel, @Field("inspection_date") String dateStr, @Field("file") String urls);


    @POST("api/v2/user/makeOrderSafe")
    @FormUrlEncoded
    m0_2<BaseResult<SafePayBean>> makeSafeOrder(@FieldMap Map<String, String> params);

    @GET("https://user.vendor.example/api/v2/device/getSoftwareList")
    m0_2<BaseResult<CarIconData>> getSoftwareListByBitType(@Query("device_sn") String sn, @Query("bit_type") String bit_type);

    @GET("http://linkus.api.vendor.example/Home/Cloud/getConfigOBD900")
    m0_2<BaseResult<OpenCheckBean>> getObd900Config();

    @POST("https://user.vendor.example/api/getPointTax")
    m0_2<BaseResult<PointTaxesBean>> requestPointTax(@Query("device_sn") String device_sn,
                                                     @Query("order_type") String order_type,
                                                     @Query("product_info") String product_info,
                                                     @Query("client_type") String client_type,
                                                     @Query("is_sf") String is_sf,
                                                     @Query("app_name") String app_name);

    @POST("/?action=passport_service.reset_pass")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    m0_2<BaseResult<Object>> resetPassword(@FieldMap Map<String, String> params);

    @GET("api/v2/user/getSoftList")
    m0_2<BaseResult<List<X431PadDtoSoft>>> getSoftList(@Query("pdt_code") String pdt_code,
                                                       @Query("client_type") String client_type,
                                                       @Query("bit_type") String bit_type,
                                                       @Query("lan_id") String lan_id,
                                                       @Query("serial_no") String serial_no,
                                                       @Query("is_diag_plus") int is_diag_plus,
                                                       @Query("if_have_son_car") int if_have_son_car);

    @GET("https://user.vendor.example/api/newAdvertise")
    m0_2<BaseResult<AdBean>> getNewAdvertise(@Query("customized")String customized);

    @POST("https://user.vendor.example/api/device/upload_info")
    m0_2<BaseResult<Object>> upLoadBootInfo(@Body BootInfoBean bootInfoBean);

    @GET("http://app.api.vendor.example/api/getPopularModels")
    m0_2<BaseResult<List<HotCarBean>>> getPopularModels();

    @POST("api/v2/user/registerProductForPad")
    @FormUrlEncoded
    m0_2<CommonResponse> registerPadDevice(@FieldMap Map<String, String> params);

    @POST("api/v2/user/checkUserComment")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> checkUserComment(@Field("soft_package_id") String soft_package_id);

    @POST("http://systemus.vendor-app.example/api/publicUpload")
    @Multipart
    m0_2<BaseResult<FileUpload>> uploadPublicFile(@Part MultipartBody.Part file,@Part("type")int type);

    @POST("api/v2/user/bindingPressureDevice")
    @FormUrlEncoded
    m0_2<BaseResult<Object>> bindPressureDevice(@FieldMap Map<String, String> params);

}
