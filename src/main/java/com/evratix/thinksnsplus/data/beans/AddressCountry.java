/*
 * Parcelable holder for a country or region entry with id, name, country_id, country_code and a
 * type int, so it can be passed between Android components. writeToParcel and the Parcel
 * constructor are a pair that must read fields back in exactly the order they were written.
 * CREATOR is what Android uses to rebuild instances.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressCountry implements Parcelable {
    private String country_code;
    private String country_id;
    private String id;
    private String name;
    /**
     * type has no getter or setter. Only the Parcel constructor sets it, so otherwise it stays 0,
     * yet it is still written into every parcel.
     */
    private int type;

    public AddressCountry() {
    }

    public int describeContents() {
        return 0;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public String getCountry_id() {
        return this.country_id;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The write order is type, id, name, country_id, country_code. Adding or moving a field here
     * without the same change in the constructor shifts every later value on read.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.country_id);
        parcel.writeString(this.country_code);
    }

    public AddressCountry(Parcel parcel) {
        this.type = parcel.readInt();
        this.id = parcel.readString();
        this.name = parcel.readString();
        this.country_id = parcel.readString();
        this.country_code = parcel.readString();
    }

    public static final Creator<AddressCountry> CREATOR = new Creator<AddressCountry>() {
        public AddressCountry createFromParcel(Parcel parcel) {
            return new AddressCountry(parcel);
        }

        public AddressCountry[] newArray(int size) {
            return new AddressCountry[size];
        }
    };
}
