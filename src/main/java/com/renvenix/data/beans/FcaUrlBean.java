package com.renvenix.data.beans;

/**
 * The FCA order page address.
 */
public class FcaUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
