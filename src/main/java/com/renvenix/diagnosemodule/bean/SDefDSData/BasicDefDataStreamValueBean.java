package com.renvenix.diagnosemodule.bean.SDefDSData;

import com.renvenix.diagnosemodule.bean.BasicBean;

/**
 * A new value of one item of a user-defined data stream.
 */
public class BasicDefDataStreamValueBean extends BasicBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
