package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evratix.common.bean.DeviceListBean;
import com.evratix.common.config.ApplicationConfig;

import java.util.Locale;

import prefs.PreferenceHelper;

/**
 * What kind of device the selected serial number is. The device list screens store the selected
 * device (saveDeviceInfo, or "serialNo" plus "is_sn_type" and saveBluetoothState); every check
 * here reads those stored values. The stored values and the numbered types are those of
 * DiagnoseFlagUtil, which this class calls; the product lines it lacks look at the stored device
 * name.
 */
public class DeviceTypeUtils {
    public static final String KEY_SERIAL_NO = "serialNo";
    public static final String KEY_REAL_SN = "real_device_sn";
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_SN_TYPE = "is_sn_type";
    public static final String KEY_NEW_PRODUCT = "new_product";
    public static final String KEY_NEW_BLUE = "is_new_blue_";
    public static final String KEY_ALL_SOFT_OPEN = "is_all_soft_open";

    private static PreferenceHelper prefs() {
        Context context = ApplicationConfig.context;
        return PreferenceHelper.getInstance(context);
    }

    /** Stores the chosen device of the device list as the current one (DiagnoseFlagUtil.saveDeviceInfo). */
    public static void saveDeviceInfo(DeviceListBean bean) {
        if (bean == null) {
            return;
        }
        DiagnoseFlagUtil.saveDeviceInfo(bean);
        saveBluetoothState(bean.getDevice_sn(), bean.getIs_new_blue() == 1);
    }

    /** Remembers, per serial number, whether the device uses the new Bluetooth module. */
    public static void saveBluetoothState(String serialNo, boolean isNewBluetooth) {
        prefs().putBoolean(KEY_NEW_BLUE + serialNo, isNewBluetooth);
    }

    public static boolean isNewBluetooth(String serialNo) {
        return prefs().getBoolean(KEY_NEW_BLUE + serialNo, false);
    }

    public static String getSerialNo() {
        return DiagnoseFlagUtil.getSerialNo();
    }

    /** The device's real serial number where the list gave one, else the selected serial number. */
    public static String getRealSerialNo() {
        return DiagnoseFlagUtil.getRealSerialNo();
    }

    public static String getDeviceName() {
        String name = DiagnoseFlagUtil.getDeviceName();
        return name == null ? "" : name;
    }

    private static boolean nameHas(String part) {
        return getDeviceName().toUpperCase(Locale.US).contains(part);
    }

    public static int getSnType() {
        return DiagnoseFlagUtil.getSnType();
    }

    public static boolean isSnType1() { return DiagnoseFlagUtil.isSnType1(); }
    public static boolean isSnType3() { return DiagnoseFlagUtil.isSnType3(); }
    public static boolean isSnType5() { return DiagnoseFlagUtil.isSnType5(); }
    public static boolean isSnType7() { return DiagnoseFlagUtil.isSnType7(); }
    public static boolean isSnType13() { return DiagnoseFlagUtil.isSnType13(); }
    public static boolean isSnType15() { return DiagnoseFlagUtil.isSnType15(); }

    /** Type 7, or a new product. */
    public static boolean isSnType7OrNew() {
        return DiagnoseFlagUtil.isSnType7OrNew();
    }

    public static boolean isNewProduct() {
        return DiagnoseFlagUtil.isNewProduct();
    }

    /** A serial number has been chosen and stored. */
    public static boolean isDiagSerialSaved() {
        return !TextUtils.isEmpty(getSerialNo());
    }

    public static boolean isDiagStoredSerial() {
        return isDiagSerialSaved();
    }

    public static boolean isMiniDevice() { return nameHas("MINI"); }
    public static boolean isMiniPlusSerial() { return nameHas("MINI") && nameHas("PLUS"); }
    public static boolean isPlusDevice() { return nameHas("PLUS"); }
    public static boolean isThinkDiag() { return nameHas("THINK"); }
    public static boolean isHMLSystem() { return nameHas("HML"); }
    public static boolean isDriverSerial() { return nameHas("DRIVER"); }
    public static boolean isDriverEdition() { return isDriverSerial(); }
    public static boolean isSafeDevice() { return nameHas("SAFE"); }
    public static boolean isIconDevice() { return nameHas("ICON"); }
    public static boolean isSpecialDevice() { return nameHas("SPECIAL"); }
    public static boolean hasSyteVex() { return nameHas("SYTEVEX"); }

    /** A car device that is neither a driver edition nor a mini (a motorcycle device buys its packages one by one). */
    public static boolean isFullRangeDevice() {
        return !isDriverSerial() && !isMiniDevice() && !isSnType13();
    }

    /** The given serial number is the SyteVex device selected now. */
    public static boolean isSyteVexSerial(String serialNo) {
        return hasSyteVex() && !TextUtils.isEmpty(serialNo)
                && (serialNo.equals(getSerialNo()) || serialNo.equals(getRealSerialNo()));
    }

    /** Whether the serial number is the one of the selected device (whose icons are loaded). */
    public static boolean matchesDeviceIcon(String serialNo) {
        return !TextUtils.isEmpty(serialNo) && (serialNo.equals(getSerialNo()) || serialNo.equals(getRealSerialNo()));
    }

    public static boolean isAllSoftOpen() {
        return prefs().getBoolean(KEY_ALL_SOFT_OPEN, false);
    }

    /** Safe devices renew their software through the safe-renew flow. */
    public static boolean needSafeRenew() {
        return isSafeDevice();
    }

    public static boolean needsSafeRenew() {
        return needSafeRenew();
    }

    /** Type 7 and newer devices need a moment after connecting before diagnosis starts. */
    public static boolean needsDelayedStart() {
        return isSnType7OrNew();
    }
}
