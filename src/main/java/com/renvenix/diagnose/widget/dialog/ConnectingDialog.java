/*
 * Runs a full-screen dialog with a looping wave animation and the stored device serial number. The
 * dialog has two states: scanning shows the scan layout and serial, and finished shows the result
 * layout, the bottom bar and the rescan button. show() always resets to scanning. A rescan click
 * switches back to scanning before notifying the optional RescanListener, so the listener sees the
 * scanning layout already in place.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import animation.WaveInterpolator;
import com.renvenix.diagnose.widget.WaveView;
import com.evratix.baseproject.R;
import com.bigkoo.pickerview.utils.NavigationUtils;
import prefs.PreferenceHelper;

public class ConnectingDialog extends Dialog {
    public TextView btnRescan;
    public LinearLayout finishLayout;
    /**
     * May be null; a rescan click still switches back to the scanning state.
     */
    public RescanListener listener;
    public LinearLayout bottomLayout;
    public RelativeLayout scanLayout;
    public TextView snText;
    public int statusCode = 0;

    public interface RescanListener {
        void onRescan();
    }

    public ConnectingDialog(Context context, RescanListener rescanListener) {
        super(context, R.style.daig);
        this.listener = rescanListener;
        initViews(context);
    }

    /**
     * setContentView must come before the findViewById lookups below, or they return null. The
     * serial number is read once here and is not refreshed later.
     */
    public final void initViews(Context context) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        setContentView(com.renvenix.x431.diag.R.layout.blue_diag_layout);
        this.btnRescan = (TextView) findViewById(com.renvenix.x431.diag.R.id.btn_rescan);
        WaveView waveView = (WaveView) findViewById(com.renvenix.x431.diag.R.id.wave_view);
        // The wave animation starts at construction, before the dialog is shown.
        waveView.setDuration(5000);
        waveView.setInterpolator(new WaveInterpolator());
        waveView.start();
        this.snText = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_sn);
        this.scanLayout = (RelativeLayout) findViewById(com.renvenix.x431.diag.R.id.rl_scan_connectting);
        this.finishLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.rl_connect_finish_status);
        this.bottomLayout = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.linearlayout_bottom_btn);
        this.snText.setText(serialNo);
        this.btnRescan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ConnectingDialog.this.showScanningState();
                if (ConnectingDialog.this.listener != null) {
                    ConnectingDialog.this.listener.onRescan();
                }
            }
        });
        // Sizes the window to the display's full pixel width and height, centred, and makes the
        // decor background fully transparent so only the layout's own drawing shows.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            DisplayMetrics d = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay().getMetrics(d);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = d.widthPixels;
            p.height = d.heightPixels;
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
            // Navigation-bar insets are applied only on API levels above UPSIDE_DOWN_CAKE (34),
            // that is 35 and later.
            if (getWindow() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                new NavigationUtils().applyNavigationBarInsets(dialogWindow.getDecorView());
            }
        }
    }

    /**
     * The scanning and finished layouts are never visible together.
     */
    public void showScanningState() {
        // The rescan button keeps whatever visibility it had, since only the finished state
        // changes it.
        this.scanLayout.setVisibility(View.VISIBLE);
        this.finishLayout.setVisibility(View.GONE);
        this.snText.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.GONE);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MATCH_PARENT both ways keeps the dialog full screen after creation.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Resetting here means a dialog reused after showFinishedState opens in the scanning state
     * again.
     */
    public void show() {
        showScanningState();
        super.show();
    }

    /**
     * Shows the rescan button in addition to swapping the layouts, so a later rescan click can
     * return to scanning.
     */
    public void showFinishedState() {
        this.snText.setVisibility(View.GONE);
        this.btnRescan.setVisibility(View.VISIBLE);
        this.finishLayout.setVisibility(View.VISIBLE);
        this.scanLayout.setVisibility(View.GONE);
        this.bottomLayout.setVisibility(View.VISIBLE);
    }
}
