/*
 * A Runnable that HomeActivity posts after an upgrade event. When run, it reads the stored
 * serialNo, and only on a driver-serial device it cancels pending AutoDownloadManager requests and
 * starts the network check with an UpgradeWarnListener.
 */
package com.evratix.thinksnsplus.modules.home;

import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.thinksnsplus.utils.AutoDownloadManager;
import com.evratix.thinksnsplus.utils.NetWorkUtils;

import prefs.PreferenceHelper;

public class UpgradeTask implements Runnable {
    public final HomeActivity activity;
    public final String url;

    public UpgradeTask(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String serialNo = PreferenceHelper.getInstance(this.activity).getString("serialNo");
        if (DeviceTypeUtils.isDriverSerial()) {
            AutoDownloadManager.getInstance(this.activity).cancelAllRequest();
            NetWorkUtils.checkNetWorkBeforeDownload(this.activity, new UpgradeWarnListener(this, serialNo));
        }
    }
}
