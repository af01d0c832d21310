/*
 * Country record that a bottom list shows by name and that Android components pass to each other
 * by writing its fields to a Parcel and rebuilding it through CREATOR.
 */
package com.renvenix.data.beans

import android.os.Parcel
import android.os.Parcelable

import com.evratix.thinksnsplus.modules.address.IBottomListItem

data class CountryBean(
    val country: String?,
    val country_code: String?,
    val id: Int,
    val phone_code: String?
) : IBottomListItem, Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes (country, country_code, id, phone_code);
     * changing one side alone puts values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    /**
     * The list label is the country text, so it is null whenever country is null.
     */
    override fun getName(): String? {
        return country
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(country_code)
        parcel.writeInt(id)
        parcel.writeString(phone_code)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryBean> {
        override fun createFromParcel(parcel: Parcel): CountryBean {
            return CountryBean(parcel)
        }

        override fun newArray(size: Int): Array<CountryBean?> {
            return arrayOfNulls(size)
        }
    }
}
