/*
 * Checks whether the first advert is due and, if so, loads its image and posts the dialog to the
 * main thread. AdvertCallback captures the stored last shown time and the current time and passes
 * them in.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import android.graphics.drawable.Drawable;

import com.renvenix.data.beans.AdBean;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import java.util.List;

import executor.AppExecutors;

public class AdvertCheckTask implements Runnable {
    public final AdvertCallback callback;
    public final List list;
    public final long lastShownTime;
    public final long currentTime;

    public AdvertCheckTask(AdvertCallback advertCallback, List list, long lastShownTime, long currentTime) {
        this.callback = advertCallback;
        this.list = list;
        this.lastShownTime = lastShownTime;
        this.currentTime = currentTime;
    }

    public final void showAdvertDialog(AdBean.Advertising advertising, long timeSpan, Drawable drawable) {
        AppExecutors.Companion.getInstance().postToMainThread(new AdvertDialogTask(this, drawable, advertising, timeSpan));
    }

    @Override
    public void run() {
        // Only the first advert is considered; AdvertCallback builds this task only for a
        // non-empty list.
        AdBean.Advertising advertising = (AdBean.Advertising) this.list.get(0);
        if (advertising != null && advertising.getImg() != null && advertising.getImg().size() > 0) {
            long lastShown = this.lastShownTime;
            long now = this.currentTime;
            // Zero means never shown. Timing is in seconds: with timing 3600 and a last showing
            // 3,600,001 ms ago, 3,600,001 > 3,600,000, so the dialog is due.
            if (lastShown == 0 || now - lastShown > advertising.getTiming().intValue() * 1000L) {
                String imgUrl = advertising.getImg().get(0);
                AdAndProductHelper.INSTANCE.getDrawable(callback.fragment.requireContext(), imgUrl, drawable -> showAdvertDialog(advertising, now, drawable));
            }
        }
    }


}
