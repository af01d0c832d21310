/*
 * Shows a full-width dialog pinned to the bottom of the screen, with two option rows and a cancel
 * text. Tapping the first option reports 1 through the Callback and the second reports 2; cancel
 * reports nothing. Any of the three taps then closes the dialog. The constructor sizes the window
 * to the whole screen, and onCreate later cuts the height back to the layout's content.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.us.evtavo.R;

public class HMLOBDDialog extends Dialog implements View.OnClickListener {
    public Callback listener;

    /**
     * The layout is set first so that the click targets exist before any tap can arrive. Width and
     * height then take the screen's pixel size from DisplayMetrics, and BOTTOM gravity keeps the
     * content against the lower edge once onCreate shrinks the height.
     */
    public HMLOBDDialog(Context context, Callback callback) {
        super(context, R.style.daig);
        initViews();
        Window window = getWindow();
        listener = callback;
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // Alpha 0 on the decor background hides the window's own frame, so only the inflated
            // layout's background shows.
            window.getDecorView().getBackground().setAlpha(0);
        }
    }

    public final void initViews() {
        setContentView(R.layout.hml_obd_diag_layout);
        findViewById(R.id.ll_diag_obd).setOnClickListener(this);
        findViewById(R.id.ll_hml_obd).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override public void show() {
        super.show();
    }

    /**
     * ll_diag_obd maps to type 1 and ll_hml_obd to type 2, and tv_cancel matches neither branch.
     * Every click still reaches dismiss, including when no listener was given.
     */
    @Override public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_diag_obd) {
            if (listener != null) {
                listener.callback(1);
            }

        } else if (i == R.id.ll_hml_obd) {
            if (listener != null) {
                listener.callback(2);
            }
        }
        this.dismiss();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the constructor's attributes, so the width stays full-screen while the
        // height wraps the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    public interface Callback {
        void callback(int type);
    }
}
