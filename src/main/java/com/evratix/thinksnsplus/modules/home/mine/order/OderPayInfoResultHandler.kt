/*
 * Applies an expense-info response to the view model: code zero publishes its data, any other code
 * shows its message, and loading hides either way.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult
import com.renvenix.data.beans.ExpenseInfo

class OderPayInfoResultHandler(private val viewModel : NewOrderViewModel,) {
  suspend operator fun invoke(
      result: BaseResult<ExpenseInfo>
  ) {
    if (result.code == 0) {
      viewModel.hideLoading()
      viewModel.expenseInfo.value = result.data
    } else {
      viewModel.hideLoading()
      viewModel.showErrorTips(result.msg)
    }
  }
}
