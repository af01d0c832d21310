/*
 * Holds version details wrapped by SoftMaxVersionResult: version detail id, version number,
 * description and an integer forceUpgrade, with plain accessors and a toString.
 */
package com.renvenix.diagnose.module.upgrade.model;

import java.io.Serializable;

public class SoftMaxVersionDTO implements Serializable {
    /**
     * An int, so it reads 0 when never set; nothing here can tell an unset value from an explicit
     * 0.
     */
    private int forceUpgrade;
    private String softDescription;
    private String versionDetailId;
    private String versionNo;

    public int getForceUpgrade() {
        return this.forceUpgrade;
    }

    public String getSoftDescription() {
        return this.softDescription;
    }

    public String getVersionDetailId() {
        return this.versionDetailId;
    }

    public String getVersionNo() {
        return this.versionNo;
    }

    public void setForceUpgrade(int forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setSoftDescription(String softDescription) {
        this.softDescription = softDescription;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String toString() {
        // versionDetailId is printed unquoted while the other text fields are quoted.
        return "SoftMaxVersionDTO{versionDetailId=" + this.versionDetailId + ", versionNo='" + this.versionNo + '\'' + ", softDescription='" + this.softDescription + '\'' + ", forceUpgrade=" + this.forceUpgrade + '}';
    }
}
