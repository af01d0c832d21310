/*
 * Shows a choice between connecting manually and automatically, and reports the choice as an
 * integer to an OnSnRegisterListener. The constructor builds the views and wires both clicks
 * before it stores the listener. This works because the click handlers read the listener field
 * only when tapped. The window is first sized to the full display metrics with a transparent
 * background, and onCreate later resets it to full width and content height.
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

import com.evratix.baseproject.R;

public class ConnectionMethodDialog extends Dialog {

    public TextView manualConnectView;
    public TextView autoConnectView;

    public ConnectionMethodDialog(Context context, OnSnRegisterListener registerListener) {
        super(context, R.style.daig);

        initViews();
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            window.setAttributes(params);
            window.getDecorView().getBackground().setAlpha(0);
            setCanceledOnTouchOutside(true);

            params.gravity = Gravity.BOTTOM;
        }
        this.listener = registerListener;
    }

    /**
     * Inflates the layout and attaches the handlers. The manual view reports 1 and the automatic
     * view reports 2. With no listener a tap does nothing and the dialog stays open, because
     * neither handler dismisses.
     */
    public final void initViews() {
        setContentView(com.renvenix.x431.diag.R.layout.connection_method_layout);

        manualConnectView = findViewById(com.renvenix.x431.diag.R.id.tv_manually_connect);
        autoConnectView = findViewById(com.renvenix.x431.diag.R.id.tv_auto_connect);

        manualConnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSnRegister(1);
                }
            }
        });
        autoConnectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSnRegister(2);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the dialog is first created, after the constructor, so this width and height
        // replace the full-screen pixel size set there.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * May be null or replaced at any time, because the handlers read it only when a click happens.
     */
    public OnSnRegisterListener listener;

    public interface OnSnRegisterListener {
        void onSnRegister(int type);
    }
}
