/*
 * Serializable holder for a list of X431PadDtoSoft entries, a MergeBean and several selection
 * counts. It also holds a high-config text that is normalized to "" on both read and write. Java
 * serialization of this object only succeeds if the list elements and the MergeBean are
 * serializable too.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.evratix.common.bean.MergeBean;

import java.io.Serializable;
import java.util.List;

public class CarIconData implements Serializable {


    private List<X431PadDtoSoft> list;
    private MergeBean softProductList;
    /**
     * The int counts default to 0 when not set.
     */
    private int allowSelectSoftSize;
    private int model_select_number;
    private String not_supported_high_config;
    private int reset_select_number;

    public int getAllowSelectSoftSize() {
        return allowSelectSoftSize;
    }

    public void setAllowSelectSoftSize(int allowSelectSoftSize) {
        this.allowSelectSoftSize = allowSelectSoftSize;
    }

    public List<X431PadDtoSoft> getList() {
        return list;
    }

    public void setList(List<X431PadDtoSoft> list) {
        this.list = list;
    }

    public MergeBean getSoftProductList() {
        return softProductList;
    }

    public void setSoftProductList(MergeBean softProductList) {
        this.softProductList = softProductList;
    }

    public int getModel_select_number() {
        return model_select_number;
    }

    public void setModel_select_number(int model_select_number) {
        this.model_select_number = model_select_number;
    }

    public String getNot_supported_high_config() {
        // The field can still be null if it was filled without the setter, so the getter also maps
        // null to "".
        if (null == not_supported_high_config) {
            return "";
        }
        return not_supported_high_config;
    }

    public int getReset_select_number() {
        return reset_select_number;
    }

    public void setReset_select_number(int reset_select_number) {
        this.reset_select_number = reset_select_number;
    }

    public void setNot_supported_high_config(String not_supported_high_config) {
        // A null argument is stored as "", so a value set through here never reads back as null.
        if (null == not_supported_high_config) {
            not_supported_high_config = "";
        }
        this.not_supported_high_config = not_supported_high_config;
    }
}
