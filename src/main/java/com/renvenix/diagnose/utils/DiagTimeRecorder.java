package com.renvenix.diagnose.utils;

import android.content.Context;

import prefs.PreferenceHelper;

/**
 * Keeps the trial diagnosis time used on one device: the running total and the date of the last
 * diagnosis, stored under the device's serial number.
 */
public class DiagTimeRecorder {
    private final Context context;
    private String serialNo;

    public DiagTimeRecorder(Context context, String serialNo) {
        this.context = context;
        this.serialNo = serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTotalTime(long totalTime) {
        PreferenceHelper.getInstance(context).putLong("diag_total_time_" + serialNo, totalTime);
    }

    public void setDateText(String dateText) {
        PreferenceHelper.getInstance(context).putString("diag_time_date_" + serialNo, dateText);
    }
}
