/*
 * Permission explanation dialog whose layout sections are shown or hidden by a numeric type, with
 * allow and cancel buttons that report to a PermissionListener. The constructor builds the layout
 * through applyMode, sizes the window and stores the listener. onCreate, which runs on first show,
 * resets the window size. Both buttons dismiss the dialog first and then call the listener.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.renvenix.x431.diag.R;

/**
 * 权限提示弹窗
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    public interface PermissionListener {
        void onConfirm();

        void cancel();
    }

    public PermissionDialog(Context context, int type, PermissionListener listener) {
        super(context, com.evratix.baseproject.R.style.daig);
        setCanceledOnTouchOutside(true);
        // applyMode is final, so this constructor call cannot reach a subclass override.
        applyMode(type);

        Window window = getWindow();
        if (window != null) {
            // The window is first sized to the full display in pixels; onCreate later resets it to
            // full width and content height.
            DisplayMetrics display = new DisplayMetrics();
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(display);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = display.widthPixels;
            wlp.height = display.heightPixels;
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
            // The null check covers themes whose decor view has no background.
            if (window.getDecorView().getBackground() != null) {
                window.getDecorView().getBackground().setAlpha(0);
            }
        }

        this.listener = listener;
        setCancelable(false);
    }

    public final void applyMode(int type) {
        // setContentView runs on every call, so calling applyMode again rebuilds the views and
        // rebinds both buttons from scratch rather than adjusting the current ones.
        setContentView(R.layout.permission_diag_layout);
        // By default the location section is shown and BLE is hidden, while cl_file and cl_notice
        // keep their layout visibility. Type 2 hides the file section, type 3 hides location and
        // BLE, and type 4 shows location and notice; any other value keeps the default.
        findViewById(R.id.cl_location).setVisibility(View.VISIBLE);
        findViewById(R.id.cl_ble).setVisibility(View.GONE);

        if (type == 2) {
            findViewById(R.id.cl_file).setVisibility(View.GONE);
        } else if (type == 3) {
            findViewById(R.id.cl_location).setVisibility(View.GONE);
            findViewById(R.id.cl_ble).setVisibility(View.GONE);
        } else if (type == 4) {
            findViewById(R.id.cl_location).setVisibility(View.VISIBLE);
            findViewById(R.id.cl_ble).setVisibility(View.GONE);
            findViewById(R.id.cl_notice).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_allow).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        TextView tvLocationMessage = (TextView) findViewById(R.id.tv_location_message);
        View view = findViewById(R.id.ll_top);
        // 底部留出系统窗口插入区域的高度
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            view.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return insets;
        });
    }

    public PermissionListener listener;

    @Override
    public void onClick(View v) {
        // dismiss runs before the callback, so the listener acts with this dialog already closing;
        // a null listener just dismisses.
        if (v.getId() == R.id.btn_allow) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.btn_cancel) {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the constructor's sizing, so the final window is full width with content
        // height; the bottom gravity set earlier is kept.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }
}
