/*
 * Loops once a second, cycling a status label through three dot-suffix variants until
 * isRebootRequested is true. The pendingCount field is shared activity state that drives the
 * cycle.
 */
package com.renvenix.diagnose.activity.elm

import com.us.thinkdiag.plus.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.animateDownloadProgress() {
    var downloadbinExitHit = ""
    while (true) {
        if (!isRebootRequested) {
            pendingCount++
            if (pendingCount == 1) {
                downloadbinExitHit = getString(R.string.downloadbin_exit_hit)
            } else if (pendingCount == 2) {
                downloadbinExitHit = getString(R.string.downloadbin_exit_hit) + ".."
            } else if (pendingCount == 3) {
                downloadbinExitHit = getString(R.string.downloadbin_exit_hit) + "....."
                pendingCount = 0
            }
            withContext(Dispatchers.Main) {
                progressInfoView.text = downloadbinExitHit
            }
            delay(1000)
            continue
        }
        break
    }
}
