package app.diagnose.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceHelper;

/**
 * The settings a diagnosis session runs with. A remote session runs with the config its remote
 * side sends (applyConfig); a local one with the phone's own settings.
 */
public class AppState {
    /** The remote side lets the user leave a function page directly. */
    public static boolean allowDirectExit;
    private static String remoteConfig;
    private static Context context;

    public static void prepare(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void applyConfig(String config) {
        remoteConfig = config;
    }

    public static void resetConfig() {
        remoteConfig = null;
        allowDirectExit = false;
    }

    public static String getRemoteConfig() {
        return remoteConfig == null ? "" : remoteConfig;
    }

    /**
     * The phone's settings as the config the diagnosis service reads.
     */
    public static String getLocalConfig() {
        JSONObject json = new JSONObject();
        try {
            json.put("datastream_mode", getDataStreamMode());
            json.put("allow_direct_exit", allowDirectExit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * How data streams are shown: 0 list, 1 the mode chosen in the settings.
     */
    public static int getDataStreamMode() {
        if (context == null) {
            return 0;
        }
        return PreferenceHelper.getInstance(context).getInt("datastream_mode", 0);
    }
}
