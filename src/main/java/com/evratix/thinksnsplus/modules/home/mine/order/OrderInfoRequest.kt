/*
 * Makes two repository calls in order: it fetches the order detail by id and posts it to
 * orderDetail on code 0, then requests logistics using that detail's express_no and
 * shipment_enterprise and returns that result.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.PhysicalInfo

class OrderInfoRequest constructor(private val model: NewOrderViewModel, val id: Int) {
    suspend operator fun invoke() : BaseResult<PhysicalInfo> {
        var orderDetail = model.repository.getOrderInfo2(id)
        when (orderDetail.code) {
            0 -> {
                // postValue can be called from any thread, unlike setting value directly.
                model.orderDetail.postValue(orderDetail.data)
            }
            else -> {
                model.hideLoading()
                model.showErrorTips(orderDetail.msg)
            }
        }
        //物流相关
        return model.repository.getPhysicalInfo2(orderDetail.data!!.express_no,orderDetail.data!!.shipment_enterprise)
    }
}
