/*
 * Describes one saved diagnosis report for a list: date, VIN, software package id, serial number,
 * PDF path, an integer type and whether it is selected.
 */
package com.renvenix.diagnose.pdf;

import android.text.TextUtils;

/**
 * 诊断报告bean
 */
public class PdfReportBean{
    private String date; //日期
    private String vin;
    private  String SoftPackageId; //软件id
    private  String SeriaNo;  //序列号
    private String path; //pdf路径
    private int type;
    private boolean isChoice; //是否选中

    /**
     * getDate and getPath return "" for a null or empty value, so callers never see null from
     * them.
     */
    public String getDate() {
        return TextUtils.isEmpty(date)?"": date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return TextUtils.isEmpty(path)?"": path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Guards only against null: an empty id is returned as "".
     */
    public String getSoftPackageId() {
        return SoftPackageId==null?"": SoftPackageId;
    }

    public void setSoftPackageId(String softPackageId) {
        SoftPackageId = softPackageId;
    }

    /**
     * getSeriaNo and getVin return the stored value unguarded, so they can return null.
     */
    public String getSeriaNo() {
        return SeriaNo;
    }

    public void setSeriaNo(String seriaNo) {
        SeriaNo = seriaNo;
    }
}
