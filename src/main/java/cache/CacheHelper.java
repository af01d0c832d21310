package cache;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evratix.common.base.BaseApplication;
import com.google.gson.Gson;

/**
 * Keeps small objects under a key across launches (for example the demo account's "demo_info"),
 * as JSON with their class name in the app's preferences.
 */
public class CacheHelper {
    private static final String PREFS = "object_cache";
    private static final String CLASS_SUFFIX = "#class";

    public final Application application;

    public CacheHelper(Application application) {
        this.application = application;
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores value under key; a null value removes the key. */
    public static void putObject(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, new Gson().toJson(value))
                    .putString(key + CLASS_SUFFIX, value.getClass().getName());
        }
        editor.apply();
    }

    /** The object stored under key, or null when there is none or it can no longer be read. */
    public static Object getObject(String key) {
        SharedPreferences prefs = prefs();
        String json = prefs.getString(key, null);
        String className = prefs.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, Class.forName(className));
        } catch (Exception e) {
            return null;
        }
    }
}
