package config;

import android.content.Context;

import app.carlist.CarIconManager;
import app.diagnose.config.DeviceUtils2;

/**
 * The device serial and the installed version of the VIN list package (VINLIST) that the VIN list
 * updater works with.
 */
public class FileSizeUtil {
    public static final String VIN_LIST_PACKAGE = "VINLIST";

    public static String getSerialNo(Context context) {
        return DeviceUtils2.getSerialNo(context);
    }

    /** The newest installed VIN list version of this device ("" when none is installed). */
    public static String getSoftVersion(Context context, String vin) {
        return CarIconManager.getInstance(context).getVersionInfo(getSerialNo(context), VIN_LIST_PACKAGE)[0];
    }
}
