/*
 * Response carrying one BtSoftwareInfo, under appSoftSoftMaxVersion, beside the code and message
 * from BaseResponse.
 */
package com.renvenix.diagnose.module.upgrade.model;

import com.renvenix.diagnose.module.base.BaseResponse;

public class LatestBTFirwareResponse extends BaseResponse {
    private BtSoftwareInfo appSoftSoftMaxVersion;

    public BtSoftwareInfo getAppSoftSoftMaxVersion() {
        return this.appSoftSoftMaxVersion;
    }

    public void setAppSoftSoftMaxVersion(BtSoftwareInfo appSoftSoftMaxVersion) {
        this.appSoftSoftMaxVersion = appSoftSoftMaxVersion;
    }

    public String toString() {
        // Concatenation prints the nested BtSoftwareInfo through its own toString, or null when it
        // is unset.
        return "LatestBTFirwareResponse{code=" + getCode() + "message=" + getMessage() + "appSoftSoftMaxVersion=" + this.appSoftSoftMaxVersion + '}';
    }
}
