/*
 * Hides loading first, then routes a create-order result by code: 0 stores data in payInfoResult,
 * 20001 stores data in payInfoState, and any other code shows msg as an error tip.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.PayInfoBean

class CreateOrderHandler constructor(private val model: NewOrderViewModel) {
    suspend operator fun invoke(it: BaseResult<PayInfoBean>) {
        model.hideLoading()
        when (it.code) {
            0 -> {
                model.payInfoResult.value = it.data
            }
            20001->{
                model.payInfoState.value = it.data

            }
            else -> {
                model.showErrorTips(it.msg)
            }
        }
    }
}
