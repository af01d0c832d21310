/*
 * Classifies the current diagnostic device by combining its stored serial number with a numeric
 * device type, then derives display labels, a model name and a Bluetooth mode from that
 * classification. saveDeviceInfo writes the serial, name, type, real serial, new-product flag and
 * Bluetooth flag under fixed preference keys. The parameterless checks read those keys back
 * through PreferenceHelper, so their answers depend on saveDeviceInfo having run for the current
 * device. Several checks build on one another: isMiniDevice includes isSafeDevice, and
 * isDriverSerial is vetoed by type 5. getRealSerialNo also refreshes the shared
 * ApplicationConfig.realSn field.
 */
package com.renvenix.diagnose.utils;

import android.text.TextUtils;

import com.renvenix.diagnose.module.bean.remote.DeviceIconEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;

import java.lang.reflect.Type;
import java.util.List;

import connection.ConnectionManager;
import prefs.PreferenceHelper;

public class DiagnoseFlagUtil {

    /**
     * Prefix tested by isDiagSerial and isThinkDiag.
     */
    public static final String DIAG_SN_PREFIX_97986 = "97986";

    /**
     * Prefix tested by applyBluetoothSetting and isDriverSerial.
     */
    public static final String DRIVER_SN_PREFIX_98926 = "98926";

    /**
     * Either of these two prefixes makes isMiniSerial true.
     */
    public static final String MINI_SN_PREFIX_98914 = "98914";
    public static final String MINI_SN_PREFIX_98915 = "98915";

    // MINI PLUS types
    public static final String MINI_PLUS_SN_PREFIX_98886 = "98886";

    public static final String DIAG_SN_PREFIX_9891407 = "9891407";

    public static final String SN_PREFIX_98942 = "98942";
    public static final String SN_PREFIX_98843 = "98843";
    public static final String SN_PREFIX_97289 = "97289";


    /**
     * Update recent device information
     *
     * @param bean device info
     */
    public static void saveDeviceInfo(DeviceListBean bean) {
        // These key names are read back by getSerialNo, getDeviceName, getSnType, getRealSerialNo
        // and isNewProduct, so renaming one here breaks its reader.
        PreferenceHelper.getInstance(ApplicationConfig.context).putString("serialNo", bean.getDevice_sn());
        PreferenceHelper.getInstance(ApplicationConfig.context).putString("device_name", bean.getDevice_name());
        PreferenceHelper.getInstance(ApplicationConfig.context).putInt("is_sn_type", bean.getSn_type());
        PreferenceHelper.getInstance(ApplicationConfig.context).putString("real_sn", bean.getReal_device_sn());
        PreferenceHelper.getInstance(ApplicationConfig.context).putInt("new_product", bean.getNew_product());// 1是新产品
        // Stores an elapsed difference rather than the raw creation time: currentTime 5000 and
        // create_time 3000 store 2000. When currentTime is 0 the write is skipped and any earlier
        // value stays.
        if (ApplicationConfig.currentTime != 0)
            PreferenceHelper.getInstance(ApplicationConfig.context).putLong("create_time", ApplicationConfig.currentTime - bean.getCreate_time());
        // Only is_new_blue equal to exactly 1 stores true; any other value stores false.
        saveBluetoothState(bean.getDevice_sn(), bean.getIs_new_blue() == 1);

        // Any non-zero is_black value, negatives included, sets the global blacklist flag, and
        // every save overwrites it.
        if (bean.getIs_black() != 0) {
            ApplicationConfig.IsBlacklist = true;
        } else {
            ApplicationConfig.IsBlacklist = false;
        }
    }

    /**
     * A single global flag rather than one per serial; saveOldBleDevice later overwrites it with
     * false.
     */
    public static void saveBluetoothState(String deviceSn, boolean isNewBluetooth) {
        PreferenceHelper.getInstance(ApplicationConfig.context).putBoolean("is_bluetooth", isNewBluetooth);
    }

    /**
     * 连接蓝牙获取历史蓝牙属性再次存起来
     *
     * @param oldBle old ble device to append
     */
    public static void saveOldBleDevice(String oldBle) {
        // Each call appends with a leading space, so an empty store becomes " A" and then " A B".
        // Duplicates are not filtered.
        String ble = PreferenceHelper.getInstance(ApplicationConfig.context).getString("driver_old_ble", "");
        ble = ble + " " + oldBle;
        PreferenceHelper.getInstance(ApplicationConfig.context).putString("driver_old_ble", ble);
        // Recording an old device also switches the shared Bluetooth flag off.
        PreferenceHelper.getInstance(ApplicationConfig.context).putBoolean("is_bluetooth", false);
    }

    /**
     * Apply bluetooth mode for the device
     *
     * @param deviceSn device serial number
     * @param oldBle   is old ble (local record)
     */
    public static void applyBluetoothSetting(String deviceSn, boolean oldBle) {
        // Only driver-prefix or mini-prefix serials can get the new mode. For example, "98914…"
        // with oldBle false calls setBluetoothMode(true, ""), while every other serial is forced
        // to false. deviceSn must be non-null.
        if (deviceSn.startsWith(DRIVER_SN_PREFIX_98926) || DiagnoseFlagUtil.isMiniSerial(deviceSn)) {
            ConnectionManager.getInstance().setBluetoothMode(!oldBle, "");
        } else {
            ConnectionManager.getInstance().setBluetoothMode(false, "");
        }
    }


    /**
     * Check whether the serial number has a mini prefix
     *
     * @param deviceSn device serial number
     * @return is mini
     */
    public static boolean isMiniSerial(String deviceSn) {
        // Prefix test only; the stored type is ignored, and a null serial throws
        // NullPointerException.
        return deviceSn.startsWith(MINI_SN_PREFIX_98914) || deviceSn.startsWith(MINI_SN_PREFIX_98915);
    }


    /**
     * Get ui device name, a space is appended to the end of a non-empty name
     *
     * @param serialNo current device serial number
     * @return device name ui display
     */
    public static String getDeviceLabel(String serialNo) {
        // The parameter is checked only for emptiness and by isDiagSerial, because the driver and
        // mini checks read the stored serial. The order decides the result when several checks
        // match: driver wins over mini, and mini wins over diag.
        if (TextUtils.isEmpty(serialNo)) {
            return "";
        }
        if (isDriverSerial()) {
            return "ThinkDriver ";
        } else if (isMiniDevice()) {
            return "ThinkMini ";
        } else if (isDiagSerial(serialNo)) {
            return "ThinkDiag ";
        } else {
            return "";
        }
    }

    public static String getSerialNo() {
        return PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo", "");
    }

    public static String getDeviceName() {
        return PreferenceHelper.getInstance(ApplicationConfig.context).getString("device_name", "");
    }


    /**
     * Get model name for display
     */
    public static String getModelName(String serialNo) {
        // There is no empty-serial guard here; isDiagSerial returns false for an empty serial.
        // Earlier branches win on overlap, so a "97986…" serial gets the third name even when the
        // stored type is 4. Stored type 3 with no other match reaches the fifth name.
        if (DiagnoseFlagUtil.isDriverSerial()) {
            return "THINK DRIVER";
        } else if (DiagnoseFlagUtil.isMiniEdition() || DiagnoseFlagUtil.isSnType1()) {
            return "THINKDIAG MINI";
        } else if (DiagnoseFlagUtil.isDiagSerial(serialNo)) {
            return "THINKDIAG";
        } else if (DiagnoseFlagUtil.isSafeDevice()) {
            return "THINKSAFE";
        } else if (DiagnoseFlagUtil.isSnType3()) {
            return "BD6";
        } else {
            return "";
        }
    }


    public static String getRealSerialNo() {
        String deviceSn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        // The cached realSn is reloaded from "real_sn" when it is empty or contains "T". Each
        // reload reports the old and new values to StatisticsUtils under "key_real_sn_error". Once
        // a value without "T" is cached in ApplicationConfig, later calls skip the reload.
        if (TextUtils.isEmpty(ApplicationConfig.realSn) || ApplicationConfig.realSn.contains("T")) {
            String realsn = ApplicationConfig.realSn;
            ApplicationConfig.realSn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("real_sn", "");
            MessageBean message = new MessageBean();
            message.setErrorMsg("realsn = " + realsn + " shapeSn = " + ApplicationConfig.realSn);
            StatisticsUtils.click("key_real_sn_error", message);
        }
        String realSn = "";
        // Falls back to the stored serial when the value is still empty after the reload.
        if (TextUtils.isEmpty(ApplicationConfig.realSn)) {
            realSn = deviceSn;
        } else {
            realSn = ApplicationConfig.realSn;
        }
        return realSn;
    }

    /**
     * Gets the device type
     */
    public static int getSnType() {
        // Defaults to 0 when unset. Type 0 is what isMiniEdition, isDriverEdition and
        // isStandardWithSn require.
        return PreferenceHelper.getInstance(ApplicationConfig.context).getInt("is_sn_type", 0);
    }


    /**
     * Given the current serial is a THINKDIAG
     *
     * @return yes or no
     */
    public static boolean isDiagStoredSerial() {
        return isDiagSerial(PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo"));
    }

    public static boolean isDiagSerial(String sn) {
        if (TextUtils.isEmpty(sn)) return false;
        // The type check does not involve sn, so any non-empty sn returns true while the stored
        // type is 2 or 7.
        if (sn.startsWith(DIAG_SN_PREFIX_97986) || DiagnoseFlagUtil.isDiagSnType()) {
            return true;
        }
        return false;
    }

    /**
     * Whether the stored serial matches a device icon entry whose frk type is 2
     */
    public static boolean isIconDevice() {
        return matchesDeviceIcon(PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo"));
    }

    public static boolean matchesDeviceIcon(String sn) {
        // The stored JSON array is parsed with Gson on every call, with no caching. An empty
        // stored list returns false.
        String list = PreferenceHelper.getInstance(ApplicationConfig.context).getString("DEVICE_ICON_LIST");
        if (!TextUtils.isEmpty(list)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<DeviceIconEntity>>() {
            }.getType();
            List<DeviceIconEntity> listEntity = gson.fromJson(list, type);

            // The first entry whose prefix matches decides the result
            for (DeviceIconEntity entity : listEntity) {
                // Entries with an empty prefix are skipped, because startsWith("") would match
                // every serial. sn must be non-null.
                if (!TextUtils.isEmpty(entity.getSnPrefix())) {
                    if (sn.startsWith(entity.getSnPrefix())) {
                        return entity.isFrk() == 2;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Is it a thinkDiag
     *
     * @return yes or no
     */
    public static boolean isDiagSerialSaved() {
        return DiagnoseFlagUtil.isDiagStoredSerial();
    }

    public static boolean isSnType1() {
        return DiagnoseFlagUtil.getSnType() == 1;
    }

    public static boolean isSnType3() {
        return DiagnoseFlagUtil.getSnType() == 3;
    }


    public static boolean isSnType5() {
        return DiagnoseFlagUtil.getSnType() == 5;
    }


    public static boolean isSnType7() {
        return DiagnoseFlagUtil.getSnType() == 7;
    }


    public static boolean isSnType7OrNew() {
        // True for type 7, or for any type when the new_product flag is 1.
        return ((DiagnoseFlagUtil.getSnType() == 7) || isNewProduct());
    }

    /**
     * Is it a thinkDiag device type
     *
     * @return yes or no
     */
    public static boolean isDiagSnType() {
        return DiagnoseFlagUtil.getSnType() == 2 || DiagnoseFlagUtil.isSnType7();
    }

    /**
     * Is it a drive device
     *
     * @return yes or no
     */
    public static boolean isDriverSerial() {
        String deviceSn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        if (TextUtils.isEmpty(deviceSn)) return false;
        // Type 6 counts as a driver without the prefix, and type 5 vetoes even a matching prefix.
        // For example, "98926…" with type 5 gives false.
        if ((deviceSn.startsWith(DRIVER_SN_PREFIX_98926) || DiagnoseFlagUtil.getSnType() == 6) && !DiagnoseFlagUtil.isSnType5()) {
            return true;
        }
        return false;
    }


    public static boolean isSnType14() {
        return DiagnoseFlagUtil.getSnType() == 14;
    }

    /**
     * Is it a mini plus device
     *
     * @return yes or no
     */
    public static boolean isMiniPlusSerial() {
        String deviceSn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        if (TextUtils.isEmpty(deviceSn)) return false;
        // Prefix only; the stored type is not consulted.
        if (deviceSn.startsWith(MINI_PLUS_SN_PREFIX_98886)) {
            return true;
        }
        return false;
    }

    /**
     * Is it new products
     *
     * @return yes or no
     */
    public static boolean isNewProduct() {
        // Only an exact 1 counts; the default 0 and any other value give false.
        return PreferenceHelper.getInstance(ApplicationConfig.context).getInt("new_product", 0) == 1;
    }


    /**
     * Is it a mini edition (including various variants of mini)
     *
     * @return yes or no
     */
    public static boolean isMiniDevice() {
        String deviceSn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        if (TextUtils.isEmpty(deviceSn)) return false;
        // A mini prefix counts unless the type is 6, which isDriverSerial treats as a driver.
        // Types 1, 3, 4, 5, 9, 11 and 15 count regardless of prefix, but only once some non-empty
        // serial is stored.
        if ((isMiniSerial(deviceSn) && DiagnoseFlagUtil.getSnType() != 6)
                || DiagnoseFlagUtil.isSnType5()
                || DiagnoseFlagUtil.getSnType() == 9
                || DiagnoseFlagUtil.getSnType() == 11
                || DiagnoseFlagUtil.isSnType1()
                || DiagnoseFlagUtil.isSnType3()
                || DiagnoseFlagUtil.isSafeDevice()) {
            return true;
        }
        return false;
    }

    /**
     * Judgment mini edition (mini device with device type 0)
     *
     * @return yes or no
     */
    public static boolean isMiniEdition() {
        // In practice a mini-prefix serial with stored type 0, since every other mini match needs
        // a non-zero type.
        return DiagnoseFlagUtil.isMiniDevice() && DiagnoseFlagUtil.getSnType() == 0;
    }

    /**
     * Judgment driver edition
     *
     * @return yes or no
     */
    public static boolean isDriverEdition() {
        // True only for a driver serial whose stored type is 0 or 6. For example, "98926…" with
        // type 0 gives true, and any non-empty serial with type 6 also gives true.
        return DiagnoseFlagUtil.isDriverSerial() && (DiagnoseFlagUtil.getSnType() == 0 || DiagnoseFlagUtil.getSnType() == 6) && !DiagnoseFlagUtil.isSnType5();
    }

    public static boolean isStandardWithSn() {
        // With type 0, isDiagSnType is false, so this reduces to the stored serial starting with
        // "97986".
        return DiagnoseFlagUtil.getSnType() == 0 && DiagnoseFlagUtil.isDiagSerialSaved();
    }


    /**
     * Is it a THINKDIAG (by serial prefix or device type 2)
     *
     * @return yes or no
     */
    public static boolean isThinkDiag() {
        String sn = PreferenceHelper.getInstance(ApplicationConfig.context).getString("serialNo");
        if (TextUtils.isEmpty(sn)) return false;
        // Unlike isDiagSerial, type 7 does not count here.
        if (sn.startsWith(DIAG_SN_PREFIX_97986) || DiagnoseFlagUtil.getSnType() == 2) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * Is it a safe device
     *
     * @return yes or no
     */
    public static boolean isSafeDevice() {
        // Type 15 also satisfies isSnType15 and isSpecialDevice.
        return DiagnoseFlagUtil.getSnType() == 4 || DiagnoseFlagUtil.getSnType() == 15;
    }

    public static boolean isSnType13() {
        return DiagnoseFlagUtil.getSnType() == 13;
    }

    public static boolean isSyteVexSerial(String serialNo) {
        String tpmsSerialNo = PreferenceHelper.getInstance(ApplicationConfig.context).getString("SyteVexSerialNo", "");
        // True for either fixed prefix or for an exact match with the stored "SyteVexSerialNo"; a
        // null serialNo throws.
        return serialNo.startsWith("90002") || serialNo.startsWith("96075") || serialNo.equals(tpmsSerialNo);
    }

    public static boolean hasSyteVex() {
        String tpmsSerialNo = PreferenceHelper.getInstance(ApplicationConfig.context).getString("SyteVexSerialNo", "");
        // Returns false when nothing is stored. Otherwise it returns true only when the stored
        // serial has neither fixed prefix, which is the reverse of the prefix test in
        // isSyteVexSerial.
        if (TextUtils.isEmpty(tpmsSerialNo)) {
            return false;
        }
        boolean hasGun = false;
        if (!tpmsSerialNo.startsWith("90002") && !tpmsSerialNo.startsWith("96075")) {
            hasGun = true;
        }
        return hasGun;
    }

    public static boolean isSnType15() {
        return DiagnoseFlagUtil.getSnType() == 15;
    }

    public static boolean isSpecialDevice() {
        // Types 12, 14 and 15.
        return DiagnoseFlagUtil.isSnType14() || DiagnoseFlagUtil.getSnType() == 12
                || DiagnoseFlagUtil.isSnType15();
    }
}
