/*
 * Fetches the device list result from the view model's repository, passing no arguments.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.DeviceListNewBean

class SnListFetch(private val viewModel : NewOrderViewModel) {
  suspend operator fun invoke(): BaseResult<DeviceListNewBean> {
    return viewModel.repository.getSnList2()
  }
}
