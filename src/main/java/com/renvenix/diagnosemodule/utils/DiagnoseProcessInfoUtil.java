package com.renvenix.diagnosemodule.utils;

import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;

import java.util.ArrayList;

/**
 * Records the course of a diagnosis: the systems scanned (with their fault codes), which the
 * diagnosis engine adds to getArSysData after startRecordProcess.
 */
public class DiagnoseProcessInfoUtil {
    public static DiagnoseProcessInfoUtil instance;
    public ArrayList<BasicSystemStatusBean> arSysData = new ArrayList<>();
    public boolean recording;

    public static synchronized DiagnoseProcessInfoUtil getInstance() {
        if (instance == null) {
            instance = new DiagnoseProcessInfoUtil();
        }
        return instance;
    }

    public void startRecordProcess() {
        arSysData.clear();
        recording = true;
    }

    public ArrayList<BasicSystemStatusBean> getArSysData() {
        return arSysData;
    }

    public void clearAllSystemData() {
        arSysData.clear();
        recording = false;
    }
}
