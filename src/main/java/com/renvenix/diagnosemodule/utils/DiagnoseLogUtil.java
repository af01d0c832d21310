package com.renvenix.diagnosemodule.utils;

import com.evratix.baseproject.utils.DiagLogUtils;

/**
 * The diagnose log of a session.
 */
public class DiagnoseLogUtil {
    private static DiagnoseLogUtil instance;

    public static synchronized DiagnoseLogUtil getInstance() {
        if (instance == null) {
            instance = new DiagnoseLogUtil();
        }
        return instance;
    }

    /** Ends the session's log: the next session writes a new log file. */
    public void stopRecord() {
        DiagLogUtils.getInstance().resetLogFile();
    }
}
