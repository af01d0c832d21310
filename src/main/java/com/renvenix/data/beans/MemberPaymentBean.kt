package com.renvenix.data.beans

import java.io.Serializable

/**
 * What the renewal screen picked and the cashier desk pays: the membership kind and price, the
 * shipping and address, the device, and the card details of a card payment.
 */
class MemberPaymentBean : Serializable {
    var pay_type: Int = 0
    var type: Int = 0
    var member_type_id: Int = 0
    var card_no: String = ""
    var card_year: String = ""
    var card_month: String = ""
    var card_cvv: String = ""
    var device_sn: String = ""
    var shipping: Float = 0f
    var pay_price: Float = 0f
    var address_id: Int = 0
    var postageId: Int = 0
    var sku: String = ""
}
