/*
 * Fetches one page of orders for the given device_sn and channel through
 * model.repository.getOrderList2 and returns the raw result.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.NewOderInfo

class OrderListRequest constructor(private val model: NewOrderViewModel,val device_sn: String, val channel: String, val page: Int) {
    suspend operator fun invoke() : BaseResult<NewOderInfo> {
        return model.repository.getOrderList2(device_sn,channel,page)
    }
}
