package app.device;

import android.content.Context;
import android.text.TextUtils;

import app.diagnose.config.DeviceUtils2;
import prefs.PreferenceHelper;

/**
 * Checks on a Bluetooth device by its name (its serial number): whether it is the device saved at
 * the last pairing, whether the link is open to it, and whether its serial starts with one of a
 * list of model codes (e.g. the TPMS guns' "90002,96075,9TMV2").
 */
public class DeviceNameUtils {

    /** The device paired last ("bluetooth_name") has this name. */
    public static boolean hasSavedDevice(Context context, String deviceName) {
        String saved = PreferenceHelper.getInstance(context).getString("bluetooth_name", "");
        return !TextUtils.isEmpty(deviceName) && deviceName.equals(saved);
    }

    /** The open link goes to this device. */
    public static boolean isDeviceConnected(Context context, String deviceName) {
        return DeviceUtils2.isDeviceMatched(context, deviceName);
    }

    /** The name starts with one of the comma-separated model codes; false for an empty name. */
    public static boolean isInList(String deviceName, String modelCodes) {
        if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(modelCodes)) {
            return false;
        }
        for (String code : modelCodes.split(",")) {
            String c = code.trim();
            if (!c.isEmpty() && deviceName.startsWith(c)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMatch(String deviceName, String modelCodes) {
        return isInList(deviceName, modelCodes);
    }
}
