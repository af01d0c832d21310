/*
 * Wraps a single payment order number as an immutable value.
 */
package com.evratix.thinksnsplus.data.beans.pay

data class PayOrder(val order_no: String)
