/*
 * Dismiss hook for the Wi-Fi warning snackbar. When the prompt closes, it downloads the callback's
 * chosen softs through SelnoNoCallback and then finishes the host fragment's activity.
 */
package com.renvenix.diagnose.activity.shop;

import android.content.DialogInterface;

public class DownloadDismissListener implements DialogInterface.OnDismissListener {

    public final SelnoNoCallback callback;

    public DownloadDismissListener(final SelnoNoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SelnoNoCallback.downloadFromDismiss(callback);
        ShopListSelectSoftFragment.finishFragmentOf(callback.fragment);
    }
}
