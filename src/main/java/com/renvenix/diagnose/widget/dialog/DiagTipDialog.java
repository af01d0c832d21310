/*
 * Shows one of several prompt layouts chosen by an integer type and reports the main action
 * through OnCallbackListener. Each constructor stores its extra value, the price or the number,
 * before calling setupView, since setupView reads those fields at once. setupView inflates the
 * layout for type 0, 1, 2, 3, 4 or 6 and fills its texts from ApplicationConfig.driverVinInfo, the
 * price or the number. It then wires the action button and the close icon. Action buttons fire the
 * callback and dismiss only when a callback is set, while the close icon dismisses in every case.
 */
package com.renvenix.diagnose.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.baseproject.R;
import com.evratix.baseproject.utils.SpannableStringUtil;
import com.evratix.common.config.ApplicationConfig;

import java.text.DecimalFormat;

import prefs.PreferenceHelper;

public class DiagTipDialog extends Dialog {

    public OnCallbackListener callback;
    /**
     * Shown by type 3 as up to two digits. It stays 0 unless the int constructor is used.
     */
    public int number = 0;

    public DiagTipDialog(Context context, final int type, OnCallbackListener callback) {
        super(context, R.style.daig);
        this.callback = callback;
        setupView(type, context);
    }

    /**
     * Shown by type 4. It stays 0.0, displayed as "0.00", unless the double constructor is used.
     */
    public double price;

    public DiagTipDialog(Context context, final int type, double price, OnCallbackListener callback) {
        super(context, R.style.daig);
        this.price = price;
        this.callback = callback;
        setupView(type, context);
    }

    public DiagTipDialog(Context context, final int type, int number, OnCallbackListener callback) {
        super(context, R.style.daig);
        this.number = number;
        this.callback = callback;
        setupView(type, context);
    }

    /**
     * The pattern #0.00 keeps at least one integer digit, so 0.5 gives "0.50" and 12 gives
     * "12.00".
     */
    public String formatPrice(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");//保留两位小数
        return decimalFormat.format(price);
    }

    public final void setupView(final int type, final Context context) {
        // Type 0 shows the remaining free VIN count, which is free_num minus the used entries in
        // the list, or free_num alone when the list is null. For example, free_num 5 with 2
        // entries shows "VIN*3". The tip uses a different string only when free_num is exactly 2.
        if (type == 0) {
            setContentView(com.renvenix.x431.diag.R.layout.driver_home_vin_diag_layout);
            int freeNum = ApplicationConfig.driverVinInfo.getFree_num();
            String showText;
            if (ApplicationConfig.driverVinInfo.getList() == null) {
                showText = "VIN*" + ApplicationConfig.driverVinInfo.getFree_num();
            } else {
                showText = "VIN*" + (ApplicationConfig.driverVinInfo.getFree_num() - ApplicationConfig.driverVinInfo.getList().size());
            }
            TextView tvVinNum = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_vin_num);
            tvVinNum.setText(showText);
            if (freeNum == 2) {
                TextView tvTip = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_tip);
                tvTip.setText(getContext().getString(com.evratix.common.R.string.driver_select_vin_year1));
            } else {
                TextView tvTip = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_tip);
                tvTip.setText(getContext().getString(com.evratix.common.R.string.driver_select_vin_year));
            }
        } else if (type == 1) {
            // Type 1 subtracts one more than type 0, so free_num 5 with 2 entries shows "VIN*2". A
            // null list still shows free_num unchanged.
            setContentView(com.renvenix.x431.diag.R.layout.driver_vin_diag_layout);
            String showText;
            if (ApplicationConfig.driverVinInfo.getList() == null) {
                showText = "VIN*" + ApplicationConfig.driverVinInfo.getFree_num();
            } else {
                showText = "VIN*" + (ApplicationConfig.driverVinInfo.getFree_num() - ApplicationConfig.driverVinInfo.getList().size() - 1);
            }
            TextView tvVinNum = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_vin_num);
            tvVinNum.setText(showText);

        } else if (type == 2) {
            setContentView(com.renvenix.x431.diag.R.layout.db6_diag_layout);
            TextView goBuy = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_go_buy);

            String text = context.getString(com.evratix.common.R.string.db6_go_buy);
            // The underline and colour cover the last 10 characters. The string must therefore be
            // at least 10 characters long, or setSpan throws. For example, a 25-character string
            // is styled from index 15 to 25.
            int length = text.length();
            SpannableString spannableString = new SpannableString(text);
            UnderlineSpan underlineSpan = new UnderlineSpan(); //下划线
            spannableString.setSpan(underlineSpan, length - 10, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置下划线
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#C64F4B"));//前景色 即字体颜色
            spannableString.setSpan(colorSpan, length - 10, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //设置 前景色  即字体颜色
            // append keeps any text the layout already holds and adds the styled string after it.
            goBuy.append(spannableString);
            goBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        if (type == 2) {
                            // The flag is written before the callback runs, so code reached from
                            // the callback already sees it set.
                            PreferenceHelper.getInstance(context).putBoolean("DB6isfirst", true);
                        }
                        callback.callback();
                        dismiss();
                    }
                }
            });

        } else if (type == 3) {
            setContentView(com.renvenix.x431.diag.R.layout.thinksafe_diag_layout);
            TextView tv_0 = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_0);
            TextView tv_1 = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_1);
            LinearLayout ll_bg = (LinearLayout) findViewById(com.renvenix.x431.diag.R.id.ll_bg);
            if (DeviceTypeUtils.isSnType15()) {
                ll_bg.setBackgroundResource(com.evratix.common.R.mipmap.bg_numer_renew_dialog_center);
            } else {
                ll_bg.setBackgroundResource(com.evratix.common.R.mipmap.bg_renew_dialog_center);
            }
            // Type 3 splits number into tens and units. For example, 27 shows "2" and "7", and 5
            // hides the tens view and shows "5". For 123 it shows "2" and "3", because only the
            // last two digits are used.
            if (number > 9) {
                tv_0.setText("" + ((number / 10) % 10));
            } else {
                tv_0.setVisibility(View.GONE);
            }
            tv_1.setText("" + (number % 10));
        } else if (type == 4) {
            setContentView(com.renvenix.x431.diag.R.layout.dialog_diag2_renew);
            TextView tvPrice = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_price);
            // Passes the two-decimal price to SpannableStringUtil with the two values 27; for
            // example, 49.9 arrives as "49.90".
            SpannableStringUtil.setUpMoneyText(tvPrice, formatPrice(price), 27, 27);
            // For type 4 this listener is replaced by the one set after the branches; both run the
            // callback and dismiss.
            findViewById(com.renvenix.x431.diag.R.id.btn_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback();
                        dismiss();
                    }
                }
            });
        }
        else if (type == 6) {
            setContentView(com.renvenix.x431.diag.R.layout.mucar_diag_layout);
            TextView goBuy = (TextView) findViewById(com.renvenix.x431.diag.R.id.tv_go_buy);
            goBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        if (type == 6) {
                            PreferenceHelper.getInstance(context).putBoolean("BT200isfirst", true);
                        }
                        callback.callback();
                        dismiss();
                    }
                }
            });

        }
        // Shared action handler for the layouts that contain btn_go. Without a callback the tap is
        // ignored and the dialog stays open.
        if (type == 0 || type == 1 || type == 3 || type == 4) {
            findViewById(com.renvenix.x431.diag.R.id.btn_go).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.callback();
                        dismiss();
                    }
                }
            });
        }
        // Closing depends on the type. Types 2 and 6 write their preference flag, type 1 runs the
        // callback as if the action had been taken, and every type then dismisses.
        findViewById(com.renvenix.x431.diag.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    PreferenceHelper.getInstance(context).putBoolean("DB6isfirst", true);
                } else if (type == 1) {
                    if (callback != null) {
                        callback.callback();
                    }
                } else if (type == 6) {
                    PreferenceHelper.getInstance(context).putBoolean("BT200isfirst", true);
                }
                dismiss();
            }
        });
        // The window takes the full display size, centred, with the decor background fully
        // transparent, so only the layout's own background shows.
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.getDecorView().getBackground().setAlpha(0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first creation, after setupView has already run in the constructor. It sets the
        // layout to match the parent in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
    }


    public interface OnCallbackListener {
        void callback();
    }

}
