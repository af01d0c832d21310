package com.renvenix.diagnosemodule.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tire of the TPMS page: its position (1-based), its value (the sensor ID, or "Failed") and
 * the values read from its sensor.
 */
public class BasicTMPSItemBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pos;
    private String value = "";
    private ArrayList<BasicTMPSActiveInfo> arrTMPSActiveInfo = new ArrayList<>();

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ArrayList<BasicTMPSActiveInfo> getArrTMPSActiveInfo() {
        return arrTMPSActiveInfo;
    }

    public void setArrTMPSActiveInfo(ArrayList<BasicTMPSActiveInfo> arrTMPSActiveInfo) {
        this.arrTMPSActiveInfo = arrTMPSActiveInfo;
    }
}
