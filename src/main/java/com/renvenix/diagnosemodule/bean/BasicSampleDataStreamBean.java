package com.renvenix.diagnosemodule.bean;

/**
 * A data stream item of a sample (reference) data stream file: its range from the sample
 * (maximal and least values), the file's data version, and whether a live value fell outside the
 * range (hadBadValue).
 */
public class BasicSampleDataStreamBean extends BasicDataStreamBean {
    private double maximal_value;
    private double least_value;
    private String dataVersion;
    private boolean hadBadValue;

    public double getDbMaximalValue() {
        return maximal_value;
    }

    public void setMaximal_value(double maximal_value) {
        this.maximal_value = maximal_value;
    }

    public double getDbLeastValue() {
        return least_value;
    }

    public void setLeast_value(double least_value) {
        this.least_value = least_value;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public boolean getHadBadValue() {
        return hadBadValue;
    }

    public void setHadBadValue(boolean hadBadValue) {
        this.hadBadValue = hadBadValue;
    }
}
