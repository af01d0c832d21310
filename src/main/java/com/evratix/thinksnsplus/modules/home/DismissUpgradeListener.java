/*
 * Starts the upgrade download once the Wi-Fi snackbar from UpgradeWarnListener.onWifi is
 * dismissed, passing that listener's url field (the stored serial number) and its UpgradeTask's
 * download URL.
 */
package com.evratix.thinksnsplus.modules.home;

import android.content.DialogInterface;

import com.evratix.thinksnsplus.utils.AutoDownloadManager;

public class DismissUpgradeListener implements DialogInterface.OnDismissListener {

    public final UpgradeWarnListener warnListener;

    public DismissUpgradeListener(UpgradeWarnListener warnListener){
        this.warnListener = warnListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AutoDownloadManager.getInstance(this.warnListener.task.activity).startUpgrade(this.warnListener.url, this.warnListener.task.url);
    }
}
