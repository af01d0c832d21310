package app.diagnose.config;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.InputStream;
import java.util.Properties;

import connection.ConnectionManager;
import telvedex.DeviceConnection;

/**
 * Network state, the app's config.properties in assets, screen sizes and click guards used by
 * the diagnosis screens.
 */
public class NetworkUtils3 {
    public static final String CONFIG_FILE = "config.properties";
    private static final long FAST_CLICK_MS = 500;
    private static long lastClickTime;
    private static long lastBlockedClickTime;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Reads assets/config.properties; empty Properties when it is absent. */
    public static Properties loadProperties(Context context) {
        Properties pro = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            pro.load(in);
        } catch (Exception e) {
            // no config file: every key reads as missing
        }
        return pro;
    }

    /** The trimmed value of key, or "" when it is missing. */
    public static String getProperty(Properties pro, String key) {
        if (pro == null) return "";
        String v = pro.getProperty(key);
        return v == null ? "" : v.trim();
    }

    public static String readProperty(Context context, String key) {
        return getProperty(loadProperties(context), key);
    }

    public static String getConfigValue(Context context, String key) {
        return readProperty(context, key);
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A dimension resource in pixels. */
    public static int getDimensionValue(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /** A text-size dimension resource in sp. */
    public static float getSpValue(Context context, int resId) {
        return context.getResources().getDimension(resId) / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when called again within half a second of the last call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_MS;
        lastClickTime = now;
        return fast;
    }

    /** Same guard as isFastClick, kept apart so dialog buttons do not block each other. */
    public static synchronized boolean isClickBlocked() {
        long now = SystemClock.elapsedRealtime();
        boolean blocked = now - lastBlockedClickTime < FAST_CLICK_MS;
        lastBlockedClickTime = now;
        return blocked;
    }

    /** The device link is being set up. */
    public static boolean isConnecting() {
        return ConnectionManager.getInstance().isConnecting();
    }

    /** A link is being set up or a diagnosis holds the link. */
    public static boolean isBusy() {
        return ConnectionManager.getInstance().isConnecting() || ConnectionManager.getInstance().isBusy();
    }

    /** The open link goes to the device named name (or the name saved for it). */
    public static boolean isConnectedTo(DeviceConnection connection, String name, String savedName) {
        if (connection == null || connection.getState() != DeviceConnection.STATE_CONNECTED) {
            return false;
        }
        String linked = connection.getDeviceName();
        return !TextUtils.isEmpty(linked) && (linked.equals(name) || linked.equals(savedName));
    }

    /** The given link is open and goes to the device named name (or the name saved at path). */
    public static boolean checkDeviceConnected(DeviceConnection device, String name, String savedName) {
        return isConnectedTo(device, name, savedName);
    }

    public static void prepare(Activity activity) {
        hideSoftKeyboard(activity);
    }
}
