/*
 * Describes one fault-code entry: a code, two descriptions, a status string, help text, a path,
 * and an integer flag. Accessors read and write the fields directly, with no checks.
 */
package com.renvenix.diagnose.module.bean.diagnose;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Title：在线诊断-获取DtcInfo实体类
 */
public class OnLineDtcWithJsonInfo extends BaseModel {

    private String code;
    private String desc;
    private int dtc_butt;
    /**
     * help and ol_hpath start as empty strings, while code, desc, scode_desc and sta start as null
     * and dtc_butt starts at 0. So only these two getters return non-null values before any setter
     * runs, and even they return null once a setter passes null.
     */
    private String help = "";
    private String ol_hpath = "";
    private String scode_desc;
    private String sta;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getDtc_butt() {
        return dtc_butt;
    }

    public String getHelp() {
        return help;
    }

    public String getOl_hpath() {
        return ol_hpath;
    }

    public String getScode_desc() {
        return scode_desc;
    }

    public String getSta() {
        return sta;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDtc_butt(int dtc_butt) {
        this.dtc_butt = dtc_butt;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setOl_hpath(String ol_hpath) {
        this.ol_hpath = ol_hpath;
    }

    public void setScode_desc(String scode_desc) {
        this.scode_desc = scode_desc;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }
}
