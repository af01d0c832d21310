package com.renvenix.diagnosemodule.utils;

/**
 * The vehicle of the running diagnosis as the diagnosis software reports it (make, model, year,
 * engine, VIN, system id), kept for the report until clear.
 */
public class DiagnoseInfo {
    private static final DiagnoseInfo INSTANCE = new DiagnoseInfo();

    private String make = "";
    private String model = "";
    private String year = "";
    private String engine = "";
    private String vin = "";
    private String sysId = "";

    private DiagnoseInfo() {
    }

    public static DiagnoseInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        make = "";
        model = "";
        year = "";
        engine = "";
        vin = "";
        sysId = "";
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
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

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getSysId() {
        return sysId;
    }
}
