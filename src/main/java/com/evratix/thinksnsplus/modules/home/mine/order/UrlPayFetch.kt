/*
 * Requests the pay URL configuration from the view model's repository, using the app id that
 * ApplicationConfig holds at the time of each call.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.PayUrlBean
import com.evratix.common.config.ApplicationConfig

class UrlPayFetch(private val viewModel: NewOrderViewModel) {
  suspend operator fun invoke(): BaseResult<PayUrlBean> {
    val appId = ApplicationConfig.appId
    return viewModel.repository.getPayUrlConfig(appId)
  }
}
