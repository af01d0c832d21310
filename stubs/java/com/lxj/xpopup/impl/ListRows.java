/*
 * Part of the XPopup stand-in (com.lxj:xpopup, not fetchable here): the rows of a list popup, one
 * text with its icon per item; a tap reports the item and closes the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class ListRows {
    private ListRows() {
    }

    static LinearLayout build(Context context, BasePopupView popup, String title, String[] data, int[] iconIds,
                              int checkedPosition, OnSelectListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        list.setClickable(true);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        if (title != null && !title.isEmpty()) {
            TextView head = new TextView(context);
            head.setText(title);
            head.setGravity(Gravity.CENTER);
            head.setPadding(pad, pad, pad, pad);
            list.addView(head);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad / 2);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setSelected(i == checkedPosition);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                popup.dismiss();
            });
            list.addView(row);
        }
        return list;
    }
}
