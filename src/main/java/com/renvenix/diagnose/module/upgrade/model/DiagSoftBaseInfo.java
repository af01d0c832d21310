/*
 * Describes one diagnostic software entry as listed by DiagSoftBaseInfosResponse: its icon URL,
 * applicable area id, soft id, name and package id, all as nullable text with plain accessors and
 * a toString that prints every field quoted.
 */
package com.renvenix.diagnose.module.upgrade.model;

import java.io.Serializable;

public class DiagSoftBaseInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes such as adding a field; changing this value makes old serialized data unreadable.
     */
    private static final long serialVersionUID = 6706044786739517801L;
    private String iconUrl;
    private String softApplicableAreaId;
    private String softId;
    private String softName;
    private String softPackageId;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getSoftApplicableAreaId() {
        return this.softApplicableAreaId;
    }

    public String getSoftId() {
        return this.softId;
    }

    public String getSoftName() {
        return this.softName;
    }

    public String getSoftPackageId() {
        return this.softPackageId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSoftApplicableAreaId(String softApplicableAreaId) {
        this.softApplicableAreaId = softApplicableAreaId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public void setSoftPackageId(String softPackageId) {
        this.softPackageId = softPackageId;
    }

    public String toString() {
        // Null fields print as the word null inside the quotes, e.g. an unset softName gives
        // softName='null'.
        return "DiagSoftBaseInfo{iconUrl='" + this.iconUrl + '\'' + ", softApplicableAreaId='" + this.softApplicableAreaId + '\'' + ", softId='" + this.softId + '\'' + ", softName='" + this.softName + '\'' + ", softPackageId='" + this.softPackageId + '\'' + '}';
    }
}
