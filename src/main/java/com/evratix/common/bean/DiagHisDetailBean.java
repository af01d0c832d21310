/*
 * Wraps a single history record of DiagHisBean's nested ResultBean type, together with a code
 * string and a message string. getResult returns null when no record was set.
 */
package com.evratix.common.bean;

public class DiagHisDetailBean {

    private String appCode;
    private String appMesg;
    private DiagHisBean.ResultBean result;

    public String getAppCode() {
        return appCode;
    }

    public String getAppMesg() {
        return appMesg;
    }

    public DiagHisBean.ResultBean getResult() {
        return result;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppMesg(String appMesg) {
        this.appMesg = appMesg;
    }

    public void setResult(DiagHisBean.ResultBean result) {
        this.result = result;
    }

}
