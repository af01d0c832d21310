package com.renvenix.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device sold in the shop, passed to its detail page as a parcelable.
 */
public class DeviceInfo implements Parcelable {
    private int id;
    private int lan_id;
    private String soft_package_id;
    private String soft_name;
    private String desc;
    private String pay_price;
    private String diag_price;
    private String icon_url;
    private String cover_url;
    private String device_detail;
    private int is_buy;

    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        id = in.readInt();
        lan_id = in.readInt();
        soft_package_id = in.readString();
        soft_name = in.readString();
        desc = in.readString();
        pay_price = in.readString();
        diag_price = in.readString();
        icon_url = in.readString();
        cover_url = in.readString();
        device_detail = in.readString();
        is_buy = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(lan_id);
        dest.writeString(soft_package_id);
        dest.writeString(soft_name);
        dest.writeString(desc);
        dest.writeString(pay_price);
        dest.writeString(diag_price);
        dest.writeString(icon_url);
        dest.writeString(cover_url);
        dest.writeString(device_detail);
        dest.writeInt(is_buy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getLan_id() {
        return lan_id;
    }

    public String getSoft_package_id() {
        return soft_package_id;
    }

    public String getSoft_name() {
        return soft_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getDiag_price() {
        return diag_price;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getDevice_detail() {
        return device_detail;
    }

    public int getIs_buy() {
        return is_buy;
    }
}
