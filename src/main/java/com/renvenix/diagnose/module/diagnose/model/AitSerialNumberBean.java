/*
 * Holds one serial-number entry from a cloud reply: expiry status, serial number, language, time
 * fields and related car count, all kept as text except expire_status. It also has a local check
 * flag and a preference-style key constant.
 */
package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

public class AitSerialNumberBean extends BaseModel {


    /**
     * A key string is defined here; this class never reads or writes it.
     */
    public static final String IS_NEED_REFRESH_AIT_SN = "is_need_refresh_ait_sn";

    /**
     * Stays 0 when nothing sets it.
     */
    private int expire_status;
    private String serial_number;
    private String language;
    private String language_key;
    /**
     * The time and count values are stored as raw strings and are not parsed or checked here.
     */
    private String btime;
    private String iccid;
    private String package_end_time;
    private String relate_car_num;

    /**
     * Starts false; unlike the other fields it is read through isCheck and written through
     * setCheck.
     */
    private boolean isCheck = false;

    public int getExpire_status() {
        return expire_status;
    }

    public void setExpire_status(int expire_status) {
        this.expire_status = expire_status;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage_key() {
        return language_key;
    }

    public void setLanguage_key(String language_key) {
        this.language_key = language_key;
    }

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getPackage_end_time() {
        return package_end_time;
    }

    public void setPackage_end_time(String package_end_time) {
        this.package_end_time = package_end_time;
    }

    public String getRelate_car_num() {
        return relate_car_num;
    }

    public void setRelate_car_num(String relate_car_num) {
        this.relate_car_num = relate_car_num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
