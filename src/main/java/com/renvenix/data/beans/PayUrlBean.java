/*
 * Holds a set of named URL strings, one field per link, with a getter and a setter for each. Every
 * getter turns a null field into the empty string, so callers never receive null and can test for
 * an unset link with isEmpty(). The setters store whatever they are given, including null, and
 * leave that conversion to the getters.
 */
package com.renvenix.data.beans;

public class PayUrlBean {
    /**
     * These fields have package-private access, not private, so other classes in this package can
     * read them directly and bypass the getters' null-to-empty conversion. A field that was never
     * set reads as null that way but as "" through its getter.
     */
    String DIAG_ACTIVATE_SN_URL;
    String DIAG_CONTACT_US_URL;
    String DIAG_DIAG_HELP_URL;
    String DIAG_FAQ_URL;
    String DIAG_FCRM_URL;
    String DIAG_GPT_URL;
    String DIAG_HELP_URL;
    String DIAG_INVITE_URL;
    String DIAG_MEMBER_RECORD_URL;
    String DIAG_POINTS_URL;
    String DIAG_REDEEM_URL;
    String DIAG_SERVICE_URL;
    String MUCAR_RESET;
    String MY_COUPONS_LIST_URL;
    String ORDER_LIST_DETAIL_H5;
    String RESET_DETAIL_H5;
    String SOFTWARE_DETAIL_H5;
    String SOFTWARE_PAY_URL;
    String SOFTWARE_PLANS_URL;
    String Thinkdiag_Reset;
    String VIN_DETAIL_H5;
    String VIN_RESET_DETAIL_H5;
    String VIP_URL;

    /**
     * Every getter below follows this pattern: a null field, for example one that was never set,
     * yields "", and any other value, even an empty or blank one, is returned unchanged.
     */
    public String getDIAG_ACTIVATE_SN_URL() {
        if (DIAG_ACTIVATE_SN_URL == null)
            return "";
        return DIAG_ACTIVATE_SN_URL;
    }

    public String getDIAG_CONTACT_US_URL() {
        if (DIAG_CONTACT_US_URL == null)
            return "";
        return DIAG_CONTACT_US_URL;
    }

    public String getDIAG_DIAG_HELP_URL() {
        if (DIAG_DIAG_HELP_URL == null)
            return "";
        return DIAG_DIAG_HELP_URL;
    }

    public String getDIAG_FAQ_URL() {
        if (DIAG_FAQ_URL == null)
            return "";
        return DIAG_FAQ_URL;
    }

    public String getDIAG_FCRM_URL() {
        if (DIAG_FCRM_URL == null)
            return "";
        return DIAG_FCRM_URL;
    }

    public String getDIAG_GPT_URL() {
        if (DIAG_GPT_URL == null)
            return "";
        return DIAG_GPT_URL;
    }

    public String getDIAG_HELP_URL() {
        if (DIAG_HELP_URL == null)
            return "";
        return DIAG_HELP_URL;
    }

    public String getDIAG_INVITE_URL() {
        if (DIAG_INVITE_URL == null)
            return "";
        return DIAG_INVITE_URL;
    }

    public String getDIAG_MEMBER_RECORD_URL() {
        if (DIAG_MEMBER_RECORD_URL == null)
            return "";
        return DIAG_MEMBER_RECORD_URL;
    }

    public String getDIAG_POINTS_URL() {
        if (DIAG_POINTS_URL == null)
            return "";
        return DIAG_POINTS_URL;
    }

    public String getDIAG_REDEEM_URL() {
        if (DIAG_REDEEM_URL == null)
            return "";
        return DIAG_REDEEM_URL;
    }

    public String getDIAG_SERVICE_URL() {
        if (DIAG_SERVICE_URL == null)
            return "";
        return DIAG_SERVICE_URL;
    }

    public String getMUCAR_RESET() {
        if (MUCAR_RESET == null)
            return "";
        return MUCAR_RESET;
    }

    public String getMY_COUPONS_LIST_URL() {
        if (MY_COUPONS_LIST_URL == null)
            return "";
        return MY_COUPONS_LIST_URL;
    }

    /**
     * Fields ending in _H5 are handled exactly like those ending in _URL; the suffix brings no
     * different behaviour.
     */
    public String getORDER_LIST_DETAIL_H5() {
        if (ORDER_LIST_DETAIL_H5 == null)
            return "";
        return ORDER_LIST_DETAIL_H5;
    }

    public String getRESET_DETAIL_H5() {
        if (RESET_DETAIL_H5 == null)
            return "";
        return RESET_DETAIL_H5;
    }

    public String getSOFTWARE_DETAIL_H5() {
        if (SOFTWARE_DETAIL_H5 == null)
            return "";
        return SOFTWARE_DETAIL_H5;
    }

    public String getSOFTWARE_PAY_URL() {
        if (SOFTWARE_PAY_URL == null)
            return "";
        return SOFTWARE_PAY_URL;
    }

    public String getSOFTWARE_PLANS_URL() {
        if (SOFTWARE_PLANS_URL == null)
            return "";
        return SOFTWARE_PLANS_URL;
    }

    /**
     * The field and its accessors use this mixed-case spelling, and since Java names are case
     * sensitive, any code referring to it must match that case exactly.
     */
    public String getThinkdiag_Reset() {
        if (Thinkdiag_Reset == null)
            return "";
        return Thinkdiag_Reset;
    }

    public String getVIN_DETAIL_H5() {
        if (VIN_DETAIL_H5 == null)
            return "";
        return VIN_DETAIL_H5;
    }

    public String getVIN_RESET_DETAIL_H5() {
        if (VIN_RESET_DETAIL_H5 == null)
            return "";
        return VIN_RESET_DETAIL_H5;
    }

    public String getVIP_URL() {
        if (VIP_URL == null)
            return "";
        return VIP_URL;
    }

    /**
     * Setters assign without trimming or validation, so passing null is allowed and simply makes
     * the matching getter return "" again.
     */
    public void setDIAG_ACTIVATE_SN_URL(String DIAG_ACTIVATE_SN_URL) {
        this.DIAG_ACTIVATE_SN_URL = DIAG_ACTIVATE_SN_URL;
    }

    public void setDIAG_CONTACT_US_URL(String DIAG_CONTACT_US_URL) {
        this.DIAG_CONTACT_US_URL = DIAG_CONTACT_US_URL;
    }

    public void setDIAG_DIAG_HELP_URL(String DIAG_DIAG_HELP_URL) {
        this.DIAG_DIAG_HELP_URL = DIAG_DIAG_HELP_URL;
    }

    public void setDIAG_FAQ_URL(String DIAG_FAQ_URL) {
        this.DIAG_FAQ_URL = DIAG_FAQ_URL;
    }

    public void setDIAG_FCRM_URL(String DIAG_FCRM_URL) {
        this.DIAG_FCRM_URL = DIAG_FCRM_URL;
    }

    public void setDIAG_GPT_URL(String DIAG_GPT_URL) {
        this.DIAG_GPT_URL = DIAG_GPT_URL;
    }

    public void setDIAG_HELP_URL(String DIAG_HELP_URL) {
        this.DIAG_HELP_URL = DIAG_HELP_URL;
    }

    public void setDIAG_INVITE_URL(String DIAG_INVITE_URL) {
        this.DIAG_INVITE_URL = DIAG_INVITE_URL;
    }

    public void setDIAG_MEMBER_RECORD_URL(String DIAG_MEMBER_RECORD_URL) {
        this.DIAG_MEMBER_RECORD_URL = DIAG_MEMBER_RECORD_URL;
    }

    public void setDIAG_POINTS_URL(String DIAG_POINTS_URL) {
        this.DIAG_POINTS_URL = DIAG_POINTS_URL;
    }

    public void setDIAG_REDEEM_URL(String DIAG_REDEEM_URL) {
        this.DIAG_REDEEM_URL = DIAG_REDEEM_URL;
    }

    public void setDIAG_SERVICE_URL(String DIAG_SERVICE_URL) {
        this.DIAG_SERVICE_URL = DIAG_SERVICE_URL;
    }

    public void setMUCAR_RESET(String MUCAR_RESET) {
        this.MUCAR_RESET = MUCAR_RESET;
    }

    public void setMY_COUPONS_LIST_URL(String MY_COUPONS_LIST_URL) {
        this.MY_COUPONS_LIST_URL = MY_COUPONS_LIST_URL;
    }

    public void setORDER_LIST_DETAIL_H5(String ORDER_LIST_DETAIL_H5) {
        this.ORDER_LIST_DETAIL_H5 = ORDER_LIST_DETAIL_H5;
    }

    public void setRESET_DETAIL_H5(String RESET_DETAIL_H5) {
        this.RESET_DETAIL_H5 = RESET_DETAIL_H5;
    }

    public void setSOFTWARE_DETAIL_H5(String SOFTWARE_DETAIL_H5) {
        this.SOFTWARE_DETAIL_H5 = SOFTWARE_DETAIL_H5;
    }

    public void setSOFTWARE_PAY_URL(String SOFTWARE_PAY_URL) {
        this.SOFTWARE_PAY_URL = SOFTWARE_PAY_URL;
    }

    public void setSOFTWARE_PLANS_URL(String SOFTWARE_PLANS_URL) {
        this.SOFTWARE_PLANS_URL = SOFTWARE_PLANS_URL;
    }

    public void setThinkdiag_Reset(String Thinkdiag_Reset) {
        this.Thinkdiag_Reset = Thinkdiag_Reset;
    }

    public void setVIN_DETAIL_H5(String VIN_DETAIL_H5) {
        this.VIN_DETAIL_H5 = VIN_DETAIL_H5;
    }

    public void setVIN_RESET_DETAIL_H5(String VIN_RESET_DETAIL_H5) {
        this.VIN_RESET_DETAIL_H5 = VIN_RESET_DETAIL_H5;
    }

    /**
     * The null check in each getter runs on every call and nothing is cached, so a value stored
     * here is seen by the very next read.
     */
    public void setVIP_URL(String VIP_URL) {
        this.VIP_URL = VIP_URL;
    }
}
