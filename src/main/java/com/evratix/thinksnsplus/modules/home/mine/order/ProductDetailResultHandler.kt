/*
 * Publishes a fetched product detail to the view model, with no status check and no change to
 * loading.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.evratix.thinksnsplus.data.beans.order.ProductDetail

class ProductDetailResultHandler(private val viewModel : NewOrderViewModel) {
  suspend operator fun invoke(
      productDetail: ProductDetail
  ) {
    viewModel.productDetail.value = productDetail
  }
}
