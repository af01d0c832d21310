package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of the items shown in the list screens (TSListFragment): an item can travel in an Intent
 * either way, parcelled or serialized. The subclasses write their own fields.
 */
public class BaseListBean implements Parcelable, Serializable {

    /** The id the next page of a list starts after (the item's own id for server lists). */
    private Long maxId;

    public BaseListBean() {
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    protected BaseListBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
