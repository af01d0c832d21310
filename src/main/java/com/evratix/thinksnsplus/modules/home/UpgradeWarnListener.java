/*
 * Reacts to the network-check popup for an upgrade download. onAllowToGo starts startUpgrade with
 * the serial number and either the task's URL on Wi-Fi or an empty string otherwise. onWifi shows
 * a snackbar whose dismissal starts the upgrade, and onClose does nothing.
 */
package com.evratix.thinksnsplus.modules.home;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.R;
import com.evratix.common.mysnackbar.Prompt;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.widget.popwindow.NetWorkWarnPopupWindow;

public class UpgradeWarnListener implements NetWorkWarnPopupWindow.OnAllowToGoListener {
    public final UpgradeTask task;
    public final String url;

    public UpgradeWarnListener(UpgradeTask task, String serialNo) {
        this.task = task;
        // The url field holds the serial number passed in, while task.url carries the download
        // address.
        this.url = serialNo;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onWifi() {
        Fragment tsFragment = task.activity.getContanierFragment();

        if(tsFragment instanceof TSFragment){
            ((TSFragment) tsFragment).showSnackMessage(this.task.activity.getString(R.string.warn_for_download_by_wifi), Prompt.DONE, new DismissUpgradeListener(this));
        }
    }

    @Override
    public void onAllowToGo(boolean isWifi) {

        if (isWifi) {
            AutoDownloadManager.getInstance(task.activity).startUpgrade(url, task.url);
        } else {
            AutoDownloadManager.getInstance(task.activity).startUpgrade(url, "");
        }
    }
}
