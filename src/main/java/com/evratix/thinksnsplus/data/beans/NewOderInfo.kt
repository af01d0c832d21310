/*
 * Holds one page of an order list. Paging fields (current_page, last_page, per_page, total) sit
 * beside data, the orders on that page, and each order lists its items in infos. All properties
 * are read-only vals. Orders and items implement Serializable; the page wrapper does not.
 */
package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * Fields typed Any, such as next_page_url and prev_page_url, accept any value, so callers must
 * check the runtime type before using them.
 */
data class NewOderInfo(
    val current_page: Int,
    val data: List<Data>,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
) {
    /**
     * Prices stay Strings, while expires_start and expires_end are Ints.
     */
    data class Data(
        val channel: Int,
        val channel_type: Int,
        val coupons: Any,
        val created_at: String,
        val device_sn: String,
        val express_no: Any,
        val good_type: Int,
        val id: Int,
        val infos: List<Info>,
        val integral: Int,
        val operator_id: Int,
        val operator_name: Any,
        val order_no: String,
        val original_price: String,
        val pay_price: String,
        val pay_time: String,
        val pay_type: Int,
        val refund_time: String,
        val remark: Any,
        val send_time: String,
        val shipping: String,
        val sign_time: String,
        val sn_json: Any,
        val status: Int,
        val transaction_no: String,
        val updated_at: String,
        val user_id: Int,
        val expires_start: Int,//开始时间
        val expires_end: Int,//结束时间
    ) :Serializable{
        /**
         * One order item. order_id and order_no tie it back to its order, and being Serializable
         * lets a Data object serialize its infos list.
         */
        data class Info(
            val created_at: String,
            val date_type: Any,
            val date_value: Int,
            val device_sn: String,
            val good_id: Int,
            val good_type: Int,
            val id: Int,
            val integral: Int,
            val is_integral: Int,
            val name: String,
            val number: Int,
            val order_id: Int,
            val order_no: String,
            val sku_id: Any,
            val skus: Any,
            val soft_package_id: String,
            val tcode_type: Any,
            val type: Int,
            val unit_price: String,
            val updated_at: String,
            val vin: String,
            val car_year: String,
            val car_model: String,
            val car_make: String,
            val goods_cover: String,
            val soft_name: String
        ) : Serializable
    }
}
