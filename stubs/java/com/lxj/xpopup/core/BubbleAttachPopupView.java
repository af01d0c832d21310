/*
 * Stand-in for XPopup's BubbleAttachPopupView (com.lxj:xpopup, not fetchable here): a popup placed
 * just above the view given to the builder's atView (below it when there is no room above). The
 * arrow sizes are kept; no bubble is drawn.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BubbleAttachPopupView extends BasePopupView {
    private int arrowWidth;
    private int arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (atView == null || getPopupImplView() == null) {
            return;
        }
        post(() -> {
            int[] anchor = new int[2];
            int[] self = new int[2];
            atView.getLocationInWindow(anchor);
            getLocationInWindow(self);
            int height = getPopupImplView().getMeasuredHeight();
            int top = anchor[1] - self[1] - height - arrowHeight;
            if (top < 0) {
                top = anchor[1] - self[1] + atView.getHeight() + arrowHeight;
            }
            LayoutParams params = (LayoutParams) getPopupImplView().getLayoutParams();
            params.leftMargin = Math.max(0, anchor[0] - self[0]);
            params.topMargin = top;
            getPopupImplView().setLayoutParams(params);
        });
    }
}
