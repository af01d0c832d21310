/*
 * Holds a response made of a success flag, code and message strings, a now string with a separate
 * long nowNumber, and a list of ResultBean entries that each describe one item. Nothing here sets
 * defaults or converts values: every reference getter may return null, and every primitive reads 0
 * or false until its setter runs. A reader has to check isSuccess and null-check getResult before
 * iterating, because the bean enforces neither.
 */
package com.evratix.common.bean;

import java.util.List;

public class TpmsRepBean {

    /**
     * Defaults to false, so a bean whose setter was never called reads as unsuccessful.
     */
    private boolean success;
    private String appCode;
    private String appMesg;
    /**
     * Stored independently of now; nothing keeps the string and the long in step, so each must be
     * set on its own.
     */
    private long nowNumber;
    private String now;
    /**
     * Returned by reference with no null guard, so iterating getResult() on an unset bean throws
     * NullPointerException.
     */
    private List<ResultBean> result;

    public String getAppCode() {
        return appCode;
    }

    public String getAppMesg() {
        return appMesg;
    }

    public String getNow() {
        return now;
    }

    public long getNowNumber() {
        return nowNumber;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppMesg(String appMesg) {
        this.appMesg = appMesg;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setNowNumber(long nowNumber) {
        this.nowNumber = nowNumber;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Entry of the result list; unlike the other beans in this package, its getters apply no
     * null-to-empty rule.
     */
    public static class ResultBean {

        private int id;
        private String version;
        private String downloadLink;
        private String createTime;
        private String createUser;
        private String modifyTime;
        private String modifyUser;
        /**
         * isDel and state accept any int; 0 is both a possible value and what an unset field
         * returns.
         */
        private int isDel;
        private int state;
        /**
         * remark, language, configId and oldConfigIds are typed Object, so they accept any value,
         * and a caller must check the runtime type before casting.
         */
        private Object remark;
        private String softPackageName;
        /**
         * innerVersion is an int while version is a string; the two are set separately and never
         * compared here.
         */
        private int innerVersion;
        /**
         * As an int, it cannot hold sizes above 2147483647, and it reads 0 when unset.
         */
        private int softSize;
        private String softType;
        private Object language;
        private String firmwareDisplayName;
        private Object configId;
        private Object oldConfigIds;
        /**
         * Selection flag, false by default; no other member of this class reads or sets it.
         */
        private boolean checked;

        public Object getConfigId() {
            return configId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getDownloadLink() {
            return downloadLink;
        }

        public String getFirmwareDisplayName() {
            return firmwareDisplayName;
        }

        public int getId() {
            return id;
        }

        public int getInnerVersion() {
            return innerVersion;
        }

        public int getIsDel() {
            return isDel;
        }

        public Object getLanguage() {
            return language;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public Object getOldConfigIds() {
            return oldConfigIds;
        }

        public Object getRemark() {
            return remark;
        }

        public String getSoftPackageName() {
            return softPackageName;
        }

        public int getSoftSize() {
            return softSize;
        }

        public String getSoftType() {
            return softType;
        }

        public int getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Only writer of checked; setting it changes this entry in place, so every holder of the
         * same reference sees the new value.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setConfigId(Object configId) {
            this.configId = configId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public void setFirmwareDisplayName(String firmwareDisplayName) {
            this.firmwareDisplayName = firmwareDisplayName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInnerVersion(int innerVersion) {
            this.innerVersion = innerVersion;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setLanguage(Object language) {
            this.language = language;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public void setOldConfigIds(Object oldConfigIds) {
            this.oldConfigIds = oldConfigIds;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setSoftPackageName(String softPackageName) {
            this.softPackageName = softPackageName;
        }

        public void setSoftSize(int softSize) {
            this.softSize = softSize;
        }

        public void setSoftType(String softType) {
            this.softType = softType;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
