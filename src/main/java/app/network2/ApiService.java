/*
 * Declares the Retrofit endpoints the app calls for accounts, devices, diagnostic software, orders
 * and payment, addresses, comments and points, ads and file uploads. Each method maps one HTTP
 * request to an RxJava Observable of the parsed reply. Most replies are wrapped in BaseResult;
 * some are a CommonResponse or a bare bean. Relative paths resolve against the base URL of the
 * Retrofit instance, full URLs go to their own host, and paths starting with a slash drop any path
 * in the base URL. The Observables are cold: nothing is sent until subscription, and each
 * subscription sends the request again.
 */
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
import com.evratix.thinksnsplus.data.beans.MessageBean;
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

import io.reactivex.rxjava3.core.Observable;

public interface ApiService {
    /**
     * The multipart body is sent as given, so its own content type, boundary included, becomes the
     * request's content type; no Multipart annotation is involved.
     */
    @POST("api/observer-log")
    Observable<BaseResult<Object>> uploadObserverLog(@Body MultipartBody body);

    /**
     * A full URL overrides the base URL, and the caller builds the order payload as a raw
     * RequestBody, so its content type is whatever that body declares.
     */
    @POST("https://order.vendor.example/api/v2/order/create_order")
    Observable<BaseResult<CreateOrderResult>> createOrder(@Body RequestBody body);

    @GET("http://systemus.vendor-app.example/api/get-t100-upgrade_file")
    Observable<BaseResult<TpmsSoftInfo>> getT100UpgradeFile();

    /**
     * Like checkAllSoft, setSoftSelect and requestPointTax, this POST carries its parameters only
     * in the query string, so the request body is empty.
     */
    @POST("api/v2/user/setSelfSoft")
    Observable<CommonResponse> setSelfSoft(@Query("soft_package_id") String softPackageID);

    @GET("api/v2/getTokenDamen")
    Observable<BaseResult<DemoInfo>> getDemoToken();

    /**
     * Uses the same path as registerPadDevice; the two differ only in how the reply is parsed, as
     * BaseResult of Object here and as CommonResponse there.
     */
    @FormUrlEncoded
    @POST("api/v2/user/registerProductForPad")
    Observable<BaseResult<Object>> registerPadProduct(@FieldMap Map<String, String> parames);

    @POST("api/v2/user/checkSoftAll")
    Observable<BaseResult<Integer>> checkAllSoft(@Query("device_sn") String sn);

    /**
     * Each argument becomes its own query parameter, with token sent under the name logintype and
     * deviceSn under sn; any null argument is left out of the URL.
     */
    @GET("api/get_fca_order_url")
    Observable<BaseResult<FcaUrlBean>> getFcaOrderUrl(@Query("logintype") String token, @Query("lang") String lang,
                                                @Query("channel_type") String channel_type, @Query("channel") String channel,
                                                @Query("theme") String theme,
                                                @Query("sn") String deviceSn,
                                                @Query("app_type") String app_type);

    @POST("https://user.vendor.example/api/device/setSoftSelect")
    Observable<CommonResponse> setSoftSelect(@Query("soft_package_id") String soft_package_id, @Query("device_sn") String sn);

    @GET("api/v2/user/getAddressList")
    Observable<BaseResult<List<ShopAddress>>> getAddressList();

    /**
     * setDefaultAddress and deleteAddress identify the address by a single id form field, while
     * addAddress and editAddress send a whole field map.
     */
    @POST("api/v2/user/addressSetDefault")
    @FormUrlEncoded
    Observable<BaseResult<Object>> setDefaultAddress(@Field("id") String id);

    @POST("api/v2/user/pointComment")
    @FormUrlEncoded
    Observable<BaseResult<Object>> submitPointComment(@Field("point") int point, @Field("comment") String comment, @Field("soft_package_id") String soft_package_id, @Field("client_type") String client_type);

    /**
     * Shares its path with getSoftwareListByBitType; this variant sends lan_type and an int
     * app_type, while the other sends only device_sn and bit_type.
     */
    @GET("api/v2/device/getSoftwareList")
    Observable<BaseResult<CarIconData>> getSoftwareListByLanguage(@Query("device_sn") String sn, @Query("lan_type") String full_type, @Query("app_type") int app_type);

    /**
     * The body is posted unchanged and the headers come from the map at call time; the reply is
     * parsed straight into SoftDetailInfo, with no BaseResult wrapper.
     */
    @POST("http://apicloud.vendor-cloud.example/api/api/softInfo/getAppSoftInfoList")
    Observable<SoftDetailInfo> getAppSoftInfoList(@Body RequestBody body, @HeaderMap Map<String, String> urlHeaderMap);

    @GET("api/v4/user/ga_push_data")
    Observable<BaseResult<GaBean>> getGaPushData(@Query("device_sn") String sn);

    @GET("api/v2/user/getFreeSoft")
    Observable<BaseResult<Object>> getFreeSoft(@Query("serial_no") String serial_no);

    @GET("http://app.api.vendor.example/api/diagProductList")
    Observable<BaseResult<List<String>>> getDiagProductList();

    /**
     * QueryMap entries become query parameters; a null key or value in the map makes Retrofit fail
     * the call with IllegalArgumentException instead of skipping the entry.
     */
    @GET("api/v2/user/getDeviceList")
    Observable<BaseResult<Object>> getDeviceList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("https://user.vendor.example/api/diag/makeDiagSoftOrder")
    Observable<BaseResult<PayOrder>> makeDiagSoftOrder(@FieldMap Map<String, String> params);

    @GET("api/app_config")
    Observable<BaseResult<PayUrlBean>> getAppConfig(@Query("app_id") String app_id);

    @GET("api/userLog/config")
    Observable<BaseResult<OpenCheckBean>> getOpenCheckConfig(@Query("email") String email);

    @FormUrlEncoded
    @POST("api/device/active")
    Observable<CommonResponse> activateDevice(@FieldMap Map<String, String> params);

    /**
     * limit is a primitive int and is always sent, while the boxed Long offset may be null, which
     * leaves the after parameter out; for example, (id, 20, null) yields only soft_package_id and
     * limit=20.
     */
    @GET("api/v2/user/getPointCommentList")
    Observable<BaseResult<SoftComment>> getPointCommentList(@Query("soft_package_id") String id, @Query("limit") int size, @Query("after") Long offset);

    @GET("api/v2/user/getAllReset")
    Observable<BaseResult<AllResetBean>> getAllReset(@Query("device_sn") String sn);

    /**
     * Sends the card number, expiry and code as form fields together with cc, token and the order
     * number; any null argument is omitted from the form.
     */
    @POST("api/v2/user/authStartDiag")
    @FormUrlEncoded
    Observable<BaseResult<Object>> startAuthDiag(@Field("cc") String cc,
                                           @Field("token") String token,
                                           @Field("order_no") String orderNo,
                                           @Field("card_number") String cardNumber,
                                           @Field("expiration_date") String expirationDate,
                                           @Field("card_code") String cardCode);

    @GET("api/v2/user/getHardList")
    Observable<BaseResult<List<DeviceInfo>>> getHardList(@Query("client_type") int client_type, @Query("device_type") String device_type);

    @POST("api/v2/user/editAddress")
    @FormUrlEncoded
    Observable<BaseResult<Object>> editAddress(@FieldMap Map<String, String> params);

    /**
     * Like the other passport and verify-code calls, the leading slash resolves the path from the
     * host root and the query string picks the action; every such request carries the fixed header
     * Domain-Name with the value US.
     */
    @POST("/?action=passport_service.register")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    Observable<BaseResult<RegisterBena>> register(@FieldMap Map<String, String> params);

    /**
     * urlParams are appended to the query string after action, while body becomes the form fields;
     * both maps reject null keys and values.
     */
    @POST("/?action=verifycode.send_code")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    Observable<BaseResult<Object>> sendVerifyCode(@QueryMap Map<String, String> urlParams, @FieldMap Map<String, String> body);

    @POST("/?action=passport_service.login")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    Observable<BaseResult<LoginBean>> login(@FieldMap Map<String, String> params);

    /**
     * Posts to an absolute URL, so the base URL does not apply. pay_type is an int and is always
     * sent, while the card strings are dropped from the form when null.
     */
    @POST("https://user.vendor.example/api/diag/orderPay")
    @FormUrlEncoded
    Observable<BaseResult<NewPay>> payDiagOrder(@Field("order_type") String order_type,
                                          @Field("order_no") String order_no,
                                          @Field("pay_type") int pay_type,
                                          @Field("card_no") String cardNo,
                                          @Field("card_year") String yearDate,
                                          @Field("card_month") String month,
                                          @Field("card_cvv") String cvv);

    /**
     * Unlike most endpoints, the reply is parsed as a MessageBean rather than a BaseResult.
     */
    @POST("https://user.vendor.example/api/diag/verifyPayment")
    @FormUrlEncoded
    Observable<MessageBean> verifyPayment(@Field("device_sn") String device_sn, @Field("purchase_token") String purchase_token,
                                          @Field("app_name") String app_name, @Field("cc") String cc, @Field("token") String token);

    /**
     * The path starts with a slash, so any path segment in the base URL is dropped, unlike the
     * relative api/v2/user paths.
     */
    @POST("/api/v2/user/obtainPoint")
    @FormUrlEncoded
    Observable<BaseResult<Object>> obtainPoint(@Field("point_type") int point_type, @Field("app_name") String app_name, @Field("share_type") int share_type);

    @POST("http://aws.vendor-ads.example/AdPush/Api/getSoftDetailByName")
    @FormUrlEncoded
    Observable<BaseResult<List<SoftDocument>>> getSoftDetailByName(@Field("soft_name") String soft_name, @Field("ver_no") String ver_no);

    @POST("api/v2/user/makeDiagOrder")
    @FormUrlEncoded
    Observable<BaseResult<Object>> makeDiagOrder(@FieldMap Map<String, String> params);

    @POST("api/v2/user/delAddress")
    @FormUrlEncoded
    Observable<BaseResult<Object>> deleteAddress(@Field("id") String id);

    @POST("api/v2/user/getSelfSetNum")
    Observable<BaseResult<ConfAllowSoftResult>> getSelfSetNum();

    @GET("core-system/snImg/querySnImgUrlList")
    Observable<BaseResult<List<DeviceIconEntity>>> getDeviceIcon();

    @GET("api/replacementPName")
    Observable<BaseResult<List<DeviceNameBean>>> getDeviceName();

    @GET("api/v2/user/getDriverVinList")
    Observable<BaseResult<DriverVinInfo>> getDriverVINList(@Query("device_sn") String device_sn);

    @GET("core-datapoint/datapoint_common/checkNAIpInfo")
    Observable<BaseResult<String>> getIpConfig();

    @GET("https://user.vendor.example/api/member/subscribe/info")
    Observable<BaseResult<VipStateBean>> getVipState(@Query("device_sn") String sn);

    /**
     * The country and state lists are form POSTs to another absolute host; getStateList narrows
     * the list by cid in the given lang.
     */
    @POST("http://api.vendor-app.example/Api/Index/countryList")
    @FormUrlEncoded
    Observable<BaseResult<List<AddressCountry>>> getCountryList(@Field("lang") String lang);

    @POST("http://api.vendor-app.example/Api/Index/stateList")
    @FormUrlEncoded
    Observable<BaseResult<List<AddressCountry>>> getStateList(@Field("cid") String cid, @Field("lang") String lang);

    @POST("api/v2/user/addressAdd")
    @FormUrlEncoded
    Observable<BaseResult<Object>> addAddress(@FieldMap Map<String, String> params);

    /**
     * Relative GET counterpart of requestPointTax, which posts to an absolute URL and also sends
     * device_sn and order_type.
     */
    @GET("api/v2/user/getPointTax")
    Observable<BaseResult<PointTaxesBean>> getPointTax(@Query("product_info") String product_info,
                                                 @Query("client_type") String client_type,
                                                 @Query("is_sf") String is_sf,
                                                 @Query("app_name") String app_name);

    @POST("api/v2/user/setSoftFree")
    @FormUrlEncoded
    Observable<CommonResponse> setSoftFree(@FieldMap Map<String, String> params);


    @GET("api/api/device/softLanguageInfo/getProductByPackage")
    Observable<BaseResult<TcarSoftInfo>> getSoftLanguageInfo(@Query("soft_package_id") String soft_package_id, @Query("lan_id") String lan_id,
                                                       @Query("client_type") String client_type, @Query("version_no") String version_no);

    /**
     * BaseResult of Void means only the wrapper fields are read. device_sn carries deviceSeries,
     * car_style carries carModel, and the file field takes the urls string as given.
     */
    @POST("api/diagLog/save")
    @FormUrlEncoded
    Observable<BaseResult<Void>> saveDiagLog(@Field("email") String email, @Field("device_sn") String deviceSeries, @Field("vin") String vin,
                                       @Field("car_style") String carModel, @Field("inspection_date") String dateStr, @Field("file") String urls);


    @POST("api/v2/user/makeOrderSafe")
    @FormUrlEncoded
    Observable<BaseResult<SafePayBean>> makeSafeOrder(@FieldMap Map<String, String> params);

    @GET("api/v2/device/getSoftwareList")
    Observable<BaseResult<CarIconData>> getSoftwareListByBitType(@Query("device_sn") String sn, @Query("bit_type") String bit_type);

    @GET("http://linkus.api.vendor.example/Home/Cloud/getConfigOBD900")
    Observable<BaseResult<OpenCheckBean>> getObd900Config();

    @POST("https://user.vendor.example/api/getPointTax")
    Observable<BaseResult<PointTaxesBean>> requestPointTax(@Query("device_sn") String device_sn,
                                                     @Query("order_type") String order_type,
                                                     @Query("product_info") String product_info,
                                                     @Query("client_type") String client_type,
                                                     @Query("is_sf") String is_sf,
                                                     @Query("app_name") String app_name);

    @POST("/?action=passport_service.reset_pass")
    @FormUrlEncoded
    @Headers({"Domain-Name: US"})
    Observable<BaseResult<Object>> resetPassword(@FieldMap Map<String, String> params);

    /**
     * Takes seven query parameters; the two int flags are always sent, and the five strings only
     * when they are not null.
     */
    @GET("api/v2/user/getSoftList")
    Observable<BaseResult<List<X431PadDtoSoft>>> getSoftList(@Query("pdt_code") String pdt_code,
                                                       @Query("client_type") String client_type,
                                                       @Query("bit_type") String bit_type,
                                                       @Query("lan_id") String lan_id,
                                                       @Query("serial_no") String serial_no,
                                                       @Query("is_diag_plus") int is_diag_plus,
                                                       @Query("if_have_son_car") int if_have_son_car);

    /**
     * The customized value is sent as given, or omitted when it is null.
     */
    @GET("api/newAdvertise")
    Observable<BaseResult<AdBean>> getNewAdvertise(@Query("customized")String customized);

    /**
     * The configured Retrofit converter turns the BootInfoBean into the request body.
     */
    @POST("api/device/upload_info")
    Observable<BaseResult<Object>> upLoadBootInfo(@Body BootInfoBean bootInfoBean);

    @GET("http://app.api.vendor.example/api/getPopularModels")
    Observable<BaseResult<List<HotCarBean>>> getPopularModels();

    /**
     * Uses the same path and form encoding as registerPadProduct, but the reply is read as a
     * CommonResponse.
     */
    @POST("api/v2/user/registerProductForPad")
    @FormUrlEncoded
    Observable<CommonResponse> registerPadDevice(@FieldMap Map<String, String> params);

    @POST("api/v2/user/checkUserComment")
    @FormUrlEncoded
    Observable<BaseResult<Object>> checkUserComment(@Field("soft_package_id") String soft_package_id);

    /**
     * Multipart upload: file is added as given, and type becomes a part named type whose body the
     * configured converter produces from the int.
     */
    @POST("api/publicUpload")
    @Multipart
    Observable<BaseResult<FileUpload>> uploadPublicFile(@Part MultipartBody.Part file,@Part("type")int type);

    @POST("api/v2/user/bindingPressureDevice")
    @FormUrlEncoded
    Observable<BaseResult<Object>> bindPressureDevice(@FieldMap Map<String, String> params);

}
