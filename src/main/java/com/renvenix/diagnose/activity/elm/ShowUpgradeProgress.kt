/*
 * On the main thread, shows the progress container and disables the upgrade button while the
 * upgrade runs.
 */
package com.renvenix.diagnose.activity.elm

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.showUpgradeProgress() {
    withContext(Dispatchers.Main){
        progressContainer.visibility = View.VISIBLE
        upgradeButton.isEnabled = false
    }
}
