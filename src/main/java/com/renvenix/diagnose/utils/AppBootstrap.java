/*
 * Holds process-wide static configuration for the app and fills it at startup. The instance method
 * initialize, given a Context, stores that context and a Handler in static fields, fills
 * ApplicationConfig, applies the locale, points the file cache at internal storage, copies bundled
 * properties into preferences and static flags, configures ImageLoader and loads a code mapping
 * table. Most other methods are static getters over fields that loadConfigProperties assigns, so
 * they report false or null until initialize has run. configure's region check, initFileCache,
 * loadConfigProperties, getMetaData and updateLocale all read the static context rather than a
 * parameter, so setContext must come before them.
 */
package com.renvenix.diagnose.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import com.nostra13.universalimageloader.utils.L;
import common.FileCacheManager;
import common.MatcoKeys;
import prefs.PreferenceHelper;
import app.diagnose.config.AppConstants;
import app.diagnose.config.ChartStyleHelper;
import app.diagnose.config.CodeMapping;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.LanguageUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.SystemUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import locale.LocaleUtils;
import app.sync.PackageRegistry;

/**
 * All state is static and shared by every instance; an instance is only needed to call the
 * non-static setup methods (initialize, loadConfigProperties, updateLocale and the rest), which
 * also use the per-instance logTag.
 */
public class AppBootstrap {

    /**
     * Set by setContext and read by the setup methods and getMetaData. Because it is static, the
     * Context stored here is retained for as long as the process lives.
     */
    public static Context context;
    /**
     * Created by initHandler with the no-argument Handler constructor, which binds it to the
     * Looper of the calling thread; on a thread without a Looper that constructor throws.
     */
    public static Handler handler;
    /**
     * flagM and customFlag are changed only through their setters, never from the properties file,
     * so they stay false until a caller sets them.
     */
    public static boolean flagM;
    public static boolean customFlag;
    /**
     * Starts true and nothing in this class assigns it, so isDefaultEnabled returns true unless
     * another class writes this public field.
     */
    public static boolean defaultEnabled = true;
    /**
     * Parsed from is_small_ecology_jaccarzy in loadConfigProperties and exposed through
     * isJaccarzyEnabled rather than a getter with its own name.
     */
    public static boolean smallEcologyJaccarzy;
    public static boolean launcherProject;
    public static boolean openInnerTools;
    /**
     * Parsed from is_padiii_2018; isPadiii2018 returns this field.
     */
    public static boolean padiiiW2018;

    public static boolean pro3s2018;
    public static boolean zna;
    /**
     * Unlike most flags here, this one and shareMaintenanceProject are assigned only when their
     * property is present and non-empty, so a missing key keeps the earlier value, which is false
     * in a fresh process.
     */
    public static boolean blockChainProject;

    public static boolean shareMaintenanceProject;

    /**
     * padiiiChery, padiiiDfm, padiiiExeed and pro3sGleagle are parsed on every load from the same
     * keys that loadConfigProperties also copies into preferences under identical names.
     */
    public static boolean padiiiChery;
    public static boolean padiiiDfm;
    public static boolean pro3sGleagle;
    public static boolean enableAdas;
    public static boolean usaProject;
    public static boolean padiiiUsa;

    public static boolean padiiiExeed;
    public static boolean newUsReport;
    public static boolean enableImNewUi;

    /**
     * Parsed from is_launch_usa_project; the same key is also written to preferences when
     * non-empty, so the field and the preference can differ when the key is missing.
     */
    public static boolean launchUsaProject;

    /**
     * Most getters in this class just return a field that loadConfigProperties assigns, so called
     * before initialize they report false, or null for the string getters.
     */
    public static boolean isMaxflex() {
        return maxflex;
    }

    public static boolean isMaxlite() {
        return maxlite;
    }

    public static boolean isNewUsReport() {
        return newUsReport;
    }

    public static boolean isPadiiiUsa() {
        return padiiiUsa;
    }

    public static boolean isPadiii() {
        return padiii;
    }

    public static boolean isPadiii2017() {
        return padiii2017;
    }

    /**
     * Backed by padiiiW2018, the field filled from is_padiii_2018.
     */
    public static boolean isPadiii2018() {
        return padiiiW2018;
    }

    public static boolean isPadiii2018En() {
        return padiiiW2018En;
    }

    public static boolean isPadv() {
        return padv;
    }

    public static boolean isPadvEn() {
        return padvEn;
    }

    public static boolean isPadx() {
        return padx;
    }

    public static boolean isPro3s() {
        return pro3s;
    }

    public static boolean isPro3s2018() {
        return pro3s2018;
    }

    public static boolean isShareMaintenanceProject() {
        return shareMaintenanceProject;
    }

    /**
     * Returns the constant true; no field or property affects it.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isThrottle() {
        return throttle;
    }

    public static boolean isEuroPro() {
        return euroPro;
    }

    public static boolean isLaunchUsaProject() {
        return launchUsaProject;
    }

    public static boolean isUsaProject() {
        return usaProject;
    }

    public static boolean isEnableMultitasking() {
        return enableMultitasking;
    }

    public static boolean isMatco() {
        return matco;
    }

    public static boolean isFlagV() {
        return flagV;
    }

    public static boolean isNeedHideIcon() {
        return needHideIcon;
    }

    /**
     * Backed by smallEcologyJaccarzy, filled from is_small_ecology_jaccarzy.
     */
    public static boolean isJaccarzyEnabled() {
        return smallEcologyJaccarzy;
    }

    /**
     * Stores the Context that configure's region check and the instance setup methods read;
     * initialize calls this before any of them.
     */
    public static void setContext(Context context) {
        AppBootstrap.context = context;
    }

    public static String getApplicationActivityClassNameMatco() {
        return applicationActivityClassNameMatco;
    }

    /**
     * Replaces handler on each call. initialize calls it first, so getHandler then returns a
     * Handler tied to the thread that ran initialize.
     */
    public static void initHandler() {
        handler = new Handler();
    }

    public static Context getContext() {
        return context;
    }

    public static void setFlagM(boolean flagM) {
        AppBootstrap.flagM = flagM;
    }

    public static void setCustomFlag(boolean customFlag) {
        AppBootstrap.customFlag = customFlag;
    }

    public static boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    /**
     * Copies the context, its Resources and its package name into ApplicationConfig and gives
     * ApplicationConfig its own Handler, separate from AppBootstrap.handler. The region check
     * reads the static AppBootstrap.context, not mContext, so setContext must already have run, as
     * it has inside initialize. Each branch sets IS_OVERSEA_PROJECT together with one of two fixed
     * APP_ID strings.
     */
    public static void configure(Context mContext) {
        ApplicationConfig.context = mContext;
        ApplicationConfig.resouce = mContext.getResources();
        ApplicationConfig.packageName = mContext.getPackageName();
        ApplicationConfig.handler = new Handler();

        // For example, a stored current_country of "DE" takes the else branch: IS_OVERSEA_PROJECT
        // becomes true and the second APP_ID is used.
        if (AppBootstrap.isChinaRegion(AppBootstrap.context)){
            ApplicationConfig.IS_OVERSEA_PROJECT = false;
            ApplicationConfig.APP_ID = "151";
        } else {
            ApplicationConfig.IS_OVERSEA_PROJECT = true;
            ApplicationConfig.APP_ID = "1522";
        }
    }

    public static String getDiagActivityClassNameMatco() {
        return diagActivityClassNameMatco;
    }

    /**
     * Autoboxes the primitive field, so the returned Boolean is never null.
     */
    public static Boolean isOpenInnerTools(){
        return openInnerTools;
    }

    /**
     * Holds "AppBootstrap", the simple class name. Because it is an instance field, only the
     * non-static methods use it as their log tag.
     */
    public final String logTag = AppBootstrap.class.getSimpleName();

    public static String getDiagClassName() {
        return diagClassName;
    }
    /**
     * Null until initHandler has run.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static String getShareValue() {
        return shareValue;
    }




    public static String getManagementActivityClassNameMatco() {
        return managementActivityClassNameMatco;
    }

    public static String getSettingActivityClassName() {
        return settingActivityClassName;
    }
    /**
     * This field and the class-name strings below hold the raw text returned by
     * NetworkUtils3.getProperty for their keys (diag_class_name, upgrade_class_name and so on),
     * with no check or default applied.
     */
    public static String diagClassName;

    public static String diagActivityClassNameMatco;
    public static String managementActivityClassNameMatco;
    public static String applicationActivityClassNameMatco;
    public static String settingActivityClassName;

    /**
     * True only when is_enable_multitasking parses as true; see its assignment in
     * loadConfigProperties.
     */
    public static boolean enableMultitasking;
    /**
     * These String fields keep the raw property text. When that text is non-empty, the same value
     * is also stored in preferences as a parsed boolean, so readers of a field get text while
     * readers of the preference get a flag.
     */
    public static String enableHistoryDiagnose;
    public static String showHistoryDiagnose;
    /**
     * Parsed from a value read through NetworkUtils3.readProperty(context, ...) rather than from
     * the Properties object that the rest of loadConfigProperties uses.
     */
    public static boolean supportAutoupgrade;
    public static String enableVinscan;
    public static String enableFavorites;
    public static String resetSwitch;
    public static String heavyduty;
    /**
     * Raw text of enable_share, returned by getShareValue; it is not copied to preferences.
     */
    public static String shareValue;


    public static String upgradeClassName;
    /**
     * Raw text of is_show_heavyduty_classification, which is also stored as a boolean preference
     * when non-empty.
     */
    public static String showHeavydutyClassification;

    public static String getUpgradeClassName() {
        return upgradeClassName;
    }


    /**
     * Raw text of caricon_display, also stored as a boolean preference when non-empty;
     * enableCariconAutoUpdate below follows the same pattern for enable_caricon_auto_update.
     */
    public static String cariconDisplay;
    public static String enableCariconAutoUpdate;

    public static boolean matcoUpgradeTestEnvironment;

    /**
     * loadConfigProperties always sets this to false, so isFlagV returns false after
     * initialization whatever the properties contain.
     */
    public static boolean flagV;

    /**
     * Besides being exposed by isMaxflex, this flag decides which of two MatcoKeys token and
     * app-id pairs loadConfigProperties writes to preferences.
     */
    public static boolean maxflex;
    public static boolean maxlite;
    public static boolean euroPro;

    public static boolean matco;
    public static boolean padiiiW2018En;
    public static boolean padiii;
    public static boolean padiii2017;
    public static boolean padv;
    public static boolean padvEn;
    public static boolean padx;
    public static boolean pro3s;
    public static boolean throttle;
    public static boolean needHideIcon;

    /**
     * Loaded by initialize from the bundled "tyToZy.xls" sheet through SystemUtils.readExcelRows.
     * findCodeMappings treats a null or empty list as having no mappings and skips null rows.
     */
    public static List<CodeMapping> codeMappings;

    /**
     * Uses the stored current_country preference, with LocaleUtils.getCountry() as its default,
     * and asks DeviceUtils2.isChinaDevice only when that result is empty. The comparison with "CN"
     * is case-sensitive: "CN" gives true, "US" or a stored "cn" gives false, and "" falls back to
     * the device check.
     */
    public static boolean isChinaRegion(Context context) {
        String country = PreferenceHelper.getInstance(context).getString("current_country", LocaleUtils.getCountry());
        return TextUtils.isEmpty(country) ? DeviceUtils2.isChinaDevice() : "CN".equals(country);
    }

    public static boolean isEnableAdas() {
        return enableAdas;
    }

    public static boolean isEnableImNewUi() {
        return enableImNewUi;
    }

    public static boolean isZna() {
        return zna;
    }

    public static boolean isBlockChainProject() {
        return blockChainProject;
    }

    public static boolean isLauncherProject() {
        return launcherProject;
    }

    public static boolean isMatcoUpgradeTestEnvironment(){
        return matcoUpgradeTestEnvironment;
    }

    // Returns the counterpart codes of the given code from the loaded mapping table, in upper case.
    public static List<String> findCodeMappings(String origin) {
        // The lookup works both ways. Each entry is tested against its key first and then its
        // value, and the else-if lets it add at most one code. Matching ignores case. Example:
        // entries (A1, b2) and (c3, A1) with origin "a1" give ["B2", "C3"]. Results follow table
        // order and are not de-duplicated. An empty origin or a missing table yields an empty
        // list, never null.
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(origin) && codeMappings != null && !codeMappings.isEmpty()) {
            for (CodeMapping codeMapping : codeMappings) {
                // Null rows from the sheet reader are skipped so that one bad row does not end the
                // search.
                if (codeMapping == null) continue;
                if (origin.equalsIgnoreCase(codeMapping.getKey())) {
                    result.add(codeMapping.getValue().toUpperCase());

                } else if (origin.equalsIgnoreCase(codeMapping.getValue())) {
                    result.add(codeMapping.getKey().toUpperCase());
                }
            }
        }
        return result;
    }



    public static boolean isCustomFlag() {
        return customFlag;
    }

    public static boolean isFlagM() {
        return flagM;
    }

    /**
     * The order matters. initHandler and setContext come first because configure, updateLocale,
     * initFileCache and loadConfigProperties all read the static context. The last two preference
     * writes run on every call: savedUpgradeSerialNo is removed and login_state is reset to "1",
     * whatever an earlier session left there.
     */
    public void initialize(Context context) {
        AppBootstrap.initHandler();
        AppBootstrap.setContext(context);
        configure(context);
        updateLocale();
        initFileCache();
        loadConfigProperties();
        ChartStyleHelper.setEnabled(true);
        initImageLoader(ApplicationConfig.context);
        // Assigned last, so findCodeMappings returns empty lists until this line has run.
        codeMappings = SystemUtils.readExcelRows(context, "tyToZy.xls");
        PreferenceHelper.getInstance(context).remove("savedUpgradeSerialNo");
        PreferenceHelper.getInstance(context).putString("login_state", "1");
    }

    /**
     * Finds the running-process entry whose pid equals this process's pid and returns its name. If
     * no entry matches, the empty string set above is returned.
     */
    public final String getCurrentProcessName(Context context) {
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int currentPid = android.os.Process.myPid();
        // The loop stops at the first match, since a pid identifies a single running process.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == currentPid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }


    /**
     * Reads a manifest meta-data string for this package through the static context. Returns ""
     * when the package lookup throws NameNotFoundException. Returns null when the key is absent,
     * because Bundle.getString returns null for a missing key or a value that is not a String. The
     * value is logged under logTag either way.
     */
    public final String getMetaData(String key) {
        Context context = AppBootstrap.context;
        String value = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString(key);
            Log.d(logTag, key + ", value: " + value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Points FileCacheManager at the app's internal files directory; the static context must
     * already be set.
     */
    public final void initFileCache() {
        FileCacheManager.init(context.getFilesDir().getPath());
    }

    // Reads the bundled configuration properties into preferences and static flags.
    public final void loadConfigProperties() {
        // Two patterns run through this method. Most keys are copied to preferences only when the
        // property text is non-empty, so a missing key leaves whatever an earlier launch stored.
        // Flag fields are instead assigned every time with Boolean.parseBoolean, which gives false
        // for null, empty or anything other than "true" in any letter case, so a missing key
        // resets them to false.
        Properties pro = NetworkUtils3.loadProperties(context);

        String _debug = NetworkUtils3.getProperty(pro, "debug");

        String tcar_isneed_check_license = NetworkUtils3.getProperty(pro, "tcar_isneed_check_license");
        if (!TextUtils.isEmpty(tcar_isneed_check_license)) {
            MLog.e("devlog", "是否进行加密校验:" + tcar_isneed_check_license);
            // Example: "TRUE" stores true, while "yes" or "1" stores false, because
            // Boolean.parseBoolean accepts only "true" ignoring case.
            PreferenceHelper.getInstance(context).putBoolean("tcar_isneed_check_license", Boolean.parseBoolean(tcar_isneed_check_license));
        }
        String packagePath = NetworkUtils3.getProperty(pro, "package_path");
        // A non-empty path updates StoragePaths.packagePath and is registered with
        // PackageRegistry. An empty path leaves both unchanged.
        if (!TextUtils.isEmpty(packagePath)) {
            StoragePaths.packagePath = packagePath;
            PackageRegistry.register(packagePath);
        }
        String serialPrefix = NetworkUtils3.getProperty(pro, "serialNo_Prefix");
        // The prefix, product type and vendor strings below are stored exactly as read, with no
        // trimming or validation.
        if (!TextUtils.isEmpty(serialPrefix)) PreferenceHelper.getInstance(context).putString("serialNo_Prefix", serialPrefix);
        String serialNoDebugPrefix = NetworkUtils3.getProperty(pro, "serialNo_debug_Prefix");
        if (!TextUtils.isEmpty(serialNoDebugPrefix)) PreferenceHelper.getInstance(context).putString("serialNo_debug_Prefix", serialNoDebugPrefix);
        String productType = NetworkUtils3.getProperty(pro, "productType");
        if (!TextUtils.isEmpty(productType)) PreferenceHelper.getInstance(context).putString("productType", productType);
        String pdt_type = NetworkUtils3.getProperty(pro, "pdt_type");
        if (!TextUtils.isEmpty(pdt_type)) PreferenceHelper.getInstance(context).putString("pdt_type", pdt_type);
        String productTypeCode = NetworkUtils3.getProperty(pro, "productTypeCode");
        if (!TextUtils.isEmpty(productTypeCode)) PreferenceHelper.getInstance(context).putString("productTypeCode", productTypeCode);
        String seria_no_product_type = NetworkUtils3.getProperty(pro, "seria_no_product_type");
        if (!TextUtils.isEmpty(seria_no_product_type)) PreferenceHelper.getInstance(context).putString("seria_no_product_type", seria_no_product_type);
        String isRelease = NetworkUtils3.getProperty(pro, "isRelease");
        if (!TextUtils.isEmpty(isRelease))
            PreferenceHelper.getInstance(context).putBoolean("isRelease", Boolean.parseBoolean(isRelease));
        String is_allow_grap_no_unit = NetworkUtils3.getProperty(pro, "is_allow_grap_no_unit");
        if (!TextUtils.isEmpty(is_allow_grap_no_unit))
            PreferenceHelper.getInstance(context).putBoolean("is_allow_grap_no_unit", Boolean.parseBoolean(is_allow_grap_no_unit));
        String is_combined_grap_no_select = NetworkUtils3.getProperty(pro, "is_combined_grap_no_select");
        if (!TextUtils.isEmpty(is_combined_grap_no_select))
            PreferenceHelper.getInstance(context).putBoolean("is_combined_grap_no_select", Boolean.parseBoolean(is_combined_grap_no_select));
        String venderCode = NetworkUtils3.getProperty(pro, "venderCode");
        if (!TextUtils.isEmpty(venderCode)) PreferenceHelper.getInstance(context).putString("venderCode", venderCode);
        String online_dtc_no_login = NetworkUtils3.getProperty(pro, "online_dtc_no_login");
        if (!TextUtils.isEmpty(online_dtc_no_login))
            PreferenceHelper.getInstance(context).putBoolean("online_dtc_no_login", Boolean.parseBoolean(online_dtc_no_login));
        String diagnose_log_switch = NetworkUtils3.getProperty(pro, "diagnose_log_switch");
        if (!TextUtils.isEmpty(diagnose_log_switch))
            PreferenceHelper.getInstance(context).putBoolean("diagnose_log_switch", Boolean.parseBoolean(diagnose_log_switch));
        String is_golo = NetworkUtils3.getProperty(pro, "is_golo");
        if (!TextUtils.isEmpty(is_golo))
            PreferenceHelper.getInstance(context).putBoolean("is_golo", Boolean.parseBoolean(is_golo));
        String is_usa_project = NetworkUtils3.getProperty(pro, "is_usa_project");
        // The same key is parsed again further down into usaProject. When the key is missing, the
        // field becomes false while this preference keeps its old value; is_launch_usa_project
        // below behaves the same way with launchUsaProject.
        if (!TextUtils.isEmpty(is_usa_project)) {
            MLog.e(logTag, "isUSA Switch: " + is_usa_project + " Boolean.parseBoolean(isUSA)=" + Boolean.parseBoolean(is_usa_project));
            PreferenceHelper.getInstance(context).putBoolean("is_usa_project", Boolean.parseBoolean(is_usa_project));
        }
        String is_launch_usa_project = NetworkUtils3.getProperty(pro, "is_launch_usa_project");
        if (!TextUtils.isEmpty(is_launch_usa_project)) {
            MLog.e(logTag, "isLAUNCH_USA_PROJECT Switch: " + is_launch_usa_project + " Boolean.parseBoolean(isLAUNCH_USA_PROJECT)=" + Boolean.parseBoolean(is_launch_usa_project));
            PreferenceHelper.getInstance(context).putBoolean("is_launch_usa_project", Boolean.parseBoolean(is_launch_usa_project));
        }
        String is_eur_project = NetworkUtils3.getProperty(pro, "is_eur_project");
        if (!TextUtils.isEmpty(is_eur_project)) {
            MLog.e(logTag, "isEUR Switch: " + is_eur_project + " Boolean.parseBoolean(isEUR)=" + Boolean.parseBoolean(is_eur_project));
            PreferenceHelper.getInstance(context).putBoolean("is_eur_project", Boolean.parseBoolean(is_eur_project));
        }

        String is_sort = NetworkUtils3.getProperty(pro, "is_sort");
        if (!TextUtils.isEmpty(is_sort)) {
            // This China check calls LocaleUtils.getCountry directly and ignores case, unlike
            // isChinaRegion. When the property is present, a China locale always stores false and
            // any other locale stores the parsed value. When the property is missing, nothing is
            // written, even for China.
            if (LocaleUtils.getCountry().equalsIgnoreCase("CN")) {
                PreferenceHelper.getInstance(context).putBoolean("is_sort", false);
            } else {
                PreferenceHelper.getInstance(context).putBoolean("is_sort", Boolean.parseBoolean(is_sort));
            }

        }
        String is_upload_report = NetworkUtils3.getProperty(pro, "is_upload_report");
        if (!TextUtils.isEmpty(is_upload_report))
            PreferenceHelper.getInstance(context).putBoolean("is_upload_report", Boolean.parseBoolean(is_upload_report));
        String is_swing_logo = NetworkUtils3.getProperty(pro, "is_swing_logo");
        if (!TextUtils.isEmpty(is_swing_logo))
            PreferenceHelper.getInstance(context).putBoolean("is_swing_logo", Boolean.parseBoolean(is_swing_logo));
        String is_guide = NetworkUtils3.getProperty(pro, "is_guide");
        if (!TextUtils.isEmpty(is_guide))
            PreferenceHelper.getInstance(context).putBoolean("is_guide", Boolean.parseBoolean(is_guide));
        String guide_pages = NetworkUtils3.getProperty(pro, "guide_pages");
        if (!TextUtils.isEmpty(guide_pages)) {
            int count = StringUtils2.parseInt(guide_pages);
            PreferenceHelper.getInstance(context).putInt("guide_pages", count);
        }
        String is_themes_colorful = NetworkUtils3.getProperty(pro, "is_themes_colorful");
        if (!TextUtils.isEmpty(is_themes_colorful))
            PreferenceHelper.getInstance(context).putBoolean("is_themes_colorful", Boolean.parseBoolean(is_themes_colorful));
        String is_screen_switch = NetworkUtils3.getProperty(pro, "is_screen_switch");
        if (!TextUtils.isEmpty(is_screen_switch))
            PreferenceHelper.getInstance(context).putBoolean("is_screen_switch", Boolean.parseBoolean(is_screen_switch));
        String default_screen_orientation= NetworkUtils3.getProperty(pro, "default_screen_orientation");
        // Always writes a value: "portrait" in any case stores "portrait", and anything else,
        // including a missing key, stores "landscape", replacing what an earlier launch stored.
        if (!TextUtils.isEmpty(default_screen_orientation) && default_screen_orientation.equalsIgnoreCase("portrait"))
            PreferenceHelper.getInstance(context).putString("default_screen_orientation", "portrait");
        else
            PreferenceHelper.getInstance(context).putString("default_screen_orientation", "landscape");
        String need_update_gologuide = NetworkUtils3.getProperty(pro, "need_update_gologuide");
        if (!TextUtils.isEmpty(need_update_gologuide)) {
            PreferenceHelper.getInstance(context).putBoolean("need_update_gologuide", Boolean.parseBoolean(need_update_gologuide));
        }
        // The key name comes from AppConstants.isShowPrinterSet and is used both to read the
        // property and as the preference key.
        String showPrinterSet = NetworkUtils3.getProperty(pro, AppConstants.isShowPrinterSet);
        if (!TextUtils.isEmpty(showPrinterSet)) {
            PreferenceHelper.getInstance(context).putBoolean(AppConstants.isShowPrinterSet, Boolean.parseBoolean(showPrinterSet));
        }
        String link_mode_serialport_switch = NetworkUtils3.getProperty(pro, "link_mode_serialport_switch");
        if (!TextUtils.isEmpty(link_mode_serialport_switch)) {
            Log.e(logTag, "serialport switch=: " + link_mode_serialport_switch);
            PreferenceHelper.getInstance(context).putBoolean("link_mode_serialport_switch", Boolean.parseBoolean(link_mode_serialport_switch));
        }
        String wifi_support_serialno_prefix = NetworkUtils3.getProperty(pro, "wifi_support_serialno_prefix");
        if (!TextUtils.isEmpty(wifi_support_serialno_prefix)) {
            Log.e(logTag, "wifi support serialno prefix=: " + wifi_support_serialno_prefix);
            PreferenceHelper.getInstance(context).putBoolean("wifi_support_serialno_prefix", Boolean.parseBoolean(link_mode_serialport_switch));
        }
        // resetSwitch and heavyduty keep the raw text in their static fields as well as storing it
        // as a boolean preference when it is non-empty.
        resetSwitch = NetworkUtils3.getProperty(pro, "is_reset_switch");
        if (!TextUtils.isEmpty(resetSwitch))
            PreferenceHelper.getInstance(context).putBoolean("is_reset_switch", Boolean.parseBoolean(resetSwitch));
        heavyduty = NetworkUtils3.getProperty(pro, "is_heavyduty");
        if (!TextUtils.isEmpty(heavyduty))
            PreferenceHelper.getInstance(context).putBoolean("is_heavyduty", Boolean.parseBoolean(heavyduty));
        String heavyduty_serialNo_Prefix = NetworkUtils3.getProperty(pro, "heavyduty_serialNo_Prefix");
        if (!TextUtils.isEmpty(heavyduty_serialNo_Prefix))
            PreferenceHelper.getInstance(context).putString("heavyduty_serialNo_Prefix", heavyduty_serialNo_Prefix);
        String heavyduty_seria_no_product_type = NetworkUtils3.getProperty(pro, "heavyduty_seria_no_product_type");
        if (!TextUtils.isEmpty(heavyduty_seria_no_product_type))
            PreferenceHelper.getInstance(context).putString("heavyduty_seria_no_product_type", heavyduty_seria_no_product_type);
        String clear_history_versions_switch = NetworkUtils3.getProperty(pro, "clear_history_versions_switch");
        if (!TextUtils.isEmpty(clear_history_versions_switch))
            PreferenceHelper.getInstance(context).putBoolean("clear_history_versions_switch", Boolean.parseBoolean(clear_history_versions_switch));
        String is_provides_search = NetworkUtils3.getProperty(pro, "is_provides_search");
        if (!TextUtils.isEmpty(is_provides_search))
            PreferenceHelper.getInstance(context).putBoolean("is_provides_search", Boolean.parseBoolean(is_provides_search));
        String is_provides_translation = NetworkUtils3.getProperty(pro, "is_provides_translation");
        if (!TextUtils.isEmpty(is_provides_translation))
            PreferenceHelper.getInstance(context).putBoolean("is_provides_translation", Boolean.parseBoolean(is_provides_translation));
        String enable_breakpointresume = NetworkUtils3.getProperty(pro, "enable_breakpointresume");
        if (!TextUtils.isEmpty(enable_breakpointresume))
            PreferenceHelper.getInstance(context).putBoolean("enable_breakpointresume", Boolean.parseBoolean(enable_breakpointresume));
        String enable_upload_downloadlog = NetworkUtils3.getProperty(pro, "enable_upload_downloadlog");
        if (!TextUtils.isEmpty(enable_upload_downloadlog))
            PreferenceHelper.getInstance(context).putBoolean("enable_upload_downloadlog", Boolean.parseBoolean(enable_upload_downloadlog));
        // The raw text stays in enableHistoryDiagnose; the same key is read again further down and
        // written to the same preference.
        enableHistoryDiagnose = NetworkUtils3.getProperty(pro, "enable_history_diagnose");
        if (!TextUtils.isEmpty(enableHistoryDiagnose))
            PreferenceHelper.getInstance(context).putBoolean("enable_history_diagnose", Boolean.parseBoolean(enableHistoryDiagnose));
        enableVinscan = NetworkUtils3.getProperty(pro, "enable_vinscan");
        if (!TextUtils.isEmpty(enableVinscan))
            PreferenceHelper.getInstance(context).putBoolean("enable_vinscan", Boolean.parseBoolean(enableVinscan));
        // Read through NetworkUtils3.readProperty(context, key) rather than the loaded Properties;
        // any result other than "true" in some letter case leaves the flag false. enable_renewals
        // on the next line uses the same reader.
        supportAutoupgrade = Boolean.parseBoolean(NetworkUtils3.readProperty(context, "is_support_autoupgrade"));
        String enable_renewals = NetworkUtils3.readProperty(context, "enable_renewals");
        if (!TextUtils.isEmpty(enable_renewals))
            PreferenceHelper.getInstance(context).putBoolean("enable_renewals", Boolean.parseBoolean(enable_renewals));
        cariconDisplay = NetworkUtils3.getProperty(pro, "caricon_display");
        if (!TextUtils.isEmpty(cariconDisplay))
            PreferenceHelper.getInstance(context).putBoolean("caricon_display", Boolean.parseBoolean(cariconDisplay));
        enableCariconAutoUpdate = NetworkUtils3.getProperty(pro, "enable_caricon_auto_update");
        if (!TextUtils.isEmpty(enableCariconAutoUpdate))
            PreferenceHelper.getInstance(context).putBoolean("enable_caricon_auto_update", Boolean.parseBoolean(enableCariconAutoUpdate));

        // shareValue is held only as raw text. The flags from here on are parsed without an
        // emptiness check.
        shareValue = NetworkUtils3.getProperty(pro, "enable_share");
        matco = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_matco"));
        maxflex = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_maxflex"));
        // Both preferences are written on every call, so changing is_maxflex between builds swaps
        // the stored token and app id on the next launch; the values come from MatcoKeys.
        if (maxflex) {
            PreferenceHelper.getInstance(context).putString("LALSTOKEN", MatcoKeys.maxflexToken);
            PreferenceHelper.getInstance(context).putString("MATCO_APPID", MatcoKeys.maxflexAppId);
        } else {
            PreferenceHelper.getInstance(context).putString("LALSTOKEN", MatcoKeys.defaultToken);
            PreferenceHelper.getInstance(context).putString("MATCO_APPID", MatcoKeys.defaultAppId);
        }
        // Each of these fields is rewritten on every call. For example, a build without is_pro3s
        // leaves pro3s false even if an earlier call had set it true.
        maxlite = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_maxlite"));
        euroPro = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_euro_pro"));
        pro3s = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_pro3s"));
        padiiiW2018 = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_2018"));
        padiiiW2018En = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_2018EN"));
        zna = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_zna"));
        padiii = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii"));
        padiii2017 = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii2017"));
        padv = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_PADV"));
        padvEn = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padv_en"));
        padx = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_PADX"));
        enableAdas = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "enable_adas"));
        enableImNewUi =  Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "enable_im_new_ui"));
        newUsReport =  Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_new_us_report"));
        launcherProject =  Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_launcher_project"));
        matcoUpgradeTestEnvironment = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_matco_upgrade_test_environment"));
        needHideIcon = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_need_hide_icon"));
        throttle = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_throttle"));
        padiiiUsa = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_usa"));
        pro3s2018 = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_pro3s_2018"));
        openInnerTools = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "open_inner_tools"));
        padiiiChery = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_chery"));
        padiiiDfm = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_dfm"));
        padiiiExeed = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_padiii_exeed"));
        pro3sGleagle = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_pro3s_gleagle"));
        usaProject = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_usa_project"));
        launchUsaProject = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_launch_usa_project"));

        // Set unconditionally, so no property can turn this flag on.
        flagV = false;

        String is_enable_multitasking =NetworkUtils3.getProperty(pro, "is_enable_multitasking");
        // Empty text is mapped to "false"; otherwise the property is read again and parsed. Both
        // routes parse the same text, so the flag is true only for "true" in any letter case and
        // false for null, empty or any other value.
        enableMultitasking = Boolean.parseBoolean("".equals(is_enable_multitasking)?"false":NetworkUtils3.getProperty(pro, "is_enable_multitasking"));

        String enable_history_diagnose = NetworkUtils3.getProperty(pro, "enable_history_diagnose");
        if (!TextUtils.isEmpty(enable_history_diagnose))
            PreferenceHelper.getInstance(context).putBoolean("enable_history_diagnose", Boolean.parseBoolean(enable_history_diagnose));

        // The raw text stays in showHistoryDiagnose and is stored as a boolean preference only
        // when non-empty.
        showHistoryDiagnose = NetworkUtils3.getProperty(pro, "is_show_history_diagnose");
        if (!TextUtils.isEmpty(showHistoryDiagnose))
            PreferenceHelper.getInstance(context).putBoolean("is_show_history_diagnose", Boolean.parseBoolean(showHistoryDiagnose));

        String is_enable_send_report_to_icarzoo = NetworkUtils3.getProperty(pro, "is_enable_send_report_to_icarzoo");
        if (!TextUtils.isEmpty(is_enable_send_report_to_icarzoo))
            PreferenceHelper.getInstance(context).putBoolean("is_enable_send_report_to_icarzoo", Boolean.parseBoolean(is_enable_send_report_to_icarzoo));

        String is_ecology = NetworkUtils3.getProperty(pro, "is_ecology");
        if (!TextUtils.isEmpty(is_ecology))
            PreferenceHelper.getInstance(context).putBoolean("is_ecology", Boolean.parseBoolean(is_ecology));

        String is_ecology_F6 = NetworkUtils3.getProperty(pro, "is_ecology_F6");
        if (!TextUtils.isEmpty(is_ecology_F6))
            PreferenceHelper.getInstance(context).putBoolean("is_ecology_F6", Boolean.parseBoolean(is_ecology_F6));

        String is_support_ait_report = NetworkUtils3.getProperty(pro, "is_support_ait_report");
        if (!TextUtils.isEmpty(is_support_ait_report))
            PreferenceHelper.getInstance(context).putBoolean("is_support_ait_report", Boolean.parseBoolean(is_support_ait_report));

        String is_support_binding_flash_devices = NetworkUtils3.getProperty(pro, "is_support_binding_flash_devices");
        if (!TextUtils.isEmpty(is_support_binding_flash_devices))
            PreferenceHelper.getInstance(context).putBoolean("is_support_binding_flash_devices", Boolean.parseBoolean(is_support_binding_flash_devices));

        String is_enable_license_plate_auto_detect = NetworkUtils3.getProperty(pro, "is_enable_license_plate_auto_detect");
        if (!TextUtils.isEmpty(is_enable_license_plate_auto_detect))
            PreferenceHelper.getInstance(context).putBoolean("is_enable_license_plate_auto_detect", Boolean.parseBoolean(is_enable_license_plate_auto_detect));

        String clean_app_data_switch = NetworkUtils3.getProperty(pro,  "clean_app_data_switch");
        if (!TextUtils.isEmpty(clean_app_data_switch))
            PreferenceHelper.getInstance(context).putBoolean("clean_app_data_switch", Boolean.parseBoolean(clean_app_data_switch));

        // The raw text stays in enableFavorites and is also stored as a boolean preference when
        // non-empty.
        enableFavorites =  NetworkUtils3.getProperty(pro,  "is_enable_favorites");
        if (!TextUtils.isEmpty(enableFavorites))
            PreferenceHelper.getInstance(context).putBoolean("is_enable_favorites", Boolean.parseBoolean(enableFavorites));

        String car_and_heavyduty_prefix = NetworkUtils3.getProperty(pro, "car_and_heavyduty_prefix");
        if (!TextUtils.isEmpty(car_and_heavyduty_prefix)) {
            PreferenceHelper.getInstance(context).putString("car_and_heavyduty_prefix", car_and_heavyduty_prefix);
        }

        String car_and_heavyduty_product_type = NetworkUtils3.getProperty(pro, "car_and_heavyduty_product_type");
        if (!TextUtils.isEmpty(car_and_heavyduty_product_type)) {
            PreferenceHelper.getInstance(context).putString("car_and_heavyduty_product_type", car_and_heavyduty_product_type);
        }

        String is_hire_purchase_app = NetworkUtils3.getProperty(pro, "is_hire_purchase_app");
        if (!TextUtils.isEmpty(is_hire_purchase_app)) {
            PreferenceHelper.getInstance(context).putBoolean("is_hire_purchase_app", Boolean.parseBoolean(is_hire_purchase_app));
        }

        String new_car_prefix = NetworkUtils3.getProperty(pro, "new_car_prefix");
        if (!TextUtils.isEmpty(new_car_prefix)) {
            PreferenceHelper.getInstance(context).putString("new_car_prefix", new_car_prefix);
        }

        String new_car_product_type = NetworkUtils3.getProperty(pro, "new_car_product_type");
        if (!TextUtils.isEmpty(new_car_product_type)) {
            PreferenceHelper.getInstance(context).putString("new_car_product_type", new_car_product_type);
        }

        String upgrade_center_version = NetworkUtils3.getProperty(pro, "upgrade_center_version");
        if (!TextUtils.isEmpty(upgrade_center_version)) {
            MLog.e(logTag, "upgradeVersion=: " + upgrade_center_version);
            PreferenceHelper.getInstance(context).putString("upgrade_center_version", upgrade_center_version);
        }

        String enable_online_programming = NetworkUtils3.getProperty(pro, "enable_online_programming");
        if (!TextUtils.isEmpty(enable_online_programming)) {
            PreferenceHelper.getInstance(context).putBoolean("enable_online_programming", Boolean.parseBoolean(enable_online_programming));
        }

        String enable_Toolbox = NetworkUtils3.getProperty(pro, "enable_Toolbox");
        if (!TextUtils.isEmpty(enable_Toolbox)) {
            PreferenceHelper.getInstance(context).putBoolean("enable_Toolbox", Boolean.parseBoolean(enable_Toolbox));
        }

        String enable_online_service = NetworkUtils3.getProperty(pro, "enable_online_service");
        if (!TextUtils.isEmpty(enable_online_service)) {
            Log.e(logTag, "enable_online_service= " + enable_online_service);
            // The stored flag is the property AND LanguageUtils2.isOnlineServiceSupported(). For
            // example, "true" with an unsupported language stores false. A missing property writes
            // nothing and keeps the earlier value.
            PreferenceHelper.getInstance(context).putBoolean("enable_online_service", Boolean.parseBoolean(enable_online_service) && LanguageUtils2.isOnlineServiceSupported());
        }

        String enable_home_page_online_service = NetworkUtils3.getProperty(pro, "enable_home_page_online_service");
        if (!TextUtils.isEmpty(enable_home_page_online_service)) {
            PreferenceHelper.getInstance(context).putBoolean("enable_home_page_online_service", Boolean.parseBoolean(enable_home_page_online_service));
        }

        String enable_delete_png = NetworkUtils3.getProperty(pro, "enable_delete_png");
        if (!TextUtils.isEmpty(enable_delete_png)) {
            Log.e(logTag, "enable_online_service= " + enable_delete_png);
            PreferenceHelper.getInstance(context).putBoolean("enable_delete_png", Boolean.parseBoolean(enable_delete_png));
        }

        String enable_paypal_pincard = NetworkUtils3.getProperty(pro, "enable_paypal_pincard");
        if (!TextUtils.isEmpty(enable_paypal_pincard)) {
            Log.e(logTag, "enable_paypal_pincard= " + enable_paypal_pincard);
            PreferenceHelper.getInstance(context).putBoolean("enable_paypal_pincard", Boolean.parseBoolean(enable_paypal_pincard));
        }

        String is_torque_car_icon_style = NetworkUtils3.getProperty(pro, "is_torque_car_icon_style");
        if (!TextUtils.isEmpty(is_torque_car_icon_style)) {
            PreferenceHelper.getInstance(context).putBoolean("is_torque_car_icon_style", Boolean.parseBoolean(is_torque_car_icon_style));
        }

        String is_small_ecology_style = NetworkUtils3.getProperty(pro, "is_small_ecology_style");
        if (!TextUtils.isEmpty(is_small_ecology_style)) {
            PreferenceHelper.getInstance(context).putBoolean("is_small_ecology_style", Boolean.parseBoolean(is_small_ecology_style));
        }

        String can_search_car = NetworkUtils3.getProperty(pro, "can_search_car");
        if (!TextUtils.isEmpty(can_search_car)) {
            PreferenceHelper.getInstance(context).putBoolean("can_search_car", Boolean.parseBoolean(can_search_car));
        }

        // Compared with equals, so only the exact lower-case "true" counts, and "True" stores
        // false. This preference is written on every call, even when the key is missing.
        boolean default_printer_is_system = "true".equals(NetworkUtils3.getProperty(pro, "default_printer_is_system"));
        PreferenceHelper.getInstance(context).putBoolean("default_printer_is_system", default_printer_is_system);

        String support_setting_default_printer = NetworkUtils3.getProperty(pro, "support_setting_default_printer");
        if (!TextUtils.isEmpty(support_setting_default_printer)) {
            // This is also an exact "true" match. When the key is present but not "true", the
            // write below forces default_printer_is_system to false, so it must stay after the
            // write above. Example: default_printer_is_system=true with
            // support_setting_default_printer=false ends as false. When the key is missing,
            // neither preference is touched here.
            boolean result = "true".equals(support_setting_default_printer) ? true : false;
            PreferenceHelper.getInstance(context).putBoolean("support_setting_default_printer", result);
            if (!result) {
                PreferenceHelper.getInstance(context).putBoolean("default_printer_is_system", false);
            }
        }

        String support_compare_system_code = NetworkUtils3.getProperty(pro, "support_compare_system_code");
        if (!TextUtils.isEmpty(support_compare_system_code)) {
            PreferenceHelper.getInstance(context).putBoolean("support_compare_system_code", Boolean.parseBoolean(support_compare_system_code));
        }

        String support_site_collection = NetworkUtils3.getProperty(pro, "support_site_collection");
        if (!TextUtils.isEmpty(support_site_collection)) {
            PreferenceHelper.getInstance(context).putBoolean("support_site_collection", Boolean.parseBoolean(support_site_collection));
        }

        String is_enable_speech = NetworkUtils3.getProperty(pro, "is_enable_speech");
        if (!TextUtils.isEmpty(is_enable_speech)) {
            PreferenceHelper.getInstance(context).putBoolean("is_enable_speech", Boolean.parseBoolean(is_enable_speech));
        }

        String support_system_contents_table = NetworkUtils3.getProperty(pro, "support_system_contents_table");
        if (!TextUtils.isEmpty(support_system_contents_table)) {
            PreferenceHelper.getInstance(context).putBoolean("support_system_contents_table", Boolean.parseBoolean(support_system_contents_table));
        }

        String is_enable_sample_ds = NetworkUtils3.getProperty(pro, "is_enable_sample_ds");
        if (!TextUtils.isEmpty(is_enable_sample_ds)) {
            PreferenceHelper.getInstance(context).putBoolean("is_enable_sample_ds", Boolean.parseBoolean(is_enable_sample_ds));
        }

        // These class names are kept as raw text for the matching getters, with no check that the
        // named classes exist.
        diagClassName = NetworkUtils3.getProperty(pro, "diag_class_name");
        diagActivityClassNameMatco = NetworkUtils3.getProperty(pro, "diag_activity_class_name_matco");
        managementActivityClassNameMatco = NetworkUtils3.getProperty(pro, "management_activity_class_name_matco");
        applicationActivityClassNameMatco = NetworkUtils3.getProperty(pro, "application_activity_class_name_matco");
        settingActivityClassName = NetworkUtils3.getProperty(pro, "setting_activity_class_name");
        upgradeClassName = NetworkUtils3.getProperty(pro, "upgrade_class_name");
        String is_division_upgrade_show = NetworkUtils3.getProperty(pro, "is_division_upgrade_show");
        if (!TextUtils.isEmpty(is_division_upgrade_show)) {
            PreferenceHelper.getInstance(context).putBoolean("is_division_upgrade_show", Boolean.parseBoolean(is_division_upgrade_show));
        }

        String enable_vehicle_voltage= NetworkUtils3.getProperty(pro, "enable_vehicle_voltage");
        if (!TextUtils.isEmpty(enable_vehicle_voltage)) {
            PreferenceHelper.getInstance(context).putBoolean("enable_vehicle_voltage", Boolean.parseBoolean(enable_vehicle_voltage));
        }

        String is_newqcar = NetworkUtils3.getProperty(pro, "is_newqcar");
        if (!TextUtils.isEmpty(is_newqcar))
            PreferenceHelper.getInstance(context).putBoolean("is_newqcar", Boolean.parseBoolean(is_newqcar));
        String is_topdon_server = NetworkUtils3.getProperty(pro, "is_topdon_server");
        if (!TextUtils.isEmpty(is_topdon_server)) {
            PreferenceHelper.getInstance(context).putBoolean("is_topdon_server", Boolean.parseBoolean(is_topdon_server));
        }
        // Parsed on every call, so a missing key sets smallEcologyJaccarzy to false.
        smallEcologyJaccarzy = Boolean.parseBoolean(NetworkUtils3.getProperty(pro, "is_small_ecology_jaccarzy"));

        String stdcfgVersion = NetworkUtils3.getProperty(pro, "stdcfg_version");
        if (!TextUtils.isEmpty(stdcfgVersion)) {
            MLog.e(logTag, "stdcfg_version: " + stdcfgVersion);
            PreferenceHelper.getInstance(context).putString("stdcfg_version", stdcfgVersion);
        }
        String argeeModifyStdcfg = NetworkUtils3.getProperty(pro, "argee_modify_stdcfg");
        if (!TextUtils.isEmpty(argeeModifyStdcfg))
            PreferenceHelper.getInstance(context).putBoolean("argee_modify_stdcfg", Boolean.parseBoolean(argeeModifyStdcfg));

        String enable_cars_Wallet = NetworkUtils3.getProperty(pro, "enable_cars_Wallet");
        if (!TextUtils.isEmpty(enable_cars_Wallet))
            PreferenceHelper.getInstance(context).putBoolean("enable_cars_Wallet", Boolean.parseBoolean(enable_cars_Wallet));

        String is_baicyx_project = NetworkUtils3.getProperty(pro, "is_baicyx_project");
        if (!TextUtils.isEmpty(is_baicyx_project))
            PreferenceHelper.getInstance(context).putBoolean("is_baicyx_project", Boolean.parseBoolean(is_baicyx_project));

        String smartbox30_support_serialno_prefix = NetworkUtils3.getProperty(pro, "smartbox30_support_serialno_prefix");
        if (!TextUtils.isEmpty(smartbox30_support_serialno_prefix)) {
            PreferenceHelper.getInstance(context).putString("smartbox30_support_serialno_prefix", smartbox30_support_serialno_prefix);
        }
        String is_Pro6_Style = NetworkUtils3.getProperty(pro, "is_Pro6_Style");
        if (!TextUtils.isEmpty(is_Pro6_Style)) {
            PreferenceHelper.getInstance(context).putBoolean("is_Pro6_Style", Boolean.parseBoolean(is_Pro6_Style));
        }
        // A stored -1 means no colour has been saved. The configured colour is copied only in that
        // case, so later launches keep the stored value instead of the properties file.
        // Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not caught
        // here and ends the method, so the keys after it are not loaded.
        int web_theme_color = PreferenceHelper.getInstance(context).getInt("web_theme_color",-1);
        if (web_theme_color==-1) {
            String web_theme_color_cfg = NetworkUtils3.getProperty(pro, "web_theme_color");
            if (!TextUtils.isEmpty(web_theme_color_cfg)) {
                PreferenceHelper.getInstance(context).putInt("web_theme_color", Integer.parseInt(web_theme_color_cfg));
            }
        }
        String enable_diagnostic_community = NetworkUtils3.getProperty(pro,"enable_diagnostic_community");
        if (!TextUtils.isEmpty(enable_diagnostic_community))
            PreferenceHelper.getInstance(context).putBoolean("enable_diagnostic_community",Boolean.parseBoolean(enable_diagnostic_community));

        String isRemind = NetworkUtils3.getProperty(pro,"is_remind");
        if (!TextUtils.isEmpty(isRemind))
            PreferenceHelper.getInstance(context).putBoolean("is_remind",Boolean.parseBoolean(isRemind));

        String is_enable_Report_save_with_xml = NetworkUtils3.getProperty(pro,"is_enable_Report_save_with_xml");
        if (!TextUtils.isEmpty(is_enable_Report_save_with_xml))
            PreferenceHelper.getInstance(context).putBoolean("is_enable_Report_save_with_xml",Boolean.parseBoolean(is_enable_Report_save_with_xml));

        String is_enable_export_DS_record_to_csv = NetworkUtils3.getProperty(pro,"is_enable_export_DS_record_to_csv");
        if (!TextUtils.isEmpty(is_enable_export_DS_record_to_csv))
            PreferenceHelper.getInstance(context).putBoolean("is_enable_export_DS_record_to_csv",Boolean.parseBoolean(is_enable_export_DS_record_to_csv));

        String is_support_dual_wifi = NetworkUtils3.getProperty(pro, "is_support_dual_wifi");
        if (!TextUtils.isEmpty(is_support_dual_wifi))
            PreferenceHelper.getInstance(context).putBoolean("is_support_dual_wifi",Boolean.parseBoolean(is_support_dual_wifi));

        String repairt_guide = NetworkUtils3.getProperty(pro, "repairt_guide");
        if (!TextUtils.isEmpty(repairt_guide))
            PreferenceHelper.getInstance(context).putBoolean("repairt_guide",Boolean.parseBoolean(repairt_guide));

        String is_PADV_Style = NetworkUtils3.getProperty(pro, "is_PADV_Style");
        if (!TextUtils.isEmpty(is_PADV_Style))
            PreferenceHelper.getInstance(context).putBoolean("is_PADV_Style",Boolean.parseBoolean(is_PADV_Style));

        String is_padiii_ecology = NetworkUtils3.getProperty(pro, "is_padiii_ecology");
        if (!TextUtils.isEmpty(is_padiii_ecology))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_ecology",Boolean.parseBoolean(is_padiii_ecology));

        String is_hanteng_project = NetworkUtils3.getProperty(pro, "is_hanteng_project");
        if (!TextUtils.isEmpty(is_hanteng_project))
            PreferenceHelper.getInstance(context).putBoolean("is_hanteng_project",Boolean.parseBoolean(is_hanteng_project));

        String is_support_tbox = NetworkUtils3.getProperty(pro, "is_support_tbox");
        if (!TextUtils.isEmpty(is_support_tbox))
            PreferenceHelper.getInstance(context).putBoolean("is_support_tbox",Boolean.parseBoolean(is_support_tbox));

        String is_red_project = NetworkUtils3.getProperty(pro, "is_red_project");
        if (!TextUtils.isEmpty(is_red_project))
            PreferenceHelper.getInstance(context).putBoolean("is_red_project",Boolean.parseBoolean(is_red_project));

        String is_padiiien_project = NetworkUtils3.getProperty(pro, "is_padiiien_project");
        if (!TextUtils.isEmpty(is_padiiien_project))
            PreferenceHelper.getInstance(context).putBoolean("is_padiiien_project",Boolean.parseBoolean(is_padiiien_project));

        String is_padiii_chery = NetworkUtils3.getProperty(pro, "is_padiii_chery");
        if (!TextUtils.isEmpty(is_padiii_chery))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_chery",Boolean.parseBoolean(is_padiii_chery));

        String is_padiii_dfm = NetworkUtils3.getProperty(pro, "is_padiii_dfm");
        if (!TextUtils.isEmpty(is_padiii_dfm))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_dfm",Boolean.parseBoolean(is_padiii_dfm));

        String is_padiii_exeed = NetworkUtils3.getProperty(pro, "is_padiii_exeed");
        if (!TextUtils.isEmpty(is_padiii_exeed))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_exeed",Boolean.parseBoolean(is_padiii_exeed));

        String is_padiii_dflz = NetworkUtils3.getProperty(pro, "is_padiii_dflz");
        if (!TextUtils.isEmpty(is_padiii_dflz))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_dflz",Boolean.parseBoolean(is_padiii_dflz));

        String is_mian_engine_project = NetworkUtils3.getProperty(pro, "is_mian_engine_project");
        if (!TextUtils.isEmpty(is_mian_engine_project))
            PreferenceHelper.getInstance(context).putBoolean("is_mian_engine_project",Boolean.parseBoolean(is_mian_engine_project));

        String is_pro3s_gleagle = NetworkUtils3.getProperty(pro, "is_pro3s_gleagle");
        if (!TextUtils.isEmpty(is_pro3s_gleagle))
            PreferenceHelper.getInstance(context).putBoolean("is_pro3s_gleagle",Boolean.parseBoolean(is_pro3s_gleagle));
        String is_europro4_project = NetworkUtils3.getProperty(pro, "is_europro4_project");
        if (!TextUtils.isEmpty(is_europro4_project))
            PreferenceHelper.getInstance(context).putBoolean("is_europro4_project",Boolean.parseBoolean(is_europro4_project));
        String is_eurotab_project = NetworkUtils3.getProperty(pro, "is_eurotab_project");
        if (!TextUtils.isEmpty(is_eurotab_project))
            PreferenceHelper.getInstance(context).putBoolean("is_eurotab_project",Boolean.parseBoolean(is_eurotab_project));
        String is_europrohd_project = NetworkUtils3.getProperty(pro, "is_europrohd_project");
        if (!TextUtils.isEmpty(is_europrohd_project))
            PreferenceHelper.getInstance(context).putBoolean("is_europrohd_project",Boolean.parseBoolean(is_europrohd_project));
        String is_artipad_project = NetworkUtils3.getProperty(pro, "is_artipad_project");
        if (!TextUtils.isEmpty(is_artipad_project))
            PreferenceHelper.getInstance(context).putBoolean("is_artipad_project",Boolean.parseBoolean(is_artipad_project));

        String  is_vcds_project = NetworkUtils3.getProperty(pro, "is_vcds_project");
        if (!TextUtils.isEmpty(is_vcds_project))
            PreferenceHelper.getInstance(context).putBoolean("is_vcds_project",Boolean.parseBoolean(is_vcds_project));

        String  is_small_ecology_project= NetworkUtils3.getProperty(pro, "is_small_ecology_project");
        if (!TextUtils.isEmpty(is_small_ecology_project))
            PreferenceHelper.getInstance(context).putBoolean("is_small_ecology_project",Boolean.parseBoolean(is_small_ecology_project));

        String  is_mac_tools_project= NetworkUtils3.getProperty(pro, "is_mac_tools_project");
        if (!TextUtils.isEmpty(is_mac_tools_project))
            PreferenceHelper.getInstance(context).putBoolean("is_mac_tools_project",Boolean.parseBoolean(is_mac_tools_project));

        String is_padiii_2018ko = NetworkUtils3.getProperty(pro, "is_padiii_2018KO");
        if (!TextUtils.isEmpty(is_padiii_2018ko))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_2018KO", Boolean.parseBoolean(is_padiii_2018ko));

        String is_padiii_czw_project = NetworkUtils3.getProperty(pro, "is_padiii_czw_project");
        if (!TextUtils.isEmpty(is_padiii_czw_project))
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_czw_project",Boolean.parseBoolean(is_padiii_czw_project));

        // Read through readProperty and, unlike the keys around it, always written: empty or
        // missing text stores false.
        String is_padiii_cheryholding = NetworkUtils3.readProperty(context, "is_padiii_cheryholding");
        if (!TextUtils.isEmpty(is_padiii_cheryholding)) {
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_cheryholding", Boolean.parseBoolean(is_padiii_cheryholding));
        }else{
            PreferenceHelper.getInstance(context).putBoolean("is_padiii_cheryholding",false);
        }

        String clear_cache = NetworkUtils3.getProperty(pro, "clear_cache");
        if (!TextUtils.isEmpty(clear_cache))
            PreferenceHelper.getInstance(context).putBoolean("clear_cache",Boolean.parseBoolean(clear_cache));

        String install_clean_toolApp = NetworkUtils3.getProperty(pro, "install_clean_toolApp");
        if (!TextUtils.isEmpty(install_clean_toolApp))
            PreferenceHelper.getInstance(context).putBoolean("install_clean_toolApp",Boolean.parseBoolean(install_clean_toolApp));
        String clean_version = NetworkUtils3.getProperty(pro, "clean_version");
        // Integer.valueOf throws NumberFormatException on non-numeric text; it is not caught here,
        // so later keys would not be loaded.
        if (!TextUtils.isEmpty(clean_version))
            PreferenceHelper.getInstance(context).putInt("clean_version",Integer.valueOf(clean_version));

        String apk_soft_name = NetworkUtils3.getProperty(pro, "apk_soft_name");
        if (!TextUtils.isEmpty(apk_soft_name))
            PreferenceHelper.getInstance(context).putString("apk_soft_name",apk_soft_name);

        String current_device_district = NetworkUtils3.getProperty(pro, "current_device_district");
        if (!TextUtils.isEmpty(current_device_district))
            PreferenceHelper.getInstance(context).putString("current_device_district",current_device_district);

        String if_uninstall_apps = NetworkUtils3.getProperty(pro, "if_uninstall_apps");
        if (!TextUtils.isEmpty(if_uninstall_apps))
            PreferenceHelper.getInstance(context).putBoolean("if_uninstall_apps",Boolean.parseBoolean(if_uninstall_apps));

        String report_style_table = NetworkUtils3.getProperty(pro, "report_style_table");
        if (!TextUtils.isEmpty(report_style_table))
            PreferenceHelper.getInstance(context).putBoolean("report_style_table",Boolean.parseBoolean(report_style_table));

        String enable_blacklist = NetworkUtils3.getProperty(pro, "enable_blacklist");
        if (!TextUtils.isEmpty(enable_blacklist))
            PreferenceHelper.getInstance(context).putBoolean("enable_blacklist",Boolean.parseBoolean(enable_blacklist));

        String  enable_advertise= NetworkUtils3.getProperty(pro, "enable_advertise");
        if (!TextUtils.isEmpty(enable_advertise))
            PreferenceHelper.getInstance(context).putBoolean("enable_advertise",Boolean.parseBoolean(enable_advertise));
        // Assigned only when the key is present, so a missing key keeps the field's earlier value.
        // Nothing is written to preferences for this key or for is_share_maintenance_project
        // below.
        String is_block_chain_project = NetworkUtils3.getProperty(pro, "is_block_chain_project");
        if (!TextUtils.isEmpty(is_block_chain_project))
            blockChainProject = Boolean.parseBoolean(is_block_chain_project);

        String is_share_maintenance_project = NetworkUtils3.getProperty(pro, "is_share_maintenance_project");
        if (!TextUtils.isEmpty(is_share_maintenance_project))
            shareMaintenanceProject = Boolean.parseBoolean(is_share_maintenance_project);

        String show_odo = NetworkUtils3.getProperty(pro, "is_show_odo");
        if(!TextUtils.isEmpty(show_odo)) PreferenceHelper.getInstance(context).putBoolean("is_show_odo", Boolean.parseBoolean(show_odo));

        showHeavydutyClassification= NetworkUtils3.getProperty(pro, "is_show_heavyduty_classification");
        if(!TextUtils.isEmpty(showHeavydutyClassification))
            PreferenceHelper.getInstance(context).putBoolean("is_show_heavyduty_classification", Boolean.parseBoolean(showHeavydutyClassification));

        // The key name comes from AppConstants.dialogContentPrint and is written every time,
        // storing false when the property is missing. Any exception while reading or storing it is
        // swallowed, so the last key below still loads.
        try {
            PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
            String dialogContentPrint = AppConstants.dialogContentPrint;
            preferenceHelper.putBoolean(dialogContentPrint, Boolean.parseBoolean(NetworkUtils3.getProperty(pro, dialogContentPrint)));
        }catch (Exception e){}

        // The last key follows the usual pattern: it is stored only when non-empty.
        String is_need_remain_diagnose_services_with_disconnect = NetworkUtils3.getProperty(pro, "is_need_remain_diagnose_services_with_disconnect");
        if(!TextUtils.isEmpty(is_need_remain_diagnose_services_with_disconnect))
            PreferenceHelper.getInstance(context).putBoolean("is_need_remain_diagnose_services_with_disconnect", Boolean.parseBoolean(is_need_remain_diagnose_services_with_disconnect));
    }


    /**
     * Returns without doing anything when context is null, which leaves ImageLoader
     * uninitialised. initialize passes ApplicationConfig.context, which configure has already set.
     */
    public static final void initImageLoader(Context context) {
        if (context == null) {
            return;
        }
        // The memory cache is limited to 2 MB (2 * 1024 * 1024 = 2,097,152 bytes), evicts the
        // least frequently used images and keeps one size of each image. The disk cache is capped
        // at 50 MB (52,428,800 bytes) and 256 files, with MD5-hashed file names. Load tasks run in
        // FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(256)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every later
        // getInstance() caller.
        ImageLoader.getInstance().init(config);
        // Turns off ImageLoader's internal log output.
        L.writeLogs(false);
    }

    /**
     * Puts the Locale from LocaleUtils.getLocale into the app's Resources configuration and
     * applies it with updateConfiguration, so resources resolved through these Resources
     * afterwards use that locale. It relies on the static context and logs the locale under the
     * tag "local".
     */
    public final void updateLocale() {
        Resources resources = context.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        Locale locale = LocaleUtils.getLocale(context);
        config.locale = locale;
        resources.updateConfiguration(config, dm);
        Log.i("local", locale.toString());
    }

}
