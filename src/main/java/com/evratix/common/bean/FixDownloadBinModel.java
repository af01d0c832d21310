/*
 * Models a reply that carries a code, a message, a time string, a boxed time number, a boxed
 * success flag and one nested result. That result holds a download location, a license string and
 * a version string. Every getter returns the stored value, so each may be null.
 */
package com.evratix.common.bean;

public class FixDownloadBinModel {

    private String appCode;
    private String appMesg;
    private String now;
    private Long nowNumber;
    private ResultBean result;
    /**
     * A boxed Boolean, so unboxing getSuccess() in an if test throws NullPointerException when the
     * field was never set.
     */
    private Boolean success;

    public String getAppCode() {
        return appCode;
    }

    public String getAppMesg() {
        return appMesg;
    }

    public String getNow() {
        return now;
    }

    public Long getNowNumber() {
        return nowNumber;
    }

    public ResultBean getResult() {
        return result;
    }

    public Boolean getSuccess() {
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

    public void setNowNumber(Long nowNumber) {
        this.nowNumber = nowNumber;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class ResultBean {

        /**
         * Typed as Object, so its form depends on what was assigned; callers must check the
         * runtime type before use.
         */
        private Object downloadUrl;
        private String license;
        private String version;

        public Object getDownloadUrl() {
            return downloadUrl;
        }

        public String getLicense() {
            return license;
        }

        public String getVersion() {
            return version;
        }

        public void setDownloadUrl(Object downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
