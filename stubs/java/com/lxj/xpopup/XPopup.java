/*
 * Stand-in for XPopup's entry point (com.lxj:xpopup, not fetchable here): the Builder sets the
 * options a popup is shown with, then asCustom hands them to the popup.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupOptions;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;
        private boolean hasShadowBg = true;
        private boolean autoOpenSoftInput;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        /** The colour of the system navigation bar while the popup shows; the stand-in draws no bar. */
        public Builder navigationBarColor(int color) {
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            hasShadowBg = shadow;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean open) {
            autoOpenSoftInput = open;
            return this;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /** Dragging is not modelled by the stand-in. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        /** The stand-in always shows in the activity's own window. */
        public Builder enableShowWhenAppBackground(boolean enable) {
            return this;
        }

        /** The stand-in keeps nothing after dismiss. */
        public Builder isDestroyOnDismiss(boolean destroy) {
            return this;
        }

        /** The stand-in always takes focus for the back key. */
        public Builder isRequestFocus(boolean request) {
            return this;
        }

        /** The stand-in always shows inside the activity's view tree. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** A list of choices at the bottom; a tap reports the item and closes the list. */
        public BottomListPopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition,
                                                boolean enableDrag, OnSelectListener listener) {
            BottomListPopupView popup = new BottomListPopupView(context, title, data, iconIds, checkedPosition, listener);
            return (BottomListPopupView) asCustom(popup);
        }

        /** The same list; the stand-in draws its own rows, so the list and row layouts are not used. */
        public BottomListPopupView asBottomList(String title, String[] data, int[] iconIds, int checkedPosition,
                                                boolean enableDrag, OnSelectListener listener,
                                                int bindLayoutId, int bindItemLayoutId) {
            return asBottomList(title, data, iconIds, checkedPosition, enableDrag, listener);
        }

        /** A list of choices under atView. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context, atView, data, iconIds, listener);
            return (AttachListPopupView) asCustom(popup);
        }

        /** The same list; the stand-in draws its own rows, so the list and row layouts are not used. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener,
                                                int bindLayoutId, int bindItemLayoutId) {
            return asAttachList(data, iconIds, listener);
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            PopupOptions.apply(popupView, dismissOnTouchOutside, dismissOnBackPressed, hasShadowBg,
                    autoOpenSoftInput, atView);
            return popupView;
        }
    }
}
