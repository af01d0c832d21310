/*
 * Holds one recently used vehicle entry: brand, model, package id, VIN, year and the sn value, all
 * as text with plain getters and setters and no checks, so any field may be null until set;
 * RecentVehiclesList groups these entries.
 */
package com.renvenix.diagnose.module.obvevia.model;

import com.renvenix.diagnose.module.base.BaseModel;

public class RecentVehicleInfo extends BaseModel {
    private String car_brand;
    private String car_model;
    private String car_packageid;
    private String car_vin;
    /**
     * The year is kept as text; nothing here parses or range-checks it, so callers must validate
     * it before any numeric use.
     */
    private String car_year;
    private String sn;

    public String getCar_brand() {
        return this.car_brand;
    }

    public String getCar_model() {
        return this.car_model;
    }

    public String getCar_packageid() {
        return this.car_packageid;
    }

    public String getCar_vin() {
        return this.car_vin;
    }

    public String getCar_year() {
        return this.car_year;
    }

    public String getSn() {
        return this.sn;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_packageid(String car_packageid) {
        this.car_packageid = car_packageid;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
