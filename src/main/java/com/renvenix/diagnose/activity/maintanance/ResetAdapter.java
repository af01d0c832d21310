/*
 * Shows each CarIcon as a grid cell with a name and an icon, and on a tap saves the chosen package
 * to preferences and asks DiagnoseManager to start a diagnose session. When that call returns 164,
 * it opens the download screen with request code 100. The hosting fragment calls resumeSelected
 * after that screen returns, so the item kept in selectedItem is tried again.
 */
package com.renvenix.diagnose.activity.maintanance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.SharePreferenceUtils;

import locale.LocaleUtils;
import app.diagnose.ui.DiagnoseManager;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class ResetAdapter extends BaseQuickAdapter<CarIcon, BaseViewHolder> {
    private Context context;
    public String packageName;
    public boolean useChineseName = false;
    /**
     * The last tapped item; it stays set after the start attempt so that resumeSelected can retry
     * it.
     */
    private CarIcon selectedItem;
    private Activity activity;
    public ResetAdapter(Activity context, @NonNull List<CarIcon> data) {
        super(R.layout.item_driver_car_reset, data);
        // Chosen once here, so a language change later does not affect an adapter that already
        // exists.
        useChineseName = "zh".equalsIgnoreCase(LocaleUtils.getLanguage());
        this.activity = context;
        packageName = context.getPackageName();
    }

    private void selectItem(CarIcon data, Unit aVoid) throws Throwable {
        this.selectedItem = data;
        enterMaintenance();
    }

    private void enterMaintenance() {
        if (selectedItem == null) {
            return;
        }
        // The context used here is the one captured in convert, so it is set once any cell has
        // been bound and tapped.
        SharePreferenceUtils.saveString(context, "maintenance_package_id", selectedItem.getSoftPackageId());
        SharePreferenceUtils.setInterger(context, "currentResetSendStete", selectedItem.getIsSend());
        int re;
        // Only an is-send value of 1 also sets the global maintenance flag; both branches call
        // startDiagnose with the same arguments (3, 0).
        if (selectedItem.getIsSend().equals(1)) {
            DiagnoseConstants.IS_MAINTENANCE_DIAGNOSE = true;
            MLog.d("wxt", "进入保养诊断软件->packId:" + selectedItem.getSoftPackageId() + ";is_send:" + selectedItem.getIsSend());
            re = DiagnoseManager.getInstance().startDiagnose(activity, 3, 0);
        } else {
            MLog.d("wxt", "进入保养诊断软件->packId:" + selectedItem.getSoftPackageId() + ";is_send:" + selectedItem.getIsSend());
            re = DiagnoseManager.getInstance().startDiagnose(activity, 3, 0);

        }
        // 164: open the download screen; the selection is retried when it returns
        if (re == 164) {
            Intent softId = new Intent(activity, DiagSelnoNoActvitiy.class);
            softId.putExtra("softPackageID", "AUTOSEARCH");
            activity.startActivityForResult(softId, 100);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CarIcon item) {
        context = helper.itemView.getContext();
        TextView textView = helper.getView(R.id.car_main_item_reset_name);
        ImageView imageView = helper.getView(R.id.car_main_item_reset_image);
        if (useChineseName) {
            // The word RESET is removed from the shown name; for example, "OILRESET" is shown as
            // "OIL".
            textView.setText(item.getZhShowName(context).replace("RESET", ""));
        } else {
            textView.setText(item.getSoftPackageId().replace("RESET", ""));
        }

        // The mipmap is looked up by the lowercased package id; getIdentifier returns 0 when no
        // resource has that name.
        imageView.setImageResource(context.getResources().getIdentifier(item.getSoftPackageId().toLowerCase(), "mipmap", packageName));
        // throttleFirst keeps the first tap and drops any further taps within the next second.
        RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> selectItem(item, aVoid));
    }

    /**
     * Called after the download screen returns; does nothing if no item has been tapped yet.
     */
    public void resumeSelected() {
        if (selectedItem != null) {
            enterMaintenance();
        }
    }

}
