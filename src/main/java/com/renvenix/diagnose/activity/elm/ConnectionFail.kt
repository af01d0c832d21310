/*
 * Marks the upgrade activity as not ready, switching to the main thread first.
 */
package com.renvenix.diagnose.activity.elm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.connectionFail() {
    withContext(Dispatchers.Main){
        this@connectionFail.isReady = false
    }
}
