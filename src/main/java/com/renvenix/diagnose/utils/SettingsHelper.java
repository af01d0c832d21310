package com.renvenix.diagnose.utils;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.config.db.ConfigDbManager;

import app.diagnose.config.NetworkUtils3;

/**
 * Settings the server pushes into the configuration table (service addresses and switches), read
 * with a default, and the network checks that go with them.
 */
public class SettingsHelper {

    /** The value stored under key in the configuration table, or defValue when there is none. */
    public static String getString(Context context, String key, String defValue) {
        try {
            String value = ConfigDbManager.getInstance(context).getValue(key);
            return TextUtils.isEmpty(value) ? defValue : value;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils3.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils3.isNetworkAvailable(context);
    }

    public static boolean checkNetwork(Context context) {
        return NetworkUtils3.isNetworkAvailable(context);
    }
}
