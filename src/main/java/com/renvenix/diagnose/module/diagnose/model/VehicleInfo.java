package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.cloud.model.CloudSystemInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The vehicle a diagnosis is started for from a cloud report: the software package, VIN, serial
 * number, make, year, language and the systems the report covered.
 */
public class VehicleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String vehicleUID;
    private String VIN;
    private String SN;
    private String mark;
    private String year;
    private String language;
    private ArrayList<CloudSystemInfo> sysInfo;

    public String getVehicleUID() {
        return vehicleUID;
    }

    public void setVehicleUID(String vehicleUID) {
        this.vehicleUID = vehicleUID;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public ArrayList<CloudSystemInfo> getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(ArrayList<CloudSystemInfo> sysInfo) {
        this.sysInfo = sysInfo;
    }
}
