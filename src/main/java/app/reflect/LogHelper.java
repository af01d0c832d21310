package app.reflect;

import android.util.Log;

/**
 * The app's logger: one shared instance writing to logcat under one tag.
 */
public class LogHelper {
    private static final String TAG = "LogHelper";
    private static final LogHelper instance = new LogHelper();

    public static LogHelper getInstance() {
        return instance;
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }
}
