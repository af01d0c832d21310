/*
 * Wraps the adapter's LE scanner so that one ScanListener receives found devices, scan failures
 * and start/stop notices. The constructor builds a single ScanCallback that forwards each single
 * or batched result's device, and any failure code, to whatever the listener field holds when the
 * event arrives. startScan and stopScan pass that same callback object, so a stop matches the scan
 * that was started.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import java.util.List;

public class BleScanner {

    public BluetoothLeScanner scanner;
    public ScanCallback scanCallback;
    public ScanListener listener;
    public Handler handler;

    public interface ScanListener {
        void onDeviceFound(BluetoothDevice device);

        void onScanFailed2(int errorCode);

        void onScanStart();

        void onScanStop();
    }

    public BleScanner(BluetoothAdapter adapter, ScanListener l) {
        // getBluetoothLeScanner can return null, for example while Bluetooth is off, which is why
        // startScan and stopScan check scanner before using it.
        scanner = adapter.getBluetoothLeScanner();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (listener != null) {
                    listener.onDeviceFound(result.getDevice());
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                if (listener != null) {
                    // Each result in a batch is reported on its own, and there is no
                    // de-duplication, so a device that appears in several results is passed once
                    // per result.
                    for (ScanResult result : results) {
                        listener.onDeviceFound(result.getDevice());
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (listener != null) {
                    listener.onScanFailed2(errorCode);
                }
            }
        };
        // The callback reads this field on every event rather than capturing l, so a later
        // reassignment of listener takes effect for scans already running.
        this.listener = l;
    }

    public void startScan() {
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
        // The start notice fires even when scanner is null and no scan actually began.
        if (listener != null) {
            listener.onScanStart();
        }
    }


    public void stopScan() {
        if (scanner != null) {
            // The stop has to pass the same callback instance that startScan registered.
            scanner.stopScan(scanCallback);
        }

        if (listener != null) {
            listener.onScanStop();
        }
    }

}
