/*
 * Serializable result of an automatic software search, set and read through plain accessors. It
 * holds the VIN, a software ID string, a software ID array, a list of per-software entries and an
 * error code.
 */
package com.renvenix.diagnose.module.FCAModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultFromAutoSearch implements Serializable {
    /**
     * This list's element type comes from com.renvenix.common.tools.model, not the same-named
     * class in this package. It and softArray are null until set.
     */
    private ArrayList<com.renvenix.common.tools.model.AutoSearchSoftInfo> autoSearchSoftInfoArrayList;
    /**
     * These strings start as "", so their getters return an empty string rather than null until a
     * setter runs, unlike the list and the array.
     */
    private String vin = "";
    private String softIds = "";
    private String[] softArray;
    private String errorCode = "";

    public ArrayList<com.renvenix.common.tools.model.AutoSearchSoftInfo> getAutoSearchSoftInfoArrayList() {
        return this.autoSearchSoftInfoArrayList;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String[] getSoftArray() {
        return this.softArray;
    }

    public String getSoftIds() {
        return this.softIds;
    }

    public String getVin() {
        return this.vin;
    }

    public void setAutoSearchSoftInfoArrayList(ArrayList<com.renvenix.common.tools.model.AutoSearchSoftInfo> arrayList) {
        this.autoSearchSoftInfoArrayList = arrayList;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Keeps the caller's array reference itself, so later changes to that array show through
     * getSoftArray.
     */
    public void setSoftArray(String[] strArr) {
        this.softArray = strArr;
    }

    public void setSoftIds(String softIds) {
        this.softIds = softIds;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
