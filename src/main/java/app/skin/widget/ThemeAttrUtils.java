/*
 * Looks up the resource ids that the context's theme assigns to a few colour and background
 * attributes. Each getter wraps one attribute in an array and passes it to getResourceIdFromAttrs.
 * That method reads index 0 and returns 0 when the theme gives no resource for the attribute.
 */
package app.skin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.appcompat.R;

import androidx.annotation.RequiresApi;

public class ThemeAttrUtils {


    /**
     * Built once as static one-element arrays, so the three colour getters allocate no new array
     * per call.
     */
    public static final int[] colorPrimaryAttrs = new int[]{R.attr.colorPrimary};
    public static final int[] colorPrimaryDarkAttrs = new int[]{R.attr.colorPrimaryDark};
    public static final int[] colorAccentAttrs = new int[]{R.attr.colorAccent};

    /**
     * get colorAccent resource id from context's style.
     *
     * @param context the context.
     */
    public static int getColorAccent(Context context) {
        return getResourceIdFromAttrs(context, colorAccentAttrs);
    }

    /**
     * get colorPrimaryDark resource id from context's style.
     *
     * @param context context.
     */
    public static int getColorPrimaryDark(Context context) {
        return getResourceIdFromAttrs(context, colorPrimaryDarkAttrs);
    }

    /**
     * get colorPrimary color resource id from context's style.
     *
     * @param context context
     */
    public static int getColorPrimary(Context context) {
        return getResourceIdFromAttrs(context, colorPrimaryAttrs);
    }

    /**
     * Only index 0 is read, so extra attributes in attrs are ignored, and the TypedArray is
     * recycled before returning. An attribute set to a literal colour rather than a resource
     * reference yields 0.
     */
    public static int getResourceIdFromAttrs(Context context, int[] attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }
    /**
     * statusBarColor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static int getStatusBarColor(Context context) {
        return getResourceIdFromAttrs(context, new int[]{android.R.attr.statusBarColor});
    }

    public static int getTextColorPrimary(Context context) {
        return getResourceIdFromAttrs(context, new int[]{android.R.attr.textColorPrimary});
    }

    public static int getWindowBackground(Context context) {
        return getResourceIdFromAttrs(context, new int[]{android.R.attr.windowBackground});
    }
}
