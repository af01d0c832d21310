package com.renvenix.diagnosemodule.utils;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamInfoBean;
import com.renvenix.diagnosemodule.bean.SDefDSData.BasicDefDataStreamValueBean;

import java.util.ArrayList;

/**
 * Records the course of a diagnosis: the systems scanned (with their fault codes), which the
 * diagnosis engine adds to getArSysData after startRecordProcess.
 */
public class DiagnoseProcessInfoUtil {
    public static DiagnoseProcessInfoUtil instance;
    public ArrayList<BasicSystemStatusBean> arSysData = new ArrayList<>();
    public boolean recording;
    public BasicDefDataStreamInfoBean defDataStreamInfo;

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

    /** The data stream items the engine defined (ids, titles, units); values come later by id. */
    public void setDefDataStreamInfoBean(BasicDefDataStreamInfoBean info) {
        defDataStreamInfo = info;
    }

    /**
     * Puts the engine's new values into the defined items (matched by id) and returns every item
     * as a data stream row.
     */
    public ArrayList<BasicDataStreamBean> setValueInfoForNewDataStream(ArrayList<BasicDefDataStreamValueBean> values) {
        ArrayList<BasicDataStreamBean> rows = new ArrayList<>();
        if (defDataStreamInfo == null) {
            return rows;
        }
        for (BasicDefDataStreamBean item : defDataStreamInfo.getArrDs()) {
            for (BasicDefDataStreamValueBean value : values) {
                if (value.getId() != null && value.getId().equals(item.getId())) {
                    item.setValue(value.getValue());
                }
            }
            rows.add(item.toDataStreamBean());
        }
        return rows;
    }

    /** The answer to the engine's data stream definition: the first shown item and the mode, hex. */
    public String getReturnForDSAllInfor(int firstItem, int mode) {
        return String.format(java.util.Locale.US, "%02X%02X", firstItem & 0xff, mode & 0xff);
    }

    /** The answer to new data stream values: whether the session and the graph are recording. */
    public String getRefDsRet(boolean sessionRecording, boolean graphRecording) {
        return (sessionRecording ? "01" : "00") + (graphRecording ? "01" : "00");
    }

    public void clearAllSystemData() {
        arSysData.clear();
        recording = false;
    }
}
