package com.renvenix.diagnose.module.cloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One diagnosis record for the cloud: its JSON data, type (1 report, 3 scan), serial number, file
 * tag and times, and the scanned system names (as JSON objects of index to name).
 */
public class CloudData implements Parcelable {
    private String data;
    private String dataType;
    private String serialNo;
    private String fileTag;
    private String createTime;
    private int diagTime;
    private String systemNames;
    private String newSystemNames;
    private int diagnoseTime;
    /** 1 once the record is queued for upload; not parcelled. */
    private int uploadStatus;
    private String reportFilePath;
    private String remoteType;
    private String userId;
    private String userName;
    private String cacheFilePath;
    private String supportSystem;
    private String unSupportSystem;
    private int cccReportFlag;

    public CloudData() {
    }

    protected CloudData(Parcel in) {
        data = in.readString();
        dataType = in.readString();
        serialNo = in.readString();
        fileTag = in.readString();
        createTime = in.readString();
        diagTime = in.readInt();
        systemNames = in.readString();
        newSystemNames = in.readString();
        diagnoseTime = in.readInt();
        reportFilePath = in.readString();
        remoteType = in.readString();
        userId = in.readString();
        userName = in.readString();
        cacheFilePath = in.readString();
        supportSystem = in.readString();
        unSupportSystem = in.readString();
        cccReportFlag = in.readInt();
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The JSON data; the report builder reads it under this name. */
    public String getJson() {
        return data;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFileTag() {
        return fileTag;
    }

    public void setFileTag(String fileTag) {
        this.fileTag = fileTag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDiagTime() {
        return diagTime;
    }

    public void setDiagTime(int diagTime) {
        this.diagTime = diagTime;
    }

    public String getSystemNames() {
        return systemNames;
    }

    public void setSystemNames(String systemNames) {
        this.systemNames = systemNames;
    }

    public String getNewSystemNames() {
        return newSystemNames;
    }

    public void setNewSystemNames(String newSystemNames) {
        this.newSystemNames = newSystemNames;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getDiagnoseTime() {
        return diagnoseTime;
    }

    public void setDiagnoseTime(int diagnoseTime) {
        this.diagnoseTime = diagnoseTime;
    }

    /** The record's type under the name the uploader reads it by (see getDataType). */
    public String getType() {
        return dataType;
    }

    /** The JSON data under the name the uploader reads it by (see getData). */
    public String getContent() {
        return data;
    }

    public String getReportFilePath() {
        return reportFilePath;
    }

    public void setReportFilePath(String reportFilePath) {
        this.reportFilePath = reportFilePath;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCacheFilePath() {
        return cacheFilePath;
    }

    public void setCacheFilePath(String cacheFilePath) {
        this.cacheFilePath = cacheFilePath;
    }

    public String getSupportSystem() {
        return supportSystem;
    }

    public void setSupportSystem(String supportSystem) {
        this.supportSystem = supportSystem;
    }

    public String getUnSupportSystem() {
        return unSupportSystem;
    }

    public void setUnSupportSystem(String unSupportSystem) {
        this.unSupportSystem = unSupportSystem;
    }

    /** 1 for a "CCC" record (car data only, no systems). */
    public int getCccReportFlag() {
        return cccReportFlag;
    }

    public void setCccReportFlag(int cccReportFlag) {
        this.cccReportFlag = cccReportFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(dataType);
        dest.writeString(serialNo);
        dest.writeString(fileTag);
        dest.writeString(createTime);
        dest.writeInt(diagTime);
        dest.writeString(systemNames);
        dest.writeString(newSystemNames);
        dest.writeInt(diagnoseTime);
        dest.writeString(reportFilePath);
        dest.writeString(remoteType);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(cacheFilePath);
        dest.writeString(supportSystem);
        dest.writeString(unSupportSystem);
        dest.writeInt(cccReportFlag);
    }

    public static final Creator<CloudData> CREATOR = new Creator<CloudData>() {
        @Override
        public CloudData createFromParcel(Parcel in) {
            return new CloudData(in);
        }

        @Override
        public CloudData[] newArray(int size) {
            return new CloudData[size];
        }
    };
}
