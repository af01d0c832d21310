package com.renvenix.diagnose.module.cloud.model;

/**
 * The vehicle found for a VIN: the diagnosis package code (autoCode), make, model, year and engine data, the matching models, and the raw answer (jsonData).
 */
public class AutoCode extends CloudBaseResponse {
    private String autoCode;
    private String carBrand;
    private String carModel;
    private String carVender;
    private String year;
    private String engine;
    private String displacement;
    private String cylinders;
    private String camshaft;
    private String gearBox;
    private String diagCarModel;
    private String entranceId;
    private String error;
    private String jsonData;
    private java.util.List<AutoCodeBean> modelInfos;

    public String getAutoCode() {
        return autoCode;
    }

    public void setAutoCode(String autoCode) {
        this.autoCode = autoCode;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarVender() {
        return carVender;
    }

    public void setCarVender(String carVender) {
        this.carVender = carVender;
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

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getCamshaft() {
        return camshaft;
    }

    public void setCamshaft(String camshaft) {
        this.camshaft = camshaft;
    }

    public String getGearBox() {
        return gearBox;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public String getDiagCarModel() {
        return diagCarModel;
    }

    public void setDiagCarModel(String diagCarModel) {
        this.diagCarModel = diagCarModel;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public java.util.List<AutoCodeBean> getModelInfos() {
        return modelInfos;
    }

    public void setModelInfos(java.util.List<AutoCodeBean> modelInfos) {
        this.modelInfos = modelInfos;
    }

}
