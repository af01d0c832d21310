package com.evratix.baseproject.statistics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.ColumnInfo;

/**
 * 统计
 */
@Entity(tableName = "Statistics")
public class StatisticsBean implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    private long uid;
    @ColumnInfo
    private String key;
    @ColumnInfo
    private String json;

    public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel in) {
            return new StatisticsBean(in);
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };

    public String getJson() {
        return json;
    }

    public String getKey() {
        return key;
    }

    public long getUid() {
        return uid;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public StatisticsBean() {
    }

    /**
     * Reads uid with readLong before the two strings, to match writeToParcel's writeLong; changing
     * the order or type on either side misreads every later field.
     */
    public StatisticsBean(Parcel in) {
        uid = in.readLong();
        key = in.readString();
        json = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(key);
        dest.writeString(json);
    }
}
