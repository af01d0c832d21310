/*
 * Shows the advert dialog with the loaded image, wiring taps to AdvertClickListener, and records
 * when it was shown.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.graphics.drawable.Drawable;

import com.renvenix.data.beans.AdBean;
import com.evratix.baseproject.widget.dialog.AdvertDialog;
import com.evratix.common.utils.SharePreferenceUtils;

public class AdvertDialogTask implements Runnable {
    public final AdvertCheckTask checkTask;
    public final Drawable drawable;
    public final AdBean.Advertising advertising;
    public final long timeSpan;

    public AdvertDialogTask(AdvertCheckTask advertCheckTask, Drawable drawable, AdBean.Advertising advertising, long timeSpan) {
        this.checkTask = advertCheckTask;
        this.drawable = drawable;
        this.advertising = advertising;
        this.timeSpan = timeSpan;
    }

    @Override
    public void run() {
        AdvertClickListener clickListener = new AdvertClickListener(this);
        AdvertDialog advertDialog = new AdvertDialog(drawable, clickListener);
        // If the fragment was detached while the image loaded, nothing is shown and no time is
        // saved, so a later check can still show it.
        if (checkTask.callback.fragment.isAdded()) {
            advertDialog.show(checkTask.callback.fragment.getParentFragmentManager(), "advert");
            // timeSpan holds the check time, which becomes the last shown time for the next
            // interval check.
            SharePreferenceUtils.saveLong(DiagnoseFragment.activityForTimeSave(checkTask.callback.fragment), "banner_time_span", timeSpan);
        }
    }
}
