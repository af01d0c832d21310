package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.ArrayList;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * One system of the car as the engine read it for the VIN list: link settings, group types, names,
 * its enter/exit/version/clear commands, version items, fault-code reads and data-stream submenus
 * (SoftSystemJob sends one part of it per type).
 */
public class BasicSystemInfo extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String biteType;
    private String communicatePin;
    private int readDSGGPType;
    private int GGPType;
    private int verInfoGGPType;
    private int readDTCGGPType;
    private String connecterType;
    private String protocolType;
    private String systemID;
    private String sysType;
    private String systemName;
    private String systemUUID;
    private String clearDTCArithID;
    private ArrayList<BasicVinListCmdBean> arCMDEnterSys;
    private ArrayList<BasicVinListCmdBean> arCMDExitSys;
    private ArrayList<BasicVinListCmdBean> arIniVerInfo;
    private ArrayList<String> arCMDClearDTC;
    private ArrayList<BasicVerInfo> arrVersonInfo;
    private ArrayList<BasicReadDTCInfoBean> arrReadDTCInfo;
    private ArrayList<BasicReadDSInfoBean> arrReadDSInfo;

    public String getBiteType() {
        return biteType;
    }

    public String getCommunicatePin() {
        return communicatePin;
    }

    public int getReadDSGGPType() {
        return readDSGGPType;
    }

    public int getGGPType() {
        return GGPType;
    }

    public int getVerInfoGGPType() {
        return verInfoGGPType;
    }

    public int getReadDTCGGPType() {
        return readDTCGGPType;
    }

    public String getConnecterType() {
        return connecterType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getSystemID() {
        return systemID;
    }

    public String getSysType() {
        return sysType;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getSystemUUID() {
        return systemUUID;
    }

    public String getClearDTCArithID() {
        return clearDTCArithID;
    }

    public ArrayList<BasicVinListCmdBean> getArCMDEnterSys() {
        return arCMDEnterSys;
    }

    public ArrayList<BasicVinListCmdBean> getArCMDExitSys() {
        return arCMDExitSys;
    }

    public ArrayList<BasicVinListCmdBean> getArIniVerInfo() {
        return arIniVerInfo;
    }

    public ArrayList<String> getArCMDClearDTC() {
        return arCMDClearDTC;
    }

    public ArrayList<BasicVerInfo> getArrVersonInfo() {
        return arrVersonInfo;
    }

    public ArrayList<BasicReadDTCInfoBean> getArrReadDTCInfo() {
        return arrReadDTCInfo;
    }

    public ArrayList<BasicReadDSInfoBean> getArrReadDSInfo() {
        return arrReadDSInfo;
    }
}
