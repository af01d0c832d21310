package com.evtavo.minozo.core.im.bean

import com.google.gson.annotations.SerializedName

/**
 * Answer of the IM server's register endpoint.
 */
class RegisterBean {
    @SerializedName("user_id")
    var userId: Long = 0
}
