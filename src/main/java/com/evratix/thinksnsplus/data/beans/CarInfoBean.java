package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * One choice of the car pickers (a brand, model or year) as the reset-info API lists it: the text
 * shown and the value sent back.
 */
public class CarInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String show_value;
    private String value;

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
