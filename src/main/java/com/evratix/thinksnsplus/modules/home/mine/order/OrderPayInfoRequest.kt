/*
 * Passes a SubmitPayInfo body, the same type CreateOrderRequest sends, to
 * model.repository.getPayInfo and returns its BaseResult<ExpenseInfo> without inspecting the code.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.ExpenseInfo
import com.evratix.thinksnsplus.data.beans.SubmitPayInfo

class OrderPayInfoRequest constructor(private val model: NewOrderViewModel, val body: SubmitPayInfo) {
    suspend operator fun invoke() : BaseResult<ExpenseInfo> {
        return model.repository.getPayInfo(body)
    }
}
