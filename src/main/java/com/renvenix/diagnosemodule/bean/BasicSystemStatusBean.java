package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One system in a system scan: its id, name and type (status text), the fault codes found in it,
 * and the scan progress (currentNum of totleCount; isNew 0xff marks the end).
 */
public class BasicSystemStatusBean extends BasicBean implements Serializable {
    private String systemID;
    private String systemName;
    private String systemType;
    private ArrayList<BasicFaultCodeBean> systemFaultCodeBean = new ArrayList<>();
    /** The system's codes to look up in the online code library. */
    private ArrayList<BasicOnlineCodeLib> onlineFaultCodeList = new ArrayList<>();
    /** The system's fault codes are to be looked up online. */
    private boolean faultCodeOnline;
    private int currentNum;
    private int totleCount;
    private int isNew;
    /** Chosen for a status comparison. */
    private boolean isAdd;

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public ArrayList<BasicFaultCodeBean> getSystemFaultCodeBean() {
        return systemFaultCodeBean;
    }

    public void setSystemFaultCodeBean(ArrayList<BasicFaultCodeBean> systemFaultCodeBean) {
        this.systemFaultCodeBean = systemFaultCodeBean;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotleCount() {
        return totleCount;
    }

    public void setTotleCount(int totleCount) {
        this.totleCount = totleCount;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public ArrayList<BasicOnlineCodeLib> getOnlineFaultCodeList() {
        return onlineFaultCodeList;
    }

    public void setOnlineFaultCodeList(ArrayList<BasicOnlineCodeLib> onlineFaultCodeList) {
        this.onlineFaultCodeList = onlineFaultCodeList;
    }

    public boolean isFaultCodeOnline() {
        return faultCodeOnline;
    }

    public boolean getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
