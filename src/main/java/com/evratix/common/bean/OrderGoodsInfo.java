/*
 * Holds three string values for one order line; each getter returns "" for null, and number starts
 * at "1".
 */
package com.evratix.common.bean;

public class OrderGoodsInfo {

    /**
     * The default of "1" holds only until setNumber is called; setNumber(null) makes getNumber
     * return "" rather than "1".
     */
    private String number = "1";
    private String sku;
    private String soft_package_id;

    public String getNumber() {
        if (number==null){
            return "";
        }
        return number;
    }

    public String getSku() {
        if (sku==null){
            return "";
        }
        return sku;
    }

    public String getSoft_package_id() {
        if (soft_package_id==null){
            return "";
        }
        return soft_package_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSoft_package_id(String soft_package_id) {
        this.soft_package_id = soft_package_id;
    }
}
