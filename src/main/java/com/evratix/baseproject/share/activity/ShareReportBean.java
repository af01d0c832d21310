/*
 * Holds one shared report's record: its numeric ids and type, the device serial, the VIN, the car
 * brand, style and year, the fault count and codes, timestamps, a url and a report tag. It
 * implements Parcelable, so instances can travel in a Bundle or between components. writeToParcel
 * and the Parcel constructor form one format and must list the same fields in the same order. The
 * getters for brand, style, year and VIN return an empty string in place of null, while the
 * remaining getters return fields as stored.
 */
package com.evratix.baseproject.share.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareReportBean implements Parcelable {


    private int id;
    private int user_id;
    private int report_type;
    private int report_id;
    private String device_sn;
    private String vin;
    private String car_brand;
    private String car_style;
    private String car_year;
    private int fault_count;
    private String fault_codes;
    private String created_at;
    private String updated_at;
    private String url;
    private int report_tag;

    /**
     * Leaves ints at 0 and strings null; callers fill it through the setters.
     */
    public ShareReportBean() {
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the Parcel constructor must read the same types in the
        // same sequence, or later fields get the wrong values.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.report_type);
        dest.writeInt(this.report_id);
        // report_tag goes out fifth, right after report_id rather than in declaration order; the
        // reader matches this.
        dest.writeInt(this.report_tag);
        dest.writeString(this.device_sn);
        dest.writeString(this.vin);
        dest.writeString(this.car_brand);
        dest.writeString(this.car_style);
        dest.writeString(this.car_year);
        dest.writeInt(this.fault_count);
        dest.writeString(this.fault_codes);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.url);
    }

    /**
     * Android rebuilds a Parcelable through its public static CREATOR field, which here hands the
     * Parcel to the reading constructor.
     */
    public static final Parcelable.Creator<ShareReportBean> CREATOR = new Parcelable.Creator<ShareReportBean>() {
        @Override
        public ShareReportBean createFromParcel(Parcel in) {
            return new ShareReportBean(in);
        }

        @Override
        public ShareReportBean[] newArray(int size) {
            return new ShareReportBean[size];
        }
    };

    public String getCar_brand() {
        // Null becomes an empty string for the brand, style, year and VIN getters only; the other
        // string getters may return null.
        return car_brand == null ? "" : car_brand;
    }

    public String getCar_style() {
        return car_style == null ? "" : car_style;
    }

    public String getCar_year() {
        return car_year == null ? "" : car_year;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getFault_codes() {
        return fault_codes;
    }

    public int getFault_count() {
        return fault_count;
    }

    public int getId() {
        return id;
    }

    public int getReport_id() {
        return report_id;
    }

    public int getReport_tag() {
        return report_tag;
    }

    public int getReport_type() {
        return report_type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVin() {
        return vin == null ? "" : vin;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public void setCar_style(String car_style) {
        this.car_style = car_style;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setFault_codes(String fault_codes) {
        this.fault_codes = fault_codes;
    }

    public void setFault_count(int fault_count) {
        this.fault_count = fault_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public void setReport_tag(int report_tag) {
        this.report_tag = report_tag;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public String toString() {
        // Prints raw fields, so an unset string shows as null here even where its getter returns
        // an empty string.
        return "ShareReportBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", report_type=" + report_type +
                ", report_id=" + report_id +
                ", report_tag=" + report_tag +
                ", device_sn='" + device_sn + '\'' +
                ", vin='" + vin + '\'' +
                ", car_brand='" + car_brand + '\'' +
                ", car_style='" + car_style + '\'' +
                ", car_year='" + car_year + '\'' +
                ", fault_count=" + fault_count +
                ", fault_codes='" + fault_codes + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", url='" + url + '\'' +
                '}';
    }


    /**
     * Reads fields back in the writer's order; readString can return null, since writeString
     * accepts null.
     */
    public ShareReportBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.report_type = in.readInt();
        this.report_id = in.readInt();
        this.report_tag = in.readInt();
        this.device_sn = in.readString();
        this.vin = in.readString();
        this.car_brand = in.readString();
        this.car_style = in.readString();
        this.car_year = in.readString();
        this.fault_count = in.readInt();
        this.fault_codes = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.url = in.readString();
    }


}
