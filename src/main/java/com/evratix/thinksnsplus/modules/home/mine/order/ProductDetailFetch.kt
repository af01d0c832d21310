package com.evratix.thinksnsplus.modules.home.mine.order

import com.evratix.thinksnsplus.data.beans.order.ProductDetail

class ProductDetailFetch(
    private val viewModel : NewOrderViewModel,
    private val vin : String,
    private val deviceSn : String,
    private val type : Int,
    private val softPackageId : String
) {
  /**
   * The fourth argument is fixed to "EvtaVo_Pro"; the other arguments come from the constructor
   * unchanged.
   */
  suspend operator fun invoke(): ProductDetail {
    return viewModel.repository.getProductDetail2(
        vin, deviceSn, type, "EvtaVo_Pro", softPackageId
    )
  }
}
