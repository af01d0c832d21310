/*
 * Lists nearby Bluetooth devices and connects to the one tapped, or by itself to the only device
 * left after filtering. onCreate registers a receiver that starts a search when the adapter turns
 * on; initView starts the search at once if the adapter is already on, or tries to turn it on.
 * Searcher callbacks post codes to messageHandler, which reloads and filters deviceList, switches
 * the scan button and schedules the delayed auto-connect check. A connection goes through
 * connectToDevice, sometimes through startConnectCheck and the CONNECT_RESULT_WHAT message, and
 * ends in connectAndSave. The shared autoConnect flag stops a second automatic connect and keeps
 * the scan button disabled once a connection has started.
 */
package bluetooth2;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renvenix.diagnose.widget.dialog.PermissionDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;

import androidx.annotation.Nullable;

import app.bluetooth2.BluetoothListener;

import app.report2.ToastUtils2;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Iterator;

import device.DeviceNameUtils;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;

import org.simple.eventbus.EventBus;

import connection.ConnectionManager;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseFlagUtil;

import diagnose.adapter.BluetoothListAdapter2;

import bluetooth3.BluetoothScanManager;
import bluetooth3.BluetoothConnection;

import app.bluetooth.DeviceInfo2;

import telvedex.DeviceConnection;

public class BluetoothConnectFragment extends TSFragment implements View.OnClickListener {

    /** List show devices. */
    public ListView deviceListView;

    /**
     * Its label and enabled state are set by handler codes 160 and 170, by connectAndSave and by
     * onClick; every use checks it for null first.
     */
    public Button scanButton;

    /**
     * Set true before any connection is started, by a tap or by the delayed check, and false in
     * onError; while true, code 170 leaves the scan button disabled and notifyDeviceListChanged
     * does not connect again.
     */
    public boolean autoConnect;

    public BluetoothListAdapter2 deviceAdapter = null;

    /**
     * Made in initView and shared with deviceAdapter; each reload clears it, refills it from the
     * searcher and filters it in place, so it only holds devices whose serial number has 12
     * characters.
     */
    public ArrayList<DeviceInfo2> deviceList = null;
    /**
     * Null until the first search and again after onDestroy; each call to startBluetoothSearch
     * releases the old instance and replaces it.
     */
    public BluetoothScanManager bluetoothSearcher;
    /**
     * Used by startConnectCheck; arg1 is 1 when the device is already connected and 0 otherwise,
     * arg2 carries the mode and obj the DeviceInfo2.
     */
    public final int CONNECT_RESULT_WHAT = 20502;

    public BluetoothStateReceiver stateReceiver;

    /**
     * Only STATE_ON does anything: it starts a search, so turning the adapter on in initView or
     * after a permission grant leads to a scan once the radio is ready.
     */
    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action leaves state at 0, which matches no state case and falls through to
            // default.
            int state = 0;
            // These literals are the values of ACTION_STATE_CHANGED and EXTRA_STATE; when the
            // extra is missing the value is BluetoothAdapter.ERROR, which matches no case.
            if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 
                		BluetoothAdapter.ERROR);
            }
            switch (state) {
            case BluetoothAdapter.STATE_ON: {
            	startBluetoothSearch();
                break;
            }
            case BluetoothAdapter.STATE_TURNING_ON: {
                break;
            }
            case BluetoothAdapter.STATE_OFF: {
                break;
            }
            case BluetoothAdapter.STATE_TURNING_OFF: {
                break;
            }
            default: {
                break;
            }
            }
        }
    }

    /**
     * Runs from onCreate, before initView may turn the adapter on, so the STATE_ON broadcast that
     * follows is received; onDestroy unregisters it.
     */
    private void registerStateReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        getActivity().registerReceiver(stateReceiver, mIntentFilter);
    }
    /**
     * Set to the default adapter in initView and read again in the permission grant callback.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Builds a new scan manager on every call. Devices it already knows replace the list contents
     * and are then filtered. The chosen device's Bluetooth kind (from the device list) sets the mode
     * first: a driver or mini dongle with the new module is scanned for over BLE.
     */
    private void startBluetoothSearch() {
        String serialNo = DiagnoseFlagUtil.getSerialNo();
        DiagnoseFlagUtil.applyBluetoothSetting(serialNo, !DeviceTypeUtils.isNewBluetooth(serialNo));
        // The old searcher is released before its reference is overwritten, so no two searchers
        // keep the same callback.
        if (bluetoothSearcher != null) {
            bluetoothSearcher.release();
        }
    	if(!ConnectionManager.getInstance().isBleMode()) {
    	   bluetoothSearcher = new BluetoothScanManager(getActivity().getApplicationContext());
    	} else {
    	   bluetoothSearcher = new BluetoothScanManager(getActivity().getApplicationContext(), true);
    	}
    	
        bluetoothSearcher.setCallback(searchCallback);
        // Devices the new searcher already holds are shown at once, with no wait for a scan
        // callback.
        deviceList.clear();
        deviceList.addAll(bluetoothSearcher.getDevices());
        deviceList = filterValidDevices(deviceList);
        deviceAdapter.setDevices(deviceList);
        MLog.e("dev","start search bt mBluetoothListAdapterArrayList:" + deviceList.size());
    }
    /**
     * Record permission granted
     */
    public boolean permissionGranted = false;

    /**
     * Every callback but onError only posts a code to messageHandler, so the list and the button
     * change on the handler's thread and never on the thread that calls back.
     */
    public BluetoothListener searchCallback = new BluetoothListener() {
        @Override
        public void onDeviceScanned(BluetoothAdapter mBluetoothAdapter, int event, ArrayList<DeviceInfo2> mBluetoothListAdapterArrayList, Object object) {
            // Both branches post to the same reload case and put the event in msg.obj; for
            // example, event 5 becomes what 110 with obj 5, and event 180 becomes what 180.
            if(event != 180) {
            	Message msg = messageHandler.obtainMessage(110, event);
                messageHandler.sendMessage(msg); 
            } else {
            	Message msg = messageHandler.obtainMessage(180, event);
                messageHandler.sendMessage(msg); 
            }
        }

        @Override
        public void onStarted() {
            messageHandler.sendEmptyMessage(160);
        }

        @Override
        public void onError(String msg) {
            if(bluetoothSearcher != null) {
                bluetoothSearcher.release();
            }
            autoConnect = false;
            MLog.e("dev", "蓝牙连接成功");
            Intent intent = new Intent("device_bluetooth_connect_success");
            // Broadcasts success and finishes with RESULT_OK only while the activity is still alive.
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().sendBroadcast(intent);
                getActivity().setResult(android.app.Activity.RESULT_OK);
                getActivity().finish();
            }
        }
        
		@Override
		public void onFinished() {
			messageHandler.sendEmptyMessage(170);
		}
    };

    /**
     * A Handler built with no Looper uses the Looper of the thread that constructs the fragment;
     * each case is wrapped in try/catch, so an exception is printed and does not reach that
     * Looper.
     */
    public final Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        	try {
                int message = msg.what;
                switch (message) {
                	// Device list changed: reload, filter and show it
                	case 110:
                	case 180:
                		deviceList.clear();
                		deviceList.addAll(bluetoothSearcher.getDevices());
                		deviceList = filterValidDevices(deviceList);
                		deviceAdapter.setDevices(deviceList);
                        // Each list change schedules a new check 3 seconds later, so several quick
                        // changes lead to several checks, and each one reads the list as it is
                        // when it runs.
                        notifyDeviceListChanged();
                        break;
                    // Posted by onFinished. The button is re-enabled only when no auto or tapped
                    // connection is under way.
                    case 170:
                        if (scanButton != null) {
                            if(!autoConnect) {
                                scanButton.setEnabled(true);
                            }
                            scanButton.setText(R.string.bluetooth_scan_start);
                        }
                        break;
                    // Posted by onStarted: the button is locked with the scanning label while the
                    // search runs.
                    case 160:
                        if (scanButton != null) {
                            scanButton.setEnabled(false);
                            scanButton.setText(R.string.bluetooth_scaning);
                        }
                        break;
                    case CONNECT_RESULT_WHAT:
                        DeviceInfo2 selectedDevice = (DeviceInfo2) msg.obj;
    
                        // arg1 0 means the device is not connected, so the manager's connection is
                        // cleared first and the getConnection call below may return null, which
                        // makes a new connection for the device's name; arg1 1 keeps the existing
                        // connection.
                        if(msg.arg1 <= 0){
                            releaseConnection();
                        }
                        if(selectedDevice != null){
                            DeviceConnection connection =
                                    ConnectionManager.getInstance().getConnection();
                            if(connection == null){
                                connection = ConnectionManager.getInstance().createConnection(getActivity(), true, selectedDevice.getDevice().getName());
                            }
                            BluetoothConnection blueConn = null;
                            // A connection that is not a BluetoothConnection leaves blueConn null,
                            // and connectAndSave then only logs and shows the mode error toast.
                            if (connection instanceof BluetoothConnection) {
                                blueConn = (BluetoothConnection) connection;
                            }
                            connectAndSave(blueConn, selectedDevice);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public boolean useEventBus() {
        return true;
    }

        @Override
        public int getBodyLayoutId() {
            return com.renvenix.x431.diag.R.layout.fragment_bluetooth_connect;
        }

        @Override
        public boolean usePermisson() {
            return true;
        }

        /**
         * Android 12 (API 31) and later need BLUETOOTH_CONNECT and BLUETOOTH_SCAN at runtime, and
         * older versions need location permission to scan, so the set asked for depends on the SDK
         * level.
         */
        private String[] requiredPermissions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return new String[]{
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                };
            } else {
                return new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
        }

        /**
         * Checks the same pair that requiredPermissions asks for and returns true when either one
         * is not granted.
         */
        public boolean hasMissingPermissions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return !mRxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT) ||
                        !mRxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN);
            } else {
                return !mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        !mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }

        @Override
        public void initView(View rootView) {
            super.initView(rootView);

            deviceListView = (ListView) rootView
                    .findViewById(com.renvenix.x431.diag.R.id.listview_show);
            scanButton = (Button) rootView.findViewById(com.renvenix.x431.diag.R.id.btn_scan);
            // Both buttons send clicks to onClick, which tells them apart by view id.
            rootView.findViewById(com.renvenix.x431.diag.R.id.btn_scan).setOnClickListener(this);
            rootView.findViewById(com.renvenix.x431.diag.R.id.btn_confirm).setOnClickListener(this);
            autoConnect = false;
            deviceList = new ArrayList<>();
            deviceList.clear();
            // The adapter holds the same list object that deviceList refers to, and
            // filterValidDevices returns that object, so it stays shared after each reload.
            deviceAdapter =
                    new BluetoothListAdapter2(deviceList,
                            getActivity());
            deviceListView.addFooterView(new ViewStub(getActivity()));
            deviceListView.setAdapter(deviceAdapter);
            deviceListView
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(
                                android.widget.AdapterView<?> parent, View view,
                                int position, long id) {
                            // A tap is ignored while NetworkUtils3 reports a connection in
                            // progress; otherwise the current connection is dropped before the
                            // tapped item is connected.
                            if(!NetworkUtils3.isConnecting()){
                                ConnectionManager.getInstance().disconnect();
                                if(deviceAdapter.getItem(position) != null){
                                    // Set before connecting so the delayed check in
                                    // notifyDeviceListChanged does not also connect.
                                    autoConnect = true;
                                    final DeviceInfo2 selectedDevice =
                                            (DeviceInfo2) deviceAdapter.getItem(position);
                                    connectToDevice(selectedDevice);
                                }
                            }

                        }
                    });
                // When the adapter is off it is only turned on, on Android 12 and later only if
                // BLUETOOTH_CONNECT is granted, and the search then starts in the receiver on
                // STATE_ON; when it is on, the search starts here.
                bluetoothAdapter =  BluetoothAdapter.getDefaultAdapter();
                if (!bluetoothAdapter.isEnabled()) {
            	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || mRxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)) {
            	        bluetoothAdapter.enable();
            	    }
                } else {
            	    startBluetoothSearch();
                }

            // The permission dialog comes after the search setup, and its result arrives later
            // through the subscribe callback.
            if (hasMissingPermissions()) {
                PermissionDialog permissionDialog = new PermissionDialog(getContext(), 1, new PermissionDialog.PermissionListener() {
                    @Override
                    public void onConfirm() {
                        // On grant, scanning begins if a searcher already exists, otherwise an
                        // adapter that is still off is turned on. On denial,
                        // the activity finishes unless DeviceUtils2 still reports permission.
                        // permissionGranted also drives the location prompt in onResume.
                        mRxPermissions.request(requiredPermissions()).subscribe(granted -> {
                            if (granted) {
                                permissionGranted = true;
                                if (bluetoothSearcher != null) {
                                    bluetoothSearcher.beginScan();
                                } else if (!bluetoothAdapter.isEnabled()) {
                                    bluetoothAdapter.enable();
                                }
                            } else {
                                permissionGranted = false;
                                if (!DeviceUtils2.isPermissionGranted(getActivity())) {
                                    getActivity().finish();
                                }
                            }
                        });

                    }

                    @Override
                    public void cancel() {

                    }
                });
                permissionDialog.show();
            }
        }
        
        /**
         * Runs the connection check on a worker thread and posts the result to the handler.
         */
        public void startConnectCheck(final int mode, final DeviceInfo2 device) {
            new Thread() {
                public void run() {
                    MLog.d("BluetoothActivity",
                            "device Connected Check");
                    // Compares the manager's current connection with the device name and the saved
                    // name; true posts arg1 1, false posts arg1 0.
                    if (NetworkUtils3.isConnectedTo(
                            ConnectionManager.getInstance().getConnection(), device
                                    .getDevice().getName(),
                                    StoragePaths.getSavedName())) {
                        Message msg = messageHandler.obtainMessage(
                                CONNECT_RESULT_WHAT, 1, mode,
                                device);
                        messageHandler.sendMessage(msg);
                    } else {
                        Message msg = messageHandler.obtainMessage(
                                CONNECT_RESULT_WHAT, 0, mode,
                                device);
                        messageHandler.sendMessage(msg);
                    }
                }
            }.start();
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == com.renvenix.x431.diag.R.id.btn_scan) {
                deviceListView.setEnabled(true);
                if (bluetoothSearcher != null) {
                    bluetoothSearcher.start();
                }
            } else if (id == com.renvenix.x431.diag.R.id.btn_confirm) {
                if(deviceListView != null){
                    deviceListView.setEnabled(true);
                }
                if(scanButton != null){
                    scanButton.setEnabled(true);
                }
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The receiver is registered before initView runs, as the fragment lifecycle calls
            // onCreate before the view is built.
            registerStateReceiver();
        }

        @Override
        public void onDestroy() {

            super.onDestroy();
            // The searcher is released whenever the list exists.
            if (deviceAdapter != null) {
                if (bluetoothSearcher != null) {
                    bluetoothSearcher.release();
                    bluetoothSearcher = null;
                }
            }
            // Matches the registration made in onCreate.
            if(stateReceiver != null){
                getActivity().unregisterReceiver(stateReceiver);
            }

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Only the back key's ACTION_DOWN is handled: the activity finishes and event 51 is
            // posted, the same steps as setLeftClick in the other order; every other key goes to
            // the base class.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (getActivity() != null)) {
                getActivity().finish();
                postEventBusEvent(51);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        
        @Override
        public void onResume() {
            super.onResume();
            // Only after permissions were granted in this fragment; if location services are off,
            // the settings screen opens again on every resume until they are on.
            if(permissionGranted && !DeviceUtils2.isLocationEnabled(getActivity())){
                DeviceUtils2.openLocationSettings(getActivity());
            }
        }
        
        /**
         * After 3000 ms on the calling thread's Looper, exactly one listed device and no started
         * connection lead to an automatic connect; for example, one device gives autoConnect true
         * and connectToDevice, while two devices or zero do nothing.
         */
        public final void notifyDeviceListChanged(){
            new Handler().postDelayed(new Runnable() {
                public void run() {
                	MLog.e("dev", "BT_DEVICE_LIST_REFERSH mBluetoothListAdapterArrayList:" + deviceList.size() + ",isAutoConnectDevice:" + autoConnect);
                    if(deviceList.size() == 1 && !autoConnect){
                        if(!NetworkUtils3.isConnecting() && getActivity() != null){
                            autoConnect = true;
                            final DeviceInfo2 selectedDevice = deviceList.get(0);
                            connectToDevice(selectedDevice);
                        }
                    }
                }
            }, 3000);
        }

        /**
         * A null connection shows the mode error toast; otherwise connect is called, the list and
         * scan button stay locked until confirm is tapped, and the serial number is saved as
         * "bluetooth_name" with the address as "bluetooth_address".
         */
        public void connectAndSave(BluetoothConnection connection, DeviceInfo2 device) {
    		if (connection != null) {
    			connection.connect(device.getDevice());
    			deviceListView.setEnabled(false);
    			if(scanButton != null){
                    scanButton.setEnabled(false);
                }


                
                String deviceName = device.getSerialNo();
                String macAddress = device.getAddress();

                PreferenceHelper preferenceHelper =  PreferenceHelper.getInstance(getActivity());
                preferenceHelper.put("bluetooth_address", macAddress);
                preferenceHelper.put("bluetooth_name", deviceName);
    		}else{
    	    	MLog.d("BluetoothActivity", "当前不是蓝牙连接模式 需关闭当前设备");
    	    	ToastUtils2.showShortText(getActivity(), "Communication mode error!");
    	    }
    	}


        private void connectToDevice(DeviceInfo2 device) {
            if (device != null) {
                // While DiagnoseConstants.driviceConnStatus is true, the activity finishes with no
                // connection attempt.
                if(DiagnoseConstants.driviceConnStatus){
                    getActivity().finish();
                	return;
                }
                String newDeviceName = device.getDevice().getName();

                // A fresh connection is asked for by device name, and only a BluetoothConnection
                // result is used.
                DeviceConnection connection =  ConnectionManager.getInstance().createConnection(getActivity(),true,newDeviceName);

                BluetoothConnection blueConn = null;
                if (connection instanceof  BluetoothConnection) {
                    blueConn = (BluetoothConnection) connection;
                }

                if(blueConn != null) {
                    // In STATE_CONNECTED, a saved device that is not connected gets a fresh connection.
                    // Any other device in that state is checked on a worker thread first.
                    if(blueConn.getState() == DeviceConnection.STATE_CONNECTED){
                        if(DeviceNameUtils.hasSavedDevice(getActivity(), newDeviceName)
                                && !DeviceNameUtils.isDeviceConnected(getActivity(), newDeviceName)) {
                            releaseConnection();
                            connection =   ConnectionManager.getInstance().createConnection(getActivity(),true,newDeviceName);

                            blueConn = null;
                            if (connection instanceof  BluetoothConnection) {
                                blueConn = (BluetoothConnection) connection;
                            }
                            connectAndSave(blueConn, device);
                        }else{
                            // Mode 1 goes with the device to the worker thread, and the result is
                            // handled in the CONNECT_RESULT_WHAT case.
                            startConnectCheck(1,device);
                        }
                    }else{
                        connectAndSave(blueConn, device);
                    }
                }else{
                	MLog.d("BluetoothActivity", "当前不是蓝牙连接模式 需关闭当前设备");
                	ToastUtils2.showShortText(getActivity(), "Communication mode error!");
                }
            }
        }

        private void releaseConnection(){
            ConnectionManager.getInstance().clearConnection();
        }

        /**
         * A null bundle leaves the fragment with no arguments.
         */
        public static BluetoothConnectFragment newInstance (Bundle mBundle) {
            BluetoothConnectFragment fragment = new BluetoothConnectFragment();
            if (mBundle != null) {
                fragment.setArguments(mBundle);
            }
            return fragment;
        }

        @Override
        public String setCenterTitle() {
            return getString(R.string.tv_bluetoothlist_title);
        }

        @Override
        public void setLeftClick() {
            // Posts event 51 before finishing, the reverse of the back key order.
            postEventBusEvent(51);
            getActivity().finish();
        }

        @Override
        public void setPresenter(Object presenter) {

        }

        /**
         * Posts a CommonEvent with the given type, marked successful, and no other data.
         */
        private void postEventBusEvent(int eventType) {
            MLog.e("dev", "bluetooth 将事件发送给监听者:" + eventType);
            CommonEvent<String> event = new CommonEvent<>();
            event.setEventType(eventType);
            event.setSuccessful(true);
            EventBus.getDefault().post(event);
        }
        
       /**
        * Works in place through the iterator and returns the same list; a null or empty list comes
        * back unchanged, and a null serial or one not exactly 12 characters long is removed, for
        * example "ABC" (3 characters) goes and a 12-character serial stays.
        */
       public final ArrayList<DeviceInfo2> filterValidDevices(ArrayList<DeviceInfo2> devices) {
    	   if(devices != null && devices.size() > 0) {
    		   Iterator<DeviceInfo2> iterator = devices.iterator();
               while(iterator.hasNext()) {
                   String serialNo = iterator.next().getSerialNo();
                   if(serialNo == null || serialNo.length() != 12) {
                       iterator.remove();
                   }
               }
    	   }
    	   return devices;
       }
}
