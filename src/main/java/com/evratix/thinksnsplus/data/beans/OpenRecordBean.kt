package com.evratix.thinksnsplus.data.beans

/**
 * 开单记录信息
 */
data class OpenRecordBean(
        val avatar: String,
        val courier_no: String?,
        val expiration_time: String,
        val expiration_date: String,
        val member_type: String,
        val order_no: String,
        val pay_time: String,
        val pay_date: String,
        val product_name: String
)
