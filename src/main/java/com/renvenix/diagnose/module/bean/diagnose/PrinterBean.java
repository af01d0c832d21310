/*
 * Holds one print-report record: identifiers, where the report lives (a URL or local path plus a
 * separate file path), vehicle and device details, diagnosis and print times, and technician
 * coordinates. Every field is a string except the Long id. A record is built either empty and
 * filled through setters, or through one of two constructors that differ in how many fields they
 * fill. Only plate and mileage are read back null-safe; every other getter returns the stored
 * value as is, null included.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import java.io.Serializable;

/**
 * Description : 打印报告记录
 */
public class PrinterBean implements Serializable {

    /**
     * The class implements Serializable directly, so this fixed value lets serialized records be
     * read back as long as field changes stay compatible with Java serialization; changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -8433967237136183782L;
    /**
     * A boxed Long, so it can be null; the no-arg and 13-argument constructors leave it null, and
     * only the full constructor or setId assigns it.
     */
    private Long id;
    /**
     * 报告ID
     */
    private String reportID;
    /**
     * 报告URL或本地路径
     */
    private String reportUrl;
    /**
     * 报告类型
     */
    private String reportType;
    /**
     * 诊断时间
     */
    private String reportTime;
    /**
     * 打印时间
     */
    private String printTime;
    /**
     * SN
     */
    private String sn;
    /**
     * VIN
     */
    private String vin;
    /**
     * 车系
     */
    private String make;
    /**
     * 车子型号
     */
    private String model;
    /**
     * 车子年份
     */
    private String year;

    /**
     * 软件版本
     */
    private String version;

    /**
     * 后台报告json
     */
    private String json;

    /**
     * 本地文件路径
     */
    private String filepath;

    /**
     * 软件包ID
     */
    private String SoftPackageId;
    /**
     * 维修状态
     */
    private String repairState;
    /**
     * 保留字段
     */
    private String expand3;

    /**
     * 车牌
     */
    private String plate;
    /**
     * 车辆行驶里程
     */
    private String mileage;

    /**
     * 诊断时间戳
     */
    private String diagnosetime;

    /**
     * Technician latitude and longitude are kept as strings with no parsing or range check;
     * whatever format the caller supplies is stored and returned unchanged.
     */
    private String technician_lat;
    private String technician_lon;

    public String getDiagnosetime() {
        return diagnosetime;
    }

    public String getExpand3() {
        return expand3;
    }

    public String getFilepath() {
        return filepath;
    }

    public Long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getMake() {
        return make;
    }

    /**
     * Maps null to an empty string, so a record built without mileage (for example through the
     * 13-argument constructor) yields "" here rather than null; the field itself stays null.
     */
    public String getMileage() {
        return mileage == null ? "" : mileage;
    }

    public String getModel() {
        return model;
    }

    /**
     * Uses the same null-to-empty mapping as getMileage; the 13-argument constructor does not set
     * plate, so records built with it read back "" here.
     */
    public String getPlate() {
        return plate == null ? "" : plate;
    }

    public String getPrintTime() {
        return printTime;
    }

    public String getRepairState() {
        return repairState;
    }

    public String getReportID() {
        return reportID;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getSn() {
        return sn;
    }

    public String getSoftPackageId() {
        return SoftPackageId;
    }

    public String getTechnician_lat() {
        return technician_lat;
    }

    public String getTechnician_lon() {
        return technician_lon;
    }

    public String getVersion() {
        return version;
    }

    public String getVin() {
        return vin;
    }

    public String getYear() {
        return year;
    }

    public void setDiagnosetime(String diagnosetime) {
        this.diagnosetime = diagnosetime;
    }

    public void setExpand3(String expand3) {
        this.expand3 = expand3;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
    }

    public void setRepairState(String repairState) {
        this.repairState = repairState;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * The parameter differs from the field only in letter case, so the bare name already refers to
     * the field and needs no this prefix.
     */
    public void setSoftPackageId(String softPackageId) {
        SoftPackageId = softPackageId;
    }

    public void setTechnician_lat(String technician_lat) {
        this.technician_lat = technician_lat;
    }

    public void setTechnician_lon(String technician_lon) {
        this.technician_lon = technician_lon;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Builds the string by concatenation on each call, json field included, so the output can
        // be as large as the stored report JSON; null fields print as the text null.
        return "PrinterBean{" +
                "id=" + id +
                ", reportID='" + reportID + '\'' +
                ", reportUrl='" + reportUrl + '\'' +
                ", reportType='" + reportType + '\'' +
                ", reportTime='" + reportTime + '\'' +
                ", printTime='" + printTime + '\'' +
                ", sn='" + sn + '\'' +
                ", vin='" + vin + '\'' +
                ", make='" + make + '\'' +
                ", model='" + model + '\'' +
                ", year='" + year + '\'' +
                ", version='" + version + '\'' +
                ", json='" + json + '\'' +
                ", filepath='" + filepath + '\'' +
                ", SoftPackageId='" + SoftPackageId + '\'' +
                ", repairState='" + repairState + '\'' +
                ", expand3='" + expand3 + '\'' +
                ", plate='" + plate + '\'' +
                ", diagnosetime'" + diagnosetime + '\'' +
                ", technician_lat'" + technician_lat + '\'' +
                ", technician_lon'" + technician_lon + '\'' +
                '}';
    }

    /**
     * Leaves every field null; callers fill the record through setters.
     */
    public PrinterBean(){

    }

    /**
     * Fills the thirteen report, device and vehicle fields in the given order; id, SoftPackageId,
     * repairState, expand3, plate, mileage, diagnosetime and both technician coordinates stay
     * null. Because the parameters are adjacent Strings, swapping two arguments still compiles, so
     * match the parameter order exactly.
     */
    public PrinterBean(String reportID, String reportUrl, String reportType, String reportTime, String printTime, String sn, String vin,
                       String make, String model, String year, String version, String json, String filepath) {
        this.reportID = reportID;
        this.reportUrl = reportUrl;
        this.reportType = reportType;
        this.reportTime = reportTime;
        this.printTime = printTime;
        this.sn = sn;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.year = year;
        this.version = version;
        this.json = json;
        this.filepath = filepath;
    }

    /**
     * Sets all twenty-two fields in their declaration order, id first, so it can rebuild a
     * complete stored record; none of the values are checked or normalised here.
     */
    public PrinterBean(Long id, String reportID, String reportUrl, String reportType, String reportTime, String printTime, String sn,
            String vin, String make, String model, String year, String version, String json, String filepath, String SoftPackageId,
            String repairState, String expand3, String plate, String mileage, String diagnosetime, String technician_lat,
            String technician_lon) {
        this.id = id;
        this.reportID = reportID;
        this.reportUrl = reportUrl;
        this.reportType = reportType;
        this.reportTime = reportTime;
        this.printTime = printTime;
        this.sn = sn;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.year = year;
        this.version = version;
        this.json = json;
        this.filepath = filepath;
        // The parameter has the same name as the field, so this is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.SoftPackageId = SoftPackageId;
        this.repairState = repairState;
        this.expand3 = expand3;
        this.plate = plate;
        this.mileage = mileage;
        this.diagnosetime = diagnosetime;
        this.technician_lat = technician_lat;
        this.technician_lon = technician_lon;
    }
}
