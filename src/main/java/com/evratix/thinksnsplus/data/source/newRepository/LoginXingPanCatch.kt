package com.evratix.thinksnsplus.data.source.newRepository

import com.evratix.thinksnsplus.data.beans.CookieBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * The handler emits nothing and never rethrows the error.
 */
internal class LoginXingPanCatch constructor() {
    // Errors from the token request are swallowed.
    suspend operator fun invoke(collector: FlowCollector<CookieBean>, e: Throwable) {

    }
}
