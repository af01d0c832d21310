/*
 * Forwards each collected item's string form to the view model's infoEvent and logs it under
 * demoClient.
 */
package com.demo.elm

import com.evratix.baseproject.utils.loge
import kotlinx.coroutines.flow.FlowCollector

class InfoCollector<T>(val model: DemoViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        model.infoEvent.value = value.toString()
        value.toString().loge("demoClient")
    }
}
