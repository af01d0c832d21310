/*
 * Holds one message record of name, error text, status and vin strings plus an optional map of
 * child messages, declared as a Room entity for table MessageBean and passed between Android
 * components as a Parcelable. Only the four strings are parceled, written and read in the same
 * order, so a bean rebuilt from a parcel has a null childMessage.
 */
package com.evratix.baseproject.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

@Entity(tableName = "MessageBean")
public class MessageBean implements Parcelable {
    @ColumnInfo
    private String name;
    @ColumnInfo
    private String errorMsg;
    @ColumnInfo
    private String status;
    @ColumnInfo
    private String vin;
    private Map<String, String> childMessage;

    public MessageBean() {
    }

    /**
     * Parcel reads are positional, so this order must match writeToParcel exactly; swapping two
     * lines here would swap those two fields.
     */
    public MessageBean(Parcel in) {
        name = in.readString();
        errorMsg = in.readString();
        status = in.readString();
        vin = in.readString();
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    /**
     * Returns the stored map itself, not a copy, or null if nothing has been saved yet.
     */
    public Map<String, String> getChildMessage() {
        return childMessage;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Creates the HashMap on first use; saving a key that already exists replaces its earlier
     * value.
     */
    public void saveChildMessage(String key, String value) {
        if (childMessage == null) {
            childMessage = new HashMap<>();
        }
        childMessage.put(key, value);
    }

    /**
     * Keeps the caller's map as given, even null; later single-key saves write into that same map,
     * so an unmodifiable map makes them throw.
     */
    public void saveChildMessage(Map<String, String> childMessage) {
        this.childMessage = childMessage;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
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
        dest.writeString(name);
        dest.writeString(errorMsg);
        dest.writeString(status);
        dest.writeString(vin);
    }
}
