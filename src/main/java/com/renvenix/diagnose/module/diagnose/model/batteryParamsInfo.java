/*
 * Holds a battery's serial number, production date and manufacturer code as text, with getters and
 * setters for each and a readable string form.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

public class batteryParamsInfo extends BaseModel {


    //序列号
    private String  serialNo;
    //生产日期
    private String  productionDate;
    //生产厂商代码
    private String  manufacturerCode;
    /**
     * Fields start as null until their setters run, and the getters return them as stored.
     */
    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Setters store the value as given, with no format check.
     */
    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as serialNo='null'.
        return "batteryParamsInfo{" +
                "serialNo='" + serialNo + '\'' +
                ", productionDate='" + productionDate + '\'' +
                ", manufacturerCode='" + manufacturerCode + '\'' +
                '}';
    }
}
