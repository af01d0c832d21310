/*
 * Collects device and app facts for a diagnostic client: requested manifest permissions, locale,
 * device model, network and VPN state, and a persistent device ID. Three values (cc, ccToken,
 * vciSn) are reconciled between PreferenceHelper and the "DiagnosticOnline" provider preferences.
 * When the PreferenceHelper value is non-empty it wins and is copied into the provider store. The
 * device ID is resolved in order: provider preferences, then an encrypted file in the external
 * files dir, then an encrypted file at a relative path above it, then a newly generated ID. A
 * found or new ID is written back to the tiers checked before it, and static fields cache the
 * permissions and the device model between calls.
 */
package app.diagnostic;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;

import com.evratix.common.config.ApplicationConfig;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.http.ProxyDetector;
import app.logging.LogFactory;
import app.logging.Logger;
import prefs.PreferenceHelper;
import app.sharedprefs.ipc.ProviderPreferences;
import app.diagnose.config.FileUtils2;
import app.util3.StringUtil;
import app.util3.ThrowableUtils;
import diagnostic.feedback.DiagnosticFeedback;

/**
 * 获取安卓设备硬件信息工具类
 */
public class DiagnosticDeviceUtils {

    /**
     * Used as the lock in getDeviceId, so only one thread at a time runs the lookup-and-create
     * path. It also prefixes log and feedback text in getDpuHardwareId.
     */
    public static final String TAG = "w10.a";

    public static final Logger LOGGER = LogFactory.getLog(DiagnosticDeviceUtils.class.getName());

    /**
     * The same file name is used in both file tiers. The only difference between them is the
     * relative directory prepended by the callers of the Core methods.
     */
    public static final String DEVICE_ID_FILE_NAME = "DiagnosticOnlineDeviceId.txt";
    public static final String SERIAL_NUMBER_KEY = "serialno";

    /**
     * Filled lazily by getDeviceModel and never recomputed afterwards. Every device ID validation
     * compares against this string.
     */
    public static String deviceModelCache = null;

    /**
     * Cache for getRequestedPermissions. It stays null if the lookup fails or the package declares
     * no permissions, so the package lookup runs again on the next call.
     */
    public static String[] requestedPermissions = null;

    /**
     * Returns the permissions declared in this app's manifest, fetched once from PackageManager
     * and then served from the static cache. At trace level it also logs the app version, the
     * Build fields, the default locale and the app label.
     */
    public static String[] getRequestedPermissions() {

        if (requestedPermissions != null) {
            return requestedPermissions;
        }

        PackageManager pm = AppInfo.getGlobalApplicationContext().getPackageManager();
        try {
            // Several flags are requested, but only requestedPermissions and a few descriptive
            // fields of the result are read below.
            PackageInfo pi = pm.getPackageInfo(AppInfo.getGlobalApplicationContext().getPackageName(),
                    PackageManager.GET_CONFIGURATIONS | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA
                            | PackageManager.GET_SERVICES | PackageManager.GET_ACTIVITIES);

            // The cache is assigned before any trace logging. A failure while logging still leaves
            // the cache filled; for example, resolving the label resource throws when labelRes is
            // 0.
            requestedPermissions = pi.requestedPermissions;

            // for verifying Android manifest values
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("getAndroidManifestPermissions: appVersionName: " + pi.versionName);
                LOGGER.trace("getAndroidManifestPermissions: versionCode: " + pi.versionCode);

                LOGGER.trace("getAndroidManifestPermissions: SdkAPILevel Build.VERSION.SDK_INT: " + Build.VERSION.SDK_INT);
                LOGGER.trace("getAndroidManifestPermissions: SdkVersion Build.VERSION.RELEASE: " + Build.VERSION.RELEASE);

                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.BOARD: " + Build.BOARD);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.BRAND: " + Build.BRAND);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.Build.SUPPORTED_ABIS: " + Arrays.deepToString(Build.SUPPORTED_ABIS));
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.DEVICE: " + Build.DEVICE);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.DISPLAY: " + Build.DISPLAY);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.FINGERPRINT: " + Build.FINGERPRINT);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.HOST: " + Build.HOST);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.ID: " + Build.ID);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.MANUFACTURER: " + Build.MANUFACTURER);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.MODEL: " + Build.MODEL);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.PRODUCT: " + Build.PRODUCT);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.TAGS: " + Build.TAGS);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.TIME: " + Build.TIME + " " + new Date(Build.TIME));
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.TYPE: " + Build.TYPE);
                LOGGER.trace("getAndroidManifestPermissions: android.os.Build.USER: " + Build.USER);

                // locale 语言: 二位字母 ISO 639 代码 国家/地区: 二位字母 ISO 3166 代码
                LOGGER.trace("getAndroidManifestPermissions: defaultLocale: " + Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());

                // 应用程序名称
                LOGGER.trace("getAndroidManifestPermissions: appName: " + AppInfo.getGlobalApplicationContext().getResources().getString(pi.applicationInfo.labelRes));
                LOGGER.trace("getAndroidManifestPermissions: appPackageName: " + pi.packageName);
            }

        } catch (Throwable e) {
            // Any Throwable is logged and swallowed, including a null context or a missing
            // package. The caller then gets whatever the cache holds, which may be null.
            LOGGER.logThrowable("getAndroidManifestPermissions", e);
        }

        return requestedPermissions;
    }

    /**
     * Returns the UI locale as language plus optional country, or an empty string if reading the
     * configuration throws.
     */
    public static String getLocale() {
        Locale locale = null;

        String localeStr = "";

        try {
            // On API 24 and above, the first entry of the LocaleList is used, which is the user's
            // top preference. Older releases expose only the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = AppInfo.getGlobalApplicationContext().getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = AppInfo.getGlobalApplicationContext().getResources().getConfiguration().locale;
            }

            String language = StringUtil.trimNullToEmpty(locale.getLanguage());
            String country = StringUtil.trimNullToEmpty(locale.getCountry());

            // A country is appended only when it is non-blank. Language "zh" with country "CN"
            // gives "zh-CN"; "zh" with an empty country gives "zh".
            localeStr = language + (StringUtil.isBlank(country) ? "" : "-" + country);
        } catch (Exception e) {
        }

        // Stays empty if any step above throws, for example when there is no global context.
        return localeStr;
    }


    /**
     * Returns the cc value. The PreferenceHelper copy is authoritative; the provider preferences
     * copy serves as fallback and mirror.
     */
    public static String getCc() {
        String valueFromShareData = PreferenceHelper.getInstance(ApplicationConfig.context).getCc();
        String valueFromDosShareData = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline", "cc"));

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("getCc: valueFromShareData=" + valueFromShareData + " valueFromDosShareData=" + valueFromDosShareData);
        }

        // If PreferenceHelper has nothing, the trimmed provider copy is returned as-is, and
        // nothing is written.
        if ((valueFromShareData == null) || ("".equals(valueFromShareData))) {
            return valueFromDosShareData;
        }

        // The provider store is written only on a difference. The PreferenceHelper value is not
        // trimmed, so a value with surrounding whitespace differs from its trimmed mirror and is
        // written again on every call.
        if (!valueFromShareData.equals(valueFromDosShareData)) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("getCc: updateDiagnosticOnlineSharedData cc=" + valueFromShareData);
            }
            ProviderPreferences.put("DiagnosticOnline", "cc", valueFromShareData);

            // The return value is ignored. This call is made for its side effect of re-syncing
            // ccToken, which may in turn clear the stored vciSn.
            getCcToken();
        }

        return valueFromShareData;

    }


    /**
     * Reconciles the token stored under "token" in PreferenceHelper with the provider copy stored
     * under "ccToken", using the same precedence as getCc.
     */
    public static String getCcToken() {
        String valueFromShareData = PreferenceHelper.getInstance(ApplicationConfig.context).getString("token");
        String valueFromDosShareData = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline", "ccToken"));

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("getCcToken: valueFromShareData=" + valueFromShareData + " valueFromDosShareData=" + valueFromDosShareData);
        }

        if ((valueFromShareData == null) || ("".equals(valueFromShareData))) {
            return valueFromDosShareData;
        }

        if (!valueFromShareData.equals(valueFromDosShareData)) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("getCcToken: updateDiagnosticOnlineSharedData ccToken=" + valueFromShareData + ", vciSn To empty");
            }

            ProviderPreferences.put("DiagnosticOnline", "ccToken", valueFromShareData);

            // A changed token blanks the provider copy of vciSn. After this, getVciSn returns an
            // empty value unless PreferenceHelper holds a serial number, in which case that number
            // is written back on its next call.
            ProviderPreferences.put("DiagnosticOnline", "vciSn", "");
        }

        return valueFromShareData;

    }

    /**
     * @return not null
     */
    public static String getDeviceId() {
        // for first
        String deviceId = getDeviceIdFromSharedPreferences();
        // Fast path without the lock. Most calls end here once an ID has been stored.
        if (!StringUtil.isBlankOrNull(deviceId)) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("getDeviceId: getDeviceIdFromSharedPreferences 1 deviceId=" + deviceId);
            }
            return deviceId;
        }

        // Preferences are checked again under the lock, because another thread may have stored an
        // ID while this one waited.
        synchronized (TAG) {
            // onSynchronized
            deviceId = getDeviceIdFromSharedPreferences();
            if (!StringUtil.isBlankOrNull(deviceId)) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("getDeviceId: getDeviceIdFromSharedPreferences 2 deviceId=" + deviceId);
                }

                return deviceId;
            }

            // File in the app's external files dir. A valid ID found here is copied into the
            // preferences so later calls take the fast path. A failed copy is only logged, and the
            // ID is still returned.
            deviceId = getDeviceIdFromExternalStorage();

            if (!StringUtil.isBlankOrNull(deviceId)) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("getDeviceId: getDeviceIdFromExternalStorage deviceId=" + deviceId);
                }

                try {
                    ProviderPreferences.put("DiagnosticOnline", "deviceId", deviceId);
                } catch (Exception e) {
                    LOGGER.logError("getDeviceId: ExternalStorageToDiagnosticOnlineSharedData deviceId=" + deviceId
                            + " Exception=" + ThrowableUtils.throwableDetail(e));
                }

                return deviceId;
            }

            // Second file location. A hit is copied to the preferences and to the primary file.
            // saveDeviceIdToExternalStorage reports failure through its boolean rather than by
            // throwing, so this catch covers the preferences write.
            String deviceIdFromDeviceStorage = getDeviceIdFromDeviceStorage();

            if (!StringUtil.isBlankOrNull(deviceIdFromDeviceStorage)) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("getDeviceId: getDeviceIdFromDeviceStorage deviceId=" + deviceIdFromDeviceStorage);
                }

                try {
                    ProviderPreferences.put("DiagnosticOnline", "deviceId", deviceIdFromDeviceStorage);
                    saveDeviceIdToExternalStorage(deviceIdFromDeviceStorage);
                } catch (Exception e) {
                    LOGGER.logError("getDeviceId: DeviceStorageToDiagnosticOnlineSharedData deviceId=" + deviceIdFromDeviceStorage
                            + " Exception=" + ThrowableUtils.throwableDetail(e));
                }

                return deviceIdFromDeviceStorage;
            }

            if (StringUtil.isBlankOrNull(deviceIdFromDeviceStorage)) {

                // to synchronized
                deviceId = getDeviceIdFromSharedPreferences();
                // Preferences are read a third time before generating. An ID that reached them
                // during the file lookups is then reused instead of being replaced by a fresh one.
                if (!StringUtil.isBlankOrNull(deviceId)) {
                    if (LOGGER.isTraceEnabled()) {
                        LOGGER.trace("getDeviceId: DiagnosticOnlineSharedData synchronized deviceId=" + deviceId);
                    }
                    return deviceId;
                }

                // newDeviceId
                deviceId = DatetimeDeviceIds.generateDeviceIdFromString(DiagnosticConfig.VERSION_CODE, getDeviceModel());
                // The new ID is built from the app version code and the device model, then written
                // to the primary file, the secondary file and the preferences. Each write fails
                // independently, and the save results are not checked.
                if (!StringUtil.isBlankOrNull(deviceId)) {

                    saveDeviceIdToExternalStorage(deviceId);

                    saveDeviceIdToDeviceStorage(deviceId);

                    try {
                        ProviderPreferences.put("DiagnosticOnline", "deviceId", deviceId);
                    } catch (Exception e) {
                        LOGGER.logError("getDeviceId: NewDeviceIdToDiagnosticOnlineSharedData deviceId=" + deviceId
                                + " Exception=" + ThrowableUtils.throwableDetail(e));
                    }

                }
            }


        }


        // If every tier and generation yields nothing, the literal placeholder is returned so the
        // method never returns null. The placeholder is not stored, so the next call repeats the
        // full lookup.
        if (StringUtil.isBlankOrNull(deviceId)) {
            deviceId = "deviceId";
            LOGGER.logError("getDeviceId: Default deviceId=" + deviceId);
            DiagnosticFeedback.feedback("getDeviceId: Default deviceId=" + deviceId);
        }

        return deviceId;
    }

    /**
     * @return (不一定不为null且相同) 可能用删除设备ID文件
     */
    public static String getDeviceIdFromDeviceStorage() {
        // The "../../" prefix is resolved against the external files dir, so this file sits two
        // directory levels above it, under VehicleDiagnostic and the application ID.
        return getDeviceIdFromExternalStorageCore("../../VehicleDiagnostic/" + AppInfo.getApplicationId() + "/");
    }

    /**
     * @return (不一定不为null且相同) 可能用删除设备ID文件
     */
    public static String getDeviceIdFromExternalStorage() {
        // A null path puts the file directly in the external files dir.
        return getDeviceIdFromExternalStorageCore(null);
    }

    /**
     * @return (不一定不为null且相同) 可能用删除设备ID文件
     */
    public static String getDeviceIdFromExternalStorageCore(String externalPath) {
        // Reads, decrypts and validates the ID file under the given relative path. Every failure
        // returns null rather than throwing.
        String deviceId = null;

        byte[] deviceIdCiphertextByteArr;
        byte[] deviceIdByteArr;

        // Only a mounted, writable state counts. A read-only mount returns null here.
        if (!isExternalStorageReadWrite()) {
            LOGGER.logError("getDeviceIdFromExternalStorageCore: isExternalStorageReadWrite=false");
            return null;
        }

        File externalFilesDir = getExternalFilesDir2(null);

        // The path is normalised to end with a slash so the file name joins as a child entry:
        // "a/b" becomes "a/b/DiagnosticOnlineDeviceId.txt". A null or empty path leaves the file
        // at the root of the external dir.
        if (externalPath != null && !"".equals(externalPath) && !externalPath.endsWith("/")) {
            externalPath = externalPath + "/";
        }

        // This is null when there is no context or when the platform reports no external files
        // dir.
        File externalDeviceIdFile = (externalFilesDir == null) ? null : new File(
                externalFilesDir, ((externalPath != null) ? externalPath : "") + DEVICE_ID_FILE_NAME);

        if (externalDeviceIdFile == null || !externalDeviceIdFile.isFile()) {
            LOGGER.logError("getDeviceIdFromExternalStorageCore: FileNotFound externalDeviceIdFile=" + externalDeviceIdFile);
            return null;

        }
        try {

            if (!externalDeviceIdFile.canRead()) {

                LOGGER.logError("getDeviceIdFromExternalStorageCore: canRead=false externalDeviceIdFile=" + externalDeviceIdFile);
                return null;
            }

            deviceIdCiphertextByteArr = FileUtils2.readFileBytes(externalDeviceIdFile);

            // A null read and a zero-length file are both treated as missing. The -1 only marks
            // the null case in the log.
            if ((deviceIdCiphertextByteArr == null ? -1 : deviceIdCiphertextByteArr.length) <= 0) {
                LOGGER.logError("getDeviceIdFromExternalStorageCore: deviceIdCiphertextByteArrLength=" +
                        (deviceIdCiphertextByteArr == null ? -1 : deviceIdCiphertextByteArr.length));
                return null;
            }

        } catch (Exception e) {
            LOGGER.logThrowable("getDeviceIdFromExternalStorageCore: ReadFile Exception", e);
            return null;
        }




        try {

            // The ciphertext is decrypted with the fixed key and IV held in DiagnosticConfig,
            // which are the same values the save path uses for encryption.
            deviceIdByteArr = (deviceIdCiphertextByteArr == null ? 0 : deviceIdCiphertextByteArr.length) < 1 ? null :
                    DiagnosticConfig.aesDecrypt(deviceIdCiphertextByteArr, DiagnosticConfig.aesKey, DiagnosticConfig.aesIvBytes);

            int byteArrLength = deviceIdByteArr == null ? -1 : deviceIdByteArr.length;

            if (byteArrLength < 1) {
                LOGGER.logError("getDeviceIdFromExternalStorageCore: deviceIdByteArrLength=" + byteArrLength);
                return null;
            }

            deviceId = new String(deviceIdByteArr, StringUtil.DEFAULT_CHARSET);

            // The decrypted text must pass validation against the current device model. A valid ID
            // from another model, or a model string that has since changed, is rejected and the
            // file deleted, so later lookups do not read it again.
            if (DatetimeDeviceIds.isValidDeviceId(deviceId, getDeviceModel())) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("getDeviceIdFromExternalStorageCore: Success deviceId=" + deviceId);
                }

                return deviceId;
            } else {
                LOGGER.logError("getDeviceIdFromExternalStorageCore: isDatetimePrefixDeviceId=false deviceId=" + deviceId);

                // an invalid device id file is discarded
                deviceId = null;
                try {
                    externalDeviceIdFile.delete();
                } catch (Exception ex) {
                }
            }

        } catch (Exception e) {
            LOGGER.logThrowable("getDeviceIdFromExternalStorageCore: decryptAes Exception", e);

            // Only cryptographic failures delete the file, since its content cannot be decrypted
            // with this key. For other exceptions the file is kept for a later attempt.
            if (e instanceof IllegalBlockSizeException || e instanceof NoSuchAlgorithmException
                    || e instanceof NoSuchPaddingException || e instanceof NoSuchProviderException
                    || e instanceof InvalidAlgorithmParameterException || e instanceof BadPaddingException
                    || e instanceof InvalidKeyException) {
                try {
                    externalDeviceIdFile.delete();
                } catch (Exception ex) {
                }
            }
            return deviceId;
        }
        return deviceId;
    }

    /**
     * Returns the ID held in provider preferences only if it validates against the current device
     * model. An entry that fails validation is removed. A Throwable is logged and reported, and
     * null is returned.
     */
    public static String getDeviceIdFromSharedPreferences() {
        String deviceId = null;
        try {

            deviceId = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline", "deviceId"));

            if (DatetimeDeviceIds.isValidDeviceId(deviceId, getDeviceModel())) {
                return deviceId;
            } else {
                deviceId = null;
                ProviderPreferences.remove("DiagnosticOnline", "deviceId");
            }

        } catch (Throwable e) {
            LOGGER.logThrowable("getDeviceIdFromSharedPreferences", e);
            DiagnosticFeedback.feedback("getDeviceIdFromSharedPreferences: Throwable=" + ThrowableUtils.throwableDetail(e));
        }

        return deviceId;
    }

    /**
     * 获取设备型号
     *
     * @return -
     */
    public static String getDeviceModel() {
        // Brand and model are joined with a space and trimmed. BRAND "google" with MODEL "Pixel 7"
        // gives "google Pixel 7", and an empty brand gives just "Pixel 7". Changing this format
        // invalidates every stored device ID.
        if (deviceModelCache == null) {
            deviceModelCache = new StringBuilder(200).append(Build.BRAND).append(" ").append(Build.MODEL).toString().trim();
        }

        return deviceModelCache;
    }

    /**
     * 获取DOS，设备硬件ID，查询失败时返回空字符串
     */
    public static String getDpuHardwareId() {
        // The hardware ID is looked up only when a VCI serial exists. getVciSn may also write the
        // provider store as a side effect.
        String vciSn = getVciSn();

        if (StringUtil.isBlankOrNull(vciSn)) {
            return "";
        }

        String dpuHardwareId = "";

        try {

            dpuHardwareId = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline", "dpuHardwareId"));

        } catch (Throwable e) {
            LOGGER.logThrowable(TAG + ".getDpuHardwareId: vciSn=" + vciSn, e);
            DiagnosticFeedback.feedback(TAG + ".getDpuHardwareId: vciSn=" + vciSn + " Throwable=" + ThrowableUtils.throwableDetail(e));

            // Reset so a failed read returns an empty string rather than a partial value.
            dpuHardwareId = "";
        }

        return dpuHardwareId;
    }

    public static File getDefaultExternalFilesDir() {
        return getExternalFilesDir2(null);
    }

    /**
     * @param type -
     */
    public static File getExternalFilesDir2(String type) {
        // Returns null without a context. Every file method above treats that as storage being
        // unavailable.
        if (AppInfo.getGlobalApplicationContext() == null) {
            return null;
        }

        // The platform returns null here when shared storage is not available.
        return AppInfo.getGlobalApplicationContext().getExternalFilesDir(type);
    }

    public static File getDownloadsDir() {
        return getExternalFilesDir2(Environment.DIRECTORY_DOWNLOADS);
    }


    /**
     * Filled once at class load with three names. The set is public and mutable, and any change is
     * visible to every caller.
     */
    public final static Set<String> restrictedNames = new HashSet<String>();

    static {
        restrictedNames.add("searchBoxJavaBridge_");
        restrictedNames.add("accessibility");
        restrictedNames.add("accessibilityTraversal");
    }

    /**
     * Returns the live set, not a copy.
     */
    public static Set<String> getRestrictedNames() {
        return restrictedNames;
    }


    /**
     * @return not null
     */
    public static String getVciSn() {

        // Reconciles the VCI serial between PreferenceHelper (key "serialNo") and the provider
        // copy, with the same precedence as getCc but no follow-up sync.
        String valueFromShareData = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        String valueFromDosShareData = StringUtil.trimNullToEmpty(ProviderPreferences.getString("DiagnosticOnline", "vciSn"));

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("getVciSn: "
                    + " valueFromShareData=" + valueFromShareData
                    + " valueFromDosShareData=" + valueFromDosShareData
            );
        }

        if ((valueFromShareData == null) || ("".equals(valueFromShareData))) {
            return valueFromDosShareData;
        }

        if (!valueFromShareData.equals(valueFromDosShareData)) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("getVciSn: updateDiagnosticOnlineSharedData vciSn=" + valueFromShareData);
            }
            ProviderPreferences.put("DiagnosticOnline", "vciSn", valueFromShareData);
        }

        return valueFromShareData;

    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of this app's ApplicationInfo. Returns false if the context is
     * missing or the lookup throws.
     */
    public static boolean isAppDebuggable() {
        try {
            return (AppInfo.getGlobalApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }

        return false;
    }


    /**
     * True only for MEDIA_MOUNTED. A read-only mount, removed media or a null state all give
     * false.
     */
    public static boolean isExternalStorageReadWrite() {
        String externalStorageState = Environment.getExternalStorageState();
        return externalStorageState != null && externalStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查网络连接状态
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppInfo.getGlobalApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // On API 23 and above, the device counts as connected when an active network exists
            // and uses Wi-Fi, cellular, Ethernet or Bluetooth transport. Internet reachability is
            // not checked.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Network network = (connectivityManager).getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities nc = (connectivityManager).getNetworkCapabilities(network);

                return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
            } else {
                // Older releases fall back to the NetworkInfo connected flag of the active
                // network.
                NetworkInfo networkInfo = (connectivityManager).getActiveNetworkInfo();
                return (networkInfo != null && networkInfo.isConnected());
            }

        } catch (Exception e) {
            LOGGER.logThrowable("AndroidContextUtil.isNetworkConnected", e);
        }
        return false;
    }


    public static boolean isUsingVpn() {
        boolean isUseVpn = false;

        try {

            ConnectivityManager cm = (ConnectivityManager) AppInfo.getGlobalApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Before API 23, a VPN is detected through the legacy TYPE_VPN network being connected
            // or connecting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // For versions less than Android M

                NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);

                if (vpnInfo != null && vpnInfo.isConnectedOrConnecting()) {
                    isUseVpn = true;
                }

            } else {

                // Only the active network's capabilities are consulted for the result.
                NetworkCapabilities nc = (cm).getNetworkCapabilities(((cm).getActiveNetwork()));

                if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    isUseVpn = true;
                }

                // This trace loop lists every network for diagnosis and does not change the
                // result. If it throws, the outer catch returns the value found so far and skips
                // the ProxyDetector fallback.
                if (LOGGER.isTraceEnabled()) {
                    Network[] networks = cm.getAllNetworks();

                    int networksLength = networks == null ? -1 : networks.length;

                    LOGGER.trace("isUseVpn: networksLength=" + networksLength);
                    for (int i = 0; i < networksLength; i++) {
                        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(networks[i]);

                        LOGGER.trace("  networks[" + i + "]=" + networks[i].toString()
                                + " TRANSPORT_VPN=" + networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                + " NET_CAPABILITY_NOT_VPN=" + networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        );
                    }
                }

            }


            // When the platform check finds no VPN, ProxyDetector is asked as a second source.
            if (!isUseVpn) {
                isUseVpn = ProxyDetector.isUseVpn();
            }

            return isUseVpn;
        } catch (Throwable e) {
            // Errors are logged only when tracing is on. The value determined so far is returned.
            if (LOGGER.isTraceEnabled()) {
                LOGGER.log("isUseVpn", e);
            }
        }

        return isUseVpn;
    }


    /**
     * Dumps JVM system properties and environment variables. Does nothing unless trace logging is
     * on.
     */
    public static void logSystemProperties() {

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("System.getProperties():");
            for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
                LOGGER.trace("  " + entry.getKey() + "=" + entry.getValue());
            }

            LOGGER.trace("System.getenv():");
            for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
                LOGGER.trace("  " + entry.getKey() + "=" + entry.getValue());
            }
        }
    }

    /**
     * Writes to the secondary location two levels above the external files dir. This path must
     * match getDeviceIdFromDeviceStorage, or the file is never found.
     */
    public static boolean saveDeviceIdToDeviceStorage(String deviceId) {
        return saveDeviceIdToExternalStorageCore("../../VehicleDiagnostic/" + AppInfo.getApplicationId() + "/", deviceId);
    }

    /**
     * Writes directly into the external files dir, matching getDeviceIdFromExternalStorage.
     */
    public static boolean saveDeviceIdToExternalStorage(String deviceId) {
        return saveDeviceIdToExternalStorageCore(null, deviceId);
    }

    /**
     * 保存设备ID到外部存储卡，持久保存
     *
     * @param deviceId -
     */
    public static boolean saveDeviceIdToExternalStorageCore(String externalPath, String deviceId) {
        // Encrypts the ID and writes it under the given relative path. Returns true only if the
        // ciphertext is non-empty and a file exists at the path afterwards. Every failure is
        // caught, logged and turned into false.
        boolean isSuccess = false;
        byte[] deviceIdByteArr;
        byte[] deviceIdCiphertextByteArr;
        try {
            if (StringUtil.isBlankOrNull(deviceId)) {
                // Failures in this method are raised as exceptions so they reach the single catch
                // below and end as a false return.
                throw new IllegalArgumentException("deviceId=" + deviceId);
            }

            // -----------------------------------------------------------------
            // save external storage
            // -----------------------------------------------------------------

            if (!isExternalStorageReadWrite()) {
                throw new RuntimeException("saveDeviceIdToExternalStorageCore: isExternalStorageReadWrite=false");
            }

            File externalFilesDir = getExternalFilesDir2(null);

            if (externalFilesDir == null) {
                throw new RuntimeException("saveDeviceIdToExternalStorageCore: externalFilesDir=null");
            }

            // Uses the same normalisation as the read side. Both must build identical paths for a
            // saved ID to be read back.
            if (externalPath != null && !"".equals(externalPath) && !externalPath.endsWith("/")) {
                externalPath = externalPath + "/";
            }

            File externalDeviceIdFile = new File(externalFilesDir, ((externalPath != null) ? externalPath : "") + DEVICE_ID_FILE_NAME);

            deviceIdByteArr = deviceId.getBytes(StringUtil.DEFAULT_CHARSET);

            // Encrypts with the same key and IV the read path uses to decrypt.
            deviceIdCiphertextByteArr = DiagnosticConfig.aesEncrypt(deviceIdByteArr, DiagnosticConfig.aesKey, DiagnosticConfig.aesIvBytes);

            int byteArrLength = deviceIdCiphertextByteArr == null ? -1 : deviceIdCiphertextByteArr.length;

            if (byteArrLength > 0) {
                FileUtils2.createFileWithBytes(externalDeviceIdFile, deviceIdCiphertextByteArr);
            }

            // Success is judged by the file existing after the write attempt. A zero-length
            // ciphertext skips the write and is reported as a failure.
            if ((byteArrLength > 0) && externalDeviceIdFile.isFile()) {
                isSuccess = true;

                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("saveDeviceIdToExternalStorageCore: deviceId=" + deviceId
                            + " externalDeviceIdFile=" + externalDeviceIdFile
                    );
                }
            } else {
                throw new RuntimeException("saveDeviceIdToExternalStorageCore: WriteToFileFail"
                        + " deviceId=" + deviceId
                        + " externalDeviceIdFile=" + externalDeviceIdFile
                        + " deviceIdCiphertextByteArrLength=" + byteArrLength
                );
            }
        } catch (Throwable e) {
            LOGGER.logThrowable("saveDeviceIdToExternalStorageCore", e);

            // Only cryptographic failures are sent to DiagnosticFeedback. Storage and argument
            // failures are logged only.
            if (e instanceof IllegalBlockSizeException || e instanceof NoSuchAlgorithmException
                    || e instanceof NoSuchPaddingException || e instanceof NoSuchProviderException
                    || e instanceof InvalidAlgorithmParameterException || e instanceof BadPaddingException
                    || e instanceof InvalidKeyException) {
                DiagnosticFeedback.feedback("saveDeviceIdToExternalStorageCore: Exception=" + ThrowableUtils.throwableDetail(e));
            }
        }

        return isSuccess;
    }


    /**
     * 设定DOS的VCI序列号，持久保存
     *
     * @param vciSn 序列号
     */
    public static void setVciSn(String vciSn) {

        // The string "null" in any letter case is stored as a real null instead of as text.
        if ("null".equalsIgnoreCase(vciSn)) {
            vciSn = null;
        }

        // Overwrites the provider copy unconditionally. A later getVciSn call still replaces it
        // with a non-empty PreferenceHelper value.
        ProviderPreferences.put("DiagnosticOnline", "vciSn", vciSn);

        if (LOGGER.isTraceEnabled()) {
            StringBuilder builder = new StringBuilder(1000);

            builder
                    .append("setVciSn: vciSn=")
                    .append(vciSn);

            // For tracing, this reads the context's own SharedPreferences file named
            // "DiagnosticOnline" directly rather than through ProviderPreferences. A failure here
            // is logged and the partial trace line is still emitted.
            try {
                builder
                        .append(" vciSnFromShareData=" + PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo"))
                        .append(" vciSnFromDosShareData=" + AppInfo.getGlobalApplicationContext()
                                .getSharedPreferences("DiagnosticOnline", Context.MODE_PRIVATE)
                                .getString("vciSn", ""));
            } catch (Exception e) {
                LOGGER.logThrowable("setVciSn", e);
            }

            LOGGER.trace(builder.toString());
        }


    }
}
