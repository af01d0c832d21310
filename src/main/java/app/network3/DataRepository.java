/*
 * DataRepository implements AccountService and forwards each request to one of three remote
 * clients taken from ApiClients: api (ApiService), diagApi (SoftwareRepository) or orderClient
 * (OrderClient). It returns their Observables, typed with BaseResult, CommonResponse or the diag
 * model responses. Most methods pass their arguments straight through. A few build the request
 * first: a JSON body for the soft detail query, a signed parameter map plus headers for the verify
 * code, a signed map for the password reset, and a JSON body for order creation. Threading differs
 * per method: some subscribe on IoSchedulers.io(), some also deliver on
 * BackgroundExecutor.scheduler(), and the rest leave both to the caller.
 */
package app.network3;

import com.renvenix.data.beans.BaseResult;
import com.renvenix.data.beans.DeviceListNewBean;
import com.renvenix.data.beans.DeviceNameBean;
import com.renvenix.data.beans.FcaUrlBean;
import com.renvenix.data.beans.FileUpload;
import com.renvenix.data.beans.HotCarBean;
import com.renvenix.data.beans.LoginBean;
import com.renvenix.data.beans.OpenCheckBean;
import com.renvenix.data.beans.PayUrlBean;
import com.renvenix.data.beans.RegisterBena;
import com.renvenix.data.beans.SoftDocument;
import com.renvenix.data.beans.VipStateBean;
import com.renvenix.diagnose.module.base.CommonResponse;
import com.renvenix.diagnose.module.bean.remote.DeviceIconEntity;
import com.renvenix.diagnose.module.diagnose.model.CarIconData;
import com.renvenix.diagnose.module.diagnose.model.ConfAllowSoftResult;
import com.renvenix.diagnose.module.diagnose.model.DiagSoftDocResult;
import com.renvenix.diagnose.module.diagnose.model.OrderCreateResponse;
import com.renvenix.diagnose.module.diagnose.model.SoftDetailInfo;
import com.renvenix.diagnose.module.diagnose.model.UserOrderListInfoResponse;
import com.renvenix.diagnose.module.diagnose.model.UserOrderResponse;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.upgrade.model.LatestDiagSoftsResponse;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.google.gson.Gson;
import com.evratix.common.bean.CreateOrderInfo;
import com.evratix.common.bean.CreateOrderResult;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.bean.GaBean;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.comment.TpmsSoftInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.data.beans.AllResetBean;
import com.evratix.thinksnsplus.data.beans.BootInfoBean;
import com.evratix.thinksnsplus.data.beans.SafePayBean;
import com.evratix.thinksnsplus.data.beans.pay.NewPay;
import com.evratix.thinksnsplus.data.beans.pay.PayOrder;
import com.evratix.thinksnsplus.data.source.remote.OrderClient;

import app.di.remote.ApiClients;
import app.network2.ApiService;
import app.network2.SoftwareRepository;
import app.core.RequestSigner;
import com.evratix.baseproject.utils.LanguageUtils;
import schedulers.IoSchedulers;
import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import locale.LocaleUtils;

import executors.BackgroundExecutor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.core.Observable;

public class DataRepository implements AccountService {

    /**
     * The three client fields are public and non-final. They are set once in the constructor, and
     * every request method reads them at call time.
     */
    public ApiService api;
    public SoftwareRepository diagApi;
    public OrderClient orderClient;

    /**
     * Dagger builds the repository through this constructor, which DataRepositoryFactory also
     * calls directly. The ApiClients instance is read once here and not kept.
     */
    @Inject
    public DataRepository(ApiClients apiClients) {
        this.api = apiClients.getSessionStore();
        this.diagApi = apiClients.getConfigStore();
        this.orderClient = apiClients.getOrderClient();
    }

    /**
     * 获取IP配置信息
     */
    public Observable<BaseResult<String>> getIpConfig() {
        return api.getIpConfig();
    }

    public ApiService getApi() {
        return api;
    }

    public SoftwareRepository getDiagApi() {
        return diagApi;
    }

    /**
     * 获取用户订单信息（仅请求接口，不处理缓存）
     */
    public Observable<UserOrderResponse> getUserOrders(String sn) {
        return diagApi.fetchUserOrder(sn);
    }

    /**
     * 获取用户订单列表
     */
    public Observable<UserOrderListInfoResponse> getUserOrderList(String sn) {
        return diagApi.fetchUserOrderList(sn);
    }

    /** 获取可选SN列表 */
    public Observable<BaseResult<DeviceListNewBean>> getSnList() {
        return orderClient.getSnList();
    }

    /** 获取TPMS序列号列表 */
    public Observable<BaseResult<List<DeviceListBean>>> getTpmsSnList() {
        return orderClient.getTpmsSnList();
    }

    /** 获取所有说明和问题 */
    public Observable<BaseResult<AllResetBean>> getAllReset(String token) {
        return api.getAllReset(token);
    }

    /** 获取该产品可用的软件id列表 */
    public Observable<ConfAllowSoftResult> getAllowedSofts(String sn, String language) {
        return diagApi.fetchAllowedSoftConfig(sn, language);
    }

    /** 加载软件详情 */
    public Observable<SoftDetailInfo> getSoftDetail(String language, String sn) {
        // appType is 2 only when the app bit string is exactly "32"; any other value, for example
        // "64", gives 3. equals is called on the returned string, so a null bit value would throw
        // NullPointerException here.
        int appType = DeviceUtils.getAppBit().equals("32") ? 2 : 3;
        
        // These headers go to the call as a separate map. The JSON content type is also set on the
        // body's media type below.
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        headers.put("Content-Type", "application/json");

        Map<String, Object> params = new HashMap<>();
        params.put("lanType", language);
        params.put("appType", String.valueOf(appType));
        params.put("sn", sn);

        // Gson writes the map as one JSON object whose three values are all strings, for example
        // {"lanType":...,"appType":"3","sn":...}. Because the map is a HashMap, the key order in
        // the text is not fixed.
        String jsonContent = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonContent);

        // 使用 ApiService (app.network2) 的 getAppSoftInfoList
        return api.getAppSoftInfoList(body, headers)
                .subscribeOn(IoSchedulers.io());
    }

    /** 加载软件文档 */
    public Observable<DiagSoftDocResult> getDiagSoftDoc(String sn) {
        return diagApi.fetchSoftDocument(sn);
    }

    /** 加载SELFSET软件文档 */
    public Observable<BaseResult<List<SoftDocument>>> getSoftDocs(String sn, String language) {
        return api.getSoftDetailByName(sn, language);
    }

    /** 加载推荐的诊断软件列表 */
    public Observable<LatestDiagSoftsResponse> getLatestDiagSofts(String sn, String language, String softwareType) {
        return diagApi.fetchLatestSoftwares(sn, language, softwareType);
    }

    /** 加载诊断软件的最大版本号 */
    public Observable<SoftMaxVersionResponse> getSoftMaxVersion(String sn, String loginSN) {
        // fromCallable defers the synchronous query until subscription, runs it on the IO
        // scheduler and delivers the result on the background executor's scheduler. An exception
        // from the query reaches subscribers as onError. loginSN is passed as the second argument
        // of requestSoftMaxVersion.
        return Observable.fromCallable(() ->
                requestSoftMaxVersion(sn, loginSN))
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    /**
     * 请求软件最大版本号
     */
    public final SoftMaxVersionResponse requestSoftMaxVersion(String sn, String language) throws Exception {
        SoftwareRepository softwareApi = diagApi;
        // This returns its result synchronously on the calling thread and can throw. The two fixed
        // codes "1002" and "1001" follow sn and the second parameter unchanged.
        return softwareApi.getUserDataSource()
                .querySoftMaxVersion(sn, language, "1002", "1001");
    }

    // --- 支付与订单 ---

    public Observable<BaseResult<PayUrlBean>> getPayUrl(String token) {
        return api.getAppConfig(token);
    }

    public Observable<BaseResult<VipStateBean>> getVipState(String token) {
        return api.getVipState(token);
    }

    public Observable<BaseResult<Integer>> checkMiniPress() {
        return orderClient.isMiniPress();
    }

    public Observable<BaseResult<SafePayBean>> getSafePay(HashMap<String, String> params) {
        return api.makeSafeOrder(params);
    }

    public Observable<BaseResult<Object>> submitOrderDetails(String sn, String name, String pass, String order, String imei, String sessionId) {
        return api.startAuthDiag(sn, name, pass, order, imei, sessionId);
    }

    public Observable<BaseResult<NewPay>> createPayOrder(String orderType, String user, int payMethod,
                                                         String sn, String product, String amount, String token) {
        return api.payDiagOrder(orderType, user, payMethod, sn, product, amount, token);
    }

    public Observable<CommonResponse> submitCommonRequest(HashMap<String, String> params) {
        return api.activateDevice(params);
    }

    public Observable<CommonResponse> submitExtraRequest(HashMap<String, String> params) {
        return api.registerPadDevice(params);
    }

    public Observable<BaseResult<Object>> submitMapRequest(HashMap<String, String> params) {
        return api.bindPressureDevice(params);
    }

    public Observable<CommonResponse> sendCommonRequest(String sn, String token) {
        return diagApi.sendSoftRequestAsync(sn, token);
    }

    /** 设置软件选择命令 */
    public Observable<CommonResponse> sendCommandRequest(String sn, String command) {
        return api.setSoftSelect(sn, command);
    }

    // --- 认证与其他 ---

    @Override
    public Observable<BaseResult<RegisterBena>> register(Map<String, String> requestParams) {
        return api.register(requestParams);
    }

    public Observable<CommonResponse> sendSmsRequest(String sn) {
        return api.setSelfSoft(sn);
    }

    @Override
    public Observable<BaseResult<LoginBean>> login(Map<String, String> requestParams) {
        return api.login(requestParams);
    }

    public Observable<BaseResult<Object>> unbindPressureDevice(HashMap<String, String> params) {
        return orderClient.unbindPressureDevice(params);
    }

    /**
     * 账号验证
     */
    @Override
    public Observable<BaseResult<Object>> sendVerifyCode(String requestInfoEncrypted, boolean isResetPwd) {
        // 构建基础参数
        Map<String, String> paramsGet = new HashMap<>();
        // The encrypted request info is sent unchanged, and isres is "1" on both the reset and
        // non-reset paths.
        paramsGet.put("req_info", requestInfoEncrypted);
        paramsGet.put("lan", LanguageUtils.getLanguage()); // 需要对应到语言
        paramsGet.put("isres", "1");
        
        // 根据 isResetPwd 添加校验标记
        if (isResetPwd) {
            paramsGet.put("is_check", "1");
        } else {
            paramsGet.put("is_check", "2");
        }

        // addUserParams receives the method name and the base map. The map it returns is sent as
        // the request parameters and is also the source of the header values below.
        Map<String, String> map = RequestSigner.addUserParams("verifycode.send_code", paramsGet);
        Map<String, String> headersGet = new HashMap<>();
        // user_id is copied only when present. app_id and ver are copied unconditionally, so a
        // missing entry becomes a null value in the HashMap.
        if (map.get("user_id") != null){
            headersGet.put("user_id", map.get("user_id"));
        }

        headersGet.put("app_id", map.get("app_id"));
        headersGet.put("ver", map.get("ver"));
        
        // The signed map and the derived headers are sent together. The call is subscribed on IO
        // and its result is delivered on the background executor's scheduler.
        return api.sendVerifyCode(headersGet, map)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<BaseResult<Object>> uploadBootInfo(BootInfoBean bootInfoBean) {
        return api.upLoadBootInfo(bootInfoBean);
    }

    /** 获取Pad可用软件列表 */
    @Override
    public Observable<BaseResult<List<X431PadDtoSoft>>> getPadSoftList(String lang, String sn, String system) {
        // lang goes first, then the fixed "1" and the app bit string, then this method's second
        // and third parameters in order, then two fixed values of 1.
        return api.getSoftList(lang, "1", DeviceUtils.getAppBit(), sn, system, 1, 1)
                .subscribeOn(IoSchedulers.io());
    }

    public Observable<BaseResult<Object>> uploadMultipart(MultipartBody multipartBody) {
        return api.uploadObserverLog(multipartBody);
    }

    /** 重置（忘记）密码 */

    @Override
    public Observable<BaseResult<Object>> resetPassword(String username, String verifyCode,  String password) {
        Map<String, String> params = new HashMap<>();
        // The same password fills both pass and confirm_pass, so the confirmation field always
        // matches. The username is sent under the key req.
        params.put("req", username);
        params.put("pass", password);
        params.put("confirm_pass", password);
        params.put("verify_code", verifyCode);
        // The parameters are signed with the reset method name before sending, and the threading
        // matches sendVerifyCode.
        return api.resetPassword(RequestSigner.addUserParams("passport_service.reset_pass", params))
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<BaseResult<FileUpload>> uploadFile(MultipartBody.Part part, int fileType) {
        return api.uploadPublicFile(part, fileType);
    }

    public Observable<BaseResult<Void>> saveUserInfo(String userJson, String agentInfo, String extraInfo, String faultJson, String loginSN, String productSN) {
        return api.saveDiagLog(userJson, agentInfo, extraInfo, faultJson, loginSN, productSN);
    }

    public Observable<CommonResponse> getAllSoftInfo(String sn) {
        return diagApi.fetchSoftInfo(sn);
    }

    public Observable<BaseResult<OpenCheckBean>> getOpenCheck(String sn) {
        return api.getOpenCheckConfig(sn);
    }

    public Observable<BaseResult<OpenCheckBean>> getOpenCheckStatus() {
        return api.getObd900Config();
    }

    public Observable<BaseResult<PayOrder>> getPayOrder(Map params) {
        return api.makeDiagSoftOrder(params);
    }

    public Observable<OrderCreateResponse> createDiagOrder(int payMethod, String sn, List<X431PadDtoSoft> products) {
        return diagApi.createOrder(payMethod, sn, products);
    }

    public Observable<BaseResult<CreateOrderResult>> createOrder(CreateOrderInfo info) {
        // Gson serializes the whole CreateOrderInfo to JSON, and the media type declares UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                new Gson().toJson(info));
        return api.createOrder(body);
    }

    public Observable<BaseResult<Object>> queryPayResult(Map params) {
        return api.makeDiagOrder(params);
    }

    /**
     * action, subId and mainId are forwarded in the same order to obtainPoint.
     */
    public Observable<BaseResult<Object>> reportOrderStatus(int action, String subId, int mainId) {
        return api.obtainPoint(action, subId, mainId);
    }

    public Observable<BaseResult<TpmsSoftInfo>> getTpmsSoftInfo() {
        // This and getDriverVin and getSoftNames subscribe on IO and deliver on the background
        // executor's scheduler.
        return api.getT100UpgradeFile()
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<BaseResult<DemoInfo>> getDemoInfo() {
        return api.getDemoToken();
    }

    public Observable<BaseResult<List<DeviceIconEntity>>> getDeviceIconList() {
        return api.getDeviceIcon();
    }

    public Observable<BaseResult<List<DeviceNameBean>>> getDeviceNameList() {
        return api.getDeviceName();
    }

    public Observable<BaseResult<CarIconData>> getCarIcon(String sn) {
        // The car icon list is keyed on the device's app bit string. getCloudCarIcon below uses
        // the current language and the cloud app type instead.
        return api.getSoftwareListByBitType(sn, DeviceUtils.getAppBit());
    }

    public Observable<BaseResult<List<String>>> getSoftNames() {
        return api.getDiagProductList().subscribeOn(IoSchedulers.io()).observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<BaseResult<CarIconData>> getCloudCarIcon(String sn) {
        return api.getSoftwareListByLanguage(sn, LocaleUtils.getLanguage(), DeviceUtils.getCloudAppType())
                .subscribeOn(IoSchedulers.io());
    }

    public Observable<BaseResult<DriverVinInfo>> getDriverVin(String sn) {
        return api.getDriverVINList(sn)
                .subscribeOn(IoSchedulers.io())
                .observeOn(BackgroundExecutor.scheduler());
    }

    public Observable<BaseResult<FcaUrlBean>> getFcaUrl() {
        // The serial number comes from stored preferences under "serialNo", read through the
        // application context, rather than from a parameter. The other arguments are fixed values
        // plus the current locale.
        String sn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        return api.getFcaOrderUrl("androidapp",
                LocaleUtils.getLocale(), "1", "1",
                "", sn, "1");
    }

    public Observable<BaseResult<GaBean>> getGaInfo(String sn) {
        return api.getGaPushData(sn);
    }

    public Observable<BaseResult<ConfAllowSoftResult>> getConfAllowSoft() {
        return api.getSelfSetNum();
    }

    public Observable<BaseResult<List<HotCarBean>>> getHotCars() {
        // Only subscribeOn is applied here, so delivery stays on the IO thread.
        return api.getPopularModels()
                .subscribeOn(IoSchedulers.io());
    }
}
