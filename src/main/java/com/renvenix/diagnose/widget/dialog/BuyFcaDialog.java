/*
 * Shows a bottom-anchored prompt with a message and two buttons: allow dismisses the dialog and
 * then fires AllowCallback.onAllow, while cancel only dismisses. The constructor builds the views
 * through initView, then sizes the window to the display and clears the decor background. onCreate
 * runs later, when the dialog is first created, and resets the layout to full width and content
 * height.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.renvenix.x431.diag.R;

public class BuyFcaDialog extends Dialog {
    /**
     * Read by the allow listener only at click time, so it can be set or replaced after
     * construction; when it is null, allow just closes the dialog.
     */
    public AllowCallback callback;

    public BuyFcaDialog(Context context, String message, final AllowCallback callback) {
        super(context, com.evratix.baseproject.R.style.daig);


        initView(message);

        Window window = getWindow();
        if (window != null) {
            DisplayMetrics metric = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metric);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = metric.widthPixels;
            layoutParams.height = metric.heightPixels;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            // The decor background is made transparent only when one exists, so a window without a
            // background skips this step.
            if (window.getDecorView().getBackground() != null) {
                window.getDecorView().getBackground().setAlpha(0);
            }

        }
        // Assigned after initView, which still works because the listener reads the field only
        // when the button is clicked.
        this.callback = callback;
    }

    public final void initView(String message) {
        setContentView(R.layout.buy_fca_diag_layout);

        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already closing when onAllow runs.
                dismiss();
                if (callback != null) {
                    callback.onAllow();
                }

            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        TextView tv_content = findViewById(R.id.tv_content);

        tv_content.setText(message);
        View ll_top = findViewById(R.id.ll_top);
        // Pads the bottom of ll_top by the system-bar bottom inset so the buttons stay above the
        // navigation bar; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(ll_top, (v, insets) -> {
            ll_top.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return insets;
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the display-pixel size set in the constructor: width matches the parent and
        // height wraps the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    public interface AllowCallback {
        void onAllow();
    }
}
