package com.evratix.common.bean;

/**
 * The request for a TPMS gun's firmware: the gun's serial number.
 */
public class TpmsUpBean {
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
