/*
 * Shows a notice dialog with a transparent window background and two buttons. Close only dismisses
 * it. The customer button first calls the supplied OnlineServiceListener and then dismisses. The
 * constructor inflates the views, sizes the window to the screen's pixel dimensions and blocks
 * cancelling by an outside touch. onCreate runs when the dialog is first shown and then resets the
 * window to full width and content height.
 */
package com.evratix.thinksnsplus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.us.evtavo.R;

public class IsBlackDeviceDialog extends Dialog implements View.OnClickListener {

    public Button btnCustomer;
    public Button btnClose;

    public OnlineServiceListener listener;

    public IsBlackDeviceDialog(Context context, OnlineServiceListener listener) {
        super(context, R.style.daig);
        // initViews must run before the window setup so that the content view and click handlers
        // exist. Storing the listener afterwards is fine, because clicks can only arrive once the
        // dialog is shown.
        initViews();
        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width  = dm.widthPixels;
            p.height = dm.heightPixels;
            dialogWindow.setAttributes(p);
            // Zero alpha hides the decor background, so only the layout's own drawing shows.
            dialogWindow.getDecorView().getBackground().setAlpha(0);
            setCanceledOnTouchOutside(false);
            p.gravity = Gravity.BOTTOM;
        }
        this.listener = listener;
    }


    public final void initViews() {
        setContentView(R.layout.black_device_diag_layout);
        btnClose = findViewById(R.id.bt_close);
        btnCustomer = findViewById(R.id.bt_customer);

        btnClose.setOnClickListener(this);
        btnCustomer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            case R.id.bt_customer:
                // A null listener is tolerated, and the dialog still closes.
                if (listener != null) {
                    listener.onlineService();
                }
                dismiss();
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this runs on first show, after the constructor, these sizes replace the screen
        // width and height set there.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnlineServiceListener {
        void onlineService();
    }
}
