/*
 * Runs a one-shot background job on a TaskExecutor keyed by this class's simple name. The job
 * loads the car icons, waits three seconds, then lists the data directory and logs each entry name
 * at error level; nothing is returned to the caller.
 */
package com.renvenix.diagnose.utils;

import android.content.Context;

import com.evratix.common.utils.MLog;

import java.util.List;

import app.carlist.CarIconManager;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

/**
 * 后台预加载
 */
public class BackgroundPreloader {
    public void startBackgroundLoad(final Context context) {
        TaskExecutor.getInstance(BackgroundPreloader.class.getSimpleName()).submit(new Runnable() {
            @Override
            public void run() {
                //加载车标
                CarIconManager.getInstance(context).loadIcons();

                //三秒后再列出目录下的数据
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt during the wait is only printed, and the listing still runs
                    // afterwards.
                    e.printStackTrace();
                }
                List<String> dirs = FileUtils2.listFiles(StoragePaths.getDataPath());

                if (dirs != null && dirs.size() > 0) {
                    for (String bean : dirs) {
                        MLog.e("Preload", "bean=" + bean);
                    }
                }

            }
        });
    }
}
