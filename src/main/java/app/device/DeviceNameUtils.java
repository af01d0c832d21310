package app.device;

import android.content.Context;
import android.text.TextUtils;

import app.diagnose.config.DeviceUtils2;
import prefs.PreferenceHelper;

/** Which dongle the connect screen last saved, and whether the open link is to a given dongle. */
public class DeviceNameUtils {

    /** The dongle of that name is the one saved on the last connect (preference bluetooth_name). */
    public static boolean hasSavedDevice(Context context, String deviceName) {
        return !TextUtils.isEmpty(deviceName)
                && deviceName.equals(PreferenceHelper.getInstance(context).getString("bluetooth_name"));
    }

    /** The open link is connected to the dongle of that name. */
    public static boolean isDeviceConnected(Context context, String deviceName) {
        return DeviceUtils2.isDeviceConnected(context, deviceName);
    }
}
