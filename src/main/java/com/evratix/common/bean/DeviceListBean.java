/*
 * Serializable record for one device entry: creation time as a long, a display name, two serial
 * strings and four integer flags or types. Getters for both serial fields map null to an empty
 * string, while getDevice_name returns null as is, so callers that show the name must check it
 * themselves.
 */
package com.evratix.common.bean;

import java.io.Serializable;

public class DeviceListBean implements Serializable {
    /**
     * A long, so values beyond the int range fit.
     */
    private long create_time;
    private String device_name;
    private String device_sn;
    private int is_black;
    private int is_new_blue;
    private int new_product;
    private String real_device_sn;
    private int sn_type;

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Unlike the serial getters, there is no empty-string fallback here, so a missing name reaches
     * the caller as null.
     */
    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_sn() {
        return device_sn == null ? "" : device_sn;
    }

    public int getIs_black() {
        return is_black;
    }

    public int getIs_new_blue() {
        return is_new_blue;
    }

    public int getNew_product() {
        return new_product;
    }

    public String getReal_device_sn() {
        return real_device_sn == null ? "" : real_device_sn;
    }

    public int getSn_type() {
        return sn_type;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setIs_black(int is_black) {
        this.is_black = is_black;
    }

    public void setIs_new_blue(int is_new_blue) {
        this.is_new_blue = is_new_blue;
    }

    public void setNew_product(int new_product) {
        this.new_product = new_product;
    }

    public void setReal_device_sn(String real_device_sn) {
        this.real_device_sn = real_device_sn;
    }

    public void setSn_type(int sn_type) {
        this.sn_type = sn_type;
    }
}
