/*
 * Static screen and resource helpers bound to the application context held in ApplicationConfig.
 * Unit conversions use densities captured when the class loads, and size queries read one shared
 * DisplayMetrics. Resource ids are resolved by name in the app's package. An asset file can be
 * read into one string, and a city array in such a JSON asset can be turned into a map.
 */
package com.renvenix.diagnose.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.evratix.common.config.ApplicationConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe:屏幕尺寸工具类
 */
public final class ScreenUtils2 {
    // resource drawable type
    public static final String drawableType = "drawable";
    // resource id type
    public final static String idType = "id";
    // resource string type
    public final static String stringType = "string";
    // display metrics
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    //window manager
    public static WindowManager windowManager = (WindowManager) ApplicationConfig.context.getSystemService(Context.WINDOW_SERVICE);
    /**
     * Both densities are read once, at class load, so the conversions below do not see a later
     * change of density or font scale.
     */
    public static float density = ApplicationConfig.resouce.getDisplayMetrics().density;
    public static float scaledDensity = ApplicationConfig.resouce.getDisplayMetrics().scaledDensity;

    static {
        // Fills displayMetrics from the default display at class load. getDisplaySize and
        // getContentSize return these values until getScreenSize overwrites the shared object.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * dip to pixel
     *
     * @param dipValue dip value
     * @return pixel
     */
    public static int dpToPx(float dipValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * read data from assets
     */
    public static String readAssetFile(String source) {
        // A null or empty name returns null without opening the assets.
        if (TextUtils.isEmpty(source)) return null;

        StringBuilder buf = null;
        String str = null;
        InputStream is = null;
        BufferedReader bufReader = null;
        try {
            is = ApplicationConfig.resouce.getAssets().open(source);
            InputStreamReader reader = new InputStreamReader(is);
            bufReader = new BufferedReader(reader);
            buf = new StringBuilder();
            str = "";
            // readLine strips line breaks, so a multi-line file comes back joined into a single
            // line.
            while ((str = bufReader.readLine()) != null) {
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the wrapped stream, so the stream is closed
                // directly only when the reader was never built.
                if (bufReader != null) bufReader.close();
                else if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * 读取配置文件中的city数组，以"_"后的部分为键、之前的部分为值存入map
     */
    public static HashMap<String, String> readCityMap(String source) {
        HashMap<String, String> provinceList = null;
        String json = readAssetFile(source);
        try {
            // An unreadable or empty asset gives null, and a file without a city array gives an
            // empty map.
            if (!TextUtils.isEmpty(json)) {
                provinceList = new HashMap<>();
                JSONObject root = new JSONObject(json);
                if (root.has("city")) {
                    JSONArray item = root.getJSONArray("city");
                    int length = item.length();
                    for (int i = 0; i < length; i++) {
                        String itemStr = item.getString(i);
                        // Each entry is split on '_', with part 1 as the key and part 0 as the
                        // value, so "a_b" maps b to a. An entry without '_' throws, and the catch
                        // then makes the whole result null; a repeated key keeps the later value.
                        String[] proviceCityArray = itemStr.split("_");
                        String city = proviceCityArray[0];
                        String provice = proviceCityArray[1];
                        provinceList.put(provice, city);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            provinceList = null;
        }

        return provinceList;
    }

    /**
     * 获取屏幕的尺寸
     */
    public static int[] getScreenSize(Activity activity) {
        // Overwrites the shared displayMetrics with this activity's display, and later
        // getDisplaySize calls see the new values.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int[] screens = new int[2];
        screens[0] = displayMetrics.widthPixels;
        screens[1] = displayMetrics.heightPixels;
        return screens;
    }

    /**
     * 获取内容区域的尺寸
     */
    public static int[] getContentSize(Activity activity) {
        int contentViewTop = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is the top of the visible window area, below the status bar. It is subtracted
        // from the stored height, for example 1920 - 63 = 1857.
        contentViewTop = frame.top;
        int[] displaySize = getDisplaySize();
        return new int[]{displaySize[0], displaySize[1] - contentViewTop};
    }

    /**
     * get resouce drawable id
     */
    public static int getDrawableId(String name) {
        return getResourceId(drawableType, name);
    }

    /**
     * get resource view id
     */
    public static int getViewId(String name) {
        return getResourceId(idType, name);
    }

    /**
     * spot resource id by type and name
     */
    public static int getResourceId(String resourceType, String resourceName) {
        if (!TextUtils.isEmpty(resourceType) && !TextUtils.isEmpty(resourceName)) {
            // getIdentifier returns 0 when no resource matches, while -1 below signals an empty
            // type or name.
            return ApplicationConfig.resouce.getIdentifier(resourceName, resourceType, ApplicationConfig.context.getPackageName());
        }
        return -1;
    }

    public static int[] getDisplaySize() {
        return new int[]{displayMetrics.widthPixels, displayMetrics.heightPixels};
    }

    /**
     * get resouce string id
     */
    public static int getStringId(String name) {
        return getResourceId(stringType, name);
    }

    /**
     * 获取屏幕宽度和可见区域顶部（状态栏高度）
     */
    public static int[] getContentSizeWithStatusBar(Activity activity) {
        int contentTop = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);// 程序自身布局的顶部就是状态栏的底部
        contentTop = frame.top;
        int[] displaySize = getDisplaySize();
        return new int[]{displaySize[0], contentTop};
    }

    public static int[] measureView(View view) {
        // UNSPECIFIED specs let the view take its desired size with no parent limit.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /**
     * 像素转dp
     */
    public static int pxToDp(float pxValue) {
        // Inverse of dpToPx with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 像素转sp
     */
    public static int pxToSp(float pxValue) {
        // Uses scaledDensity, which includes the user's font scale, unlike pxToDp.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * sp to pixel
     *
     * @param spValue sp value.
     * @return pixel.
     */
    public static int spToPx(float spValue) {
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
