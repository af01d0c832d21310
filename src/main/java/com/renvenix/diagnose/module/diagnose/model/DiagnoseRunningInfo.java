package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * The state of the running diagnosis: device serial, the car software (package id, parent package
 * id, name, versions, language), the vehicle (VIN, VID), the app and bin versions, and
 * diagnoseStatue (0 for a local diagnosis, other values for remote ones).
 */
public class DiagnoseRunningInfo implements Serializable {
    private String serialNum;
    private String softPackageid;
    private String pSoftPackageId;
    private String softName;
    private String carSoftName;
    private String softVersion;
    private String zyVersion;
    private String versionCloud;
    private String softLan;
    private String appVersion;
    private String binVersion;
    private String vin;
    private int VID;
    private int diagnoseStatue;
    private boolean binding;
    private boolean multiPage;
    private String subTitle;

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getSoftPackageid() {
        return softPackageid;
    }

    public void setSoftPackageid(String softPackageid) {
        this.softPackageid = softPackageid;
    }

    public String getPSoftPackageId() {
        return pSoftPackageId;
    }

    public void setPSoftPackageId(String pSoftPackageId) {
        this.pSoftPackageId = pSoftPackageId;
    }

    public String getSoftName() {
        return softName;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public String getCarSoftName() {
        return carSoftName;
    }

    public void setCarSoftName(String carSoftName) {
        this.carSoftName = carSoftName;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getZyVersion() {
        return zyVersion;
    }

    public void setZyVersion(String zyVersion) {
        this.zyVersion = zyVersion;
    }

    public String getVersionCloud() {
        return versionCloud;
    }

    public void setVersionCloud(String versionCloud) {
        this.versionCloud = versionCloud;
    }

    public String getSoftLan() {
        return softLan;
    }

    public void setSoftLan(String softLan) {
        this.softLan = softLan;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getBinVersion() {
        return binVersion;
    }

    public void setBinVersion(String binVersion) {
        this.binVersion = binVersion;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getVID() {
        return VID;
    }

    public void setVID(int VID) {
        this.VID = VID;
    }

    public int getDiagnoseStatue() {
        return diagnoseStatue;
    }

    public void setDiagnoseStatue(int diagnoseStatue) {
        this.diagnoseStatue = diagnoseStatue;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public boolean isMultiPage() {
        return multiPage;
    }

    /** The subtitle the engine's current page gives itself (e.g. a topology page's title). */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setMultiPage(boolean multiPage) {
        this.multiPage = multiPage;
    }

    /** The area (market) of the car software running. */
    private String areaID;
    /** The data stream being recorded. */
    private boolean datastreamRecord;
    /** The fault code page of the session is open. */
    private boolean faultCode;
    private int dataStreamCount;
    /** How the graph page was entered (2 from the data stream list). */
    private int dataStreamJumpType;
    private int menuSelectIndex;

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public boolean isDatastreamRecord() {
        return datastreamRecord;
    }

    public boolean isFaultCode() {
        return faultCode;
    }

    public void setFaultCode(boolean faultCode) {
        this.faultCode = faultCode;
    }

    public void setDataStreamCount(int dataStreamCount) {
        this.dataStreamCount = dataStreamCount;
    }

    public void setDataStreamJumpType(int dataStreamJumpType) {
        this.dataStreamJumpType = dataStreamJumpType;
    }

    public void setMenuSelectIndex(int menuSelectIndex) {
        this.menuSelectIndex = menuSelectIndex;
    }
}
