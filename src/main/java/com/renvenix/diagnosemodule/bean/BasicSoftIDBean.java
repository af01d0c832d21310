package com.renvenix.diagnosemodule.bean;

/**
 * One software id the diagnosis software offers to choose from.
 */
public class BasicSoftIDBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String softID;

    public String getSoftID() {
        return softID;
    }

    public void setSoftID(String softID) {
        this.softID = softID;
    }
}
