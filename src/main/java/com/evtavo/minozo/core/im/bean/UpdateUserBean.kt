package com.evtavo.minozo.core.im.bean

/**
 * The user's profile as sent to the IM server in a "userInfoUpdate" message; null fields are left
 * unchanged there.
 */
data class UpdateUserBean(
    val user_name: String?,
    val phone: String?,
    val email: String?,
    val avatar: String?,
    val serial_no: String?
)
