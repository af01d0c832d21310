/*
 * Serializable result of an automatic vehicle search, grouping a VIN, a software-ID string, an
 * array of software IDs and a list of AutoSearchSoftInfo entries. The setters store the given
 * array and list references, not copies.
 */
package com.renvenix.common.tools.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultFromAutoSearch implements Serializable {
    private String vin = "";
    private String softIds = "";
    private String[] softArray;
    /**
     * This list and softArray stay null until set, while vin and softIds start as empty strings.
     */
    private ArrayList<AutoSearchSoftInfo> autoSearchSoftInfoArrayList;

    public ArrayList<AutoSearchSoftInfo> getAutoSearchSoftInfoArrayList() {
        return autoSearchSoftInfoArrayList;
    }

    public String[] getSoftArray() {
        return softArray;
    }

    public String getSoftIds() {
        return softIds;
    }

    public String getVin() {
        return vin;
    }

    public void setAutoSearchSoftInfoArrayList
            (ArrayList<AutoSearchSoftInfo> autoSearchSoftInfoArrayList) {
        this.autoSearchSoftInfoArrayList = autoSearchSoftInfoArrayList;
    }

    public void setSoftArray(String[] softArray) {
        this.softArray = softArray;
    }

    public void setSoftIds(String softIds) {
        this.softIds = softIds;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
