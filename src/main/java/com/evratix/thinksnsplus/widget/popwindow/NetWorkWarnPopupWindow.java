package com.evratix.thinksnsplus.widget.popwindow;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.us.evtavo.R;

/**
 * Asks before a download over mobile data: download now, wait for Wi-Fi, or leave it.
 */
public class NetWorkWarnPopupWindow {

    /** The choice made before a download. */
    public interface OnAllowToGoListener {
        /** The download may start; isWifi tells whether it goes over Wi-Fi. */
        void onAllowToGo(boolean isWifi);

        /** The user waits for Wi-Fi. */
        void onWifi();

        /** The user left without downloading. */
        void onClose();
    }

    private final Activity activity;
    private final OnAllowToGoListener listener;

    public NetWorkWarnPopupWindow(Activity activity, OnAllowToGoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.refresh_warning_no_wifi)
                .setPositiveButton(R.string.download_continue, (dialog, which) -> listener.onAllowToGo(false))
                .setNeutralButton(R.string.warn_for_download_by_wifi, (dialog, which) -> listener.onWifi())
                .setNegativeButton(R.string.cancel, (dialog, which) -> listener.onClose())
                .setOnCancelListener(dialog -> listener.onClose())
                .show();
    }
}
