/*
 * Forwards the Bluetooth dialog's callbacks to the shared controller. Dismissing cancels it, and
 * choosing a device starts a connection and shows the dialog's connecting state.
 */
package com.renvenix.diagnose.activity.elm

import android.bluetooth.BluetoothDevice
import com.evratix.baseproject.bluetooth.BluetoothController

class FirmwareConnectionListener(
    private val activity: FirmwareUpgradeActivity
) : BlueToothConnectionDialog.ConnectionListener {
    override fun onDismiss() {
        BluetoothController.getInstance().cancel()
    }

    override fun onConnect(bluetoothDevice: BluetoothDevice) {
        BluetoothController.getInstance().connectDevice(activity, bluetoothDevice)
        activity.bluetoothDialog?.showConnectingState()
    }
}
