package com.evratix.baseproject.utils;

import android.widget.PopupWindow;

/**
 * The floating window the app may show above its screens. Logging out hides it.
 */
public class WindowUtils {

    /** The floating window on screen, or null. */
    private static PopupWindow sPopupWindow;

    /** Dismisses the floating window if one is shown. */
    public static void hidePopupWindow() {
        if (sPopupWindow != null) {
            if (sPopupWindow.isShowing()) {
                sPopupWindow.dismiss();
            }
            sPopupWindow = null;
        }
    }
}
