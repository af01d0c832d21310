package com.evratix.baseproject.statistics;

import android.content.Context;

import com.evratix.baseproject.database.PointHelper;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

/**
 * Usage statistics: each click or event is stored as a point (PointHelper, the Statistics table)
 * until the statistics job uploads them all (getAllClicksJson) and clears them.
 */
public class StatisticsUtils {
    private static final String TAG = "buriedPoint";
    public static final String KEY_DIAGNOSE_COMMAND = "diagnose_command";

    public static Context mContext = ApplicationConfig.context;

    /** The menu path of the running diagnosis, recorded as one point when it ends. */
    private static final StringBuilder diagnoseCommands = new StringBuilder();

    public static void click(String key) {
        click(key, null);
    }

    public static void click(String key, MessageBean message) {
        try {
            PointHelper.INSTANCE.addClick(key, message);
        } catch (Exception e) {
            MLog.e(TAG, "click " + key + " not stored: " + e.getMessage());
        }
    }

    public static void notifyClick(String key, MessageBean message) {
        click(key, message);
    }

    public static void screenEvent(String screenName, String screenClass) {
        MLog.d(TAG, "screen " + screenName + " (" + screenClass + ")");
    }

    public static void diagnoseCommand(String command) {
        diagnoseCommand(command, false);
    }

    /**
     * Adds a step to the diagnosis path; at the end the whole path is stored as one point.
     */
    public static void diagnoseCommand(String command, boolean end) {
        synchronized (diagnoseCommands) {
            if (command != null && !command.isEmpty()) {
                if (diagnoseCommands.length() > 0) {
                    diagnoseCommands.append(" > ");
                }
                diagnoseCommands.append(command);
            }
            if (end && diagnoseCommands.length() > 0) {
                MessageBean messageBean = new MessageBean();
                messageBean.setName(KEY_DIAGNOSE_COMMAND);
                messageBean.setErrorMsg(diagnoseCommands.toString());
                click(KEY_DIAGNOSE_COMMAND, messageBean);
                diagnoseCommands.setLength(0);
            }
        }
    }

    public static void initializeGaData() {
        MLog.d(TAG, "analytics configuration applied");
    }

    public static String getAllClicksJson() {
        return PointHelper.INSTANCE.getAllClicksJson();
    }

    public static void clear() {
        PointHelper.INSTANCE.clear();
    }
}
