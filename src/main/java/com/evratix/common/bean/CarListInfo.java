/*
 * Holds an app type number plus language type and serial strings. Getters for both strings return
 * an empty string when the field was never set or was set to null.
 */
package com.evratix.common.bean;

public class CarListInfo {

    private int appType;
    private String lanType;
    private String sn;

    public int getAppType() {
        return appType;
    }

    public String getLanType() {
        return lanType == null ? "" : lanType;
    }

    public String getSn() {
        return sn == null ? "" : sn;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setLanType(String lanType) {
        this.lanType = lanType;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
