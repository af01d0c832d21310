/*
 * Fetches the pay-order result for the constructor's id and payType by passing them to the view
 * model's repository.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.PayInfoBean

class PayOrderFetch(
  private val viewModel: NewOrderViewModel, private val id: Int, private val payType: Int
) {
  /*创建订单*/
  suspend operator fun invoke(): BaseResult<PayInfoBean> {
    return viewModel.repository.payOrder2(id, payType)
  }
}
