/*
 * Serializable record of one reading. It holds an int pid, a name and unit, and a data string with
 * fuel status, consumption per distance and per hour, fault code count and MIL status, all stored
 * as text; toString prints every field.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

public class CarConsInfomationBean implements Serializable {

    /**
     * Changing this value stops previously serialized instances from being read back.
     */
    private static final long serialVersionUID = 5645365942220487627L;
    private int pid;
    /**
     * CarconsName and DataUnit start as null, unlike the string fields below that start as "", so
     * toString prints "null" for them until they are set.
     */
    private String CarconsName;
    private String DataUnit;

    public String getCarData() {
        return carData;
    }

    public void setCarData(String carData) {
        this.carData = carData;
    }

    public String getCarconsName() {
        return CarconsName;
    }

    public void setCarconsName(String carconsName) {
        CarconsName = carconsName;
    }

    public String getDataUnit() {
        return DataUnit;
    }

    public void setDataUnit(String dataUnit) {
        DataUnit = dataUnit;
    }

    /**
     * Defaulting to "" lets callers read these getters without null checks, unless a setter stores
     * null.
     */
    private String carData = "";
    private String fuelStatus1 = "";
    private String fuelStatus2 = "";
    private String fuelConsforkm = "";
    private String fuelConsforh = "";
    private String faultcodeNum = "";
    private String MILStatus = "";

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }


    public String getFuelStatus1() {
        return fuelStatus1;
    }

    public void setFuelStatus1(String fuelStatus1) {
        this.fuelStatus1 = fuelStatus1;
    }

    public String getFuelStatus2() {
        return fuelStatus2;
    }

    public void setFuelStatus2(String fuelStatus2) {
        this.fuelStatus2 = fuelStatus2;
    }

    public String getFuelConsforkm() {
        return fuelConsforkm;
    }

    public void setFuelConsforkm(String fuelConsforkm) {
        this.fuelConsforkm = fuelConsforkm;
    }

    public String getFuelConsforh() {
        return fuelConsforh;
    }

    public void setFuelConsforh(String fuelConsforh) {
        this.fuelConsforh = fuelConsforh;
    }

    public String getFaultcodeNum() {
        return faultcodeNum;
    }

    public void setFaultcodeNum(String faultcodeNum) {
        this.faultcodeNum = faultcodeNum;
    }

    public String getMILStatus() {
        return MILStatus;
    }

    public void setMILStatus(String mILStatus) {
        // The parameter name differs in case from the field, so this assignment targets the field
        // directly.
        MILStatus = mILStatus;
    }

    @Override
    public String toString() {
        return "CarConsInfomationBean{" +
                "pid=" + pid +
                ", CarconsName='" + CarconsName + '\'' +
                ", DataUnit='" + DataUnit + '\'' +
                ", carData='" + carData + '\'' +
                ", fuelStatus1='" + fuelStatus1 + '\'' +
                ", fuelStatus2='" + fuelStatus2 + '\'' +
                ", fuelConsforkm='" + fuelConsforkm + '\'' +
                ", fuelConsforh='" + fuelConsforh + '\'' +
                ", faultcodeNum='" + faultcodeNum + '\'' +
                ", MILStatus='" + MILStatus + '\'' +
                '}';
    }
}
