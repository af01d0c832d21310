/*
 * Runs on the main thread after a Bluetooth connection succeeds: it updates the UI, then builds a
 * fixed-length hex request frame ending in its checksum and writes it to the controller.
 */
package com.renvenix.diagnose.activity.elm

import android.util.Log
import android.view.View
import android.widget.Toast
import com.renvenix.diagnosemodule.utils.ByteHexHelper
import com.us.thinkdiag.plus.R
import com.evratix.baseproject.bluetooth.BluetoothController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FirmwareUpgradeActivity.handleConnectSuccess() {
    withContext(Dispatchers.Main) {
        updateButtonState(1)
        bluetoothDialog?.dismiss()
        Toast.makeText(this@handleConnectSuccess, R.string.bluetooth_connect_success, Toast.LENGTH_SHORT).show()
        // Request frame padded with 'f', followed by its checksum
        val b = StringBuilder("7E0B024301000100")
        // Pads the frame to 1040 hex characters, which is 520 bytes, before the checksum is
        // computed over them.
        while (b.length < 1040) {
            b.append("f")
        }
        val s = computeChecksumHex(ByteHexHelper.hexStringToBytes(b.toString()))
        // Throws if the checksum helper returns null.
        b.append(s!! + "7f")
        Log.e("weq", "请求进入升级模式$b")
        BluetoothController.getInstance().writeHex(b.toString())
        upgradeButton.visibility = View.GONE
    }
}
