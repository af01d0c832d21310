/*
 * Stand-in for XPopup's BottomPopupView (com.lxj:xpopup, not fetchable here): a popup whose layout
 * sits at the bottom of the window, full width.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    LayoutParams implLayoutParams(ViewGroup.LayoutParams given) {
        LayoutParams params = super.implLayoutParams(given);
        params.width = LayoutParams.MATCH_PARENT;
        return params;
    }
}
