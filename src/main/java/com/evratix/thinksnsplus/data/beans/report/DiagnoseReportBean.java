/*
 * Holds one diagnostic report record: identifiers, the device serial, the VIN, car brand, style
 * and year, a fault count with its codes, a url and timestamps. Values enter through the setters
 * or, via CREATOR, from a Parcel whose field order writeToParcel fixes, and the Parcel constructor
 * reads back in exactly that order. Besides Parcel transport the class is Serializable, so
 * serialVersionUID ties it to earlier serialized forms. Only getCar_year and getDevice_sn
 * substitute an empty string for null; the other getters return whatever was stored.
 */
package com.evratix.thinksnsplus.data.beans.report;

import android.os.Parcel;
import android.os.Parcelable;

import android.annotation.SuppressLint;

import com.evratix.baseproject.base.BaseListBean;

import java.io.Serializable;
import java.util.Date;

@SuppressLint("ParcelCreator")
public class DiagnoseReportBean extends BaseListBean implements Serializable{

    /**
     * Fixed so that Java deserialization accepts streams written by an earlier build of this
     * class; changing it makes such streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6644496707464400961L;

    private int id;
    private int user_id;
    private String report_id;
    private int report_type;
    private String device_sn;
    private String vin;
    private String car_brand;
    private String car_style;
    private String car_year;
    private int fault_count;
    private String fault_codes;
    private String url;
    private String created_at;
    private String updated_at;
    private int support_system_sum;
    private String device_name;
    private int color_type;
    /**
     * The only Date field; it is separate from the created_at string, and nothing here derives one
     * from the other.
     */
    private Date createDate;
    
    /**
     * Leaves every int at 0 and every reference, createDate included, at null until setters run.
     */
    public DiagnoseReportBean(){
    }

    public String getCar_brand() {
        return car_brand;
    }

    public String getCar_style() {
        return car_style;
    }

    /**
     * Returns an empty string instead of null, so callers can call String methods on the result
     * without a null check.
     */
    public String getCar_year() {
        return car_year == null ? "" : car_year;
    }

    public int getColor_type() {
        return color_type;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDevice_name() {
        return device_name;
    }

    /**
     * Follows the same null-to-empty rule as getCar_year; getVin and the remaining String getters
     * return null unchanged.
     */
    public String getDevice_sn() {
        return device_sn == null ? "" : device_sn;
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

    public String getReport_id() {
        return report_id;
    }

    public int getReport_type() {
        return report_type;
    }

    public int getSupport_system_sum() {
        return support_system_sum;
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
        return vin;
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

    public void setColor_type(int color_type) {
        this.color_type = color_type;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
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

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public void setSupport_system_sum(int support_system_sum) {
        this.support_system_sum = support_system_sum;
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

    /**
     * Lists fourteen fields, with report_type printed before report_id; url, device_name,
     * color_type and createDate are not included.
     */
    @Override
    public String toString() {
        return "DiagnoseReportBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", report_type=" + report_type +
                ", report_id=" + report_id +
                ", device_sn='" + device_sn + '\'' +
                ", vin='" + vin + '\'' +
                ", car_brand='" + car_brand + '\'' +
                ", car_style='" + car_style + '\'' +
                ", car_year='" + car_year + '\'' +
                ", fault_count=" + fault_count +
                ", fault_codes='" + fault_codes + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", support_system_sum=" + support_system_sum +
                '}';
    }

    /**
     * Android unmarshalling requires this static CREATOR field. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DiagnoseReportBean> CREATOR = new Parcelable.Creator<DiagnoseReportBean>() {
        @Override
        public DiagnoseReportBean createFromParcel(Parcel source) {
            return new DiagnoseReportBean(source);
        }

        @Override
        public DiagnoseReportBean[] newArray(int size) {
            return new DiagnoseReportBean[size];
        }
    };

    /**
     * The write order is the wire format: three ints, then strings, then url, the createDate long,
     * and support_system_sum last. Any field added, removed or moved here must change identically
     * in the Parcel constructor, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.report_type);
        dest.writeString(this.report_id);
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
        // The no-arg constructor leaves createDate null; a null date is written as -1.
        dest.writeLong(this.createDate != null ? this.createDate.getTime() : -1);
        dest.writeInt(this.support_system_sum);
    }

    /**
     * Reads in the exact sequence writeToParcel wrote. For example, report_type is the third int
     * read, matching the third write; swapping it with report_id would make an int read consume a
     * string slot and shift every field after it.
     */
    public DiagnoseReportBean(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.report_type = in.readInt();
        this.report_id = in.readString();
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
        // Restores the millisecond instant written by writeToParcel, as a new Date object,
        // or null when -1 was written.
        long tmpCreateDate = in.readLong();
        this.createDate = tmpCreateDate == -1 ? null : new Date(tmpCreateDate);
        // Read last because it was written last; the createDate long sits between url and it.
        this.support_system_sum = in.readInt();
    }
}
