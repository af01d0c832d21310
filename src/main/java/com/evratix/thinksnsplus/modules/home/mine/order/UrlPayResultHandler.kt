/*
 * Stores the three URLs from a pay-URL response in preferences and publishes the response data to
 * payUrl. Unlike the other handlers, it does not check the status code.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.PayUrlBean
import com.evratix.common.base.BaseApplication
import com.evratix.common.utils.MLog

import prefs.PreferenceHelper

class UrlPayResultHandler(private val viewModel : NewOrderViewModel) {
  suspend operator fun invoke(
      result: BaseResult<PayUrlBean>
  ) {
      viewModel.hideLoading()
      MLog.e("dev", "${result.data}")
      // Null data leaves the stored URLs and payUrl unchanged, but loading is still hidden and the
      // data is still logged.
      result.data?.let {
          PreferenceHelper.getInstance(BaseApplication.getContext()).putString("pay_url", it.getSOFTWARE_PAY_URL())
          PreferenceHelper.getInstance(BaseApplication.getContext()).putString("VIP_URL", it.getVIP_URL())
          PreferenceHelper.getInstance(BaseApplication.getContext()).putString("SOFTWARE_PLANS_URL", it.getSOFTWARE_PLANS_URL())
          viewModel.payUrl.value  = it
      }
  }
}
