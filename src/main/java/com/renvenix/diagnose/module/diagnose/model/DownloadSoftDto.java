package com.renvenix.diagnose.module.diagnose.model;

import java.io.Serializable;

/**
 * A car software being downloaded: its package id, the base package it divides (basicSoftPackageId) and the version.
 */
public class DownloadSoftDto implements Serializable {
    private String softPackageId;
    private String basicSoftPackageId;
    private String versionNo;

    public String getSoftPackageId() {
        return softPackageId;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageId = softPackageId;
    }

    public String getBasicSoftPackageId() {
        return basicSoftPackageId;
    }

    public void setBasicSoftPackageId(String basicSoftPackageId) {
        this.basicSoftPackageId = basicSoftPackageId;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
