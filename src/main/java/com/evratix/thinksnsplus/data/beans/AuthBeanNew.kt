/*
 * Holds an authentication session (tokens, user id, nested user info and the token request time)
 * so it can be cached, serialized, or passed between Android components as a Parcel. writeToParcel
 * and the Parcel constructor handle the seven fields in the same order, so any field change must
 * update both.
 */
package com.evratix.thinksnsplus.data.beans

import android.os.Parcel
import android.os.Parcelable

import com.evratix.baseproject.cache.CacheBean

import java.io.Serializable

data class AuthBeanNew(
        val access_token: String?,      //token
        val cc: String?,
        val goloToken: String?,         //golo token
        val token_type: String?,        //token类型
        val user_id: Int,               //用户ID
        var user: UserInfoBean?,        //用户信息
        var token_request_time: Long = 0
) : CacheBean(), Parcelable, Serializable {

    //是否过期
    val refresh_token_is_expired: Boolean
        get() = false

    /**
     * Reads values in the order writeToParcel writes them: four strings, the user_id int, the
     * UserInfoBean, then the Long.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(UserInfoBean::class.java.classLoader),
            parcel.readLong()) {
    }

    /**
     * Must be named CREATOR so the Android framework finds it when rebuilding the object from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AuthBeanNew> {
        override fun createFromParcel(parcel: Parcel): AuthBeanNew {
            return AuthBeanNew(parcel)
        }

        override fun newArray(size: Int): Array<AuthBeanNew?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_token)
        parcel.writeString(cc)
        parcel.writeString(goloToken)
        parcel.writeString(token_type)
        parcel.writeInt(user_id)
        // A null user is written as a null marker and comes back as null from readParcelable.
        parcel.writeParcelable(user, flags)
        parcel.writeLong(token_request_time)
    }

}
