package com.evratix.baseproject.bluetooth.elm;

/**
 * One part of a live-data reading that decodes into several values (for example a sensor's
 * voltage and its fuel trim): its title, unit and value.
 */
public class DataStreamBean {
    private String title;
    private String unit;
    private double value;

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

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
