/*
 * Part of the XPopup stand-in (com.lxj:xpopup, not fetchable here): a list of choices at the
 * bottom of the window.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {
    public BottomListPopupView(Context context, String title, String[] data, int[] iconIds, int checkedPosition,
                               OnSelectListener listener) {
        super(context);
        addView(ListRows.build(context, this, title, data, iconIds, checkedPosition, listener),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}
