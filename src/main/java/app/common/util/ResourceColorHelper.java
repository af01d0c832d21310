package app.common.util;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Strings, colours and dimensions of the app's resources, read through the running Application.
 */
public class ResourceColorHelper {

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(Utils.getApp(), resId);
    }

    public static float getDimension(int resId) {
        return Utils.getApp().getResources().getDimension(resId);
    }
}
