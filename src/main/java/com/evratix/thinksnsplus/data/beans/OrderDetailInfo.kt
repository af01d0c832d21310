/*
 * Holds the details of one order in an immutable holder whose constructor takes every field, with
 * the ordered items kept as a list of nested Info values. Prices are strings, integral amounts are
 * Ints, and fields typed Any have no fixed shape.
 */
package com.evratix.thinksnsplus.data.beans

/**
 * A plain class rather than a data class, so equals and toString use identity, unlike Info; since
 * every field is a val, a changed order needs a new instance.
 */
class OrderDetailInfo(
        val channel: Int,
        val channel_type: Int,
        val coupons: Any,
        val created_at: String,
        val device_sn: String,
        val express_no: String,
        val shipment_enterprise: Int,
        val good_type: Int,
        val id: Int,
        val infos: List<Info>,
        val integral: Int,
        val integral_pay_price: Int,
        val operator_id: Int,
        val operator_name: Any,
        val order_no: String,
        val original_price: String,  // 原价
        val pay_price: String,   //价格
        val goods_price: String,   //价格
        val goods_origin_price: String,   //价格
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
        val expires_start: Int,
        val expires_end: Int
) {
    /**
     * One line item, as a data class with value-based equals, hashCode and copy; it carries its
     * own order_id and order_no rather than a reference to the enclosing order.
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
            val soft_name: String,
            val goods_cover: String
    )
}
