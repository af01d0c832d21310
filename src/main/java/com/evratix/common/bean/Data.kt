package com.evratix.common.bean

/**
 * One entry of NotificationMsgBean.data; every field is non-null but attached, which only type-4
 * notices carry.
 */
data class Data(
    val content: String,
    val created_at: String,
    val id: Int,
    val link: String,
    val link_remark: String,
    val type: Int,
    val cover: String,
    val msg_title: String,
    val attached: Attached? = null
) {
    /**
     * Where a type-4 notice leads: sub_type "custom_for_web", "exchange", "order_software" or
     * "order_member".
     */
    data class Attached(val sub_type: String?)
}
