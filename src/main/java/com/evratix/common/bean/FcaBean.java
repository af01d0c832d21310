/*
 * Holds a reply with a code, a message, a time string and number, a success flag and a Long
 * result. getResult maps a null result to 0, so callers always receive a value.
 */
package com.evratix.common.bean;

public class FcaBean {

    private String appCode;
    private String appMesg;
    private String now;
    private long nowNumber;
    private Long result;
    private boolean success;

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

    public Long getResult() {
        // Both branches are promoted to long, so the null check must come first, because unboxing
        // a null result would throw. With null the method returns 0L; with 7 it returns 7.
        return result ==null ?0 : result;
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

    public void setResult(Long result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
