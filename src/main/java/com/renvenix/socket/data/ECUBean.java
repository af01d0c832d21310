package com.renvenix.socket.data;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * One line of a system's control-unit information (for example its part number): title and value.
 */
public class ECUBean extends BaseModel {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
