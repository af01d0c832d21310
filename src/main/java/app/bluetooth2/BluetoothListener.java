/*
 * Callbacks a Bluetooth scan reports through: start, each scanned result with RSSI and device
 * list, finish, and error text.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;

import app.bluetooth.DeviceInfo2;

import java.util.ArrayList;

public interface BluetoothListener {
    void onStarted();

    void onDeviceScanned(BluetoothAdapter bluetoothAdapter, int rssi, final ArrayList<DeviceInfo2> dvcDevice, final Object opc);

    void onFinished();

    void onError(String error);
}
