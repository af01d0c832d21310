/*
 * Wraps a single serial number for a request; getSn returns an empty string instead of null,
 * whether the value came from the constructor or from setSn.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import java.io.Serializable;

public class RequestGetAllCarSoftBean implements Serializable {
    private String sn;
    public RequestGetAllCarSoftBean(String mSn) {
        this.sn = mSn ;
    }

    public String getSn() {
        return sn==null ? "" : sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
