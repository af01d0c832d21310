/*
 * Holds the identity and version data of one T-Box unit, including the vehicle's VIN, in fifteen
 * string fields. It has a no-argument constructor, a constructor taking all fields, one getter and
 * one setter per field, and toString. No method validates, parses or derives anything, so every
 * value is stored and returned exactly as given, null included. It extends BaseModel.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * T-Box 信息
 *
 * */
public class TBoxInfo extends BaseModel {
    private String vin;
    /**
     * Kept as a plain string, with no date format parsed or checked.
     */
    private String tuDeliveryDate;
    private String theTypeOfVehicle;
    private String serialNumber;
    private String mdn;
    private String iccid;
    private String hardwareVersion;
    private String softwareVersion;
    private String manufacturer;
    private String partName;
    private String partNum;
    private String imsi;
    private String systemName;
    private String vehicleConfig;
    /**
     * Printed by toString like every other field, so logging this object includes its value.
     */
    private String defaultKey;

    /**
     * Leaves every field null until a setter runs.
     */
    public TBoxInfo() {
    }

    /**
     * All fifteen parameters are Strings, so values are matched only by position: swapping two
     * arguments compiles without error and stores each value under the wrong field.
     */
    public TBoxInfo(String vin, String tuDeliveryDate, String theTypeOfVehicle, String serialNumber, String mdn,
                    String iccid, String hardwareVersion, String softwareVersion, String manufacturer,
                    String partName, String partNum, String imsi, String systemName, String vehicleConfig,
                    String defaultKey) {
        this.vin = vin;
        this.tuDeliveryDate = tuDeliveryDate;
        this.theTypeOfVehicle = theTypeOfVehicle;
        this.serialNumber = serialNumber;
        this.mdn = mdn;
        this.iccid = iccid;
        this.hardwareVersion = hardwareVersion;
        this.softwareVersion = softwareVersion;
        this.manufacturer = manufacturer;
        this.partName = partName;
        this.partNum = partNum;
        this.imsi = imsi;
        this.systemName = systemName;
        this.vehicleConfig = vehicleConfig;
        this.defaultKey = defaultKey;
    }

    /**
     * Getters and setters are plain field reads and writes, with no checks.
     */
    public String getDefaultKey() {
        return defaultKey;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getIccid() {
        return iccid;
    }

    public String getImsi() {
        return imsi;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMdn() {
        return mdn;
    }

    public String getPartName() {
        return partName;
    }

    public String getPartNum() {
        return partNum;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getTheTypeOfVehicle() {
        return theTypeOfVehicle;
    }

    public String getTuDeliveryDate() {
        return tuDeliveryDate;
    }

    public String getVehicleConfig() {
        return vehicleConfig;
    }

    public String getVin() {
        return vin;
    }

    public void setDefaultKey(String defaultKey) {
        this.defaultKey = defaultKey;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setTheTypeOfVehicle(String theTypeOfVehicle) {
        this.theTypeOfVehicle = theTypeOfVehicle;
    }

    public void setTuDeliveryDate(String tuDeliveryDate) {
        this.tuDeliveryDate = tuDeliveryDate;
    }

    public void setVehicleConfig(String vehicleConfig) {
        this.vehicleConfig = vehicleConfig;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Lists every field in declaration order with each value in single quotes, so a null field
     * appears as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "TBoxInfo{" +
                "vin='" + vin + '\'' +
                ", tuDeliveryDate='" + tuDeliveryDate + '\'' +
                ", theTypeOfVehicle='" + theTypeOfVehicle + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", mdn='" + mdn + '\'' +
                ", iccid='" + iccid + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", softwareVersion='" + softwareVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", partName='" + partName + '\'' +
                ", partNum='" + partNum + '\'' +
                ", imsi='" + imsi + '\'' +
                ", systemName='" + systemName + '\'' +
                ", vehicleConfig='" + vehicleConfig + '\'' +
                ", defaultKey='" + defaultKey + '\'' +
                '}';
    }
}
