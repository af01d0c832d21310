/*
 * Applies a pay-order response to the view model. Code zero hides loading and publishes its data
 * to both payInfo and payInfoResult; any other code hides loading and shows the message.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.evratix.thinksnsplus.data.beans.PayInfoBean

class PayOrderResultHandler(private val viewModel : NewOrderViewModel) {
  /*创建订单*/
  suspend operator fun invoke(
      result: BaseResult<PayInfoBean>
  ) {
    if (result.code == 0) {
      viewModel.hideLoading()
      viewModel.payInfo.value = result.data
      viewModel.payInfoResult.value = result.data
    } else {
      viewModel.hideLoading()
      viewModel.showErrorTips(result.msg)
    }
  }
}
