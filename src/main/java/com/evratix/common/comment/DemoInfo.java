/*
 * Plain holder for a cc value, a device serial and a token that ApplicationConfig can keep in
 * mDemo. Each getter returns an empty string instead of null, so callers can use the results
 * without null checks.
 */
package com.evratix.common.comment;

public class DemoInfo {

    private String cc;
    private String device_sn;
    private String token;

    public String getCc() {
        return cc == null ? "" : cc;
    }

    public String getDevice_sn() {
        return device_sn == null ? "" : device_sn;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
