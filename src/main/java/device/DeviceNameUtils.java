package device;

import android.content.Context;
import android.text.TextUtils;

import app.diagnose.config.DeviceUtils2;
import prefs.PreferenceHelper;

/**
 * Checks a connected device's name against a comma-separated list of names, for example
 * "90002,96075,9TMV2": the devices that connect without counting as a diagnosis link.
 */
public class DeviceNameUtils {

    /** True when the name contains one of the list's entries. */
    public static boolean isInList(String deviceName, String list) {
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(list)) {
            return false;
        }
        for (String entry : list.split(",")) {
            if (!entry.isEmpty() && deviceName.contains(entry)) {
                return true;
            }
        }
        return false;
    }

    /** The device paired last ("bluetooth_name") has this name. */
    public static boolean hasSavedDevice(Context context, String deviceName) {
        String saved = PreferenceHelper.getInstance(context).getString("bluetooth_name", "");
        return !TextUtils.isEmpty(deviceName) && deviceName.equals(saved);
    }

    /** The open link goes to this device. */
    public static boolean isDeviceConnected(Context context, String deviceName) {
        return DeviceUtils2.isDeviceMatched(context, deviceName);
    }
}
