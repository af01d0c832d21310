package com.evratix.thinksnsplus.data.beans

/**
 * Body of an order: the goods, price, pay channel and delivery, sent as JSON both to ask the pay
 * info of the goods and to create the order.
 */
class SubmitPayInfo {
    var order_goods: List<OrderGoodInfo>? = null
    var shipping: Float = 0f
    var pay_price: String? = null
    var channel_type: String? = null
    var channel: String? = null
    var device_sn: String? = null
    var good_type: String? = null
    var is_security: Int = 0
    var mailing_id: Int = 0
    var shipping_id: Int = 0
}
