/*
 * Carries one shop address between Android components through Parcelable: writeToParcel flattens
 * the fourteen fields, and the Parcel constructor, reached through CREATOR, reads them back. Both
 * sides rely only on field order, with no tags or names, so the two sequences must match exactly.
 * The getters and setters hold no logic.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopAddress implements Parcelable{

    private int id;
    private int user_id;
    private String first_name;
    private String last_name;
    private int client_type;
    private String country;
    private String state;
    private String phone_number;
    private String email;
    private String city;
    private String zip_code;
    private String street_address;
    private String street_address_add;
    /**
     * Held as an int rather than a boolean; nothing in this class gives particular values a
     * meaning.
     */
    private int is_default;

    /**
     * Leaves the ints at 0 and the strings null until the setters fill them.
     */
    public ShopAddress() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. For example, swapping first_name and
     * last_name here alone would silently exchange the two names, and swapping an int read with a
     * string read would misread every field after it.
     */
    public ShopAddress(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        first_name = in.readString();
        last_name = in.readString();
        client_type = in.readInt();
        country = in.readString();
        state = in.readString();
        phone_number = in.readString();
        email = in.readString();
        city = in.readString();
        zip_code = in.readString();
        street_address = in.readString();
        street_address_add = in.readString();
        is_default = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name when unparcelling; newArray builds typed arrays
     * when a parcel holds a list of addresses.
     */
    public static final Creator<ShopAddress> CREATOR = new Creator<ShopAddress>() {
        @Override
        public ShopAddress createFromParcel(Parcel in) {
            return new ShopAddress(in);
        }

        @Override
        public ShopAddress[] newArray(int size) {
            return new ShopAddress[size];
        }
    };

    public String getCity() {
        return city;
    }

    public int getClient_type() {
        return client_type;
    }

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getState() {
        return state;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getStreet_address_add() {
        return street_address_add;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClient_type(int client_type) {
        this.client_type = client_type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setStreet_address_add(String street_address_add) {
        this.street_address_add = street_address_add;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the trip because Parcel.writeString records null and readString
        // returns it, so an absent field stays null on the receiving side.
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeInt(client_type);
        dest.writeString(country);
        dest.writeString(state);
        dest.writeString(phone_number);
        dest.writeString(email);
        dest.writeString(city);
        dest.writeString(zip_code);
        dest.writeString(street_address);
        dest.writeString(street_address_add);
        dest.writeInt(is_default);
    }
}
