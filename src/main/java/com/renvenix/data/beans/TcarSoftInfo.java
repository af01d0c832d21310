package com.renvenix.data.beans;

/**
 * A software's shop details in one language.
 */
public class TcarSoftInfo {
    private String soft_package_id;
    private String soft_name;
    private String pay_price;
    private String cover_url;
    private String introduction_en;
    private String attention_en;
    private String update_en;
    private int purchased;

    public String getSoft_package_id() {
        return soft_package_id;
    }

    public void setSoft_package_id(String soft_package_id) {
        this.soft_package_id = soft_package_id;
    }

    public String getSoft_name() {
        return soft_name;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getIntroduction_en() {
        return introduction_en;
    }

    public String getAttention_en() {
        return attention_en;
    }

    public String getUpdate_en() {
        return update_en;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }
}
