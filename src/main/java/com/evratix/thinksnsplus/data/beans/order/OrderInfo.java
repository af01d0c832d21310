/*
 * Holds one order record as plain mutable fields and moves it through an Android Parcel.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The two methods therefore form one wire format and
 * must always change together. The nullable id is the only field framed with a presence byte;
 * every other value is written directly. Getters and setters do no checking or conversion, and
 * toString renders every field as text.
 */
package com.evratix.thinksnsplus.data.beans.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.BaseListBean;

/**
 * No field is final, so any caller holding an instance can change it after construction or after
 * it has been rebuilt from a Parcel.
 */
public class OrderInfo extends BaseListBean {

    private String message;
    /**
     * Boxed Long so it can be null, unlike the primitive number fields, which default to 0.
     * writeToParcel and the Parcel constructor encode that null with a leading flag byte.
     */
    private Long id;
    private String order_no;
    private String vin;
    private String uid;
    /**
     * status, pay_type and is_tcode are raw ints kept as given; nothing here checks or maps their
     * values, and one that was never set reads as 0.
     */
    private int status;
    private int pay_type;
    private int is_tcode;
    private String tcode_url;
    /**
     * Amounts are doubles, so binary rounding applies: a caller adding 0.1 and 0.2 gets
     * 0.30000000000000004, not 0.3.
     */
    private double tax;
    private double freight;
    private double product_price;
    private double original_price;
    private double pay_price;
    /**
     * Kept as an int, unlike the double amounts above, so it cannot hold a fraction.
     */
    private int pay_jifen;
    private String product_name;
    private String product_name_en;
    private String product_time;
    private String product_type;
    private String device_sn;
    /**
     * Timestamps are kept as strings exactly as set; nothing here parses them, so any format check
     * belongs to the caller.
     */
    private String created_at;
    private String updated_at;
    private String expiration_start;
    private String expiration_end;
    private String car_make;
    private String car_model;
    private String car_year;
    /**
     * A second set of time strings, separate from created_at and updated_at; both sets are
     * parceled and printed independently.
     */
    private String delete_time;
    private String update_time;
    private String create_time;

    /**
     * Getters return the stored value or reference directly; String and Long fields return null
     * when never set or when a null was parceled.
     */
    public String getCar_make() {
        return car_make;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public String getExpiration_end() {
        return expiration_end;
    }

    public String getExpiration_start() {
        return expiration_start;
    }

    public double getFreight() {
        return freight;
    }

    public Long getId() {
        return id;
    }

    public int getIs_tcode() {
        return is_tcode;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_no() {
        return order_no;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public int getPay_jifen() {
        return pay_jifen;
    }

    public double getPay_price() {
        return pay_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_name_en() {
        return product_name_en;
    }

    public double getProduct_price() {
        return product_price;
    }

    public String getProduct_time() {
        return product_time;
    }

    public String getProduct_type() {
        return product_type;
    }

    public int getStatus() {
        return status;
    }

    public double getTax() {
        return tax;
    }

    public String getTcode_url() {
        return tcode_url;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters assign without validation, so null, negative or empty values are stored as is.
     */
    public void setCar_make(String car_make) {
        this.car_make = car_make;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public void setCar_year(String car_year) {
        this.car_year = car_year;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public void setExpiration_end(String expiration_end) {
        this.expiration_end = expiration_end;
    }

    public void setExpiration_start(String expiration_start) {
        this.expiration_start = expiration_start;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_tcode(int is_tcode) {
        this.is_tcode = is_tcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public void setPay_jifen(int pay_jifen) {
        this.pay_jifen = pay_jifen;
    }

    public void setPay_price(double pay_price) {
        this.pay_price = pay_price;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_name_en(String product_name_en) {
        this.product_name_en = product_name_en;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public void setProduct_time(String product_time) {
        this.product_time = product_time;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public void setTcode_url(String tcode_url) {
        this.tcode_url = tcode_url;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }


    /**
     * Builds a single line holding every field. Null references print as the text null, and
     * doubles use Java's default formatting, so a tax of 5 appears as 5.0.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "message='" + message + '\'' +
                ", id=" + id +
                ", order_no='" + order_no + '\'' +
                ", vin='" + vin + '\'' +
                ", uid='" + uid + '\'' +
                ", status=" + status +
                ", pay_type=" + pay_type +
                ", is_tcode=" + is_tcode +
                ", tcode_url='" + tcode_url + '\'' +
                ", tax=" + tax +
                ", freight=" + freight +
                ", product_price=" + product_price +
                ", original_price=" + original_price +
                ", pay_price=" + pay_price +
                ", pay_jifen=" + pay_jifen +
                ", product_name='" + product_name + '\'' +
                ", product_name_en='" + product_name_en + '\'' +
                ", product_time='" + product_time + '\'' +
                ", product_type='" + product_type + '\'' +
                ", device_sn='" + device_sn + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", expiration_start='" + expiration_start + '\'' +
                ", expiration_end='" + expiration_end + '\'' +
                ", car_make='" + car_make + '\'' +
                ", car_model='" + car_model + '\'' +
                ", car_year='" + car_year + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a read on one side only shifts every later value; for example, order_no would end up holding
     * the vin string.
     */
    public OrderInfo(Parcel in) {
        message = in.readString();
        // Presence flag: 0 means the writer saw a null id and wrote no long, so nothing more is
        // read for id. Any other byte means a long follows; for id 42 the stream holds byte 1 and
        // then 42.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        order_no = in.readString();
        vin = in.readString();
        uid = in.readString();
        // Each read must use the writer's type; reading an int where a double was written would
        // misalign every field after it.
        status = in.readInt();
        pay_type = in.readInt();
        is_tcode = in.readInt();
        tcode_url = in.readString();
        tax = in.readDouble();
        freight = in.readDouble();
        product_price = in.readDouble();
        original_price = in.readDouble();
        pay_price = in.readDouble();
        pay_jifen = in.readInt();
        product_name = in.readString();
        product_name_en = in.readString();
        product_time = in.readString();
        product_type = in.readString();
        device_sn = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        expiration_start = in.readString();
        expiration_end = in.readString();
        car_make = in.readString();
        car_model = in.readString();
        car_year = in.readString();
        delete_time = in.readString();
        update_time = in.readString();
        create_time = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is never consulted; every field is written the same way whatever flag value is passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        // A null id is written as byte 0 alone, a non-null one as byte 1 followed by the long.
        // writeLong cannot carry null, and unboxing a null Long would throw a
        // NullPointerException.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(order_no);
        dest.writeString(vin);
        dest.writeString(uid);
        dest.writeInt(status);
        dest.writeInt(pay_type);
        dest.writeInt(is_tcode);
        dest.writeString(tcode_url);
        dest.writeDouble(tax);
        dest.writeDouble(freight);
        dest.writeDouble(product_price);
        dest.writeDouble(original_price);
        dest.writeDouble(pay_price);
        dest.writeInt(pay_jifen);
        dest.writeString(product_name);
        dest.writeString(product_name_en);
        dest.writeString(product_time);
        dest.writeString(product_type);
        dest.writeString(device_sn);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(expiration_start);
        dest.writeString(expiration_end);
        dest.writeString(car_make);
        dest.writeString(car_model);
        dest.writeString(car_year);
        dest.writeString(delete_time);
        dest.writeString(update_time);
        dest.writeString(create_time);
    }

    /**
     * Android looks up this public static field by name to rebuild instances. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
