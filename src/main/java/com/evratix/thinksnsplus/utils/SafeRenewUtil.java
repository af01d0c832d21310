/*
 * Decides whether to show a renewal tip for the first software icon stored under the saved serial
 * number, using the days between the icon's server time and free-use end time. Confirming the
 * dialog opens the payment screen with that icon as a payment item. Home mode shows it only at set
 * day counts and remembers the last count shown, while click mode always shows it.
 */
package com.evratix.thinksnsplus.utils;

import android.app.Activity;
import android.content.Intent;

import com.renvenix.diagnose.activity.shop.NewPayActivity;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.widget.dialog.DiagTipDialog;
import com.evratix.common.utils.MLog;

import prefs.PreferenceHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.diagnose.config.DateUtils;

import app.diag.CarSoftManager;

public class SafeRenewUtil {


    /**
     * Home-page mode, which shows the dialog only at the threshold day counts, and not twice in a
     * row for the same count.
     */
    public static final int IS_HOME_SHOW = 0;
    public static final int IS_CLICK_SOFT_SHOW = 1;

    /**
     * A type other than the two constants only computes and logs the day count.
     */
    public  static  void  showSafeRenewDialog(final Activity activity,int type){
        String  serialNo = PreferenceHelper.getInstance(activity).getString("serialNo");
        List<CarIcon> icons = CarSoftManager.getInstance().getIconsByKey(serialNo);
        // With no icons for this serial number there is nothing to renew, so no dialog appears.
        if (icons.isEmpty()) {
            return;
        }
        CarIcon icon = icons.get(0);
        String serverTime = icon.getServerTime();
        String freeUseEndTime = icon.getFreeUseEndTime();
        int remainingDays = DateUtils.getDaysBetween(serverTime, freeUseEndTime);
        MLog.e("weq","serverTime="+serverTime+"----freeUseEndTime"+freeUseEndTime+
                "----remainingDays"+remainingDays);
        // remaining-days value for which the renew dialog was last shown on the home page
        int  lastShownDays=PreferenceHelper.getInstance(activity).getInt("SAFE_NEED_SHOW_RENEW_DIALOG",-1);
        if(type==IS_HOME_SHOW){
            // For example, on two home visits both at 15 days left, the first shows the dialog and
            // stores 15, the second is skipped, and the dialog returns at 7.
            if ((remainingDays == 30&&lastShownDays!=30)||(remainingDays == 15&&lastShownDays!=15)||(remainingDays == 7&&lastShownDays!=7)
                    ||(remainingDays == 5&&lastShownDays!=5)||(remainingDays == 3&&lastShownDays!=3)||(remainingDays == 1&&lastShownDays!=1)) {
                new DiagTipDialog(activity, 3, remainingDays, () -> {
                    if (activity != null) {
                        Intent intent = new Intent(activity, NewPayActivity.class);
                        // Only the first icon goes to the payment screen, as a one-element list.
                        intent.putExtra("listdata", (Serializable) toConver(icons.subList(0, 1)));
                        intent.putExtras(intent);
                        activity.startActivityForResult(intent, 1000);

                    }
                }).show();
                // The count is stored when the dialog is shown, not when the user confirms, so
                // dismissing the dialog still counts.
                PreferenceHelper.getInstance(activity).putInt("SAFE_NEED_SHOW_RENEW_DIALOG", remainingDays);
            }
        }else if(type==IS_CLICK_SOFT_SHOW){
            new DiagTipDialog(activity, 3, remainingDays, () -> {
                if (activity != null) {
                    Intent intent = new Intent(activity, NewPayActivity.class);
                    intent.putExtra("listdata", (Serializable) toConver(icons.subList(0, 1)));
                    intent.putExtras(intent);
                    activity.startActivityForResult(intent, 1000);

                }
            }).show();
        }
    }


    /**
     * Builds one payment item per icon, in order; an empty input gives an empty list, and a price
     * that Double.parseDouble cannot read throws.
     */
    public static List<X431PadDtoSoft> toConver(List<CarIcon> temp) {
        List<X431PadDtoSoft> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            CarIcon carIcon = temp.get(i);
            X431PadDtoSoft soft = new X431PadDtoSoft();
            soft.setSku(carIcon.getSku());
            soft.setSoftName(carIcon.getName());
            soft.setPrice(Double.parseDouble(carIcon.getPrice()));
            soft.setFileSize(carIcon.getFileSize());
            soft.setSoftId(carIcon.getSoftId());
            soft.setSoftPackageID(carIcon.getSoftPackageId());
            soft.setSku(carIcon.getSku());
            soft.setVersionNo(carIcon.getVersionNo());
            soft.setFreeUseEndTime(carIcon.getFreeUseEndTime());
            soft.icon = carIcon.getIcon();
            soft.orPrice = Double.parseDouble(carIcon.getPrice());
            list.add(soft);
        }
        return list;
    }
}
