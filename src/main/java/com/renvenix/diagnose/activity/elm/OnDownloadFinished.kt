/*
 * Marks the activity ready and shows a download-finished success message.
 */
package com.renvenix.diagnose.activity.elm

internal fun FirmwareUpgradeActivity.onDownloadFinished() {
    isReady = true
    showSnackSuccessMessage(getString(com.evratix.common.R.string.download_upgrade_finish))
}
