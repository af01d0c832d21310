/*
 * Discards each emitted String, letting a flow run without using its values.
 */
package com.demo.elm

import kotlinx.coroutines.flow.FlowCollector

object NoopCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
    }
}
