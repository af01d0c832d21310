package version;

import android.content.Context;
import android.text.TextUtils;

import app.selnono.SoftFileNamer;

/**
 * The version of a serial number's public software (the dongle firmware package, installed by
 * FirmwareDownloader through ZipDecode without a package id) that is installed on this device.
 */
public class LocalVersionUtils {

    /** The newest installed version, e.g. "V1.22.006"; null when none is installed. */
    public static String getLocalVersion(Context context, String serialNo) {
        String version = new SoftFileNamer(context).getMaxOldVersion(serialNo, "", null);
        return TextUtils.isEmpty(version) ? null : version;
    }
}
