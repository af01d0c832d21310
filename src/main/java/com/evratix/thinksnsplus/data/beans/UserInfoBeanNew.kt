/*
 * User profile record; when Gson reads it, user_id comes from either a "user_id" or an "id" key.
 */
package com.evratix.thinksnsplus.data.beans

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable for Java serialization; only set_password can change after the object is
 * built.
 */
data class UserInfoBeanNew(
        val avatar: String?,
        val bg: String?,
        val bio: String?,
        val created_at: String?,
        val email: String?,
        val location: String?,
        val name: String?,
        val phone: String?,
        val sex: Int,
        @SerializedName(value = "user_id", alternate = arrayOf("id"))
        val user_id: Int,
        val is_vip:Int,
        var set_password: Boolean


) : Serializable
