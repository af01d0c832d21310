/*
 * On the main thread, warns the user to reconnect, but only while the activity is not ready.
 */
package com.renvenix.diagnose.activity.elm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.connectionLost() {
    withContext(Dispatchers.Main){
        if (!this@connectionLost.isReady) {
            showSnackWarningMessage(this@connectionLost.getString(com.evratix.common.R.string.reconnect_obd_900))
        }
    }
}
