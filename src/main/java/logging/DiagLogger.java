package logging;

import android.util.Log;

/**
 * Log lines of the diagnosis licence steps, written to logcat under one tag.
 */
public class DiagLogger {
    private static final String TAG = "DiagLogger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
