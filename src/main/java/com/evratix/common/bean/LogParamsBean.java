/*
 * Carries a device serial, a VIN and a car style between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the three strings in the same order, device_sn,
 * vin, then car_style. CREATOR calls that constructor to rebuild the object.
 */
package com.evratix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LogParamsBean implements Parcelable{

    private String device_sn;
    private String vin;
    private String car_style;

    public LogParamsBean() {
    }

    public String getCar_style() {
        return car_style;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getVin() {
        return vin;
    }

    public void setCar_style(String car_style) {
        this.car_style = car_style;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; reordering either
        // side without the other swaps fields on the receiving end.
        dest.writeString(this.device_sn);
        dest.writeString(this.vin);
        dest.writeString(this.car_style);
    }

    public LogParamsBean(String device_sn, String vin, String car_style) {
        this.device_sn = device_sn;
        this.vin = vin;
        this.car_style = car_style;
    }

    /**
     * Reads the fields back in write order. readString returns null for a field written as null,
     * so nulls survive the round trip.
     */
    public LogParamsBean(Parcel in) {
        this.device_sn = in.readString();
        this.vin = in.readString();
        this.car_style = in.readString();
    }

    public static final Parcelable.Creator<LogParamsBean> CREATOR = new Parcelable.Creator<LogParamsBean>() {
        @Override
        public LogParamsBean createFromParcel(Parcel source) {
            return new LogParamsBean(source);
        }

        @Override
        public LogParamsBean[] newArray(int size) {
            return new LogParamsBean[size];
        }
    };
}
