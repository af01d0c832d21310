package com.evratix.common.bean

/**
 * One entry of NotificationMsgBean.data; every field is non-null.
 */
data class Data(
    val content: String,
    val created_at: String,
    val id: Int,
    val link: String,
    val link_remark: String,
    val type: Int,
    val cover: String,
    val msg_title: String

)
