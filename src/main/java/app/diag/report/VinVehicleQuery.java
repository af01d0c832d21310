/*
 * Resolves a VIN to vehicle details (package code, market and diagnostic model, year, engine data,
 * plate) and hands them to a ResultCallback in a Bundle. startQuery resets shared
 * DiagnoseConstants fields and then either starts a 30-second timeout with a signed request
 * through EvtaVoOrderService or, when offline, goes straight to the local CloudVinManager cache.
 * Responses flow through applyAutoCodeResult and errors through handleError's delayed retries,
 * while the timeout or spent retries fall back to loadFromCache. retryCount and queryDone are
 * shared by these paths and limit how often they loop. A successful path ends in
 * logAndResolvePlate, which may look up the plate, saves the cache entry and calls deliverBundle;
 * Benz and Mercedes codes also start an EntranceQuery.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.cloud.model.AutoCode;
import com.renvenix.diagnose.module.cloud.model.AutoCodeBean;
import com.renvenix.diagnose.module.cloud.model.AutoCodeResponse;
import com.renvenix.diagnose.module.cloud.model.CloudVINInfo;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.order.EvtaVoOrderService;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.baseproject.utils.CollectionUtils;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;

import app.carlist.CarIconManager;
import app.cloud.VehicleCloudApi;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.RequestSigner;
import app.diagnose.config.StringUtils2;
import app.diagnose.ui.DiagnoseManager;
import app.util2.AppUtils;
import calveno.dao.CloudVinManager;
import json.GsonHelper;
import locale.LocaleUtils;
import prefs.PreferenceHelper;
import router.Router;

/**
 * 力羊 VIN 车型查询。
 *
 * <p>流程：startQuery → requestEvtaVoOrder → applyAutoCodeResult → logAndResolvePlate →
 * deliverBundle → callback.onSuccess(Bundle)。查询失败时走 handleError 重试，
 * 超时或无网络时从本地缓存获取。
 */
public class VinVehicleQuery extends DataLoadTask {

    /**
     * Keys of the Bundle built by deliverBundle; EntranceQuery also uses KEY_AUTO_CODE.
     */
    public static final String KEY_AUTO_CODE = "autoCode";
    public static final String KEY_MARKET_CAR_MODEL = "market_car_model";
    public static final String KEY_YEAR = "year";
    public static final String KEY_DISPLACEMENT = "displacement";
    public static final String KEY_GEAR_BOX = "gearBox";
    public static final String KEY_CAR_VENDER = "carVender";
    public static final String KEY_CAR_BRAND = "carBrand";
    public static final String KEY_DIAG_CAR_MODEL = "diag_car_model";
    public static final String KEY_PLATE = "plate";
    public static final String KEY_VIN = "vin";
    public static final String KEY_VEHICLES_LIST = "vehicles_list";
    public static final String KEY_ENGINE = "engine";
    public static final String KEY_CYLINDERS = "cylinders";
    public static final String KEY_CAMSHAFT = "camshaft";

    /**
     * Request codes routed through DataLoadTask.load to doInBackground; startQuery itself sends
     * its request through EvtaVoOrderService in requestEvtaVoOrder.
     */
    public static final int REQUEST_THINK_CAR_ORDER = 100;
    public static final int REQUEST_SAVE_VIN = 101;


    public String vin;
    public String cvn;
    public String serialNo = "";
    /**
     * Replaced by the response's model list in applyAutoCodeResult; deliverBundle handles both a
     * null and an empty list.
     */
    public ArrayList<AutoCodeBean> modelInfos = new ArrayList<>();
    public String remarkJson = "";
    /**
     * Shared budget that both handleError and loadFromCache decrement; see handleError for a
     * trace.
     */
    public int retryCount = 3;
    public final int MSG_TIMEOUT = 0x2100;
    public final int TIMEOUT_MS = 30 * 1000;
    public EvtaVoOrderService evtaVoOrderService;
    /**
     * Set by the timeout; once true, applyAutoCodeResult skips delivery and handleError fails at
     * once.
     */
    public boolean queryDone = false;
    public VehicleCloudApi autoCodeService;

    public String packageId = "";
    public String marketCarModel = "";
    public String year = "";
    public String displacement = "";
    public String gearBox = "";
    public String carVender = "";
    public String carBrand = "";
    public String diagCarModel = "";
    public String plate = "";
    public String engine = "";
    public String cylinders = "";
    public String camshaft = "";

    public VinVehicleQuery(Context context) {
        super(context);
    }

    /**
     * 保存VIN信息到本地
     */
    private void saveVinInfo() {
        CloudVINInfo vinInfo = new CloudVINInfo();
        vinInfo.setVin(vin);
        vinInfo.setPlate(plate);
        vinInfo.setPackage_id(packageId);
        vinInfo.setModel(marketCarModel);
        vinInfo.setDiagnose_model(diagCarModel);
        vinInfo.setYear(year);
        vinInfo.setVender(carVender);
        vinInfo.setDisplacement(displacement);
        vinInfo.setTrans(gearBox);
        vinInfo.setCar_brand(carBrand);
        vinInfo.setEngine(engine);
        vinInfo.setCylinders(cylinders);
        vinInfo.setCamshaft(camshaft);
        // The raw response is cached only together with a non-empty model list; loadFromCache
        // parses it back when it ends in "}".
        if (!CollectionUtils.isEmpty(modelInfos)) {
            vinInfo.setRemark_json(remarkJson);
        }
        CloudVinManager.getInstance(context).saveInfo(vinInfo);
    }

    /**
     * URL 特殊字符转义
     */
    private String escapeUrlChars(String str) {
        if (str == null) {
            return null;
        } else {
            // '%' is replaced first so the '%' of later escapes is not escaped again: "a b%"
            // becomes "a b%25" then "a%20b%25", whereas escaping '%' last would give "a%2520b%25".
            return str.replace("%", "%25").replace(" ", "%20").replace("+", "%2B").replace("/", "%2F").replace("?", "%3F").replace("#", "%23").replace("&", "%26").replace("=", "%3D");
        }
    }

    @Override
    public void handleError(int requestCode, String errorMessage) {
        // Trace from 3: the first error takes it to 2 with a retry after 2 s, the second to 1 with
        // another retry, the third to 0 and the cache is tried; loadFromCache then takes it to -1,
        // so a further error reaches -2 and fails.
        retryCount--;
        if (retryCount < 0 || queryDone) {
            // After a timeout the cache path has already run, so a late error only cancels the
            // timer and reports failure.
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            callback.onFailure(1);
            return;
        }
        if (retryCount == 0) {
            // 重试次数用完，改从缓存获取
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            loadFromCache();
            return;
        }
        MLog.e("XEE", "查询市场车型失败，重试中...");
        // Handler() with no Looper argument posts to the calling thread's Looper; the delay spaces
        // retries 2 s apart.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestEvtaVoOrder();
            }
        }, 2000);
    }

    @Override
    public Object doInBackground(int requestCode) throws HttpException {
        switch (requestCode) {
            case REQUEST_THINK_CAR_ORDER:
                if (autoCodeService == null) {
                    autoCodeService = new VehicleCloudApi(context);
                }
                // The result goes to onSuccess, which casts it to AutoCode.
                return autoCodeService.queryAutoCode(vin, cvn, serialNo);
            case REQUEST_SAVE_VIN:
                if (autoCodeService == null) {
                    autoCodeService = new VehicleCloudApi(context);
                }
                autoCodeService.uploadVehicleSelection(vin, marketCarModel, year, carVender);
                // 上传车辆选择：fire-and-forget，返回 null
                return null;
            default:
                return null;
        }
    }

    /**
     * 应用力洋响应
     */
    public final void applyAutoCodeResult(AutoCode autoCode) {
        // On success the timeout is cancelled and the vehicle fields are taken from the response,
        // with blanks normalised to "".
        if (isSuccess(autoCode.getCode())) {
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            diagCarModel = AppUtils.isBlankOrNullText(autoCode.getDiagCarModel()) ? "" : autoCode.getDiagCarModel();
            year = AppUtils.isBlankOrNullText(autoCode.getYear()) ? "" : autoCode.getYear();
            displacement = AppUtils.isBlankOrNullText(autoCode.getDisplacement()) ? "" : autoCode.getDisplacement();
            gearBox = AppUtils.isBlankOrNullText(autoCode.getGearBox()) ? "" : autoCode.getGearBox();
            marketCarModel = AppUtils.isBlankOrNullText(autoCode.getCarModel()) ? "" : autoCode.getCarModel();
            carVender = AppUtils.isBlankOrNullText(autoCode.getCarVender()) ? "" : autoCode.getCarVender();
            carBrand = AppUtils.isBlankOrNullText(autoCode.getCarBrand()) ? "" : autoCode.getCarBrand();
            engine = AppUtils.isBlankOrNullText(autoCode.getEngine()) ? "" : autoCode.getEngine();
            cylinders = AppUtils.isBlankOrNullText(autoCode.getCylinders()) ? "" : autoCode.getCylinders();
            camshaft = AppUtils.isBlankOrNullText(autoCode.getCamshaft()) ? "" : autoCode.getCamshaft();
            // packageId starts as the response's auto code and may be replaced by carBrand below.
            packageId = !AppUtils.isBlankOrNullText(autoCode.getAutoCode()) ? autoCode.getAutoCode() : "";
            modelInfos = (ArrayList) autoCode.getModelInfos();
            remarkJson = autoCode.getJsonData();

            // sync to DiagnoseConstants
            DiagnoseConstants.RECORD_MODEL = diagCarModel;
            DiagnoseConstants.RECORD_YEAR = year;
            DiagnoseConstants.RECORD_DISPLACEMENT = displacement;
            DiagnoseConstants.RECORD_TRANS = gearBox;
            DiagnoseConstants.MARKET_CAR_MODEL = marketCarModel;

            // When the server gives no brand and packageId holds a single code (no comma), the
            // brand comes from the car icon: the package code itself if the icon is missing or not
            // downloaded, else its Chinese or default name by locale. Example: packageId "BENZ"
            // with no downloaded icon gives carBrand "BENZ".
            if (AppUtils.isBlankOrNullText(carBrand) && !packageId.contains(",")) {
                String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
                CarIcon carIcon = CarIconManager.getInstance(context).getIcon(serialNo, packageId);
                if (carIcon == null || !carIcon.getIsDownload()) {
                    carBrand = packageId;
                } else {
                    if (LocaleUtils.getLanguage().equalsIgnoreCase("zh")) {
                        carBrand = carIcon.getZhShowName(context);
                    } else {
                        carBrand = carIcon.getName();
                    }
                }
            }
            // A code that StringUtils2 treats as blank falls back to the brand, so a brand-only
            // response can still be delivered.
            if (StringUtils2.isBlankCode(packageId)) {
                packageId = carBrand;
            }

            // Delivery is skipped after a timeout; a blank package goes to the cache fallback
            // instead of delivery.
            if (callback != null && !queryDone) {
                if (AppUtils.isBlankOrNullText(packageId)) {
                    loadFromCache();
                } else {
                    logAndResolvePlate();
                }
            }
            // Uses the raw auto code from the response, runs even after a timeout, and acts only
            // for Benz or Mercedes.
            queryBenzEntrance(autoCode.getAutoCode());
        } else {
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            handleError(autoCode.getCode(), autoCode.getError());
        }
    }

    @Override
    public void onFailure(int requestCode, int errorCode, Object message) {
        switch (requestCode) {
            case REQUEST_THINK_CAR_ORDER:
                // Cancelled before retrying so the timeout cannot also start the cache fallback
                // during the 2 s delay.
                timeoutHandler.removeMessages(MSG_TIMEOUT);
                handleError(errorCode, null);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case REQUEST_THINK_CAR_ORDER:
                if (result == null) {
                    // A null result counts as an error with code 408; unlike onFailure, this
                    // branch leaves the timer running.
                    handleError(408, null);
                } else {
                    applyAutoCodeResult((AutoCode) result);
                }
                break;
            default:
                break;
        }
    }

    public void startTimeoutTimer() {
        Message msg = new Message();
        msg.what = MSG_TIMEOUT;
        // One 30 s message per call; removeMessages(MSG_TIMEOUT) cancels every pending one.
        timeoutHandler.sendMessageDelayed(msg, TIMEOUT_MS);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the query.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TIMEOUT:
                    MLog.e("XEE", "力羊查询超时,从缓存获取");
                    // Marks the query done before loadFromCache so it and later network
                    // callbacks see the flag.
                    queryDone = true;
                    loadFromCache();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 保存VIN到服务器
     */
    public void startSaveVin(String vin, String marketCarModel, String year, String carVender) {
        // The fields are set even when the method returns early, so later saveVinInfo or
        // deliverBundle calls see these values.
        this.vin = vin;
        this.marketCarModel = marketCarModel;
        this.year = year;
        this.carVender = carVender;
        // No network or no storage ends silently, and the upload outcome is not reported to any
        // callback.
        if (!NetworkUtils3.isNetworkConnected(context)) {
            return;
        } else if (!DeviceUtils2.isStorageAvailable(context)) {
            return;
        }
        load(REQUEST_SAVE_VIN, true);
    }

    /**
     * 启动VIN车型查询
     */
    public void startQuery(String vin, String cvn, String plate, ResultCallback callback) {
        this.vin = vin;
        this.cvn = cvn;
        this.plate = plate;
        this.callback = callback;
        // Used both in the request signature and in the REQUEST_THINK_CAR_ORDER load.
        serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        evtaVoOrderService = (EvtaVoOrderService) Router.getInstance().build("/app/EvtaVoOrderServiceImpl").navigation();
        // Resets the shared values so a previous vehicle's data is not reported if this query
        // fails.
        queryDone = false;
        DiagnoseConstants.RECORD_MODEL = "";
        DiagnoseConstants.RECORD_YEAR = "";
        DiagnoseConstants.RECORD_DISPLACEMENT = "";
        DiagnoseConstants.RECORD_TRANS = "";
        DiagnoseConstants.MARKET_CAR_MODEL = "";
        // RECORD_AutoEntranceID 由 EntranceQuery 写入，这里清空
        DiagnoseConstants.RECORD_AutoEntranceID = "";
        // Offline, the cache is tried first and no timeout is started.
        if (NetworkUtils3.isNetworkConnected(context)) {
            startTimeoutTimer();
            requestEvtaVoOrder();
        } else {
            loadFromCache();
        }
    }

    /**
     * 发起力洋请求
     */
    public final void requestEvtaVoOrder() {
        String token = PreferenceHelper.getInstance(context).getString("token");
        String userId = PreferenceHelper.getInstance(context).getString("user_id");
        // The signature covers these parameters with the stored token; the service call receives
        // the signature beside the values, with cvn URL-escaped.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", "YOUR_APP_ID");
        params.put("ver", "5.3.0");
        params.put("vin", vin);
        params.put("cvn", cvn);
        params.put("type", "3");
        params.put("sn", serialNo);
        String sn = RequestSigner.sign(token, params);
        String appId = "YOUR_APP_ID";
        String ver = "5.3.0";
        String escapedCvn = escapeUrlChars(cvn);
        // The callback feeds applyAutoCodeResult directly, bypassing onSuccess.
        evtaVoOrderService.requestAutoCode(vin, serialNo, sn, appId, ver, userId, escapedCvn, 3,
                new EvtaVoOrderService.AutoCodeCallback() {
                    @Override
                    public void onAutoCodeReceived(AutoCode autoCode) {
                        applyAutoCodeResult(autoCode);
                    }
                });
    }

    /**
     * 从缓存加载车型信息
     */
    public final void loadFromCache() {
        // A negative budget means retries are spent, so the cache is not read again.
        if (retryCount < 0) {
            timeoutHandler.removeMessages(MSG_TIMEOUT);
            callback.onFailure(1);
            return;
        }
        // Each cache pass costs one unit of the shared retry budget.
        retryCount--;
        CloudVINInfo vinInfo = CloudVinManager.getInstance(context).findInfo(vin);
        if (vinInfo != null) {
            boolean fromJson = false;
            // Only a stored response ending in "}" is parsed; applyAutoCodeResult then fills the
            // fields and, while the query is still open, already delivers.
            if (!AppUtils.isBlankOrNullText(vinInfo.getRemark_json())
                    && vinInfo.getRemark_json().endsWith("}")) {
                try {
                    MLog.e("QDD", "获取缓存数据: " + vinInfo.getRemark_json());
                    AutoCode temp = GsonHelper.getInstance().fromJson(vinInfo.getRemark_json(), AutoCodeResponse.class)
                            .getCtAutoCodeResult();
                    applyAutoCodeResult(temp);
                    // fromJson marks a cached response that succeeded and produced a package code.
                    fromJson = isSuccess(temp.getCode()) && !AppUtils.isBlankOrNullText(packageId);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Cached values fill only fields that are still blank, so data from a response takes
            // precedence.
            if (!AppUtils.isBlankOrNullText(vinInfo.getModel()) && AppUtils.isBlankOrNullText(marketCarModel)) {
                marketCarModel = vinInfo.getModel();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getDiagnose_model()) && AppUtils.isBlankOrNullText(diagCarModel)) {
                diagCarModel = vinInfo.getDiagnose_model();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getYear()) && AppUtils.isBlankOrNullText(year)) {
                year = vinInfo.getYear();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getVender()) && AppUtils.isBlankOrNullText(carVender)) {
                carVender = vinInfo.getVender();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getDisplacement()) && AppUtils.isBlankOrNullText(displacement)) {
                displacement = vinInfo.getDisplacement();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getTrans()) && AppUtils.isBlankOrNullText(gearBox)) {
                gearBox = vinInfo.getTrans();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getCar_brand()) && AppUtils.isBlankOrNullText(carBrand)) {
                carBrand = vinInfo.getCar_brand();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getEngine()) && AppUtils.isBlankOrNullText(engine)) {
                engine = vinInfo.getEngine();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getCylinders()) && AppUtils.isBlankOrNullText(cylinders)) {
                cylinders = vinInfo.getCylinders();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getCamshaft()) && AppUtils.isBlankOrNullText(camshaft)) {
                camshaft = vinInfo.getCamshaft();
            }
            if (!AppUtils.isBlankOrNullText(vinInfo.getPlate()) && AppUtils.isBlankOrNullText(plate)) {
                plate = vinInfo.getPlate();
            }
            // A cached package code is enough to finish the query. Without one, the network is
            // tried again, or the query fails when offline or timed out.
            if (fromJson) {
                // A parsed cached response is delivered by applyAutoCodeResult unless timed out.
                if (queryDone) {
                    logAndResolvePlate();
                }
            } else if (!AppUtils.isBlankOrNullText(vinInfo.getPackage_id()) && AppUtils.isBlankOrNullText(packageId)) {
                // With no package from a response, the cached package id is used and the Benz
                // check is repeated with it.
                packageId = vinInfo.getPackage_id();
                queryBenzEntrance(packageId);
                logAndResolvePlate();
            } else if (!queryDone && NetworkUtils3.isNetworkConnected(context)) {
                // The network is retried only before a timeout, with a fresh 30 s timer.
                startTimeoutTimer();
                requestEvtaVoOrder();
            } else {
                callback.onFailure(1);
            }
        } else {
            // With no cache entry, the current fields are stored under this VIN before the network
            // is tried again.
            saveVinInfo();
            if (!queryDone && NetworkUtils3.isNetworkConnected(context)) {
                startTimeoutTimer();
                requestEvtaVoOrder();
            } else {
                callback.onFailure(1);
            }
        }
    }

    /**
     * 交付结果 Bundle。
     */
    public final void deliverBundle() {
        // Diesel system codes are refused with failure code 1 before any Bundle is built.
        if (AppUtils.isDieselSystemCode(packageId)) {
            callback.onFailure(1);
            return;
        }
        // The Bundle carries the package code resolved by DiagnoseManager, and the field keeps
        // that resolved value.
        packageId = DiagnoseManager.getInstance().resolveSoftPackage(context, packageId);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_AUTO_CODE, packageId);
        bundle.putString(KEY_MARKET_CAR_MODEL, marketCarModel);
        bundle.putString(KEY_YEAR, year);
        bundle.putString(KEY_DISPLACEMENT, displacement);
        bundle.putString(KEY_GEAR_BOX, gearBox);
        bundle.putString(KEY_CAR_VENDER, carVender);
        bundle.putString(KEY_CAR_BRAND, carBrand);
        bundle.putString(KEY_DIAG_CAR_MODEL, diagCarModel);
        bundle.putString(KEY_PLATE, plate);
        bundle.putString(KEY_VIN, vin);
        bundle.putString(KEY_ENGINE, engine);
        bundle.putString(KEY_CYLINDERS, cylinders);
        bundle.putString(KEY_CAMSHAFT, camshaft);

        // A list is attached when plate auto-detection is enabled and a plate is known, or
        // otherwise when there is more than one candidate; a single candidate alone adds no list.
        // Example: two models with detection off gives a list of two.
        if (modelInfos != null && modelInfos.size() > 0) {
            if (PreferenceHelper.getInstance(context).getBoolean("is_enable_license_plate_auto_detect", false)
                    && !AppUtils.isBlankOrNullText(DiagnoseConstants.LICENSEPLATE)) {
                bundle.putParcelableArrayList(KEY_VEHICLES_LIST, modelInfos);
            } else if (modelInfos.size() > 1) {
                bundle.putParcelableArrayList(KEY_VEHICLES_LIST, modelInfos);
            }
        } else if (modelInfos == null && PreferenceHelper.getInstance(context).getBoolean("is_enable_license_plate_auto_detect", false)
                && !AppUtils.isBlankOrNullText(DiagnoseConstants.LICENSEPLATE)) {
            // With no list at all but detection active, a one-entry list is built from the
            // delivered fields; an empty, non-null list adds nothing.
            modelInfos = new ArrayList<>();
            AutoCodeBean bean = new AutoCodeBean();
            bean.setAutoCode(packageId);
            bean.setCarModel(marketCarModel);
            bean.setYear(year);
            bean.setDisplacement(displacement);
            bean.setGearBox(gearBox);
            bean.setCarVender(carVender);
            bean.setDiagCarModel(diagCarModel);
            bean.setCarBrand(carBrand);
            bean.setEngine(engine);
            bean.setCylinders(cylinders);
            bean.setCamshaft(camshaft);
            modelInfos.add(bean);
            bundle.putParcelableArrayList(KEY_VEHICLES_LIST, modelInfos);
        }
        callback.onSuccess(bundle);
    }

    public final void queryBenzEntrance(String autoCode) {
        // Case-insensitive; any other code leaves the entrance id as cleared by startQuery.
        if (!"BENZ".equalsIgnoreCase(autoCode) && !"MERCEDES".equalsIgnoreCase(autoCode)) {
            return;
        }
        // No callback is given, so the result reaches callers only through
        // DiagnoseConstants.RECORD_AutoEntranceID.
        new EntranceQuery(context).startQuery(vin, cvn, null, autoCode);
    }

    /**
     * 日志 + 查询车牌
     */
    public final void logAndResolvePlate() {
        MLog.e("XEE", "力洋查询成功:VIN:" + vin + " packageID:"
                + packageId + " 品牌:" + carBrand + " 市场车型:" + marketCarModel
                + " 诊断车型:" + diagCarModel + "  年款:" + year + " 车牌:" + plate
                + " 厂商:" + carVender + "  DISPLACEMENT" + displacement + "  gearBox:" + gearBox
                + " engine:" + engine + " cylinders:" + cylinders + " camshaft:" + camshaft);
        // A known plate skips the lookup; on both branches the cache entry is saved before
        // delivery so it holds the final values.
        if (AppUtils.isBlankOrNullText(plate)) {
            new PlateQueryTask(context).queryPlate(vin, new ResultCallback() {
                @Override
                public void onSuccess(android.os.Bundle data) {
                    // The looked-up plate replaces the blank one, while year and model fill only
                    // blanks.
                    plate = data.getString(KEY_PLATE);
                    if (AppUtils.isBlankOrNullText(year)
                            && data.containsKey(KEY_YEAR)
                            && !AppUtils.isBlankOrNullText(data.getString(KEY_YEAR))) {
                        year = data.getString(KEY_YEAR);
                    }
                    if (AppUtils.isBlankOrNullText(marketCarModel)
                            && data.containsKey("model")
                            && !AppUtils.isBlankOrNullText(data.getString("model"))) {
                        marketCarModel = data.getString("model");
                    }
                    saveVinInfo();
                    deliverBundle();
                }

                @Override
                public void onFailure(int errorCode) {
                    // A failed plate lookup still delivers the vehicle data, without a plate.
                    MLog.e("XEE", "不查询车牌或查询车牌失败");
                    saveVinInfo();
                    deliverBundle();
                }
            });
        } else {
            saveVinInfo();
            deliverBundle();
        }
    }
}
