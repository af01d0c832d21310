/*
 * Serializable list item that carries a device's name, serial number and two integer flags through
 * plain getters and setters, on top of BaseListBean.
 */
package com.renvenix.data.beans;

import com.evratix.baseproject.base.BaseListBean;

import java.io.Serializable;

public class DeviceListBean extends BaseListBean implements Serializable {

    private String device_name;
    private String device_sn;
    private int is_new_blue;
    private int sn_type;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_sn() {
        // A null serial is returned as an empty string, so callers can compare or display it
        // without a null check; getDevice_name has no such guard.
        return device_sn == null ? "" : device_sn;
    }

    public int getIs_new_blue() {
        return is_new_blue;
    }

    public int getSn_type() {
        return sn_type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setIs_new_blue(int is_new_blue) {
        this.is_new_blue = is_new_blue;
    }

    public void setSn_type(int sn_type) {
        this.sn_type = sn_type;
    }
}
