package com.renvenix.diagnose.module.cloud.model;

import java.io.Serializable;

/**
 * One cloud diagnosis report of the history list. The server sends the vehicle either as plate,
 * model, year and car_series or as plate_number, vehicle_series and model_years; rec_date is in
 * seconds.
 */
public class CloudReportListInfo implements Serializable {
    private String vin;
    private String plate;
    private String model;
    private String year;
    private String car_series;
    private String packageId;
    private String plate_number;
    private String vehicle_series;
    private String model_years;
    private String softpackageid;
    private String rec_date;
    private String report_url;
    private int dtcnumber;
    private int sysnumber;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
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

    public String getCar_series() {
        return car_series;
    }

    public void setCar_series(String car_series) {
        this.car_series = car_series;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getVehicle_series() {
        return vehicle_series;
    }

    public void setVehicle_series(String vehicle_series) {
        this.vehicle_series = vehicle_series;
    }

    public String getModel_years() {
        return model_years;
    }

    public void setModel_years(String model_years) {
        this.model_years = model_years;
    }

    public String getSoftpackageid() {
        return softpackageid;
    }

    public void setSoftpackageid(String softpackageid) {
        this.softpackageid = softpackageid;
    }

    public String getRec_date() {
        return rec_date;
    }

    public void setRec_date(String rec_date) {
        this.rec_date = rec_date;
    }

    public String getReport_url() {
        return report_url;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public int getDtcnumber() {
        return dtcnumber;
    }

    public void setDtcnumber(int dtcnumber) {
        this.dtcnumber = dtcnumber;
    }

    public int getSysnumber() {
        return sysnumber;
    }

    public void setSysnumber(int sysnumber) {
        this.sysnumber = sysnumber;
    }
}
