package com.evratix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * View helpers: a drawable ready for TextView.setCompoundDrawables and the window's width.
 */
public class UIUtils {

    /** The drawable resId with its bounds set to its own size. */
    public static Drawable getCompoundDrawables(Context context, int resId) {
        // 0 is the screens' "no icon" (BaseActivity.getRightIconRes): no drawable.
        if (resId == 0) return null;
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /** The width of the screen in pixels. */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
