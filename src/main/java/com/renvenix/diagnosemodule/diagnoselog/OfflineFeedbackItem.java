package com.renvenix.diagnosemodule.diagnoselog;

/**
 * One diagnosis-log feedback kept offline: the vehicle and report it was made for, the zip file it
 * is stored in, the text and kind it is to be sent with, and whether it is checked in the list.
 */
public class OfflineFeedbackItem {
    private String vehicleType;
    private long createDate;
    private String model;
    private String year;
    private String vin;
    private String zipFilename;
    private String deviceSN;
    private String remark;
    private String logType;
    private String subLogType;
    private String lang;
    private boolean checked;
    /** The diagnosis log the zip was made from, deleted with it once sent; null when not kept. */
    private String diagnoseLogFullFilePath;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getZipFilename() {
        return zipFilename;
    }

    public void setZipFilename(String zipFilename) {
        this.zipFilename = zipFilename;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getSubLogType() {
        return subLogType;
    }

    public void setSubLogType(String subLogType) {
        this.subLogType = subLogType;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDiagnoseLogFullFilePath() {
        return diagnoseLogFullFilePath;
    }
}
