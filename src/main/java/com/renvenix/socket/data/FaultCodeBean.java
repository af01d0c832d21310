package com.renvenix.socket.data;

import com.renvenix.diagnose.module.base.BaseModel;

import java.util.ArrayList;

/**
 * One fault code of a system as reported remotely: id, code (title), description (context),
 * status, and the freeze-frame data recorded with it.
 */
public class FaultCodeBean extends BaseModel {
    private String id;
    private String title;
    private String context;
    private String status;
    private ArrayList<DataStreamBean> dataStreamInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<DataStreamBean> getDataStreamInfoList() {
        return dataStreamInfoList;
    }

    public void setDataStreamInfoList(ArrayList<DataStreamBean> dataStreamInfoList) {
        this.dataStreamInfoList = dataStreamInfoList;
    }
}
