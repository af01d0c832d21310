/*
 * Hides loading for every result, then records the delete outcome in loading: true for code 0,
 * false for any other code, which also shows msg as an error tip.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult

class DeleteOrderHandler constructor(private val model: NewOrderViewModel){
    suspend operator fun invoke(it: BaseResult<Any>) {
        when (it.code) {
            0 -> {
                model.hideLoading()
                model.loading.value = true

            }
            else -> {
                model.hideLoading()
                model.loading.value = false
                model.showErrorTips(it.msg)
            }
        }
    }
}
