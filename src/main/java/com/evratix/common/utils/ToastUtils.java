package com.evratix.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.evratix.common.config.ApplicationConfig;

/**
 * Short messages at the bottom of the screen, from a text or a string resource.
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(ApplicationConfig.context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        showToast(ApplicationConfig.context.getString(resId));
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String message) {
        Toast.makeText(ApplicationConfig.context, message, Toast.LENGTH_LONG).show();
    }
}
