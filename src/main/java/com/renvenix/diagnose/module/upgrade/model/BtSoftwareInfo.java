/*
 * Carries the details of one firmware version as held by LatestBTFirwareResponse: file size,
 * forceUpgrade, version detail id and version number, all as nullable text with plain accessors.
 */
package com.renvenix.diagnose.module.upgrade.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, Java computes one from the class's shape, so adding or
 * changing members stops previously serialized instances from being read back.
 */
public class BtSoftwareInfo implements Serializable {
    private String fileSize;
    /**
     * Kept as a String, unlike the int forceUpgrade in SoftMaxVersionDTO, so callers must parse it
     * themselves.
     */
    private String forceUpgrade;
    private String versionDetailId;
    private String versionNo;

    public String getFileSize() {
        return this.fileSize;
    }

    public String getForceUpgrade() {
        return this.forceUpgrade;
    }

    public String getVersionDetailId() {
        return this.versionDetailId;
    }

    public String getVersionNo() {
        return this.versionNo;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpgrade(String forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public String toString() {
        return "BtSoftwareInfo{fileSize=" + this.fileSize + ", forceUpgrade='" + this.forceUpgrade + '\'' + ", versionDetailId='" + this.versionDetailId + '\'' + ", versionNo='" + this.versionNo + '\'' + '}';
    }
}
