/*
 * Shows nearby Bluetooth devices whose names are exactly 12 characters long and connects to one,
 * either on a tap or automatically when a single device remains listed after three seconds. Scan
 * callbacks from BluetoothDeviceManager do not touch views; they post message codes to the
 * fragment's Handler, which reloads the shared deviceList and updates the scan button. A connect
 * goes through connectDevice, which asks DiagnoseManager for a connection. Depending on that
 * connection's state, it connects at once, rebuilds the connection first, or checks on a
 * background thread that posts connectMessageId back to the Handler. saveDeviceAndConnect then
 * starts the connect, locks the UI and stores the device name and address. onConnectSuccess
 * broadcasts device_bluetooth_connect_success and finishes the activity, and the autoConnecting
 * flag keeps taps, delayed checks and scan ends from starting a second connect meanwhile.
 */
package com.renvenix.diagnose.Activity.Bluetooth;

import aa.DiagnoseManager;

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

import b7.DeviceListAdapter;

import b9.MineComponent;

import ba.BluetoothConnection;
import ba.BluetoothDeviceManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.x431.diag.R;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;

import f.h0_2;

import ga.VehicleInfoContract;

import ia.CarConnection;

import java.util.ArrayList;
import java.util.Iterator;

import ka.BluetoothCallback;

import n9.PreferenceHelper;

import o7.CarUtils;
import o7.ContextUtils;
import o7.DownloadFolderProvider;

import org.simple.eventbus.EventBus;

import qa.BluetoothUtils;

import t9.ToastUtils2;

public class BluetoothTcarFragment extends TSFragment {

    @BindView(R.id.listview_show)
    public ListView listview_show;


    @BindView(R.id.btn_scan)
    public Button mBtnScan;

    /**
     * Replaced on every startSearch after the old instance is released, and released again on
     * success and in onDestroy; it is null before the first search, which is why each use is
     * null-checked.
     */
    public BluetoothDeviceManager bluetoothManager;
    public DeviceListAdapter deviceAdapter = null;
    /**
     * One list object shared by deviceAdapter and the delayed auto-connect check; only
     * reloadDeviceList fills it, and after filtering it holds only devices with 12-character
     * names.
     */
    public ArrayList<VehicleInfoContract> deviceList = null;

    /**
     * Changed only by the permission dialog's result; onResume reads it to decide whether to open
     * location settings.
     */
    public boolean permissionGranted = false;
    /**
     * Bluetooth connection status callback
     */
    public BluetoothCallback bluetoothCallback = new BluetoothCallback() {

        @Override
        public void onDeviceListChanged(BluetoothAdapter adapter, int state, ArrayList<VehicleInfoContract> list, Object device) {
            // State 180 and every other state end in the same reloadDeviceList and
            // refreshDeviceListDelayed work; only the message code differs, and the state travels
            // as msg.obj.
            if (state != 180) {
                Message msg = handler.obtainMessage(110, state);
                handler.sendMessage(msg);
            } else {
                Message msg = handler.obtainMessage(180, state);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onScanFinished() {
            handler.sendEmptyMessage(170);
        }

        @Override
        public void onConnectSuccess(String className) {
            // The scan manager is released before leaving; the broadcast and finish happen only
            // while the activity is still attached and not finishing.
            if (bluetoothManager != null) {
                bluetoothManager.release();
            }
            autoConnecting = false;
            MLog.e("ykw", "蓝牙连接成功");

            Intent intent = new Intent("device_bluetooth_connect_success");
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().sendBroadcast(intent);
                getActivity().finish();
            }

        }

        @Override
        public void onScanStarted() {
            handler.sendEmptyMessage(160);
        }
    };

    /**
     * Set true as soon as any connect starts, by tap or by the single-device rule, and reset only
     * on success or in initView; while true, delayed checks skip auto-connect and a finished scan
     * leaves the scan button disabled.
     */
    public boolean autoConnecting;

    /**
     * Message code sent by checkDeviceConnected, with arg1 holding the connected result, arg2 the
     * caller's flag and obj the device.
     */
    public final int connectMessageId = 0x5016;

    /**
     * Every UI change from scan callbacks and from the background connection check arrives here.
     * Any exception is caught and printed, so one bad message doesn't stop later ones.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 110:
                    case 180:
                        reloadDeviceList();
                        refreshDeviceListDelayed();
                        break;
                    case 160:
                        if (mBtnScan != null) {
                            mBtnScan.setEnabled(false);
                            mBtnScan.setText(R.string.bluetooth_scaning);
                        }
                        break;
                    case 170:
                        if (mBtnScan != null) {
                            // Keeps the button disabled during a connect, so the end of a scan
                            // can't let the user start another one.
                            if (!autoConnecting) {
                                mBtnScan.setEnabled(true);
                            }
                            mBtnScan.setText(R.string.bluetooth_scan_start);
                        }
                        break;
                    case connectMessageId:
                        VehicleInfoContract device = (VehicleInfoContract) msg.obj;

                        // arg1 is 1 when the device is still connected
                        if (msg.arg1 <= 0) {
                            releaseConnection();
                        }
                        if (device != null) {
                            // Reuses DiagnoseManager's current connection, or creates one for the
                            // device name; anything that is not a BluetoothConnection leaves
                            // connection null, and saveDeviceAndConnect then only shows the
                            // mode-error toast.
                            CarConnection carConnection = DiagnoseManager.getInstance().getConnection();
                            if (carConnection == null) {
                                carConnection = DiagnoseManager.getInstance().createConnection(getActivity(), true, device.getDevice().getName());
                            }
                            BluetoothConnection connection = null;
                            if (carConnection instanceof BluetoothConnection) {
                                connection = (BluetoothConnection) carConnection;
                            }
                            saveDeviceAndConnect(connection, device);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Removes in place each device whose name is null or not exactly 12 characters, using the
     * iterator so removal inside the loop is allowed; a 12-character name stays and an
     * 11-character one is dropped. Null or empty input is returned unchanged.
     */
    public final ArrayList<VehicleInfoContract> filterValidDevices(ArrayList<VehicleInfoContract> deviceList) {
        if (deviceList == null || deviceList.size() <= 0) {
            return deviceList;
        }
        Iterator<VehicleInfoContract> it = deviceList.iterator();
        while (it.hasNext()) {
            VehicleInfoContract device = it.next();
            String name = device.getName();
            if (name == null || name.length() != 12) {
                it.remove();
            }
        }
        return deviceList;
    }

    /**
     * Each call queues its own check 3000 ms later, so every list change adds one. The check
     * connects only when exactly one valid device is listed, no connect is running,
     * CarUtils.isBusy is false and the fragment still has an activity. With two devices listed
     * nothing happens and the user must tap.
     */
    public final void refreshDeviceListDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MLog.e("ykw", "BT_DEVICE_LIST_REFERSH mBluetoothListAdapterArrayList:" + deviceList.size() + ",isAutoConnectDevice:" + autoConnecting);
                if (deviceList.size() == 1 && !autoConnecting && !CarUtils.isBusy() && getActivity() != null) {
                    // Set before connecting so checks still queued behind this one see it and
                    // skip.
                    autoConnecting = true;
                    VehicleInfoContract device = deviceList.get(0);
                    //自动连接
                    connectDevice(device);
                }

            }
        }, 3000L);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_bluetooth_connect;
    }

    /**
     * Starts the connect and disables the list and scan button until the confirm button re-enables
     * them. Name and address are saved under bluetooth_name and bluetooth_address. A null
     * connection, which callers pass when theirs is not a BluetoothConnection, only logs and shows
     * an error toast.
     */
    public void saveDeviceAndConnect(BluetoothConnection conn, VehicleInfoContract device) {
        if (conn != null) {
            conn.connect(device.getDevice());
            listview_show.setEnabled(false);
            if (mBtnScan != null) {
                mBtnScan.setEnabled(false);
            }
            String strName = device.getName();
            String strAddress = device.getAddress();
            PreferenceHelper pitem = PreferenceHelper.getInstance(getActivity());
            pitem.putString("bluetooth_address", strAddress);
            pitem.putString("bluetooth_name", strName);
        } else {
            MLog.d("BluetoothActivity", "当前不是蓝牙连接模式 需关闭当前设备");
            ToastUtils2.show(getActivity(), "Communication mode error!");
        }
    }


    public final void connectDevice(VehicleInfoContract device) {
        if (device != null) {

            // When driviceConnStatus is set, the screen simply closes without touching any
            // connection.
            if (DiagnoseConstants.driviceConnStatus) {
                getActivity().finish();
                return;
            }

            String bluetoothName = device.getDevice().getName();

            CarConnection carConnection = DiagnoseManager.getInstance().createConnection(getActivity(), true, bluetoothName);
            BluetoothConnection connection = null;
            if (carConnection instanceof BluetoothConnection) {
                connection = (BluetoothConnection) carConnection;
            }

            if (connection != null) {


                // 3: already connected
                if (connection.getState() == 3) {

                    // For a connection in state 3, a name BluetoothUtils knows but not as the
                    // active device gets its connection released and recreated before connecting.
                    // Otherwise the check moves to a background thread through
                    // checkDeviceConnected with flag 1.
                    if (BluetoothUtils.isKnownDevice(getActivity(), bluetoothName) && (!BluetoothUtils.isActiveDevice(getActivity(), bluetoothName))) {
                        releaseConnection();
                        carConnection = DiagnoseManager.getInstance().createConnection(getActivity(), true, bluetoothName);
                        if (carConnection instanceof BluetoothConnection) {
                            connection = (BluetoothConnection) carConnection;
                        } else {
                            connection = null;
                        }
                        saveDeviceAndConnect(connection, device);
                    } else {
                        checkDeviceConnected(1, device);
                    }
                } else {
                    // Any other state connects directly on the connection just created.
                    saveDeviceAndConnect(connection, device);
                }
            } else {
                MLog.d("BluetoothActivity", "当前不是蓝牙连接模式 需关闭当前设备");
                ToastUtils2.show(getActivity(), "Communication mode error!");
            }
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        autoConnecting = false;

        // deviceList and deviceAdapter must exist before startSearch runs below, because
        // reloadDeviceList clears and fills them.
        deviceList = new ArrayList<>();
        deviceList.clear();
        deviceAdapter = new DeviceListAdapter(deviceList, getActivity());
        // An empty ViewStub is added as a footer before setAdapter is called, the order older
        // Android versions require for footers.
        ViewStub footer = new ViewStub(getActivity());
        listview_show.addFooterView(footer);
        listview_show.setAdapter(deviceAdapter);
        listview_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Taps are ignored while CarUtils.isBusy is true; otherwise
                // DiagnoseManager.prepareConnection runs before the connect.
                if (CarUtils.isBusy()) {
                    return;
                }
                DiagnoseManager.getInstance().prepareConnection();

                if (deviceAdapter.getItem(position) != null) {
                    // Marks a connect in progress so a pending delayed check won't also
                    // auto-connect.
                    autoConnecting = true;
                    VehicleInfoContract device = (VehicleInfoContract) deviceAdapter.getItem(position);
                    //手动选择连接
                    connectDevice(device);
                }
            }
        });

        // If Bluetooth is off it is switched on, and the search waits for BluetoothStateReceiver
        // to see STATE_ON; if it is already on, the search starts now.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
        } else {
            startSearch();
        }


        // When permissions are missing, a MineComponent dialog is shown. Confirming requests
        // getRequiredPermissions, and a grant calls onPermissionsGranted on the current manager. A
        // refusal finishes the activity unless ContextUtils.shouldKeepOpen returns true, and
        // cancel does nothing.
        if (isMissingPermissions()) {
            MineComponent mineComponent = new MineComponent(getContext(), 1, new MineComponent.PermissionCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm() {
                    //做申请权限操作
                    mRxPermissions.q(getRequiredPermissions())
                            .subscribe(granted -> {
                                if (granted) {
                                    permissionGranted = true;
                                    if (bluetoothManager != null) {
                                        bluetoothManager.onPermissionsGranted();
                                    }
                                } else {
                                    // 权限拒绝
                                    permissionGranted = false;
                                    if (!ContextUtils.shouldKeepOpen(getActivity())) {
                                        getActivity().finish();
                                    }
                                }
                            });
                }
            });
            mineComponent.show();
        }
    }

    /**
     * Runs CarUtils.isDeviceConnected on a new thread and posts connectMessageId to the handler
     * with arg1 1 when connected and 0 when not. On 0 the handler releases the connection before
     * reconnecting.
     */
    public void checkDeviceConnected(final int flag, final VehicleInfoContract device) {
        new Thread() {
            @Override
            public void run() {
                MLog.d("BluetoothActivity", "device Connected Check");
                // 当前设备是否链接。
                if (CarUtils.isDeviceConnected(DiagnoseManager.getInstance().getConnection(), device.getDevice().getName(), DownloadFolderProvider.getDownloadFolder())) {
                    Message msg = handler.obtainMessage(connectMessageId, 1, flag, device);
                    handler.sendMessage(msg);
                } else {
                    Message msg = handler.obtainMessage(connectMessageId, 0, flag, device);
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    public final void releaseConnection() {
        DiagnoseManager.getInstance().releaseConnection();
    }

    /**
     * Android 12 (S) and later request BLUETOOTH_CONNECT and BLUETOOTH_SCAN; earlier levels
     * request the coarse and fine location pair.
     */
    public final String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION};
        }
    }

    /**
     * Tests the same pair getRequiredPermissions returns for this SDK level, through
     * mRxPermissions, and returns true when either check comes back false.
     */
    public boolean isMissingPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return !mRxPermissions.j(Manifest.permission.BLUETOOTH_CONNECT)
                    || !mRxPermissions.j(Manifest.permission.BLUETOOTH_SCAN);
        } else {
            return !mRxPermissions.j(Manifest.permission.ACCESS_COARSE_LOCATION)
                    || !mRxPermissions.j(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public BluetoothAdapter bluetoothAdapter;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean usePermisson() {
        return true;
    }

    /**
     * Posts a CommonEvent of the given type, always marked successful, on the default EventBus;
     * both exits, the title's left action and the Back key, send type 51.
     */
    public final void postCommonEvent(int eventType) {
        MLog.e("ykw", "bluetooth 将事件发送给监听者:" + eventType);
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventType(eventType);
        commonEvent.setSuccessful(true);
        EventBus.getDefault().post(commonEvent);
    }

    @OnClick({R.id.btn_scan, R.id.btn_confirm})
    public void onClick(View view) {
        int id = view.getId();
        // Scan re-enables the list, which a connect disables, before asking the manager to scan;
        // confirm re-enables both the list and the scan button.
        if (id == R.id.btn_scan) {
            listview_show.setEnabled(true);
            //扫描
            if (bluetoothManager != null) {
                bluetoothManager.startScan();
            }
        } else if (id == R.id.btn_confirm) {
            //恢复扫描
            if (listview_show != null) {
                listview_show.setEnabled(true);
            }

            if (mBtnScan != null) {
                mBtnScan.setEnabled(true);
            }
        }
    }


    @Override
    public void onCreate(@h0_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver registered here is unregistered in onDestroy, so the two calls pair up.
        registerStateReceiver();
    }


    @Override
    public String setCenterTitle() {
        return getString(R.string.tv_bluetoothlist_title);

    }

    @Override
    public void setLeftClick() {
        // Sends event 51 and then finishes, while onKeyDown finishes first and then sends the
        // event.
        postCommonEvent(51);
        getActivity().finish();

    }

    public static BluetoothTcarFragment newInstance(Bundle bundle) {
        BluetoothTcarFragment fragment = new BluetoothTcarFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only after a grant from the dialog: if location services are off, the location settings
        // screen is opened on each resume.
        if (permissionGranted) {
            if (!ContextUtils.isLocationEnabled(getActivity())) {
                ContextUtils.openLocationSettings(getActivity());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scan manager is released only when deviceAdapter exists and the Bluetooth adapter is
        // on; the receiver is unregistered either way.
        if (deviceAdapter != null && bluetoothAdapter.isEnabled()) {
            if (bluetoothManager != null) {
                bluetoothManager.release();
                bluetoothManager = null;
            }
        }
        if (stateReceiver != null) {
            getActivity().unregisterReceiver(stateReceiver);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press finishes the activity, posts event 51 and consumes the key; with no
        // activity it falls through to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 按下的如果是BACK
            if (getActivity() != null) {
                getActivity().finish();
                postCommonEvent(51);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    public BluetoothStateReceiver stateReceiver;

    /**
     * Listens for ACTION_STATE_CHANGED so a search starts once Bluetooth, possibly switched on in
     * initView, reaches STATE_ON.
     */
    public final void registerStateReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateReceiver = new BluetoothStateReceiver();
        getActivity().registerReceiver(stateReceiver, intent);
    }

    /**
     * Each call releases the previous manager before building a new one, so repeated STATE_ON
     * broadcasts replace the manager rather than add one. Compatible mode passes true to the
     * constructor. The callback is set before reloadDeviceList reads the manager's current list.
     */
    public final void startSearch() {
        if (bluetoothManager != null) {
            bluetoothManager.release();
        }
        if (!DiagnoseManager.getInstance().isCompatibleMode()) {
            bluetoothManager = new BluetoothDeviceManager(getActivity().getApplicationContext());
        } else {
            bluetoothManager = new BluetoothDeviceManager(getActivity().getApplicationContext(), true);
        }
        bluetoothManager.setCallback(bluetoothCallback);
        reloadDeviceList();
        MLog.e("ykw", "start search bt mBluetoothListAdapterArrayList:" + deviceList.size());
    }

    /**
     * Refills deviceList with the scan manager's valid devices and hands it to the adapter. The
     * list is refilled in place, so the adapter and the delayed refresh see the same object.
     * filterValidDevices also returns that same list.
     */
    private void reloadDeviceList() {
        deviceList.clear();
        deviceList.addAll(bluetoothManager.getDeviceList());
        deviceList = filterValidDevices(deviceList);
        deviceAdapter.setData(deviceList);
    }

    public class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a reported STATE_ON starts a search; other states, or a missing extra that
            // defaults to ERROR, are ignored.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                startSearch();
            }
        }
    }
}
