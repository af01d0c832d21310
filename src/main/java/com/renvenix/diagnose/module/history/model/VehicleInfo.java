package com.renvenix.diagnose.module.history.model;

import java.io.Serializable;

/**
 * One vehicle of the diagnosis history: the serial number and software package it was diagnosed
 * with, what the user saw of it (make, model, year, engine, VIN, name) and when. The history screens
 * list, rename, pin (fixed) and delete these rows; a tap hands the row to DiagnoseActivity.
 */
public class VehicleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int vehicleId;
    private String SN;
    private String vehicleUID;
    private String VIN;
    private String mark;
    private String model;
    private String year;
    private String engine;
    private String car_name;
    private String name;
    private long timeStamp;
    private boolean isFixed;

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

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

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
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

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setFixed(boolean fixed) {
        isFixed = fixed;
    }
}
