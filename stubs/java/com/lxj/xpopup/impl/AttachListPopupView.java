/*
 * Part of the XPopup stand-in (com.lxj:xpopup, not fetchable here): a list of choices shown under
 * the view it is attached to (atView), or at the top of the window without one.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private final LinearLayout list;
    private final View anchor;

    public AttachListPopupView(Context context, View anchor, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.anchor = anchor;
        list = ListRows.build(context, this, null, data, iconIds, -1, listener);
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    @Override
    protected void onShow() {
        if (anchor != null) {
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            list.setX(at[0]);
            list.setY(at[1] + anchor.getHeight());
        }
    }
}
