/*
 * Shows a two-button confirmation dialog built from a fixed layout and reports the user's choice
 * through ConfirmCallback. The constructor binds the title, message and button labels, sizes the
 * window to the display and pins it to the bottom. onCreate runs when the dialog is first shown
 * and resets the layout to full width and content height. Either button dismisses the dialog
 * before calling the callback, so the callback can open another dialog.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evratix.baseproject.R;
import com.bigkoo.pickerview.utils.NavigationUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the button result. It may be null, in which case a click only dismisses the dialog.
     */
    public ConfirmCallback callback;

    public ConfirmDialog(Context context, ConfirmCallback callback, String title, String message,
            String confirm, String cancel) {
        super(context, R.style.daig);
        this.bindViews(title, message, confirm, cancel);

        // Width and height come from the display metrics in pixels. onCreate later replaces them
        // with MATCH_PARENT width and WRAP_CONTENT height.
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = dm.widthPixels;
            wl.height = dm.heightPixels;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
            // Alpha 0 hides the decor background, so only the layout's own drawing shows.
            if (window.getDecorView().getBackground() != null) {
                window.getDecorView().getBackground().setAlpha(0);
            }

        }

        this.callback = callback;
    }

    public final void bindViews(String title, String message, String confirm, String cancel) {
        this.setContentView(com.renvenix.x431.diag.R.layout.login_diag_layout);
        TextView titletx = (TextView) this.findViewById(com.renvenix.x431.diag.R.id.title);
        TextView msgtx = (TextView) this.findViewById(com.renvenix.x431.diag.R.id.tv_content);

        // A null or empty title hides the title view with GONE, so it takes no space in the
        // layout.
        if (!TextUtils.isEmpty(title)) {
            titletx.setText(title);
            titletx.setVisibility(View.VISIBLE);
        } else {
            titletx.setVisibility(View.GONE);
        }

        msgtx.setText(message);
        TextView positive = (TextView) this.findViewById(com.renvenix.x431.diag.R.id.btn_allow);
        positive.setOnClickListener(this);
        positive.setText(confirm);
        TextView negative = (TextView) this.findViewById(com.renvenix.x431.diag.R.id.btn_cancel);
        negative.setOnClickListener(this);
        negative.setText(cancel);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == com.renvenix.x431.diag.R.id.btn_allow) {
            dismiss();
            if (callback != null) {
                callback.confirm();
            }

        } else if (id == com.renvenix.x431.diag.R.id.btn_cancel) {
            dismiss();
            if (callback != null) {
                callback.cancel();
            }
        }
    }

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().getDecorView().getBackground().setAlpha(0);
            // Navigation bar insets are applied only above API level 34 (UPSIDE_DOWN_CAKE).
            if (getWindow() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                new NavigationUtils().applyNavigationBarInsets(getWindow().getDecorView());
            }
        }

    }
}
