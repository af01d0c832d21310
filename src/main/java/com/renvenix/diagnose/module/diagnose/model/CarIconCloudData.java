/*
 * Cloud reply with an app code, message, success flag and a result whose list holds X431PadDtoSoft
 * entries. The code and message getters turn null into "", while result is returned as stored.
 */
package com.renvenix.diagnose.module.diagnose.model;

import java.util.List;

public class CarIconCloudData {
    private String appCode;
    private String appMesg;
    private Data result;
    private boolean success;

    public String getAppCode() {
        // Returning "" instead of null lets callers compare the code with equals without a null
        // check.
        if (null == appCode) {
            return "";
        }
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppMesg() {
        if (null == appMesg) {
            return "";
        }
        return appMesg;
    }

    public void setAppMesg(String appMesg) {
        this.appMesg = appMesg;
    }

    /**
     * May be null when the reply carried no result.
     */
    public Data getResult() {
        return result;
    }

    public void setResult(Data result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Non-static inner class, so a Data instance can only be created with an enclosing
     * CarIconCloudData.
     */
    public class Data {
        private List<X431PadDtoSoft> appSoftInfoList;

        public List<X431PadDtoSoft> getAppSoftInfoList() {
            return appSoftInfoList;
        }

        public void setAppSoftInfoList(List<X431PadDtoSoft> appSoftInfoList) {
            this.appSoftInfoList = appSoftInfoList;
        }
    }

}
