/*
 * Finds Bluetooth devices whose names pass isTargetDevice and keeps them in one shared list, using
 * either classic discovery broadcasts or a BleScanner, chosen by bleMode. The constructor turns
 * the adapter on if needed, may create the BLE scanner, and registers the receiver. Classic and
 * BLE events both flow into addDevice, which skips duplicate addresses and tells the callback
 * after each new entry. Connection broadcasts rewrite the display name and secure flag of list
 * entries through updateDeviceState and updateConnectedByAddress. release undoes the registration,
 * stops any scan and empties the list.
 */
package bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.renvenix.bluetooth.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;
import java.util.Set;

import app.ble.BleScanner;
import app.bluetooth.DeviceInfo2;
import app.bluetooth2.BluetoothListener;
import android.annotation.SuppressLint;

public class BluetoothScanManager {
    public static final String logTag = "BluetoothScanManager";
    /**
     * The receiver's action set is fixed at construction; setBleMode does not change it.
     * bleScanner is created at construction in BLE mode, or by the first BLE scan otherwise.
     */
    public boolean bleMode; //ble操作蓝牙
    public BluetoothAdapter adapter;
    public BluetoothListener callback;
    /**
     * Shared by the receiver, the BLE listener and startScan; the same list object is handed to
     * the callback, so changes show through to it.
     */
    public ArrayList<DeviceInfo2> devices;
    public Context context;
    public BleScanner bleScanner;
    /**
     * Lets release unregister the receiver at most once.
     */
    public boolean receiverRegistered = false;


    public BluetoothScanManager(Context context) {
        this(context, false);
    }

    /**
     * bleListener is a field initializer, so it is already set when this body passes it to
     * BleScanner.
     */
    public BluetoothScanManager(Context context, boolean bleMode) {
        this.bleMode = bleMode;
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
        // In classic mode, when the adapter later reports STATE_ON, the receiver starts a scan, so
        // a scan follows the adapter coming on.
        if (!adapter.isEnabled()) {
            adapter.enable();
        }
        devices = new ArrayList<>();

        if (this.bleMode) {
            bleScanner = new BleScanner(adapter, bleListener);
        } else {
            bleScanner = null;
        }
        registerReceiver();
    }

    public ArrayList<DeviceInfo2> getDevices() {
        return devices;
    }

    public boolean isBleMode() {
        return bleMode;
    }

    /**
     * Since && binds tighter than ||, a name passes when it is exactly twelve uppercase letters or
     * digits (e.g. "AB12CD34EF56" passes, "ab12cd34ef56" and an eleven-character name fail) or
     * equals "9896300-OTA"; a null name never passes.
     */
    public final boolean isTargetDevice(BluetoothDevice device) {
        String data = device.getName();
        return data != null && data.matches("([0-9A-Z]{12})") || (data != null && data.equals("9896300-OTA"));
    }

    public void start() {
        beginScan();
    }


    public final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            MLog.d(logTag, "action=" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only unbonded targets are added here, marked not secure; bonded targets are
                // already added by startScan.
                if (bluetoothDevice != null && isTargetDevice(bluetoothDevice) && bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                    addDevice(bluetoothDevice, false);
                    MLog.e(logTag, "no Bonded Devices name=" + bluetoothDevice.getName() + " address=" + bluetoothDevice.getAddress());
                }
            } else if (BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MLog.e(logTag, "ACTION_NAME_CHANGED Devices name=" + bluetoothDevice.getName() + " address=" + bluetoothDevice.getAddress());
                // A device whose name was missing or different at discovery can pass the name
                // check now; its bond state picks the secure flag.
                if (isTargetDevice(bluetoothDevice)) {
                    if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
                        addDevice(bluetoothDevice, false);
                    } else {
                        addDevice(bluetoothDevice, true);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                MLog.e(logTag, "BluetoothAdapter ACTION_DISCOVERY_FINISHED");
                if (callback != null) {
                    callback.onFinished();
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing state extra reads as STATE_OFF, so no scan starts.
                int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (status == BluetoothAdapter.STATE_ON) {
                    MLog.e(logTag, "BluetoothAdapter ACTION_STATE_CHANGED STATE_ON and EXTRA_PREVIOUS_STATE=" + intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF));
                    startScan();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                MLog.e(logTag, "BluetoothAdapter ACTION_DISCOVERY_STARTED");
                if (callback != null) {
                    callback.onStarted();
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                MLog.e(logTag, "BluetoothAdapter ACTION_BOND_STATE_CHANGED");
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                MLog.e(logTag, "ACTION_BOND_STATE_CHANGED name=" + bluetoothDevice.getName() + " address=" + bluetoothDevice.getAddress());

            } else if ("action.bt.device.con.coning".equals(action)
                    || "action.bt.device.con.success".equals(action) || "action.bt.device.con.fail".equals(action)
                    || "action.bt.device.con.lost".equals(action)) {

                // The four custom actions carry their data in this bundle, not in plain extras.
                Bundle b = intent
                        .getBundleExtra("customBluetoothBroadcastIntentExtraBundle");

                // For every action here except the fail one, the bundle's "status" string becomes
                // the display name of the matching entry.
                if (!"action.bt.device.con.fail".equals(action)) {
                    BluetoothDevice bluetoothDevice = b.getParcelable("bluetoothDevice");
                    String status = b.getString("status");
                    boolean isSecureBluetooth = true;
                    updateDeviceState(bluetoothDevice, status, isSecureBluetooth);
                }
                if (callback != null) {
                    // The code passed is the bundle's "type" value; the whole list goes with it.
                    callback.onDeviceScanned(adapter, b.getInt("type"), devices, null);
                }

                if ("action.bt.device.con.success".equals(action)) {
                    if (callback != null) {
                        callback.onError("");
                    }
                } else if ("action.bt.device.con.fail".equals(action)
                        || "action.bt.device.con.lost".equals(action)) {
                } else if ("action.bt.device.con.coning".equals(action)) {

                } else {

                }
            } else if ("DPUDeviceConnectFail".equals(action)) {
                // The value read from the "deviceName" extra is matched against entry addresses,
                // not names.
                String address = intent.getStringExtra("deviceName");
                updateConnectedByAddress(address, BluetoothScanManager.this.context.getString(R.string.bluetooth_connect_fail));

                if (callback != null) {
                    // Code 180 is sent with a null list.
                    callback.onDeviceScanned(adapter, 180, null, null);
                }
            }
        }
    };

    /**
     * The entry whose address matches b gets the given secure flag and name; every other entry is
     * reset to the not-connected string, so at most one status shows. A null b leaves the list
     * unchanged.
     */
    public final void updateDeviceState(BluetoothDevice b, String deviceName, boolean isSecure) {
        if (null != b) {
            for (int i = 0; i < devices.size(); i++) {
                BluetoothDevice bluetoothDevice = devices.get(i).getDevice();
                if (bluetoothDevice != null && bluetoothDevice.getAddress().equals(b.getAddress())) {
                    devices.get(i).setSecure(isSecure);
                    devices.get(i).setName(deviceName);
                } else {
                    devices.get(i).setName(context.getString(R.string.bluetooth_no_connected));
                }
            }
        }
    }

    /**
     * Same rewrite as updateDeviceState, but it matches on an address string, always sets secure
     * to true and has no null guard on the address.
     */
    public final void updateConnectedByAddress(String address, String bluetoothName) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDevice().getAddress().equals(address)) {
                devices.get(i).setSecure(true);
                devices.get(i).setName(bluetoothName);
            } else {
                devices.get(i).setName(context.getString(R.string.bluetooth_no_connected));
            }
        }
    }

    /**
     * Unlike ACTION_FOUND, BLE results are not filtered by bond state; addDevice still drops
     * repeats. Both a normal stop and a failure end in onFinished.
     */
    public BleScanner.ScanListener bleListener = new BleScanner.ScanListener() {
        @Override
        public void onDeviceFound(BluetoothDevice bluetoothDevice) {
            MLog.d(logTag, "onScanResult =bluetoothDevice " + bluetoothDevice.getName());
            if (isTargetDevice(bluetoothDevice)) {
                addDevice(bluetoothDevice, false);
                MLog.e(logTag, "no Bonded Devices name=" + bluetoothDevice.getName() + " address=" + bluetoothDevice.getAddress());
            }
        }

        @Override
        public void onScanStop() {
            MLog.e(logTag, "BLE_SCAN_FINISHED");
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onScanFailed2(int errorCode) {
            MLog.d(logTag, "BLE_SCAN_FINISHED WITH ERROR=" + errorCode);
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onScanStart() {
            MLog.e(logTag, "BLE_SCAN_STARTED");
            if (callback != null) {
                callback.onStarted();
            }
        }
    };

    /**
     * In BLE mode only the custom connection actions are listened for; the classic discovery and
     * adapter actions are added only in classic mode.
     */
    @SuppressLint("WrongConstant")
    public final void registerReceiver() {
        MLog.e(logTag, "BluetoothScanManager register Receiver");
        IntentFilter filter = new IntentFilter();
        if (!bleMode) {
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        }
        filter.addAction("action.bt.device.con.coning");
        filter.addAction("action.bt.device.con.success");
        filter.addAction("action.bt.device.con.fail");
        filter.addAction("action.bt.device.con.lost");
        filter.addAction("DPUDeviceConnectFail");
        // The three-argument form with a flags value is used only from API 26 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 or higher
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receiverRegistered = true;
    }

    /**
     * bleMode is read at call time, so after setBleMode the next call uses the new path.
     */
    public void beginScan() {
        if (bleMode) {
            if (bleScanner == null) {
                bleScanner = new BleScanner(adapter, bleListener);
            }
            bleScanner.startScan();
        } else {
            if (!adapter.isEnabled()) {
                adapter.enable();
            }
            startScan();
        }
    }

    /**
     * Sends the current list at once with code 0, so a listener set after devices were found still
     * sees them.
     */
    public void setCallback(BluetoothListener callback) {
        this.callback = callback;
        if (this.callback != null) {
            callback.onDeviceScanned(adapter, 0, devices, null);
        }
    }

    /**
     * 开始扫描蓝牙设备列表，先将已绑定的蓝牙加入
     */
    public final synchronized void startScan() {
        // Clearing first means devices left from an earlier scan drop out; bonded targets are then
        // added as secure before discovery can report anything.
        getDevices().clear();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices != null) {
            for (BluetoothDevice device : pairedDevices) {
                if (device != null && isTargetDevice(device)) {
                    MLog.e(logTag, "Bonded Devices name=" + device.getName());
                    addDevice(device, true);
                }
            }
        }
        MLog.e(logTag, "开始扫描蓝牙设备列表...");
        // A discovery already running is cancelled so startDiscovery begins a fresh one.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public void setBleMode(boolean flag) {
        this.bleMode = flag;
    }

    /**
     * Matches by address; for example, a second report of an address already listed returns here
     * without changing the entry or calling the callback.
     */
    public final void addDevice(BluetoothDevice device, boolean isSecure) {
        for (int i = 0; i < devices.size(); i++) {
            if (device.getAddress().equals(devices.get(i).getAddress())) {
                return;
            }
        }
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        deviceInfo.setSerialNo(device.getName());
        deviceInfo.setAddress(device.getAddress());
        deviceInfo.setSecure(isSecure);
        deviceInfo.setConnected(false);
        deviceInfo.setDevice(device);
        // Every new entry starts with the not-connected string as its display name, until a
        // connection broadcast rewrites it.
        deviceInfo.setName(context.getString(R.string.bluetooth_no_connected));
        devices.add(deviceInfo);
        if (callback != null) {
            // Code 100 is sent with the full list after each new entry.
            callback.onDeviceScanned(adapter, 100, devices, null);
        }
    }

    public void release() {
        try {
            if (receiverRegistered) {
                // The flag is cleared before unregistering, so a later call will not try again
                // even if this one throws.
                receiverRegistered = false;
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (bleScanner != null) {
            // stopScan is only called while the adapter is on.
            if (adapter != null && adapter.isEnabled()) {
                bleScanner.stopScan();
            }

        }
        // Uses the current bleMode, so after setBleMode(true) a running classic discovery is not
        // cancelled here.
        if (!bleMode) {
            if (adapter.isDiscovering()) {
                adapter.cancelDiscovery();
            }
        }
        // The callback holds this same list, so it sees it emptied.
        this.getDevices().clear();
    }
}
