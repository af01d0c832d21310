package com.renvenix.diagnose.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.core.SignUtils;
import app.sync.ByteUtils;
import okhttp3.Request;

/**
 * Requests to the diagnosis open API, signed the way SignUtils signs: the sorted non-empty
 * parameters with the app secret appended, MD5. The service address is the configuration value
 * under LICENSE_URL_KEY (a setting can point it at a stand-in); the app key and secret are
 * placeholders until the vendor's are configured.
 */
public class OpenApiSigner {
    static final String LICENSE_URL_KEY = "getMotorLicense";
    public static String DEFAULT_LICENSE_URL = "https://api.diag-service.example/openapi/license/getMotorLicense";
    static final String APP_KEY = "YOUR_OPEN_API_APP_KEY";
    static final String APP_SECRET = "YOUR_OPEN_API_APP_SECRET";

    /** Makes builder a signed GET of the motor software licence for a device, software and version. */
    public static void fillLicenseRequest(Request.Builder builder, String sn, String softName, String version) {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", APP_KEY);
        params.put("sn", sn);
        params.put("softName", softName);
        params.put("version", version);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String sign = SignUtils.sign(APP_SECRET, params);
        String url = SettingsHelper.getString(AppBootstrap.getContext(), LICENSE_URL_KEY, DEFAULT_LICENSE_URL);
        builder.url(url + (url.contains("?") ? "&" : "?") + SignUtils.buildQueryString(params) + "&sign=" + sign).get();
    }

    public static byte[] hexToBytes(String hex) {
        return ByteUtils.hexStringToBytes(hex);
    }

    /** Writes data to path, creating its folder; false when it cannot be written. */
    public static boolean writeBytesToFile(byte[] data, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
