/*
 * Shows rotating status text while a full system scan runs. startScan launches a loop on the
 * TaskScheduler pool; every updateIntervalMs the loop pushes a status bean to DiagnoseManager and
 * shows a fresh SystemScanFragment. The scanning flag and a generation counter tie each loop to
 * the startScan call that started it, so stopScan, or a stop followed by a restart, ends the older
 * loop.
 */
package com.renvenix.diagnose.utils;

import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.Activity.diagnose.fragment.SystemScanFragment;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.evratix.common.R;

import app.diagnose.ui.DiagnoseManager;

public class ScanProgressManager {

    public volatile boolean scanning = false;
    /**
     * Raised once by each startScan that gets past its guard. The loop compares it after every
     * sleep, so a stop and restart within one sleep does not leave two loops running.
     */
    private volatile int generation = 0;
    public int tickCount = 0;
    public int updateIntervalMs = 20000;
    public DiagnoseActivity activity;
    public static ScanProgressManager instance;

    public ScanProgressManager() {
    }

    public static synchronized ScanProgressManager getInstance() {
        if (instance == null) {
            synchronized (ScanProgressManager.class) {
                if (instance == null) {
                    instance = new ScanProgressManager();
                }
            }
        }
        return instance;
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Also sets scanning false, so a running loop ends at its next check even though the singleton
     * is gone.
     */
    public void reset() {
        this.tickCount = 0;
        this.scanning = false;
        instance = null;
    }

    public final void pushStatus(String str) {
        BasicSystemStatusBean bean = new BasicSystemStatusBean();
        bean.setSystemName(str);
        bean.setCurrentNum(-1);
        bean.setTotleCount(100000);
        bean.setIsNew(255);
        DiagnoseManager.getInstance().addFaultStatus(bean);
        DiagnoseManager.getInstance().setSystemStatus(bean);
        SystemScanFragment systemScanFragment = new SystemScanFragment();
        if (activity != null) {
            activity.showFragment(systemScanFragment, null, false);
        }
    }

    public void startScan(DiagnoseActivity diagnoseActivity) {
        this.activity = diagnoseActivity;
        // The activity is stored even when the call returns early because a scan is already
        // running.
        if (activity == null || scanning) {
            return;
        }

        scanning = true;
        tickCount = 0;
        final int gen = ++generation;
        TaskScheduler.getInstance(ScanProgressManager.class.getSimpleName()).submit(new Runnable() {
            @Override
            public void run() {
                try {
                    while (scanning && gen == generation) {
                        // Tick 0 shows the initializing text; after that the text alternates, with
                        // odd ticks showing the system text and even ticks the communicating text
                        // (1 system, 2 communicating, 3 system).
                        if (tickCount == 0) {
                            pushStatus(activity.getString(R.string.tcar_full_system_scan_initializing));
                        } else if (tickCount % 2 != 0) {
                            pushStatus(activity.getString(R.string.tcar_full_system_scan_system));
                        } else {
                            pushStatus(activity.getString(R.string.tcar_full_system_scan_communicating));
                        }
                        // A stopScan during this sleep takes effect only after the sleep ends. An
                        // interrupt, such as TaskScheduler's cancel(true), ends the loop at once
                        // through the catch.
                        Thread.sleep(updateIntervalMs);
                        if (gen != generation) {
                            break;
                        }
                        tickCount++;
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    /**
     * Does not interrupt the loop; it ends at its next scanning check.
     */
    public void stopScan() {
        scanning = false;
        tickCount = 0;
    }
}
