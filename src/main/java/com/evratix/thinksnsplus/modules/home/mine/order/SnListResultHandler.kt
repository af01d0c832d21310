/*
 * Applies a device-list response to the view model: code zero publishes its data to deviceList,
 * and any other code shows its message. Both paths hide loading first.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.DeviceListNewBean

class SnListResultHandler(private val viewModel : NewOrderViewModel) {
  suspend operator fun invoke(
      result: BaseResult<DeviceListNewBean>
  ) {
    if (result.code == 0) {
      viewModel.hideLoading()
      viewModel.deviceList.value = result.data
    } else {
      viewModel.hideLoading()
      viewModel.showErrorTips(result.msg)
    }
  }
}
