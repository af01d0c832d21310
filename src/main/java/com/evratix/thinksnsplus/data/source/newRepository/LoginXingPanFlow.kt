/*
 * Fetches a token for the given email through the repository's common client and emits the
 * returned CookieBean once to the collector.
 */
package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.thinksnsplus.data.beans.CookieBean
import kotlinx.coroutines.flow.FlowCollector

internal class LoginXingPanFlow constructor(
        private val repository: AuthRepository,
        private val email: String
) {
    suspend operator fun invoke(collector: FlowCollector<CookieBean>) {
        val client = repository.commonClient
        collector.emit(client.getTokenForXingPan(email))
    }
}
