/*
 * Holds five strings describing one downloadable package; each getter returns "" in place of null,
 * and the setters store values unchanged.
 */
package com.evratix.common.bean;

public class TpmsDownloadBinBean {

    /**
     * fileSize is text rather than a number, so callers must parse sizes themselves.
     */
    private String fileSize;
    private String softName;
    private String softPackageID;
    private String versionDetailId;
    private String VersionNO;

    public String getFileSize() {
        // Only null is replaced: an empty or blank string passes through, so "" means either unset
        // or set to empty.
        if(fileSize == null){
            return "";
        }
        return fileSize;
    }

    public String getSoftName() {
        if(softName == null){
            return "";
        }
        return softName;
    }

    public String getSoftPackageID() {
        if(softPackageID == null){
            return "";
        }
        return softPackageID;
    }

    public String getVersionDetailId() {
        if(versionDetailId == null){
            return "";
        }
        return versionDetailId;
    }

    public String getVersionNO() {
        if(VersionNO == null){
            return "";
        }
        return VersionNO;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setSoftName(String softName) {
        this.softName = softName;
    }

    public void setSoftPackageID(String softPackageID) {
        this.softPackageID = softPackageID;
    }

    public void setVersionDetailId(String versionDetailId) {
        this.versionDetailId = versionDetailId;
    }

    public void setVersionNO(String VersionNO) {
        this.VersionNO = VersionNO;
    }
}
