package helper;

import android.content.Context;

import com.evratix.common.config.ApplicationConfig;

/**
 * The text of the dongle commands logged during a firmware fix (ApplicationConfig.FixFirmwareComment),
 * to keep with the device's serial number.
 */
public class DialogTextHelper {

    public static String buildText(Context context, String serialNo) {
        StringBuilder log = ApplicationConfig.FixFirmwareComment;
        return log == null ? "" : log.toString();
    }
}
