/*
 * Models a reply that wraps a list of history records with a code string and a message string.
 * Each record, the nested ResultBean, holds identifiers, vehicle fields, a file path, numeric type
 * and state fields, and timestamps. No getter here replaces null, so a reply without a result list
 * yields null from getResult, and any string field of a record may be null. DiagHisDetailBean
 * reuses the same record type for a single entry.
 */
package com.evratix.common.bean;

import java.util.List;

public class DiagHisBean {

    private String appCode;
    private String appMesg;
    private List<ResultBean> result;

    public String getAppCode() {
        return appCode;
    }

    public String getAppMesg() {
        return appMesg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppMesg(String appMesg) {
        this.appMesg = appMesg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One history record. It is static, so it can be built without an outer DiagHisBean instance,
     * which lets DiagHisDetailBean hold a record on its own.
     */
    public static class ResultBean {

        /**
         * Stored as a long and left at 0 when unset, because primitives cannot be null.
         */
        private long createTime;
        private String description;
        private String filePath;
        /**
         * A primitive long, so an absent id reads as 0 rather than null; callers cannot tell the
         * two cases apart.
         */
        private long id;
        private String lang;
        private int logType;
        private String model;
        /**
         * An int, not a boolean, so any value the source sends is kept as is, with 0 as the
         * default when unset.
         */
        private int readed;
        private String remark;
        private String serialNo;
        private int state;
        private String subLogType;
        /**
         * Typed as Object, so whatever form the value arrives in is kept; callers must check its
         * runtime type before use.
         */
        private Object updateTime;
        private String vehicleType;
        private String vin;
        private String year;

        public long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getFilePath() {
            return filePath;
        }

        public long getId() {
            return id;
        }

        public String getLang() {
            return lang;
        }

        public int getLogType() {
            return logType;
        }

        public String getModel() {
            return model;
        }

        public int getReaded() {
            return readed;
        }

        public String getRemark() {
            return remark;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public int getState() {
            return state;
        }

        public String getSubLogType() {
            return subLogType;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVin() {
            return vin;
        }

        public String getYear() {
            return year;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setLogType(int logType) {
            this.logType = logType;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setReaded(int readed) {
            this.readed = readed;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSubLogType(String subLogType) {
            this.subLogType = subLogType;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
