/*
 * Carries two string values with plain getters and setters; neither has a default, so each getter
 * returns null until its setter runs.
 */
package com.evratix.common.bean;

public class MemberPayBean {

    private String pay_type;

    private String secureAcceptanceUrl;

    public String getPay_type() {
        return pay_type;
    }

    public String getSecureAcceptanceUrl() {
        return secureAcceptanceUrl;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setSecureAcceptanceUrl(String secureAcceptanceUrl) {
        this.secureAcceptanceUrl = secureAcceptanceUrl;
    }
}
