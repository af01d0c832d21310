/*
 * Serializable holder for one auto-search software entry: ID, model and year strings, each
 * starting as an empty string rather than null until a setter replaces it.
 */
package com.renvenix.common.tools.model;

import java.io.Serializable;

public class AutoSearchSoftInfo implements Serializable {
    private String softID = "";
    private String model = "";
    private String year = "";

    public String getModel() {
        return model;
    }

    public String getSoftID() {
        return softID;
    }

    public String getYear() {
        return year;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSoftID(String softID) {
        this.softID = softID;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
