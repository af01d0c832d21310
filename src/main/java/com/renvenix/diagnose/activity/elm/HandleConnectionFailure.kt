/*
 * Resets the button to state 0 and shows the dialog's failure state.
 */
package com.renvenix.diagnose.activity.elm

internal suspend fun FirmwareUpgradeActivity.handleConnectionFailure() {
    updateButtonState(0)
    bluetoothDialog?.showConnectFailState(true)
}
