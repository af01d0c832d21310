/*
 * Part of the XPopup stand-in (com.lxj:xpopup, not fetchable here): hands the Builder's options
 * to a popup.
 */
package com.lxj.xpopup.core;

import android.view.View;

public final class PopupOptions {
    private PopupOptions() {
    }

    public static void apply(BasePopupView popup, boolean dismissOnTouchOutside, boolean dismissOnBackPressed,
                             boolean hasShadowBg, boolean autoOpenSoftInput, View atView) {
        popup.dismissOnTouchOutside = dismissOnTouchOutside;
        popup.dismissOnBackPressed = dismissOnBackPressed;
        popup.hasShadowBg = hasShadowBg;
        popup.autoOpenSoftInput = autoOpenSoftInput;
        popup.atView = atView;
    }
}
