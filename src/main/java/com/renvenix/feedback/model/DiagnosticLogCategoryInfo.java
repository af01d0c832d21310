package com.renvenix.feedback.model;

/**
 * The car and problem type a fed-back log was filed under: model, year, VIN and the sub log type
 * (11-14 sent while diagnosing, 21-24 otherwise).
 */
public class DiagnosticLogCategoryInfo {
    private String model;
    private String year;
    private String vin;
    private String subLogType;

    public String getModel() {
        return model;
    }

    public String getYear() {
        return year;
    }

    public String getVin() {
        return vin;
    }

    public String getSubLogType() {
        return subLogType;
    }
}
