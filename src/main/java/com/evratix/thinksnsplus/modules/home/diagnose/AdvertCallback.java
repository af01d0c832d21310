/*
 * Receives advert load results and decides whether to start the home advert check. On success it
 * reads the last shown time and a first-run flag from shared preferences. It wraps a non-empty
 * list in an AdvertCheckTask and runs it on the UI thread only if the flag was already set, then
 * sets the flag.
 */
package com.evratix.thinksnsplus.modules.home.diagnose;

import com.renvenix.data.beans.AdBean;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AdvertCallback implements AdAndProductHelper.AdvertisingListener {
    public final DiagnoseFragment fragment;

    public AdvertCallback(DiagnoseFragment diagnoseFragment) {
        this.fragment = diagnoseFragment;
    }

    @Override
    public void onSubscribe(@NotNull Disposable disposable) {
        // Registers the subscription with the fragment.
        DiagnoseFragment.addAdSubscription(fragment, disposable);
    }

    @Override
    public void onSuccess(List<? extends AdBean.Advertising> list) {

            long lastBannerTime = SharePreferenceUtils.getLong(DiagnoseFragment.activityForTimeSpan(fragment), "banner_time_span");
            boolean homeAdvert = SharePreferenceUtils.getBoolean(DiagnoseFragment.activityForFlagRead(fragment), "show_home_advert", false);
            long current = System.currentTimeMillis();
            if (list != null && list.size() > 0) {
                Runnable runnable = new AdvertCheckTask(this, list, lastBannerTime, current);
                // The flag defaults to false, so the first non-empty result only sets it and shows
                // nothing; later results run the check.
                if (homeAdvert) {
                    DiagnoseFragment.activityForUiThread(fragment).runOnUiThread(runnable);
                }
                SharePreferenceUtils.saveBoolean(DiagnoseFragment.activityForHomeAdFlag(fragment), "show_home_advert", true);
                return;
            }

    }

    @Override
    public void onFail(@NotNull String message, int code) {
    }
}
