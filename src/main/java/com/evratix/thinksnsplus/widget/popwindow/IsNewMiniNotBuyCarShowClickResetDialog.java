package com.evratix.thinksnsplus.widget.popwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.us.evtavo.R;

import prefs.PreferenceHelper;

/**
 * Shown when a device that must be bought first is used for a reset or a car software: tells
 * the user no device was bought; "purchase" opens the shop page kept under "bug_Address".
 */
public class IsNewMiniNotBuyCarShowClickResetDialog extends BasePopupView {

    public IsNewMiniNotBuyCarShowClickResetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_is_new_mini_not_buy_car_show_slick_reset;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            CustomWEBActivity.openWebUrl(getContext(), PreferenceHelper.getInstance(getContext()).getStringOrDefault("bug_Address", ""), "Buy");
            dismiss();
        });
    }
}
