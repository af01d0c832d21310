/*
 * Holds process-wide app state in static fields: identity values, user login data, device serials,
 * feature flags, URL constants and a key/value map loaded from a Properties object. One of the
 * setAppInfo methods must run first to capture the context, resources, package name, version and a
 * Handler. The two Properties overloads also fill configMap, which the config-key getters read
 * through hasKey, falling back to an empty string or a default when the key is absent. Download
 * control calls go to an optional IAutoDownload. No field is synchronized, so all callers read and
 * write this shared state directly.
 */
package com.evratix.common.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.evratix.common.bean.MergeBean;
import com.evratix.common.bean.SupperSnBase;
import com.evratix.common.callback.DiagInterface;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.comment.DriverVinInfo;
import com.evratix.common.comment.IAutoDownload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class ApplicationConfig {

    public static String appId = "9053";

    /**
     * Set from the "debug" property by both Properties loaders; it becomes true only when the
     * value is exactly "1".
     */
    public static boolean switchable = false;
    /**
     * Set from the "log" property in the same way, and true only for "1".
     */
    public static boolean log = false;


    /***========== store data ==============**/
    private static String token = "";
    public static boolean isTD = false;
    public static boolean noDiag = false;
    public static boolean isShowH5Title = true;


    /******=============配置车库用到常量 ****************/
    private static String userId = "";
    private static String userName = "";
    private static String email = "";


    /***************  基本信息 ***************/
    public static String APP_ID = "141";
    public static final String UPDATEISTEST = "0";
    /**
     * Filled with the package versionName by every setAppInfo variant; it keeps its previous value
     * if the package lookup throws.
     */
    public static String APP_VERSION = "";

    public static String PRIVATEBETAUPDATE = "0";
    public static String PRIVATEBETA = "0";
    /**
     * Private and written only by setAppInfoLuhu from the "experience" property.
     */
    private static String EXPERIENCE = "0";
    public static String RES_KEY = "";
    //	启动app的id，记录使用上一次使用过的id
    public static String KEY_START_ID = "";
    public static int selectSN = 0;

    public static boolean IS_AIT = false;
    public static String cur_path = "http://base.api.diagservice.example";
    public static String BASE_FILE_URL_SHENGZHEN = "";
    public static String BASE_FILE_URL_USA = "" ;//美国


    public static final String FILE_NAME = ".TC";

    /**
     * Parses the "message_index" entry with Integer.parseInt, so a non-numeric value throws
     * NumberFormatException; a missing key or an unloaded map returns 2.
     */
    public static int getMessage_index() {
        if (hasKey("message_index"))
            return Integer.parseInt(configMap.get("message_index"));

        return 2;

    }

    /**
     * Fixed answers: this one always returns true and the next two always return false, whatever
     * the loaded configuration says.
     */
    public static boolean isDiag() {
        return true;
    }

    public static boolean isEdiag() {
        boolean isEdiag = false;
        return isEdiag;
    }

    public static boolean isSmartDiagMini() {
        boolean isSmartDiagMini = false;
        return isSmartDiagMini;
    }


    /**
     * Like the other config getters, this returns an empty string when configMap is still null
     * because no Properties were loaded, or when the key is absent.
     */
    public static String getRegister_device_class_name() {
        if (hasKey("register_device"))
            return configMap.get("register_device");

        return "";

    }

    public static String getAppName() {
        return "THINKDIAG+";
    }

    /**
     * These three forwarders do nothing until an IAutoDownload is assigned to autoDownload.
     */
    public static void pauseAllRequest() {
        if (autoDownload != null)
            autoDownload.pauseAllRequest();
    }

    public static void pauseOtherRequest(String sn) {
        if (autoDownload != null)
            autoDownload.pauseOtherRequest(sn);
    }

    public static void startAllRequest() {
        if (autoDownload != null)
            autoDownload.startAllRequest();
    }

    /**
     * The user getters map a null stored value to an empty string, because the setters accept null
     * as given.
     */
    public static String getEmail() {
        return email == null ? "" : email;
    }

    public static void setEmail(String email) {
        ApplicationConfig.email = email;
    }

    public static String getUserName() {
        return userName == null ? "" : userName;
    }

    public static void setUserName(String userName) {
        ApplicationConfig.userName = userName;
    }

    public static String getUserId() {
        return userId == null ? "" : userId;
    }

    public static void setUserId(String userId) {
        ApplicationConfig.userId = userId;
    }

    public static String getMain_class_name() {
        if (hasKey("main_class_name"))
            return configMap.get("main_class_name");

        return "";
    }

    /**
     * Returns the token set by initLoginUserBaseInfo; unlike the user getters above it does not
     * map null to an empty string.
     */
    public static String getUserToken() {
        return token;
    }

    public static String getFcaUrl(String url, String sn) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(sn))
            builder.appendQueryParameter("sn", sn);
        builder.appendQueryParameter("token", token);
        return builder.build().toString();

    }

    /**
     * Returns the field as stored, so after setDevice_token(null) this returns null.
     */
    public static String getDevice_token() {

        return device_token;
    }

    public static void setDevice_token(String device_token) {
        ApplicationConfig.device_token = device_token;
    }

    /**
     * Null means pauseAllRequest, pauseOtherRequest and startAllRequest do nothing.
     */
    public static IAutoDownload autoDownload = null;

    public static String device_token = "";

    /**
     * Created by each setAppInfo call on the calling thread, so it is bound to that thread's
     * Looper; new Handler() throws on a thread without a Looper.
     */
    public static Handler handler = null;

    //    测试的
    public static String testSeriano = "967790200455";
    public static long currentTime = 0; //切换SN的需要 按钮有标识

    public static String firmWareVerNo = "";

    //tpms

    public static boolean tpmsChange = false;
    public static boolean tpmsDownload = false;
    public static boolean isTpms = false;

    public static boolean isShowCheckButton = false;

    public static boolean isShowResetData = false; //显示恢复出厂设置按钮

    public static  String DES_KEY = "DES_KEY_PLACEHOLDER";//加密key
    public static  String DES_DECODE = "DECODE";//解密
    public static  String DES_ENCODE = "ENCODE";//加密

    public static  boolean isLICENSE = false; // 是否授权中心 ，默认不是

    /**
     * Null until a Properties overload of setAppInfo runs; it then holds every property as key and
     * value strings. Each load replaces the whole map rather than merging.
     */
    private static HashMap<String, String> configMap;

    /**
     * The three mini-app getters return the package, main class and download path entries, each
     * empty when absent.
     */
    public static String getGoloMiniPackage() {
        if (hasKey("golo_mini_package"))
            return configMap.get("golo_mini_package");

        return "";
    }

    public static String getGoloMiniMainClass() {
        if (hasKey("golo_mini_main_class"))
            return configMap.get("golo_mini_main_class");

        return "";
    }

    public static String getGoloMiniDownLoadPath() {
        if (hasKey("golo_mini_download_path"))
            return configMap.get("golo_mini_download_path");

        return "";
    }


    /**
     * All config getters go through this check: a null or empty key and a not-yet-loaded map both
     * give false, so the getters can read configMap without their own null check.
     */
    private static boolean hasKey(String strKey) {
        if (TextUtils.isEmpty(strKey))
            return false;
        return null != configMap && configMap.containsKey(strKey);
    }

    public static String getSellerLoginUid() {
        return login_uid;
    }


    public static String notSupportedHighConfig = "";


    public static boolean isHavaNewVersion = false;


    public static int commandCount = 0;
    public static int tc001Count = 0;
    public static int unReadCount = 0;

    public static String login_uid = "";

    /**
     * Stores the uid returned by getSellerLoginUid; login_uid is also public, so it can be written
     * directly as well.
     */
    public static void initLoginUserIdForSeller(String uid) {
        login_uid = uid;
    }


    /**
     * Sets only the user token; user id, name and email have their own setters.
     */
    public static void initLoginUserBaseInfo(String token) {
        ApplicationConfig.token = token;
    }


    public static final String OFFICIAL_PATH = "http://base.api.diagservice.example";
    public static final String DEV_PATH = "http://192.168.85.212:8081/dev";
    public static final String TEST_PATH = "http://test.diagservice.example:8008/dev";
    public static final String ROOT = "/renvenix/golo3/";
    public static final String HEAD = "/head";
    public static final String PICTURE = "/picture";
    public static final String VOICE = "/voice";
    public static final String VIDEO = "/video";
    public static final String THUMB = "/thumb";
    public static final String FILE = "/file";
    /**
     * Resolved once, when the class is first initialized, from external storage.
     */
    public static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getPath();

    public static final String GOLO_LOGO = "http://file.api.diagservice.example/face/def/g2x.jpg";

    public static Resources resouce = null;

    public static String packageName;
    /**
     * The one-argument setAppInfo stores the application context, while both Properties loaders
     * store the passed context as given, which may be an Activity.
     */
    public static Context context = null;

    //    离线诊断是否开启
    public static boolean dLicenseCommentCheck = false;

    public static String licenseLocals;
    /**
     * Null until some caller assigns a builder, so appending to it before then throws
     * NullPointerException.
     */
    public static StringBuilder dLicenseComment;

    /**
     * Nothing in this class assigns it, so it stays null until a caller sets the receiver.
     */
    public static DiagInterface diagnoseActivity;

    public static DemoInfo mDemo;

    public static boolean isDemo = false;

    public static DriverVinInfo driverVinInfo;

    public static MergeBean mergeBean;

    public static SupperSnBase supperSn;

    public static String realSn;

    public static String imSn;

    public static StringBuilder FixFirmwareComment;
    public static StringBuilder commandSb;

    public static boolean IsBlacklist = false; //true是黑名单机器

    public static boolean fcaShowEvtaVo = false;

    /**
     * A null context is ignored silently, whereas the two other variants throw. It leaves
     * configMap untouched, so the config getters keep returning their defaults unless a Properties
     * variant also ran.
     */
    public static void setAppInfo(Context context) {
        if (context == null)
            return;
        ApplicationConfig.context = context.getApplicationContext();
        resouce = context.getResources();
        packageName = context.getPackageName();

        // Each call replaces the previous Handler, so earlier references keep pointing at the old
        // one.
        handler = new Handler();
        // A NameNotFoundException only prints its stack trace and does not stop the setup.
        try {
            APP_VERSION = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The context fields and version are set before the Properties check, so a null or empty
     * Properties throws NullPointerException after those fields were already replaced. Unlike the
     * other loader, "app_id" sets APP_ID, "x431_golo_diag_app_id" sets X431_Golo_Diag_APP_ID, and
     * the beta, experience, res_key and minidiag_version keys are copied as well.
     */
    public static void setAppInfoLuhu(Context context, Properties property)
            throws NullPointerException {
        Log.i("AppConfig", "setAppInfoLuhu");
        if (context == null)
            throw new NullPointerException("context is not null");
        ApplicationConfig.context = context;
        resouce = context.getResources();
        packageName = context.getPackageName();

        handler = new Handler();
        try {
            APP_VERSION = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (property == null || property.isEmpty())
            throw new NullPointerException("config info is not null");

        // Every property is copied before the typed fields are read, so the config getters also
        // see keys that are mapped to fields.
        configMap = new HashMap<>(property.size());
        for (Map.Entry<Object, Object> entry : property.entrySet())
            configMap.put(entry.getKey().toString(), entry.getValue().toString());
        if (property.containsKey("app_id"))
            ApplicationConfig.APP_ID = property.getProperty("app_id");
        if (property.containsKey("x431_golo_diag_app_id"))
            X431_Golo_Diag_APP_ID = property.getProperty("x431_golo_diag_app_id");
        // equals compares the raw value, so only the exact string "1" enables the flag; "true" or
        // " 1" leave it false.
        if (property.containsKey("debug"))
            switchable = property.getProperty("debug").equals("1");
        if (property.containsKey("log"))
            log = property.getProperty("log").equals("1");
        if (property.containsKey("private_beta_update"))
            PRIVATEBETAUPDATE = property.getProperty("private_beta_update");
        if (property.containsKey("private_beta"))
            PRIVATEBETA = property.getProperty("private_beta");
        if (property.containsKey("experience"))
            EXPERIENCE = property.getProperty("experience");
        if (property.containsKey("res_key"))
            RES_KEY = property.getProperty("res_key");
        // Integer.valueOf throws NumberFormatException on a non-numeric value, after configMap and
        // the earlier fields have already been updated.
        if (property.containsKey("minidiag_version"))
            MINIDIAG_VERSION = Integer.valueOf(property.getProperty("minidiag_version"));
        Log.i("AppConfig", "setAppInfo APP_ID:" + APP_ID);
    }

    /**
     * Same context setup, null checks and map copy as setAppInfoLuhu, but APP_ID comes from
     * "x431_golo_diag_app_id" and the only other typed fields read are debug and log.
     */
    public static void setAppInfo(Context context, Properties property)
            throws NullPointerException {
        if (context == null)
            throw new NullPointerException("context is not null");
        ApplicationConfig.context = context;
        resouce = context.getResources();
        packageName = context.getPackageName();

        handler = new Handler();
        try {
            APP_VERSION = context.getPackageManager().getPackageInfo(packageName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (property == null || property.isEmpty())
            throw new NullPointerException("config info is not null");

        configMap = new HashMap<>(property.size());
        Map.Entry<Object, Object> entry;
        for (Iterator<Map.Entry<Object, Object>> it = property.entrySet().iterator(); it.hasNext(); ) {
            entry = it.next();
            configMap.put(entry.getKey().toString(), entry.getValue().toString());
        }
        if(property.containsKey("x431_golo_diag_app_id"))
            ApplicationConfig.APP_ID = property.getProperty("x431_golo_diag_app_id");
        // IS_OVERSEA_PROJECT must be set before this call; when true, the forced value replaces
        // any value taken from the property.
        if(IS_OVERSEA_PROJECT)
            ApplicationConfig.APP_ID = "1522";
        if (property.containsKey("debug"))
            switchable = property.getProperty("debug").equals("1");
        if (property.containsKey("log"))
            log = property.getProperty("log").equals("1");

    }


    // 学车 app ID
    public static String X431_Golo_Diag_APP_ID = "151";
    public static boolean isTest = false;
    public static String SELLER_APP_ID = "721";

    public static int errorCode = 0;
    public static boolean isActivityDevice = false;

    public  static int currentPre = 0;
    public  static int currentTemp = 0;
    public  static String Input_mode = "0";

    // 小诊断app ID
    public static String MINIDIAG_APP_ID = "2014042900000007";

    // 小诊断app 版本
    public static int MINIDIAG_VERSION = 0;

    /**
     * Read only by setAppInfo(Context, Properties), where true forces APP_ID to "1522".
     */
    public static boolean IS_OVERSEA_PROJECT = false;

    public static String getIntentShopEdit(){
        if (hasKey("intent_shop_edit"))
            return configMap.get("intent_shop_edit");

        return "";
    }

    public static String getIntiveCarGroupFriends() {
        if (hasKey("intive_car_group_friends"))
            return configMap.get("intive_car_group_friends");

        return "";
    }

    /** ================= 经纪人key ===================== */
    public static String getTechnicianClientManage(){
        // This getter and the technician getters below return the configured value, or an empty
        // string when no map is loaded or the key is missing.
        if (hasKey("technician_client_manage"))
            return configMap.get("technician_client_manage");

        return "";
    }

    /**
     *
     * 经纪人订单详情
     * @return
     */
    public static String getTechnicianOrderDetail(){
        if (hasKey("technician_order_detail"))
            return configMap.get("technician_order_detail");

        return "";
    }

    /**
     *
     * 经纪人自定义表
     * @return
     */
    public static String getTechnician_Form_Posts(){
        if (hasKey("technician_form_posts"))
            return configMap.get("technician_form_posts");

        return "";
    }

    /**
     *
     * 经纪人排行榜
     * @return
     */
    public static String getTechnician_Export_Ranking(){
        if (hasKey("technician_export_ranking"))
            return configMap.get("technician_export_ranking");

        return "";
    }

    /**
     *
     * 经纪人个人信息
     * @return
     */

    public static String getTechnician_Self_Info(){
        if (hasKey("technician_self_info"))
            return configMap.get("technician_self_info");

        return "";
    }
    /**
     *
     * 经纪人主推界面
     * @return
     */

    public static String getTechnician_material(){
        // Reads the "find_main_material" key, not a "technician_" key like its neighbours.
        if (hasKey("find_main_material"))
            return configMap.get("find_main_material");

        return "";
    }

    /**
     *
     * 经纪人报表
     * @return
     */

    public static String getTechnician_Report(){
        if (hasKey("technician_report"))
            return configMap.get("technician_report");

        return "";
    }

    //    获取入门Guide页面key
    public static String getGuide(){
        // Returns an empty string until the "guide" entry is present in the loaded configuration.
        if (hasKey("guide"))
            return configMap.get("guide");

        return "";
    }

}
