package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * The recorded normal range of one live-data item (a sample data stream): id, parent id, title,
 * unit, the range as stored (least_value, maximal_value) and as shown and edited
 * (dbLeastValue, dbMaximalValue; NaN while an edit holds no number), and whether the edited range
 * is invalid. Storing a bound also sets the shown one.
 */
public class BasicSampleDataStreamBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentID;
    private String title;
    private String unit;
    private String dataVersion;
    private double least_value;
    private double maximal_value;
    private Double dbLeastValue = Double.NaN;
    private Double dbMaximalValue = Double.NaN;
    private boolean hadBadValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void setLeast_value(double least_value) {
        this.least_value = least_value;
        this.dbLeastValue = least_value;
    }

    public void setMaximal_value(double maximal_value) {
        this.maximal_value = maximal_value;
        this.dbMaximalValue = maximal_value;
    }

    public Double getDbLeastValue() {
        return dbLeastValue;
    }

    public Double getDbMaximalValue() {
        return dbMaximalValue;
    }

    /**
     * The shown lower bound as edited in the device's unit scale (-1 when the device has none);
     * no conversion table is known here, so the value is kept as entered.
     */
    public void setConversionLeastValue(double value, int scale) {
        this.dbLeastValue = value;
    }

    public void setConversionMaximalValue(double value, int scale) {
        this.dbMaximalValue = value;
    }

    public boolean getHadBadValue() {
        return hadBadValue;
    }

    public void setHadBadValue(boolean hadBadValue) {
        this.hadBadValue = hadBadValue;
    }
}
