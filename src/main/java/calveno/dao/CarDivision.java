/*
 * A plain record of one car division, stored through CarDivisionDao. It carries a nullable Long
 * id, two soft-package ids, version data held as strings, a nullable download flag, a vehicle path
 * and a serial number, all reached by public fields or matching getters and setters.
 */
package calveno.dao;

/**
 * Car division record handled by CarDivisionDao.
 */
public class CarDivision {

    /**
     * The boxed Long lets the key stay null, as it does after the no-argument constructor.
     */
    public Long id;
    public String divisionSoftPackageId;
    public String baseSoftPackageId;
    public String maxVersion;
    /**
     * The version list is a single String, so any splitting into separate versions happens outside
     * this class.
     */
    public String versionList;
    /**
     * A Boolean wrapper can be null. Unboxing getIsDownload() straight into a boolean throws
     * NullPointerException when it is unset.
     */
    public Boolean isDownload;
    public String vehiclePath;
    public String serialNo;

    /**
     * Leaves every field null.
     */
    public CarDivision() {
    }

    /**
     * Sets only the key. All other fields stay null.
     */
    public CarDivision(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the order of the field declarations, and every value is stored as given.
     */
    public CarDivision(Long id, String divisionSoftPackageId, String baseSoftPackageId, String maxVersion, String versionList, Boolean isDownload, String vehiclePath, String serialNo) {
        this.id = id;
        this.divisionSoftPackageId = divisionSoftPackageId;
        this.baseSoftPackageId = baseSoftPackageId;
        this.maxVersion = maxVersion;
        this.versionList = versionList;
        this.isDownload = isDownload;
        this.vehiclePath = vehiclePath;
        this.serialNo = serialNo;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDivisionSoftPackageId() {
        return divisionSoftPackageId;
    }

    public void setDivisionSoftPackageId(String divisionSoftPackageId) {
        this.divisionSoftPackageId = divisionSoftPackageId;
    }

    public String getBaseSoftPackageId() {
        return baseSoftPackageId;
    }

    public void setBaseSoftPackageId(String baseSoftPackageId) {
        this.baseSoftPackageId = baseSoftPackageId;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(String maxVersion) {
        this.maxVersion = maxVersion;
    }

    public String getVersionList() {
        return versionList;
    }

    public void setVersionList(String versionList) {
        this.versionList = versionList;
    }

    public String getVehiclePath() {
        return vehiclePath;
    }

    public void setVehiclePath(String vehiclePath) {
        this.vehiclePath = vehiclePath;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(Boolean isDownload) {
        this.isDownload = isDownload;
    }

    @Override
    public String toString() {
        // The labels "maxversion" and "versionlist" are lowercase here, unlike the field names.
        // String values are wrapped in single quotes, while id and isDownload are printed bare.
        return "CarDivision{" +
                "id=" + id +
                ", divisionSoftPackageId='" + divisionSoftPackageId + '\'' +
                ", baseSoftPackageId='" + baseSoftPackageId + '\'' +
                ", maxversion='" + maxVersion + '\'' +
                ", versionlist='" + versionList + '\'' +
                ", isDownload=" + isDownload +
                ", vehiclePath='" + vehiclePath + '\'' +
                ", serialNo='" + serialNo + '\'' +
                '}';
    }
}
