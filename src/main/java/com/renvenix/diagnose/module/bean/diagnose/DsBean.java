package com.renvenix.diagnose.module.bean.diagnose;

import java.io.Serializable;

/**
 * One data-stream item: name, value and unit, the time it was read (seconds) and whether the user
 * has selected it.
 */
public class DsBean implements Serializable {
    private String name;
    private String value;
    private String unit;
    private long time;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
