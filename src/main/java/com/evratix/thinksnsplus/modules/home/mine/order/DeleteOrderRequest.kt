/*
 * Deletes the order with the given id through model.repository.delOrder and returns the raw
 * result.
 */
package com.evratix.thinksnsplus.modules.home.mine.order

import com.renvenix.data.beans.BaseResult

class DeleteOrderRequest constructor(private val model: NewOrderViewModel, val id: Int) {
    suspend operator fun invoke() : BaseResult<Any> {
        return model.repository.delOrder(id)
    }
}
