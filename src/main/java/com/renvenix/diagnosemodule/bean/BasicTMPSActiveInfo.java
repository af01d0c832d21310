package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;

/**
 * One value the TPMS gun read from a tire's sensor (ID, pressure, frequency, temperature,
 * battery, in that order), or the one failure message when the sensor could not be read.
 */
public class BasicTMPSActiveInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
