/*
 * Builds an AppStatisticalBean for one operation and posts it on the default EventBus with the tag
 * "event_add_app_statistical", so delivery is left to whichever subscriber handles that tag. Every
 * overload first needs a non-empty "serialNo" preference and returns without posting otherwise.
 * The first three overloads read VIN, package id, brand and year from the preference keys declared
 * below, so those keys must be written beforehand for the car fields to be filled. The last
 * overload takes the same four values as arguments instead. A boolean status is stored as 1 for
 * true and 0 for false.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.text.TextUtils;

import com.evratix.thinksnsplus.data.beans.statistical.AppStatisticalBean;

import prefs.PreferenceHelper;

import org.simple.eventbus.EventBus;

public class AppStatisticalUtils {

    /**
     * Preference keys that hold the current vehicle's details. The overloads without car arguments
     * read all four on every call, and an empty or absent value leaves the matching bean field
     * unset.
     */
    public static final String statistical_vin = "statistical_vin";
    public static final String statistical_car_packageid = "statistical_car_packageid";
    public static final String statistical_car_brand = "statistical_car_brand";
    public static final String statistical_car_year = "statistical_car_year";

    /**
     * Values meant for the operation_type argument. They are copied into the bean as given, and no
     * overload checks the argument against this list.
     */
    public static final class OPERATION_TYPE {
        public static final int DIAG_ACTIVATION = 2;//诊断激活
        public static final int LINCESE = 3; //获取授权
        public static final int OBD_AGREEMENT_SCAN = 4;//OBD协议扫描
        public static final int VIN = 5;
        public static final int DIAGNOSE_SOFTLIST = 6;//车型列表
        public static final int REMOTE = 7;
        public static final int BLACKBOX = 8; //黑匣
    }

    /**
     * Records only the serial, the operation type and any stored car details; status and error
     * fields are never set here.
     */
    public static void addAppStatisticalTask(Context context, int operation_type) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        // TextUtils.isEmpty is true for both null and "", so a device without a stored serial
        // produces no event at all.
        if (TextUtils.isEmpty(serialNo)) return;

        AppStatisticalBean appStatisticalBean = new AppStatisticalBean();
        appStatisticalBean.setDevice_sn(serialNo);
        appStatisticalBean.setOperation_type(operation_type);

        String vin = PreferenceHelper.getInstance(context).getString(statistical_vin);
        String car_packageid = PreferenceHelper.getInstance(context).getString(statistical_car_packageid);
        String car_brand = PreferenceHelper.getInstance(context).getString(statistical_car_brand);
        String car_year = PreferenceHelper.getInstance(context).getString(statistical_car_year);
        if (!TextUtils.isEmpty(vin)) {
            appStatisticalBean.setVin(vin);
        }
        // The package id is written to car_model and the brand to car_make, not to fields of
        // matching names.
        if (!TextUtils.isEmpty(car_packageid)) {
            appStatisticalBean.setCar_model(car_packageid);
        }
        if (!TextUtils.isEmpty(car_brand)) {
            appStatisticalBean.setCar_make(car_brand);
        }
        if (!TextUtils.isEmpty(car_year)) {
            appStatisticalBean.setCar_year(car_year);
        }

        // Posting is this method's only output; the bean is handed over here, not sent or saved.
        EventBus.getDefault().post(
                appStatisticalBean,
                "event_add_app_statistical");
    }

    public static void addAppStatisticalTask(Context context, int operation_type, boolean status) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        if (TextUtils.isEmpty(serialNo)) return;

        AppStatisticalBean appStatisticalBean = new AppStatisticalBean();
        appStatisticalBean.setDevice_sn(serialNo);
        appStatisticalBean.setOperation_type(operation_type);
        // Maps the flag to an int, e.g. status=false gives setStatus(0).
        if (status) {
            appStatisticalBean.setStatus(1);
        } else {
            appStatisticalBean.setStatus(0);
        }

        String vin = PreferenceHelper.getInstance(context).getString(statistical_vin);
        String car_packageid = PreferenceHelper.getInstance(context).getString(statistical_car_packageid);
        String car_brand = PreferenceHelper.getInstance(context).getString(statistical_car_brand);
        String car_year = PreferenceHelper.getInstance(context).getString(statistical_car_year);
        if (!TextUtils.isEmpty(vin)) {
            appStatisticalBean.setVin(vin);
        }
        if (!TextUtils.isEmpty(car_packageid)) {
            appStatisticalBean.setCar_model(car_packageid);
        }
        if (!TextUtils.isEmpty(car_brand)) {
            appStatisticalBean.setCar_make(car_brand);
        }
        if (!TextUtils.isEmpty(car_year)) {
            appStatisticalBean.setCar_year(car_year);
        }

        EventBus.getDefault().post(
                appStatisticalBean,
                "event_add_app_statistical");
    }

    /**
     * error_type and error_code are stored as passed even when status is true; no value is treated
     * as meaning "no error".
     */
    public static void addAppStatisticalTask(Context context, int operation_type, boolean status, int error_type, int error_code) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        if (TextUtils.isEmpty(serialNo)) return;

        AppStatisticalBean appStatisticalBean = new AppStatisticalBean();
        appStatisticalBean.setDevice_sn(serialNo);
        appStatisticalBean.setOperation_type(operation_type);
        appStatisticalBean.setError_type(error_type);
        appStatisticalBean.setError_code(error_code);
        if (status) {
            appStatisticalBean.setStatus(1);
        } else {
            appStatisticalBean.setStatus(0);
        }

        String vin = PreferenceHelper.getInstance(context).getString(statistical_vin);
        String car_packageid = PreferenceHelper.getInstance(context).getString(statistical_car_packageid);
        String car_brand = PreferenceHelper.getInstance(context).getString(statistical_car_brand);
        String car_year = PreferenceHelper.getInstance(context).getString(statistical_car_year);
        if (!TextUtils.isEmpty(vin)) {
            appStatisticalBean.setVin(vin);
        }
        if (!TextUtils.isEmpty(car_packageid)) {
            appStatisticalBean.setCar_model(car_packageid);
        }
        if (!TextUtils.isEmpty(car_brand)) {
            appStatisticalBean.setCar_make(car_brand);
        }
        if (!TextUtils.isEmpty(car_year)) {
            appStatisticalBean.setCar_year(car_year);
        }

        EventBus.getDefault().post(
                appStatisticalBean,
                "event_add_app_statistical");
    }

    /**
     * Car details come from the arguments and the stored preferences are not read, so a null or
     * empty argument leaves that field unset rather than falling back to the stored value.
     */
    public static void addAppStatisticalTask(Context context, int operation_type, boolean status, int error_type, int error_code, String vin,
                                             String car_packageid, String car_brand, String car_year) {
        String serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        if (TextUtils.isEmpty(serialNo)) return;

        AppStatisticalBean appStatisticalBean = new AppStatisticalBean();
        appStatisticalBean.setDevice_sn(serialNo);
        appStatisticalBean.setOperation_type(operation_type);
        appStatisticalBean.setError_type(error_type);
        appStatisticalBean.setError_code(error_code);
        if (status) {
            appStatisticalBean.setStatus(1);
        } else {
            appStatisticalBean.setStatus(0);
        }
        if (!TextUtils.isEmpty(vin)) {
            appStatisticalBean.setVin(vin);
        }
        if (!TextUtils.isEmpty(car_packageid)) {
            appStatisticalBean.setCar_model(car_packageid);
        }
        if (!TextUtils.isEmpty(car_brand)) {
            appStatisticalBean.setCar_make(car_brand);
        }
        if (!TextUtils.isEmpty(car_year)) {
            appStatisticalBean.setCar_year(car_year);
        }

        EventBus.getDefault().post(
                appStatisticalBean,
                "event_add_app_statistical");
    }

}
