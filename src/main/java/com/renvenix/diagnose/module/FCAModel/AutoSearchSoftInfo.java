/*
 * Serializable holder for a model, a software ID and a year as strings, each starting as "" so its
 * getter returns an empty string rather than null until a setter runs.
 */
package com.renvenix.diagnose.module.FCAModel;

import java.io.Serializable;

public class AutoSearchSoftInfo implements Serializable {
    private String model = "";
    private String softID = "";
    private String year = "";

    public String getModel() {
        return this.model;
    }

    public String getSoftID() {
        return this.softID;
    }

    public String getYear() {
        return this.year;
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
