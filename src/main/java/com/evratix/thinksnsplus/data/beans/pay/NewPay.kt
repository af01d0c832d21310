/*
 * Pairs a numeric payment type with an optional secure acceptance URL that may be null.
 */
package com.evratix.thinksnsplus.data.beans.pay

data class NewPay(
    val pay_type: Int,
    val secureAcceptanceUrl: String?
)
