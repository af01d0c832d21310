/*
 * Handles a BaseResult<NewOderInfo> and hides loading in both branches: code 0 stores data in
 * newOrderInfo, and any other code shows msg as an error tip.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.NewOderInfo

class OrderListHandler constructor(private val model: NewOrderViewModel) {
    suspend operator fun invoke(it: BaseResult<NewOderInfo>) {
        when (it.code) {
            0 -> {
                model.hideLoading()
                model.newOrderInfo.value = it.data
            }
            else -> {
                model.hideLoading()
                model.showErrorTips(it.msg)
            }
        }
    }
}
