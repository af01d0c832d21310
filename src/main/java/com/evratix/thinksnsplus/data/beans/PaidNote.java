/*
 * Carries a paid flag, a node number and an amount, and can be passed between Android components
 * either as a Serializable or as a Parcelable. Writing to and reading from a Parcel must keep one
 * fixed order, paid then node then amount, or the fields come back swapped.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 已付费阶段
 */
public class PaidNote implements Serializable, Parcelable {
    private static final long serialVersionUID = 1234L;
    /**
     * Android uses this creator to rebuild single instances through the Parcel constructor and to
     * allocate arrays of the requested size.
     */
    public static final Parcelable.Creator<PaidNote> CREATOR = new Parcelable.Creator<PaidNote>() {
        @Override
        public PaidNote createFromParcel(Parcel in) {
            return new PaidNote(in);
        }

        @Override
        public PaidNote[] newArray(int size) {
            return new PaidNote[size];
        }
    };

    /**
     * paid : true
     * node : 1
     * amount : 100
     */
    private boolean paid;
    private int node;
    private int amount;

    public PaidNote() {
    }

    public int getAmount() {
        return this.amount;
    }

    public int getNode() {
        return this.node;
    }

    public boolean isPaid() {
        return this.paid;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setNode(int node) {
        this.node = node;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 for true and 0 for false, which the non-zero test on
        // reading turns back into the flag.
        dest.writeByte((byte)(this.paid ? 1 : 0));
        dest.writeInt(this.node);
        dest.writeInt(this.amount);
    }

    public PaidNote(Parcel in) {
        this.paid =in.readByte() != 0;
        this.node = in.readInt();
        this.amount = in.readInt();
    }
}
