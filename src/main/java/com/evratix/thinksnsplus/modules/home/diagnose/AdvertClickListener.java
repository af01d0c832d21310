/*
 * Handles a tap on the advert dialog by opening the advert's target and recording a click
 * statistic.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.text.TextUtils;

import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.widget.dialog.AdvertDialog;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.utils.SchemeJumpUtils;

import prefs.PreferenceHelper;

public class AdvertClickListener implements AdvertDialog.OnAdvertClickListener {
    public final AdvertDialogTask dialogTask;

    public AdvertClickListener(AdvertDialogTask advertDialogTask) {
        dialogTask = advertDialogTask;
    }

    @Override
    public void onClick() {
        // The stored serial number is passed to the web page along with the advert URL.
        String serial = PreferenceHelper.getInstance(dialogTask.checkTask.callback.fragment.getContext()).getString("serialNo");
        // A non-empty URL wins; only without one is the advert's route type used to jump inside
        // the app.
        if (!TextUtils.isEmpty(dialogTask.advertising.getUrl())) {
            CustomWEBActivity.openDiagnosePage(DiagnoseFragment.activityForAdDialog(dialogTask.checkTask.callback.fragment), dialogTask.advertising.getUrl(), serial, null);
        } else {
            new SchemeJumpUtils().startForType(dialogTask.advertising.getRoute_type());
        }

        MessageBean messageBean = new MessageBean();
        messageBean.setName(serial);
        // The click is counted under the same key whichever target was opened.
        StatisticsUtils.click("key_shop_dialog_ad");
    }
}
