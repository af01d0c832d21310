/*
 * Holds one ordered item's string data: the good and software package identifiers, software name,
 * SKU, vehicle year, make and model, VIN and number. Every getter and setter maps null to an empty
 * string, so code reading these values through the accessors never gets null back and need not
 * check for it.
 */
package com.evratix.thinksnsplus.data.beans;

public class OrderGoodInfo {
    /**
     * 商品ID
     */
    private String good_id;
    private String soft_package_id;
    private String soft_name;
    private String sku;
    /**
     * 商品属性
     */
    private String car_year;
    private String car_make;
    private String car_model;
    private String vin;
    private String number;

    /**
     * Fields stay null until their setter runs, so each getter repeats the check its setter makes;
     * an instance with no setter calls returns "" here.
     */
    public String getCar_make() {
        return car_make == null ? "" : car_make;
    }

    public String getCar_model() {
        return car_model == null ? "" : car_model;
    }

    public String getCar_year() {
        return car_year == null ? "" : car_year;
    }

    public String getGood_id() {
        return good_id == null ? "" : good_id;
    }

    public String getNumber() {
        return number == null ? "" : number;
    }

    public String getSku() {
        return sku == null ? "" : sku;
    }

    public String getSoft_name() {
        return soft_name == null ? "" : soft_name;
    }

    public String getSoft_package_id() {
        return soft_package_id == null ? "" : soft_package_id;
    }

    public String getVin() {
        return vin == null ? "" : vin;
    }

    /**
     * Passing null stores "" rather than leaving the field unset, so a later getter call always
     * finds a non-null value.
     */
    public void setCar_make(String car_make) {
        this.car_make = car_make == null ? "" : car_make;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model == null ? "" : car_model;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year == null ? "" : car_year;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id == null ? "" : good_id;
    }

    public void setNumber(String number) {
        this.number = number == null ? "" : number;
    }

    public void setSku(String sku) {
        this.sku = sku == null ? "" : sku;
    }

    public void setSoft_name(String soft_name) {
        this.soft_name = soft_name == null ? "" : soft_name;
    }

    public void setSoft_package_id(String soft_package_id) {
        this.soft_package_id = soft_package_id == null ? "" : soft_package_id;
    }

    public void setVin(String vin) {
        this.vin = vin == null ? "" : vin;
    }
}
