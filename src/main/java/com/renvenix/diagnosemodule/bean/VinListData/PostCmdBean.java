package com.renvenix.diagnosemodule.bean.VinListData;

import java.util.List;

/**
 * One command as uploaded: algorithm id, property, data, type.
 */
public class PostCmdBean {
    private String calc_id;
    private String property;
    private String data;
    private String type;

    public void setCalc_id(String calc_id) {
        this.calc_id = calc_id;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
