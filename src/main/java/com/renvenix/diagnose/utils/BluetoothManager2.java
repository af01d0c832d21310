/*
 * Finds a diagnostic device over Bluetooth and opens a connection to it through ConnectionManager.
 * A search starts with searchAndConnect or prepareSearch. These seed deviceList from the scanner
 * and start a scan with a ten-second timeout. Scanner events arrive through listener and are
 * posted to handler, which refreshes deviceList and tries to match an entry by serial number. A
 * match either connects through connectDevice and handleConnected, or, when autoConnect is off,
 * only reports the address to the caller. These paths share the connected flag, retryCount,
 * callback and the global DiagnoseConstants.driviceConnStatus flag; release ends a search and
 * drops the singleton.
 */
package com.renvenix.diagnose.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import java.util.ArrayList;

import bluetooth3.BluetoothConnection;
import bluetooth3.BluetoothScanManager;
import callback.ResultListener;
import connection.ConnectionManager;
import app.bluetooth.DeviceInfo2;
import telvedex.DeviceConnection;
import prefs.PreferenceHelper;
import app.bluetooth2.BluetoothListener;
import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;
import app.diagnose.config.DeviceUtils2;

public class BluetoothManager2 {
    /**
     * Shared instance created by getInstance. release sets it back to null, so the next
     * getInstance call builds a fresh manager.
     */
    public static BluetoothManager2 instance;
    public ArrayList<DeviceInfo2> deviceList = null;

    /**
     * The what code that checkDeviceConnection posts and handler answers by rebuilding the
     * connection.
     */
    public final int messageConnectedCheck = 20502;
    public Context context;
    public String deviceName;
    public BluetoothAdapter adapter;
    public ResultListener callback;
    public BluetoothScanManager scanner;

    /**
     * Counts scan timeouts. prepareSearch sets it to 0, and the timeout case in handler rescans
     * only while it stays at 2 or below, so with the starting value of 3 a timeout before any
     * search does not rescan.
     */
    public int retryCount = 3; //扫描重试计数
    /**
     * Set once a scanned device matches, so later list refreshes skip matching and the scan-finish
     * message does not report error 1; prepareSearch clears it.
     */
    public boolean connected = false;
    public boolean autoConnect = true;
    /**
     * Serial number read from the preference key "serialNo" in prepareSearch; a scanned device
     * matches if its serial equals this or deviceName.
     */
    public String serialNo;

    /**
     * Field initializers run before this body, so listener and handler already exist when the
     * scanner receives its callback.
     */
    public BluetoothManager2(Context context) {
        this.context = context;
        // The scanner gets the extra true flag when ConnectionManager reports alternate mode.
        if (!ConnectionManager.getInstance().isAlternateMode()) {
            scanner = new BluetoothScanManager(this.context.getApplicationContext());
        } else {
            scanner = new BluetoothScanManager(this.context.getApplicationContext(), true);
        }
        scanner.setCallback(listener);
        deviceList = new ArrayList<DeviceInfo2>();
    }

    /**
     * Only the context of the first call is kept; later calls return the existing instance
     * whatever context they pass, until release clears it.
     */
    public static BluetoothManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothManager2.class) {
                if (instance == null) {
                    instance = new BluetoothManager2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Walks deviceList in order and acts on the first entry whose serial number equals deviceName
     * or serialNo; entries with a null serial are skipped.
     */
    public final void connectToMatchedDevice() {
        // 未连接时，按名称或序列号匹配设备
        if (!connected && deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceInfo2 item = deviceList.get(i);
                if (item.getSerialNo() != null) {
                    Log.d("weige", "item.name=" + item.getSerialNo());
                    if (item.getSerialNo().equals(deviceName) || item.getSerialNo().equals(serialNo)) {
                        // connected is set before connecting so that any later refreshList call
                        // returns at once instead of matching again.
                        connected = true;
                        if (autoConnect)
                            connectDevice(item);
                        else {
                            // With auto-connect off, the matched address is handed to
                            // callback.onError and no connection is opened.
                            if (callback != null)
                                callback.onError(item.getAddress());
                        }
                        // Cancels the pending ten-second timeout (message 1) so it cannot restart
                        // the scan after a match.
                        handler.removeMessages(1);
                        if (scanner != null)
                            scanner.release();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Connects to a known address without scanning. It returns silently when the listener is null
     * or Bluetooth is disabled, and reports an empty name or address as onSelect(-1). The name is
     * stored as the device's serial number, so handleConnected saves it under "bluetooth_name".
     */
    public void connectByAddress(String deviceName, String address, ResultListener resultListener) {
        if (resultListener == null)
            return;

        adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        callback = resultListener;

        if (StringUtils2.isEmpty(deviceName) || StringUtils2.isEmpty(address)) {
            callback.onSelect(-1);
            return;
        }

        BluetoothDevice device = adapter.getRemoteDevice(address);
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        deviceInfo.setAddress(address);
        deviceInfo.setSerialNo(deviceName);
        deviceInfo.setDevice(device);
        connectDevice(deviceInfo);
    }

    public final void connectDevice(DeviceInfo2 deviceInfo) {
        if (deviceInfo != null) {
            // handleConnected sets this global flag; while it is true no second connection is
            // started and the address is reported through callback.onError instead.
            if (DiagnoseConstants.driviceConnStatus) {
                ToastUtils2.showResource(context, R.string.bluetooth_search_with_connected_state_message);
                if (callback != null)
                    callback.onError(deviceInfo.getAddress());
                return;
            }
            String btName = deviceInfo.getDevice().getName();
            // The connection is requested by the device's Bluetooth name; any result that is not a
            // BluetoothConnection leads to the communication-mode toast.
            DeviceConnection con = ConnectionManager.getInstance().obtainConnection(context, true, btName);
            if (con instanceof BluetoothConnection) {
                BluetoothConnection connection = (BluetoothConnection) con;
                if (connection != null) {
                    // In STATE_CONNECTED, a matched device that is not flashing gets its connection closed
                    // and a fresh one obtained. Otherwise the connection is rebuilt through the
                    // handler check.
                    if (connection.getState() == DeviceConnection.STATE_CONNECTED) {
                        if (DeviceUtils2.isDeviceMatched(context, btName) && !DeviceUtils2.isFlashing(context, btName)) {
                                // 断开当前连接后重新获取连接
                                stopConnection();
                                // A new connection is requested because the one obtained above was
                                // just closed; a non-Bluetooth result becomes null, and
                                // handleConnected then shows the mode-error toast.
                                con = ConnectionManager.getInstance().obtainConnection(context, true, btName);
                                if (con instanceof BluetoothConnection) {
                                    connection = (BluetoothConnection) con;
                                } else {
                                    connection = null;
                                }
                                handleConnected(connection, deviceInfo);
                        }else {
                            // The rebuild runs later on the handler's thread, where the message
                            // closes the current connection before reconnecting.
                            checkDeviceConnection(1, deviceInfo);
                        }

                    } else {
                        handleConnected(connection, deviceInfo);
                    }
                }
            } else {
                MLog.d("weige", "当前不是蓝牙连接模式 需关闭当前设备");
                ToastUtils2.showText(context, "Communication mode error!");
            }
        }
    }

    /**
     * Starts the connection to the device, sets the global connected flag, and saves the address
     * and serial under "bluetooth_address" and "bluetooth_name". It then reports the address
     * through callback.onError. A null connection only shows the mode-error toast.
     */
    public void handleConnected(BluetoothConnection connection, DeviceInfo2 deviceInfo) {
        if (connection != null) {
            connection.connect(deviceInfo.getDevice());
            DiagnoseConstants.driviceConnStatus = true;
            String serial = deviceInfo.getSerialNo();
            String addr = deviceInfo.getAddress();
            PreferenceHelper preferences = PreferenceHelper.getInstance(context);
            preferences.put("bluetooth_address", addr);
            preferences.put("bluetooth_name", serial);
            if (callback != null)
                callback.onError(deviceInfo.getAddress());
        } else {
            MLog.d("weige", "当前不是蓝牙连接模式 需关闭当前设备");
            ToastUtils2.showText(context, "Communication mode error!");
        }
    }

    /**
     * Passes an error code to callback.onSelect; handler uses 1 when a scan finishes with no
     * match.
     */
    public final void notifyError(int iError) {
        if (callback != null)
            callback.onSelect(iError);
    }

    /**
     * Posts the check from a new thread, so handler runs it later on its own Looper thread rather
     * than inside the caller.
     */
    public void checkDeviceConnection(int arg, final DeviceInfo2 deviceInfo) {

        new Thread() {
            @Override
            public void run() {
                            MLog.d("weige", "device Connected Check");
                            // arg1 固定为 0，arg 放在 arg2
                            Message message = handler.obtainMessage(messageConnectedCheck, 0, arg, deviceInfo);
                            handler.sendMessage(message);
            }
        }.start();
    }


    public final void stopConnection() {
            ConnectionManager.getInstance().closeConnection();
    }


    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this manager, and every case below runs on that thread. Exceptions in a case
     * are caught and printed so later messages still get handled.
     */
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Device list updates (110 and 180, both from onDeviceScanned) rebuild
                    // deviceList and try to match.
                    case 110:
                        Log.d("weige", "hanlderMessage BluetoothManager.BT_DEVICE_LIST_REFERSH");
                        refreshList();
                        break;
                    case 180:
                        Log.d("weige", "hanlderMessage BluetoothManager.BT_DEVICE_MORE_CON_FAIL");
                        refreshList();
                        break;
                    case 160:
                        Log.d("weige", "hanlderMessage BluetoothManager.BT_DEVICE_SCAN");
                        break;
                    case 170:
                        Log.d("weige", "hanlderMessage BluetoothManager.BT_DEVICE_SCAN_FINISH");
                        refreshList();
                        // A finished scan with no match reports error 1 through onSelect.
                        if (connected == false) // 没匹配到蓝牙设备
                            notifyError(1);
                        break;
                    case messageConnectedCheck:
                        Log.d("weige", "hanlderMessage BluetoothManager.MESSAGE_DEVICE_CONNECTED_CHECK_ID");
                        DeviceInfo2 deviceInfo = (DeviceInfo2) msg.obj;
                          // checkDeviceConnection posts arg1 as 0, so the current connection is
                          // closed before one is fetched below.
                          if (msg.arg1 <= 0)
                              stopConnection();
                        if (deviceInfo != null) {
                            // 获取连接的实例
                            DeviceConnection con = ConnectionManager.getInstance().getCurrentConnection();
                            // After the close the current connection can be null; a new one is
                            // then obtained with the device's Bluetooth name.
                            if (con == null) {
                                con = ConnectionManager.getInstance().obtainConnection(context, true, deviceInfo.getDevice().getName());
                            }

                            BluetoothConnection connection = null;
                            if (con instanceof BluetoothConnection) {
                                connection = (BluetoothConnection) con;
                            } else {
                                connection = null;
                            }
                            handleConnected(connection, deviceInfo);
                        }
                        break;
                    case 1:    //超过10秒中断 停蓝牙扫描
                        // Ten-second timeout: each one releases the scanner and rescans while
                        // retryCount <= 2. After prepareSearch sets 0, the first timeout gives 1
                        // and rescans, the second gives 2 and rescans, and the third gives 3 and
                        // stops, so a search runs at most three scans.
                        retryCount++;
                        if (scanner != null) {
                            scanner.release();
                            if (retryCount <= 2){
                                startScan();
                            }
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Scanner callbacks only post messages to handler, so list updates and matching happen on the
     * handler's thread.
     */
    public BluetoothListener listener = new BluetoothListener() {

        @Override
        public void onStarted() {
            Log.e("weige", "onBluetoothScanFinish()");
            // Posts 170, which refreshes the list and reports error 1 if nothing has matched.
            handler.sendEmptyMessage(170);
        }

        @Override
        public void onDeviceScanned(BluetoothAdapter btAdapter, int code,
                                    ArrayList<DeviceInfo2> list, Object object) {
                Log.e("weige", "onBluetoothListener onBluetooth callback");

            // Code 180 is forwarded as message 180 and any other code as 110; both refresh the
            // list.
            if (code != 180) {
                Message msg9 = handler.obtainMessage(110, code);
                handler.sendMessage(msg9);

            } else {
                Message msg4 = handler.obtainMessage(180, code);
                handler.sendMessage(msg4);
            }
        }

        @Override
        public void onFinished() {
            Log.e("weige", "onBluetoothScanStart()");
            // Message 160 is only logged by handler.
            handler.sendEmptyMessage(160);
        }

        @Override
        public void onError(String msg) {
            Log.e("weige", "onBluetoothConnSuccess()");
            // Releases the scanner; nothing is posted, so no refresh or error report follows.
            if(scanner != null){
                scanner.release();
            }
            MLog.e("weige", "蓝牙连接成功");
        }

    };


    /**
     * Replaces deviceList with the scanner's current devices and then tries to match; it needs
     * deviceList to be non-null, which holds until release.
     */
    public final void refreshList() {
        deviceList.clear();
        deviceList.addAll(scanner.getDevices());
        connectToMatchedDevice();
    }

    /**
     * True when there is no context or the context, cast to Activity, is finishing.
     */
    public boolean isActivityFinishing() {
        if (context == null || ((Activity) context).isFinishing())
            return true;
        return false;
    }

    /**
     * Cancels the scan timeout, releases the scanner, drops deviceList and clears the singleton. A
     * new search needs a fresh instance from getInstance, since startDiscovery and refreshList use
     * deviceList.
     */
    public void release() {
        handler.removeMessages(1);
        if (scanner != null)
            scanner.release();
        if (deviceList != null) {
            deviceList.clear();
            deviceList = null;
        }
        instance = null;
    }

    /**
     * Resets the state of one search: it loads the saved serial number, stores the name and
     * callback, sets retryCount to 0 and clears connected. If Bluetooth is disabled it returns
     * after this reset without scanning or calling back.
     */
    public void prepareSearch(String name, ResultListener callback) {
        PreferenceHelper pre = PreferenceHelper.getInstance(context);
        serialNo = pre.getString("serialNo");
        this.deviceName = name;
        this.callback = callback;
        retryCount = 0;
        connected = false;
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        startDiscovery();
    }


    /**
     * The autoConnect value stays in place for later searches started through prepareSearch
     * directly.
     */
    public void searchAndConnect(String name, boolean autoConnect, ResultListener callback) {
        this.autoConnect = autoConnect;
        prepareSearch(name, callback);
    }

    public final void startScan() {
        if (scanner != null) {
            scanner.beginScan();
            // Message 1 is the scan timeout handled in handler; a match removes it first.
            handler.sendEmptyMessageDelayed(1, 10000);///超过10秒中断 停蓝牙扫描
        }
    }


    public final void startDiscovery() {
        // Adds the scanner's known devices without clearing the list, so older entries stay until
        // the next refreshList; matching waits for a handler message.
        deviceList.addAll(scanner.getDevices());
        MLog.e("weige", "start search bt mBluetoothListAdapterArrayList:" + deviceList.size());
        startScan();
    }
}
