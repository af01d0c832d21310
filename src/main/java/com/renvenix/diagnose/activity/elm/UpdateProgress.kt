/*
 * Sets progressBar to sendCount as a percentage of retryMark; for example, 25 of 100 gives 25.
 */
package com.renvenix.diagnose.activity.elm

internal fun FirmwareUpgradeActivity.updateProgress(){
    progressBar.setProgress(sendCount.toFloat() / retryMark.toFloat() * 100f)
}
