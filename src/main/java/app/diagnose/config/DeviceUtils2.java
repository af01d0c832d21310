package app.diagnose.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evratix.common.config.ApplicationConfig;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;

import app.carlist.CarIconManager;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import telvedex.DeviceConnection;

/**
 * Device, product-configuration and screen helpers of the diagnosis side. The product switches
 * (isEuroPro, isPrivacyMode, ...) read the flags AppBootstrap stores from config.properties; the
 * state switches read what the screens store while they run. Diagnosis is started by intent to
 * the diagnosis screen, named by class; the diagnose entry (setDiagnoseEntry) is set on the open
 * screen itself.
 */
public class DeviceUtils2 {
    public static final String DIAGNOSE_ACTIVITY = "com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity";
    public static final int SEND_TIMEOUT_MS = 5000;
    private static long lastClick;

    private static PreferenceHelper prefs(Context context) {
        return PreferenceHelper.getInstance(context != null ? context : ApplicationConfig.context);
    }

    private static boolean flag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static boolean flag(String key) {
        return flag(ApplicationConfig.context, key);
    }

    // ---- the device link ----

    /** Sends a frame and waits for the answer, which the caller reads from getCommand(). */
    public static void send(byte[] command, DeviceConnection connection) {
        sendWithTimeout(command, connection, SEND_TIMEOUT_MS);
    }

    /** Sends a frame and waits up to timeout ms; false when nothing came or the link is down. */
    public static boolean sendWithTimeout(byte[] command, DeviceConnection connection, int timeout) {
        if (connection == null || command == null || command.length == 0) return false;
        try {
            connection.setCommand("", true);
            connection.setCommand_wait(true);
            connection.getOutputStream().write(command);
            connection.getOutputStream().flush();
            long start = SystemClock.elapsedRealtime();
            while (connection.getCommand_wait()) {
                if (SystemClock.elapsedRealtime() - start > timeout) {
                    connection.setCommand_wait(false);
                    return false;
                }
                Thread.sleep(10);
            }
            return !TextUtils.isEmpty(connection.getCommand());
        } catch (Exception e) {
            connection.setCommand_wait(false);
            return false;
        }
    }

    /** Clears the link's answer state before a new diagnosis; false when no link is open. */
    public static boolean resetConnector(DeviceConnection connection) {
        if (connection == null || connection.getState() != DeviceConnection.STATE_CONNECTED) return false;
        connection.setCommand_wait(false);
        connection.setCommandStatus(false);
        connection.setCommand("", true);
        return true;
    }

    /** The licence bytes the dongle last answered with, or null when no link is open. */
    public static byte[] readLicense(DeviceConnection connection) {
        if (connection == null || connection.getState() != DeviceConnection.STATE_CONNECTED) return null;
        String hex = connection.getCommand();
        if (TextUtils.isEmpty(hex) || hex.length() % 2 != 0) return null;
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    public static boolean isBluetoothConnected(Context context) {
        return ConnectionManager.getInstance().getLinkMode() == ConnectionManager.LINK_BLUETOOTH && ConnectionManager.getInstance().isConnected();
    }

    public static boolean isUsbConnected(Context context) {
        return ConnectionManager.getInstance().getLinkMode() == ConnectionManager.LINK_USB && ConnectionManager.getInstance().isConnected();
    }

    public static boolean isUsbMode() {
        return ConnectionManager.getInstance().getLinkMode() == ConnectionManager.LINK_USB;
    }

    public static boolean isDeviceConnected(Context context, String name) {
        DeviceConnection c = ConnectionManager.getInstance().getCurrentConnection();
        return c != null && c.getState() == DeviceConnection.STATE_CONNECTED && (TextUtils.isEmpty(name) || name.equals(c.getDeviceName()));
    }

    /** A device of that name can be linked: Bluetooth is on. */
    public static boolean isDeviceAvailable(Context context, String name) {
        android.bluetooth.BluetoothAdapter a = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        return !TextUtils.isEmpty(name) && a != null && a.isEnabled();
    }

    /** The open link goes to the device named name. */
    public static boolean isDeviceMatched(Context context, String name) {
        return isDeviceConnected(context, name) && !TextUtils.isEmpty(name);
    }

    /** A firmware flash of that device is in progress. */
    public static boolean isFlashing(Context context, String name) {
        return flag(context, "flashing_" + name);
    }

    public static boolean isDeviceBusy(Context context) { return ConnectionManager.getInstance().isBusy(); }
    public static boolean isDeviceReady(Context context) { return ConnectionManager.getInstance().isConnected(); }
    public static boolean isManagerActive(Context context) { return ConnectionManager.getInstance().getCurrentConnection() != null; }
    public static boolean isRemoteDevice(Context context) { return flag(context, "is_remote_diag"); }
    public static boolean isVinScanDevice(Context context) { return flag(context, "enable_vinscan"); }
    public static boolean isDiagnoseDevice(Context context) { return ConnectionManager.getInstance().isDiagnoseDevice(); }

    /** The extended frame format is used unless compatibility mode is on. */
    public static boolean isExtendedSupported() { return !flag("compatibility_mode"); }
    public static boolean isCompatibilityMode() { return flag("compatibility_mode"); }

    // ---- serial numbers ----

    public static String getSerialNo(Context context) { return prefs(context).getString("serialNo", ""); }
    public static void saveSerialNo(Context context, String serialNo) { prefs(context).putString("serialNo", serialNo); }
    public static boolean hasSerialNumber(Context context) { return !TextUtils.isEmpty(getSerialNo(context)); }

    /** The serial number has the length of a serial and only digits. */
    public static boolean isSerialNoValid(String serialNo, Context context) {
        return serialNo != null && serialNo.matches("\\d{12}");
    }

    /** The serial number is among the ones bound to the user ("bound_serials", comma list). */
    public static boolean isSerialBound(Context context, String serialNo) {
        if (TextUtils.isEmpty(serialNo)) return false;
        for (String s : prefs(context).getString("bound_serials", "").split(",")) {
            if (serialNo.equals(s.trim())) return true;
        }
        return false;
    }

    /** Binds the car serial to the user's device serial: both are kept as the bound pair. */
    public static void bindSerial(Context context, String serialNo, String carSerial) {
        PreferenceHelper p = prefs(context);
        p.putString("carSerialNo", carSerial);
        String bound = p.getString("bound_serials", "");
        if (!isSerialBound(context, carSerial)) {
            p.putString("bound_serials", TextUtils.isEmpty(bound) ? carSerial : bound + "," + carSerial);
        }
    }

    public static boolean isProductAppA(String serialNo, Context context) {
        String prefix = prefs(context).getString("serialNo_Prefix", "");
        return serialNo != null && !TextUtils.isEmpty(prefix) && serialNo.startsWith(prefix);
    }

    public static boolean isProductAppB(String serialNo, Context context) {
        String prefix = prefs(context).getString("heavyduty_serialNo_Prefix", "");
        return serialNo != null && !TextUtils.isEmpty(prefix) && serialNo.startsWith(prefix);
    }

    public static String getDeviceIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getCarMsgCountKey() { return "car_msg_count_" + getSerialNo(null); }
    public static String getHeavyDutyMsgCountKey() { return "heavyduty_msg_count_" + prefs(null).getString("heavydutySerialNo", ""); }

    // ---- software ----

    public static String getSoftPackagePath(Context context, String serialNo, String softPackageId) {
        return StoragePaths.getDiagnosePath(serialNo, false) + File.separator + softPackageId;
    }

    public static boolean isSoftInstalled(Context context, String softPackageId) {
        return new File(getSoftPackagePath(context, getSerialNo(context), softPackageId)).isDirectory();
    }

    /** Extracts a downloaded package into the install folder. */
    public static boolean installPackage(String versionNo, String zipPath, String installBasePath) {
        return FileUtils2.SUCCESS.equals(FileUtils2.unzip(zipPath, installBasePath, true));
    }

    /** Extracts a firmware/calibration package; true on success. */
    public static boolean checkVersion(String versionNo, String zipPath, String destPath) {
        return !TextUtils.isEmpty(versionNo) && FileUtils2.SUCCESS.equals(FileUtils2.unzip(zipPath, destPath, true));
    }

    public static String getCarSoftName(Context context, String softPackageId) { return softPackageId == null ? "" : softPackageId; }
    public static String getCarSeriesName(Context context, String softPackageId) { return getCarSoftName(context, softPackageId); }
    public static void handleMissingSoftVersion(Context context, String softPackageId) {
        showToastMessage(context, softPackageId);
    }

    public static void showNotDownloaded(Context context, String serialNo) {
        showToastMessage(context, serialNo);
    }

    public static String getClientParam(Context context) { return "android"; }
    public static String getSoftQueryParam(Context context) { return getLanguageCode(context); }
    public static String getCustomizedFlag(Context context) { return prefs(context).getString("productTypeCode", ""); }

    public static String getApkVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---- starting a diagnosis ----

    /**
     * The diagnosis screen's intent, with the values under the names it reads (initCarInfo):
     * "softpackageid", "carname", "areaId", "model" (how the diagnosis was entered, the engine's
     * DiagInType) and "vin_scan".
     */
    private static Intent diagnoseIntent(Context context, String serialNo, String vin, String softPackageId, String model) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, DIAGNOSE_ACTIVITY));
        if (!TextUtils.isEmpty(vin)) intent.putExtra("vin_scan", vin);
        if (!TextUtils.isEmpty(softPackageId)) {
            CarIcon icon = CarIconManager.getInstance(context).getCarIcon(TextUtils.isEmpty(serialNo) ? getSerialNo(context) : serialNo, softPackageId);
            intent.putExtra("softpackageid", softPackageId);
            intent.putExtra("carname", icon != null ? icon.getName() : softPackageId);
            intent.putExtra("areaId", icon != null ? icon.getAreaId() : null);
        }
        if (model != null) intent.putExtra("model", model);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Starts the diagnosis of a package of the dongle serialNo (empty: the current one); false when
     * it is not installed.
     */
    public static boolean startDiagnose(Context context, String serialNo, String softPackageId) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, null);
    }

    public static boolean enterDiagnose(Context context, String serialNo, String softPackageId) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, null);
    }

    public static boolean startDiagnoseByPackageId(Context context, String serialNo, String softPackageId) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, null);
    }

    public static boolean startSoftPackageDiagnose(Context context, String serialNo, String softPackageId, int mode) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, String.valueOf(mode));
    }

    /** As startSoftPackageDiagnose, with the entry mode as the engine's input type text. */
    public static boolean startSoftPackageDiagnose(Context context, String serialNo, String softPackageId, String model) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, model);
    }

    public static boolean enterDiagnoseWithMode(Context context, String serialNo, String softPackageId, int mode) {
        return enterDiagnoseWithMode(context, serialNo, softPackageId, String.valueOf(mode));
    }

    private static boolean enterDiagnoseWithMode(Context context, String serialNo, String softPackageId, String model) {
        if (context == null || !new File(getSoftPackagePath(context, TextUtils.isEmpty(serialNo) ? getSerialNo(context) : serialNo, softPackageId)).isDirectory()) return false;
        context.startActivity(diagnoseIntent(context, serialNo, null, softPackageId, model));
        return true;
    }

    public static void openPackageDiagnose(Context context, String softPackageId) { startDiagnose(context, "", softPackageId); }
    public static void openPackageDiagnose(Context context, String serialNo, String softPackageId) { startDiagnose(context, serialNo, softPackageId); }
    public static void openVinDiagnose(Context context, String vin) { diagnoseByVin(context, vin); }

    /** Starts a diagnosis by VIN: the car search package (AUTOSEARCH) finds the car from it. */
    public static void diagnoseByVin(Context context, String vin) {
        if (context == null) return;
        context.startActivity(diagnoseIntent(context, "", vin, "AUTOSEARCH", null));
    }

    /** Opens the software list on the package to download it. */
    public static void downloadVehicleSoft(Context context, String softPackageId) {
        prefs(context).putString("download_soft_package_id", softPackageId);
    }

    /**
     * Enters the diagnosis through the car search (AUTOSEARCH): the diagnosis screen loads the
     * search package's newest version for the serial and starts it. inputType says how the
     * diagnosis was entered (the engine's DiagInType).
     */
    public static void setDiagnoseEntry(Context context, String inputType) {
        if (!(context instanceof DiagnoseActivity)) return;
        CarIcon icon = CarIconManager.getInstance(context).getCarIcon(getSerialNo(context), "AUTOSEARCH");
        Bundle bundle = new Bundle();
        bundle.putString("softpackageid", "AUTOSEARCH");
        bundle.putString("carname", icon != null ? icon.getName() : "AUTOSEARCH");
        bundle.putString("areaId", icon != null ? icon.getAreaId() : null);
        bundle.putString("model", inputType);
        ((DiagnoseActivity) context).initCarInfo(bundle);
    }

    public static void startActivityClass(Context from, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(from, cls);
        if (extras != null) intent.putExtras(extras);
        from.startActivity(intent);
    }

    public static void launchActivity(Context from, Class<?> cls, Bundle extras) { startActivityClass(from, cls, extras); }

    public static void startActivityIntent(Context from, Class<?> cls, Intent intent) {
        intent.setClass(from, cls);
        from.startActivity(intent);
    }

    // ---- product configuration flags ----

    public static boolean isEuroPro(Context context) { return flag(context, "is_europro4_project"); }
    public static boolean isEuroProStyle(Context context) { return flag(context, "is_europrohd_project"); }
    public static boolean isMatcoStyle(Context context) { return flag(context, "is_mac_tools_project"); }
    public static boolean isCariconBgStyle() { return flag("is_torque_car_icon_style"); }
    public static boolean isSmallMargin(Context context) { return flag(context, "is_small_ecology_style"); }
    public static boolean isBigNameStyle(Context context) { return flag(context, "is_Pro6_Style"); }
    public static boolean isZhNameStyle(Context context) { return flag(context, "is_PADV_Style"); }
    public static boolean isDrawableIconStyle(Context context) { return flag(context, "is_themes_colorful"); }
    public static boolean isPresetIconStyle(Context context) { return flag(context, "caricon_display"); }
    public static boolean isTitleColored(Context context) { return flag(context, "is_themes_colorful"); }
    public static boolean isUsRegion(Context context) { return flag(context, "is_usa_project"); }
    public static boolean isUsAddressFormat(Context context) { return flag(context, "is_usa_project"); }
    public static boolean isDomesticVersion() { return !flag("is_usa_project") && !flag("is_eur_project"); }
    public static boolean isChinaDevice() { return isDomesticVersion(); }
    public static boolean isHistoryEnabled(Context context) { return flag(context, "enable_history_diagnose"); }
    public static boolean isHistoryMode() { return flag("is_show_history_diagnose"); }
    public static boolean isLicensePlateEnabled() { return flag("is_enable_license_plate_auto_detect"); }
    public static boolean isPlateShown() { return flag("is_enable_license_plate_auto_detect"); }
    public static boolean isSpeechSupported(Context context) { return flag(context, "is_enable_speech"); }
    public static boolean isShowSystemTable(Context context) { return flag(context, "support_system_contents_table"); }
    public static boolean isSimplifiedReport(Context context) { return flag(context, "report_style_table"); }
    public static boolean isGrapMenuSupported(Context context) { return flag(context, "is_allow_grap_no_unit"); }
    public static boolean isConfigEnabled(Context context, String key) { return flag(context, key); }
    public static boolean isReportBlocked() { return !flag("is_upload_report"); }
    public static boolean useAlternateReport() { return flag("is_enable_Report_save_with_xml"); }
    public static boolean useAlternateRemoteHost() { return flag("is_usa_project"); }
    public static boolean isLoginRequired(Context context) { return !flag(context, "online_dtc_no_login") && !isLoggedIn(context); }
    public static boolean isLoggedIn(Context context) { return "1".equals(prefs(context).getString("login_state", "0")); }
    public static boolean isPrivacyMode() { return flag("privacy_mode"); }
    public static boolean isHideContactInfo(Context context) { return flag(context, "hide_contact_info"); }
    public static boolean isHideCarDetails(Context context) { return flag(context, "hide_car_details"); }
    public static boolean shouldHideCarDetails(Context context) { return isHideCarDetails(context); }
    public static boolean shouldHideCarInfo(Context context) { return isHideCarDetails(context); }
    public static boolean isShowComment(Context context) { return flag(context, "show_comment"); }
    public static boolean isSingleColumn(Context context) { return !isPad(context); }
    public static boolean isLabelHidden(Context context) { return flag(context, "hide_label"); }
    public static boolean hideFaultCodeHelp(Context context) { return flag(context, "hide_fault_code_help"); }
    public static boolean showFaultCodeIndex(Context context) { return flag(context, "show_fault_code_index"); }
    public static boolean isMenuIndexEnabled(Context context) { return flag(context, "show_menu_index"); }
    public static boolean isQuickMode(Context context) { return flag(context, "quick_mode"); }
    public static boolean isSimpleMode(Context context) { return flag(context, "simple_mode"); }
    public static boolean isSilent(Context context) { return flag(context, "silent_mode"); }
    public static boolean isCheckable(Context context) { return flag(context, "is_enable_favorites"); }
    public static boolean hasPrice(Context context) { return !flag(context, "hide_price"); }
    public static boolean isPriceVisible(Context context) { return hasPrice(context); }
    public static boolean isEnglishOnly(Context context) { return flag(context, "english_only"); }
    public static boolean isNotAllowed(Context context) { return flag(context, "diagnose_not_allowed"); }
    public static boolean isCheckingUpdate(Context context) { return flag(context, "checking_update"); }
    public static boolean isUpgrading(Context context) { return flag(context, "upgrading"); }
    public static boolean canShowDialog(Context context) { return !flag(context, "dialog_busy") && !isActivityDestroyed(context); }
    public static void setDialogBusy(Context context, boolean busy) { prefs(context).putBoolean("dialog_busy", busy); }
    public static void setLoadingDialogShowing(Context context, boolean showing) { prefs(context).putBoolean("loading_dialog_showing", showing); }

    /** 0 metric, 1 imperial, as chosen in the settings. */
    public static int getUnitType(Context context) { return prefs(context).getInt("Measuresion", 1); }
    public static int getConversionType(Context context) { return getUnitType(context); }
    public static int getConversionScale(Context context) { return prefs(context).getInt("conversion_scale", 2); }
    public static int getDeviceType(Context context) { return ConnectionManager.getInstance().getDeviceType(); }

    // ---- language ----

    public static String getLanguage(Context context) { return Locale.getDefault().getLanguage(); }
    public static String getLanguageCode(Context context) { return Locale.getDefault().getLanguage().toUpperCase(Locale.US); }
    public static String getSoftLanguage(Context context) { return getLanguageCode(context); }
    public static boolean isChineseLanguage() { return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage()); }

    /** The INI key of the system language ("English", "Chinese", "HKChinese", ...). */
    public static String getSystemLanguage(Context context) {
        Locale l = Locale.getDefault();
        if ("zh".equals(l.getLanguage())) {
            return "CN".equals(l.getCountry()) ? "Chinese" : "HKChinese";
        }
        return l.getDisplayLanguage(Locale.ENGLISH);
    }

    // ---- screen / activity ----

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet(Context context) { return isPad(context); }
    public static boolean isTabletDevice(Context context) { return isPad(context); }
    public static boolean isTabletLayout(Context context) { return isPad(context); }
    public static boolean isTabletMode(Context context) { return isPad(context); }
    public static boolean isLargeScreenDevice(Context context) { return isPad(context); }

    public static boolean isRooted() {
        return new File("/system/xbin/su").exists() || new File("/system/bin/su").exists();
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityDestroyed(Context context) {
        Activity a = activityOf(context);
        return a != null && (a.isFinishing() || a.isDestroyed());
    }

    public static boolean isContextDestroyed(Context context) { return context == null || isActivityDestroyed(context); }
    public static boolean isActivityFinished(Context context) { return context == null || isActivityDestroyed(context); }
    public static boolean isActivityAlive(Context context) { return !isActivityFinished(context); }

    /** The activity is the app's foreground task top. */
    public static boolean isActivityVisible(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }

    public static boolean isFastClick(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < intervalMs;
        lastClick = now;
        return fast;
    }

    public static boolean isEven(int n) { return n % 2 == 0; }

    public static boolean isValid(String className) {
        if (TextUtils.isEmpty(className)) return false;
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** 17 characters, no I/O/Q. */
    public static boolean isValidVin(Context context, String vin) { return StringUtils2.isValidVin(vin); }

    /** Puts value at the front of the list kept under key (no repeats). */
    public static void saveToList(Context context, String value, String key) {
        if (TextUtils.isEmpty(value)) return;
        try {
            String stored = prefs(context).getString(key, "");
            @SuppressWarnings("unchecked")
            ArrayList<String> list = TextUtils.isEmpty(stored) ? new ArrayList<String>() : (ArrayList<String>) StringUtils2.deserialize(stored);
            list.remove(value);
            list.add(0, value);
            prefs(context).putString(key, StringUtils2.serialize(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- network / permissions ----

    public static boolean isNetworkConnected() { return NetworkUtils3.isNetworkAvailable(ApplicationConfig.context); }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context) { return isPermissionGranted(context); }

    public static boolean isStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageReady(Context context) { return isStorageAvailable(context); }

    // ---- text ----

    public static String formatDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(time)));
        } catch (Exception e) {
            return time == null ? "" : time;
        }
    }

    public static String formatDate(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Bytes as "512B", "1.5KB", "2.30MB", "1.02GB". */
    public static String formatFileSize(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
        return String.format(Locale.US, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    public static String formatFileSize(Long size) { return formatFileSize(size == null ? 0L : size.longValue()); }
    public static String formatSize(long size) { return formatFileSize(size); }
    public static String formatSize(Long size) { return formatFileSize(size); }

    /** The date part of a freeze-frame fault code: month and day as "MM-DD". */
    public static String getFaultCodeSuffix(String month, String day) {
        return month + "-" + day;
    }

    // ---- messages ----

    public static void showToastMessage(Context context, String message) {
        if (context != null && !TextUtils.isEmpty(message)) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) { showToastMessage(context, message); }
    public static void showTip(Context context, String message) { showToastMessage(context, message); }

    /** Background of a diagnosis page button: the pressed bottom-button image while pressed, else the plain one. */
    public static StateListDrawable getButtonSelector(Context context) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, com.renvenix.x431.diag.R.drawable.bottom_button_bg_pressed));
        selector.addState(new int[]{}, ContextCompat.getDrawable(context, com.renvenix.x431.diag.R.drawable.bottom_button_bg));
        return selector;
    }

    /**
     * The pop-up menu of a title bar: a dialog holding a vertical list of the menu's items, a button each named by its
     * resource; a tap closes the menu and is the screen's button tap of that index (BaseActivity.onButtonClick).
     */
    public static Dialog createPopMenuDialog(Activity activity, int[] iconRes, int[] iconPressRes) {
        CharSequence[] titles = new CharSequence[iconRes.length];
        for (int i = 0; i < iconRes.length; i++) {
            titles[i] = activity.getText(iconRes[i]);
        }
        return createPopMenuDialog(activity, titles, 0);
    }

    /** The same menu of items named by their titles; item i is the button tap of index first + i. */
    public static Dialog createPopMenuDialog(Activity activity, CharSequence[] titles, int first) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setId(com.renvenix.x431.diag.R.id.title_right_pop_menu_main);
        for (int i = 0; i < titles.length; i++) {
            android.widget.Button item = new android.widget.Button(activity);
            item.setText(titles[i]);
            item.setTag(first + i);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                ((com.renvenix.diagnose.Activity.BaseActivity) activity).onButtonClick((Integer) v.getTag(), v);
            });
            layout.addView(item);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    // --- diagnosis pages (system status compare) ---

    /**
     * The systems of two scans side by side: each system's fault codes marked 1 when only the
     * earlier scan had them (cleared), 2 when both have them, 0 when only the current scan has
     * them. Systems come in the earlier scan's order, then those only the current scan has.
     */
    public static ArrayList<BasicSystemStatusBean> buildCompareGroups(ArrayList<BasicSystemStatusBean> earlier,
                                                                      ArrayList<BasicSystemStatusBean> current) {
        java.util.LinkedHashMap<String, BasicSystemStatusBean> groups = new java.util.LinkedHashMap<>();
        java.util.Map<String, java.util.Set<String>> currentCodes = new java.util.HashMap<>();
        for (BasicSystemStatusBean system : current) {
            java.util.Set<String> titles = new java.util.HashSet<>();
            for (BasicFaultCodeBean code : system.getSystemFaultCodeBean()) titles.add(code.getTitle());
            currentCodes.put(system.getSystemName(), titles);
        }
        java.util.Map<String, java.util.Set<String>> earlierCodes = new java.util.HashMap<>();
        for (BasicSystemStatusBean system : earlier) {
            BasicSystemStatusBean group = groupOf(groups, system);
            java.util.Set<String> now = currentCodes.get(system.getSystemName());
            java.util.Set<String> titles = new java.util.HashSet<>();
            for (BasicFaultCodeBean code : system.getSystemFaultCodeBean()) {
                titles.add(code.getTitle());
                code.setstaus_forCompare(now != null && now.contains(code.getTitle()) ? 2 : 1);
                group.getSystemFaultCodeBean().add(code);
            }
            earlierCodes.put(system.getSystemName(), titles);
        }
        for (BasicSystemStatusBean system : current) {
            java.util.Set<String> before = earlierCodes.get(system.getSystemName());
            for (BasicFaultCodeBean code : system.getSystemFaultCodeBean()) {
                if (before == null || !before.contains(code.getTitle())) {
                    code.setstaus_forCompare(0);
                    groupOf(groups, system).getSystemFaultCodeBean().add(code);
                }
            }
        }
        return new ArrayList<>(groups.values());
    }

    private static BasicSystemStatusBean groupOf(java.util.Map<String, BasicSystemStatusBean> groups, BasicSystemStatusBean system) {
        BasicSystemStatusBean group = groups.get(system.getSystemName());
        if (group == null) {
            group = new BasicSystemStatusBean();
            group.setSystemID(system.getSystemID());
            group.setSystemName(system.getSystemName());
            group.setSystemType(system.getSystemType());
            groups.put(system.getSystemName(), group);
        }
        return group;
    }
    // --- end diagnosis pages ---
}
