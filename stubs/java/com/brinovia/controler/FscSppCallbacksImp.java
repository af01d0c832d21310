package com.brinovia.controler;

import android.bluetooth.BluetoothDevice;

import com.brinovia.bean.BluetoothDeviceWrapper;

/**
 * Stand-in for the Bluetooth module SDK's callbacks over the serial-port profile: devices found,
 * link up and down, end of scan and firmware (OTA) progress. The default does nothing.
 */
public class FscSppCallbacksImp {
    public void sppDeviceFound(BluetoothDeviceWrapper device, int rssi) {
    }

    public void sppConnected(BluetoothDevice device) {
    }

    public void sppDisconnected(BluetoothDevice device) {
    }

    public void stopScan() {
    }

    public void otaProgressUpdate(int progress, int status) {
    }
}
