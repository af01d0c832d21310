/*
 * Wraps one order submission as a suspend call that sends body through
 * model.repository.createOrder2 and returns the raw result without checking its code.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.PayInfoBean
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo

class CreateOrderRequest constructor(private val model: NewOrderViewModel, val body: SubmitPayInfo) {
    suspend operator fun invoke() : BaseResult<PayInfoBean> {
        return model.repository.createOrder2(body)
    }
}
