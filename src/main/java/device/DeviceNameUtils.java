package device;

import android.text.TextUtils;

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
}
