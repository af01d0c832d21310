package com.renvenix.diagnose.activity.btfirwarefix;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 蓝牙模块DFU service
 *
 */

public class DfuService extends DfuBaseService {
    /**
     * Tapping the DFU notification opens NotificationActivity, which finishes at once.
     */
    @Override
    public Class<? extends Activity> getNotificationTarget() {
        // as a target activity the NotificationActivity is used.
        return NotificationActivity.class;
    }

    @Override
    public boolean isDebug() {
        // Here return true if you want the service to print logs
        return false;
    }
}
