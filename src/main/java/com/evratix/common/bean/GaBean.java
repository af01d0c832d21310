/*
 * Groups serializable event configuration: one global parameter bundle plus two lists of
 * CustomGaBean entries, one named custom and one named initialize. None of the getters replaces
 * null, so a missing list comes back as null.
 */
package com.evratix.common.bean;

import java.io.Serializable;
import java.util.List;

public class GaBean implements Serializable {
    private List<CustomGaBean> custom;
    private GetGaBean global;

    public List<CustomGaBean> getCustom() {
        return custom;
    }

    private List<CustomGaBean> initialize;

    public List<CustomGaBean> getInitialize() {
        return initialize;
    }


    public GetGaBean getGlobal() {
        return global;
    }

    public void setCustom(List<CustomGaBean> custom) {
        this.custom = custom;
    }

    public void setGlobal(GetGaBean global) {
        this.global = global;
    }

    public void setInitialize(List<CustomGaBean> initialize) {
        this.initialize = initialize;
    }

}
