/*
 * Stand-in for XPopup's util.XPopupUtils (com.lxj:xpopup, not fetchable here): unit conversion.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
