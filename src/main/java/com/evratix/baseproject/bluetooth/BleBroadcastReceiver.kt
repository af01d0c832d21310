/*
 * Receives Bluetooth discovery and bonding broadcasts, passes each found device that reports a
 * name to one optional callback, and logs bond-state changes. The callback is set with setCallback
 * and read back with getCallback. Which actions arrive depends on the IntentFilter used when the
 * receiver is registered.
 */
package com.evratix.baseproject.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.annotation.SuppressLint

class BleBroadcastReceiver  : BroadcastReceiver() {
    companion object{
        const val TAG = "BleBroadcastReceiver"
    }

    private var callback: ((BluetoothDevice) -> Unit)? = null
    /**
     * Reading the name, uuids and address needs Bluetooth permission, and the lint check is
     * suppressed, so the registering code must make sure it is granted.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Get the BluetoothDevice object from the Intent
        val device: BluetoothDevice? =
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        when (action) {
            // When discovery finds a device
            BluetoothDevice.ACTION_FOUND -> {
                val name = device?.name
                val uuids = device?.uuids
                val mac = device?.address
                val uuid = device?.uuids
                Log.e(TAG, "ACTION_FOUND name = $name uuid = ${uuids} mac = ${mac}, uuid = ${uuid}")

                // Unnamed devices are only logged and never passed to the callback.
                if (device != null && device.name != null) {
                    callback?.invoke(device)
                }
            }
            // When discovery starts
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
            }
            // When discovery finishes
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {

            }
            // When a device's bond state changes
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val bondState = device?.bondState
                // A null device gives a null bondState, which matches no branch and logs nothing.
                when(bondState){
                    BluetoothDevice.BOND_BONDED -> {
                        Log.e(TAG, "BOND_BONDED 配对结束")
                    }
                    BluetoothDevice.BOND_BONDING -> {
                        Log.e(TAG, "BOND_BONDING 正在配对")
                    }
                    BluetoothDevice.BOND_NONE -> {
                        Log.e(TAG, "BOND_BONDED 取消")
                    }
                }
            }
        }
    }

    fun getCallback(): ((BluetoothDevice) -> Unit)? = callback

    fun setCallback(mCallback:( (device: BluetoothDevice )->Unit)?){
        callback =  mCallback
    }

}
