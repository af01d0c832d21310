/*
 * Registration dialog whose content depends on an integer mode from 1 to 5, with a different
 * layout and set of wired buttons for each mode. The constructors store the mode, and optionally a
 * serial, and then call initDialog. initDialog runs setupLayout, stretches the window to the
 * screen with a transparent background and sets the outside-touch behaviour. In mode 1 it also
 * decides whether the demo row shows. A click may log a statistics event, reports a numeric code
 * to the listener and then dismisses the dialog.
 */
package com.evratix.thinksnsplus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.us.evtavo.R;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.base.BaseApplication;
import com.evratix.common.comment.DemoInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;

import androidx.annotation.DrawableRes;

import prefs.PreferenceHelper;

public class SnRegsterDialog extends Dialog implements View.OnClickListener {

    /**
     * setupLayout fills these view fields only for the modes whose layout contains them. The
     * others stay null, which is why the text and icon setters below check for null.
     */
    public ImageView ivIgnore;
    public ImageView ivImage;
    public TextView tvMessage;
    public Button btnActivate;
    public Button btnBuy;
    public TextView tvTitle;
    public TextView btnOk;
    public TextView btnHowToInstall;

    public OnSnRegisterListener listener;

    public boolean snValid = true;//默认有效
    public String sn = "";

    /**
     * Must be assigned before initDialog, because setupLayout reads this field rather than a
     * parameter. A value outside 1 to 5 leaves the dialog with no content view.
     */
    public int mode;

    /**
     * The codes for whichButton are 1 for activate or OK, 2 for buy, 3 for how to install and 4
     * for demo.
     */
    public static interface OnSnRegisterListener {
        public void onSnRegister(int whichButton);
    }

    public SnRegsterDialog(Context context, int mode, OnSnRegisterListener listener){
        super(context, R.style.daig);
        this.mode = mode;
        initDialog(context, mode, listener);
    }

    public View demoLayout;

    public SnRegsterDialog(Context context, int mode, String sn, OnSnRegisterListener listener){
        super(context, R.style.daig);
        this.mode = mode;
        this.sn = sn;
        initDialog(context, mode, listener);
    }

    public final void setupLayout() {
        if (mode == 1) {
            setContentView(R.layout.sn_reigster_diag_layout);
            ivImage = findViewById(R.id.iv_image);
            tvMessage = findViewById(R.id.msg);
            ivIgnore = findViewById(R.id.iv_ignore);
            btnActivate = findViewById(R.id.activ);
            btnBuy = findViewById(R.id.buy);
            demoLayout = findViewById(R.id.ll_demo);
            View tvDemo = findViewById(R.id.btn_demo);
            tvDemo.setOnClickListener(this);

            btnBuy.requestFocus();
            ivIgnore.setOnClickListener(this);
            btnActivate.setOnClickListener(this);
            btnBuy.setOnClickListener(this);

            // Buy stays visible only when ApplicationConfig.isDiag() is true. Otherwise GONE
            // removes it from the layout.
            if (ApplicationConfig.isDiag()) {
                btnBuy.setVisibility(View.VISIBLE);
            } else {
                btnBuy.setVisibility(View.GONE);
            }

            // 底部留出系统栏的高度
            View llTop = findViewById(R.id.ll_top);
            ViewCompat.setOnApplyWindowInsetsListener(llTop, (v, insets) -> {
                // Returns the insets unchanged after padding, so dispatch to the children goes on
                // as before.
                llTop.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            });
        } else if(mode == 2){
            setContentView(R.layout.sn_reigster_status_layout);
            tvTitle = findViewById(com.drake.brv.R.id.title);
            tvMessage = findViewById(R.id.msg);
            btnOk = findViewById(R.id.btn_ok);
            btnHowToInstall = findViewById(R.id.btn_how_to_install);
            btnOk.setOnClickListener(this);
            btnHowToInstall.setOnClickListener(this);

            View llTop = findViewById(R.id.ll_top);
            // Same bottom padding as mode 1, updated each time insets are dispatched.
            ViewCompat.setOnApplyWindowInsetsListener(llTop, (v, insets) -> {
                llTop.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
                return insets;
            });
        }else if(mode == 3){
            setContentView(R.layout.soft_free_diag_layout);
            tvMessage = findViewById(R.id.msg);
            btnActivate = findViewById(R.id.activ);
            btnBuy = findViewById(R.id.buy);
            btnActivate.setOnClickListener(this);
            btnBuy.setOnClickListener(this);
        }else if (mode ==4) {//无SN
            setContentView(R.layout.sn_no_diag);
            ivImage = findViewById(R.id.iv_image);
            tvMessage = findViewById(R.id.msg);
            btnActivate = findViewById(R.id.activ);
            btnBuy = findViewById(R.id.buy);
            View btnOk = findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(this);
            btnBuy.setOnClickListener(this);
        } else if (mode == 5) {
            setContentView(R.layout.hml_reigster_ayout);
            ivImage = findViewById(R.id.iv_image);
            tvMessage = findViewById(R.id.msg);
            ivIgnore = findViewById(R.id.iv_ignore);
            btnActivate = findViewById(R.id.activ);
            btnBuy = findViewById(R.id.buy);
            demoLayout = findViewById(R.id.ll_demo);
            View tvDemo = findViewById(R.id.btn_demo);
            tvDemo.setOnClickListener(this);
            ivIgnore.setOnClickListener(this);
            btnActivate.setOnClickListener(this);
            btnBuy.setOnClickListener(this);
        }
    }


    /**
     * setupLayout comes first so that demoLayout exists before setSnValid is called below.
     */
    public final void initDialog(Context context, int mode, OnSnRegisterListener listener){
        setupLayout();
        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width  = dm.widthPixels;
            p.height = dm.heightPixels;
            dialogWindow.setAttributes(p);
            dialogWindow.getDecorView().getBackground().setAlpha(0);
            // Only modes 1 and 5 can be dismissed by tapping outside the dialog.
            if (mode == 1 || mode == 5) {
                setCanceledOnTouchOutside(true);
            } else {
                setCanceledOnTouchOutside(false);
            }

            if (mode == 1 || mode == 2 || mode == 4 || mode == 5) {
                p.gravity = Gravity.BOTTOM;
            }
        }
        this.listener = listener;
        // The demo row stays visible when no serial is stored, or when the stored serial equals
        // the demo device's serial. For example, a stored serial with ApplicationConfig.mDemo null
        // hides the row.
        if (mode == 1) {
            String serialNo = PreferenceHelper.getInstance(BaseApplication.getContext()).getString("serialNo");
            if (!TextUtils.isEmpty(serialNo) && (ApplicationConfig.mDemo == null || !serialNo.equals(ApplicationConfig.mDemo.getDevice_sn()))) {
                setSnValid(false);
            } else {
                setSnValid(true);
            }
        }
    }

    /**
     * demoLayout is set only in modes 1 and 5. Calling this in other modes throws
     * NullPointerException. The demo row shows only while the serial is valid.
     */
    public void setSnValid(boolean valid) {
        snValid = valid;
        demoLayout.setVisibility(valid ? View.VISIBLE : View.GONE);
    }

    /**
     * These setters are no-ops in modes whose layout lacks the view. For example, setTitleText
     * only has an effect in mode 2.
     */
    public void setStatusIcon(@DrawableRes int drawable){
        if (ivImage != null) {
            ivImage.setImageResource(drawable);
        }
    }

    public void setMessageText(String text){
        if (tvMessage != null) {
            tvMessage.setText(text);
        }
    }

    public void setTitleText(String text){
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
    }

    /**
     * Handlers are matched by view id across all modes, so btn_ok reports 1 in both mode 2 and
     * mode 4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activ:
                // 激活
                StatisticsUtils.click("key_home_pop_activate");
                if (listener != null) {
                    listener.onSnRegister(1);
                }
                dismiss();
                break;
            case R.id.btn_demo:
                StatisticsUtils.click("key_demo_use");
                if (listener != null) {
                    listener.onSnRegister(4);
                }
                dismiss();
                break;
            case R.id.buy:
                // 购买
                StatisticsUtils.click("key_home_pop_buydvicenow");
                if (listener != null) {
                    listener.onSnRegister(2);
                }
                // Mode 3 reports buy to the listener but opens no page. Other modes open
                // CustomWEBActivity with the stored bug_Address preference, or an empty string
                // when it is unset, plus the label "Buy".
                if (mode != 3){
                    String[] params = {PreferenceHelper.getInstance(getContext()).getStringOrDefault("bug_Address", ""), "Buy"};
                    CustomWEBActivity.openWebUrl(getContext(), params);
                }
                dismiss();
                break;
            case R.id.iv_ignore:
                // 忽略
                dismiss();
                break;
            case R.id.btn_how_to_install:
                // 如何装，
                if (listener != null) {
                    listener.onSnRegister(3);
                }
                dismiss();
                break;
            case R.id.btn_ok:
                // ok
                if (listener != null) {
                    listener.onSnRegister(1);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first show, after initDialog, so this full-width, wrap-content layout replaces
        // the screen-height size set there.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().getBackground().setAlpha(0);
    }

    @Override
    public void show() {
        super.show();
    }
}
