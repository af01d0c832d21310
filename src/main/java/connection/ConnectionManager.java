package connection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import bluetooth3.BluetoothConnection;
import prefs.PreferenceHelper;
import telvedex.DeviceConnection;

/**
 * Holds the one link to the diagnostic dongle. Link modes: 0 Bluetooth, 1 USB, 2 Wi-Fi, 3 serial
 * port. obtainConnection/createConnection give the link for the current mode (a
 * BluetoothConnection in Bluetooth mode); the flags below carry the reset, reconnect and
 * link-mode-change state that the diagnosis screens share while a link is up.
 */
public class ConnectionManager {
    public static final int LINK_BLUETOOTH = 0;
    public static final int LINK_USB = 1;
    public static final int LINK_WIFI = 2;
    public static final int LINK_SERIAL = 3;

    private static volatile ConnectionManager instance;

    private DeviceConnection current;
    private final List<DeviceConnection> connectedDevices = new ArrayList<>();
    private int linkMode = LINK_BLUETOOTH;
    private int deviceType;
    private int fixSubMode;
    private String serialNo = "";
    private boolean bleMode;
    private boolean resetState;
    private boolean reconnectState;
    private boolean reconnecting;
    private boolean connecting;
    private boolean needChangeLinkMode;
    private boolean switchingDevice;
    private boolean dialogShowing;
    private boolean running;
    private boolean autoConnect = true;
    private boolean notQuitCar;
    private boolean linkEnabled = true;
    private boolean highFrequency;
    private boolean lowLatency;
    private boolean lowPowerLock;
    private Dialog dialog;
    private Dialog changeLinkModeDialog;
    private Context context;

    public static ConnectionManager getInstance() {
        if (instance == null) {
            synchronized (ConnectionManager.class) {
                if (instance == null) {
                    instance = new ConnectionManager();
                }
            }
        }
        return instance;
    }

    // ---- the link ----

    /** The current link if it suits the mode, else a new one for the mode (Bluetooth: by name). */
    public synchronized DeviceConnection obtainConnection(Context context, boolean isBluetooth, String deviceName) {
        if (context != null) this.context = context.getApplicationContext();
        if (isBluetooth) {
            linkMode = LINK_BLUETOOTH;
            if (!(current instanceof BluetoothConnection) || current.getState() == DeviceConnection.STATE_NONE) {
                if (current != null) current.closeDevice();
                current = new BluetoothConnection(this.context);
                ((BluetoothConnection) current).setAutoConnect(autoConnect);
            }
        }
        if (!TextUtils.isEmpty(deviceName)) {
            serialNo = deviceName;
        }
        return current;
    }

    public DeviceConnection createConnection(Context context, boolean isBluetooth, String deviceName) {
        return obtainConnection(context, isBluetooth, deviceName);
    }

    /** The link of the current link mode, for a diagnosis or (isFix) a firmware fix, as prepareConnect. */
    public DeviceConnection createConnection(Context context, boolean isFix) {
        fixSubMode = isFix ? 1 : 0;
        return obtainConnection(context, linkMode == LINK_BLUETOOTH, null);
    }

    /** Prepares the link for a diagnosis (or a firmware fix) with the named device. */
    public DeviceConnection prepareConnect(boolean isFix, Context context, String deviceName) {
        fixSubMode = isFix ? 1 : 0;
        return obtainConnection(context, true, deviceName);
    }

    /** Opens a Bluetooth link to the device saved at the last connection, if any. */
    public boolean connect(Context context, boolean isFix) {
        return startConnect(context, isFix);
    }

    /** Opens a Bluetooth link for a diagnosis or (isFix) a firmware fix to the device saved at the last connection. */
    public boolean connect(boolean isFix, Context context, String deviceName) {
        fixSubMode = isFix ? 1 : 0;
        obtainConnection(context, true, deviceName);
        return connectDevice();
    }

    /** Opens the link of the current link mode, for a diagnosis or (isFix) a firmware fix, to the saved device. */
    public boolean startConnect(Context context, boolean isFix) {
        fixSubMode = isFix ? 1 : 0;
        obtainConnection(context, linkMode == LINK_BLUETOOTH, null);
        return connectDevice();
    }

    /**
     * Connects the current Bluetooth link to the address stored by the last pairing
     * ("bluetooth_address"). False when there is none.
     */
    public boolean connectDevice() {
        if (!(current instanceof BluetoothConnection) || context == null) {
            return false;
        }
        String address = PreferenceHelper.getInstance(context).getString("bluetooth_address", "");
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (TextUtils.isEmpty(address) || adapter == null || !adapter.isEnabled()) {
            return false;
        }
        connecting = true;
        ((BluetoothConnection) current).connect(adapter.getRemoteDevice(address));
        connecting = false;
        return true;
    }

    public void reconnect() {
        reconnecting = true;
        closeConnection();
        startConnect(context, fixSubMode == 1);
        reconnecting = false;
    }

    public DeviceConnection getCurrentDevice() { return current; }
    public DeviceConnection getCurrentConnection() { return current; }
    public DeviceConnection getDeviceConnection() { return current; }
    public DeviceConnection getConnection() { return current; }
    public DeviceConnection getConnector() { return current; }
    public DeviceConnection getDevice() { return current; }

    /** The car-side name of the current link (the vehicle-data and T-car screens). */
    public DeviceConnection getCarConnection() { return current; }

    /** Same link as createConnection; the T-car screen prepares it before picking a device. */
    public DeviceConnection prepareConnection() { return obtainConnection(context, linkMode == LINK_BLUETOOTH, null); }

    /** Whether a diagnosis is talking over the link now. */
    public boolean isDiagnosing() { return running; }

    /** Ends the talk over the link (the link itself stays until it is cleared). */
    public void stopCommunication() { running = false; }

    public void reconnectBluetooth() { reconnect(); }

    public void stopReconnect() {
        reconnecting = false;
        reconnectState = false;
    }

    public void resetDevice() { resetState(); }

    /** Another device was chosen: the link and the serial it was made for are dropped. */
    public void clearCache() {
        releaseConnection();
        serialNo = "";
    }

    /** Stops a running Bluetooth device search. */
    public void stopScan() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }

    /** Compatible mode is the BLE link (setBluetoothMode). */
    public boolean isCompatibleMode() { return bleMode; }

    public List<DeviceConnection> getConnectedDevices() {
        return connectedDevices;
    }

    public boolean isConnected() {
        return current != null && current.getState() == DeviceConnection.STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return connecting || (current != null && current.getState() == DeviceConnection.STATE_CONNECTING);
    }

    /** A link is open and a diagnosis runs on it. */
    public boolean isBusy() {
        return running && isConnected();
    }

    public int getConnectState() {
        return current == null ? DeviceConnection.STATE_NONE : current.getState();
    }

    /** Closes the link but keeps it as the current one. */
    public synchronized void closeConnection() {
        if (current != null) current.closeDevice();
    }

    public void closeDevice() { closeConnection(); }
    public void stopConnection() { closeConnection(); }
    public void disconnect() { closeConnection(); }
    public void disconnectConnection() { closeConnection(); }
    public void close() { closeConnection(); }

    /** Closes the link and forgets it. */
    public synchronized void releaseConnection() {
        closeConnection();
        current = null;
        connectedDevices.clear();
    }

    public void release() { releaseConnection(); }
    public void release(Context context) { releaseConnection(); }
    public void clearConnection() { releaseConnection(); }
    public void resetConnection() { releaseConnection(); }

    /** The link dropped: the diagnosis is no longer running on it. */
    public void handleDisconnect() {
        running = false;
        connecting = false;
    }

    /** Back to the state of a fresh start: no link, no pending reset or reconnect. */
    public void reset() {
        releaseConnection();
        resetState();
    }

    public void resetState() {
        resetState = false;
        reconnectState = false;
        reconnecting = false;
        connecting = false;
        switchingDevice = false;
    }

    public void resetDeviceState() { resetState(); }
    public void resetConnectState() { resetState(); }
    public void clearConnectState() { resetState(); }

    // ---- link mode ----

    public int getLinkMode() { return linkMode; }
    public void setLinkMode(int linkMode) { this.linkMode = linkMode; }
    public int getConnectionType() { return linkMode; }
    public boolean isBluetoothLink() { return linkMode == LINK_BLUETOOTH; }
    public boolean isBleMode() { return bleMode; }

    /** Switches between classic Bluetooth and BLE; the open link is closed. */
    public void setBluetoothMode(boolean ble, String deviceName) {
        if (bleMode != ble) {
            closeConnection();
        }
        bleMode = ble;
        linkMode = LINK_BLUETOOTH;
    }

    /** BLE is the alternate scanning mode. */
    public boolean isAlternateMode() { return bleMode; }

    public boolean isEthernetMode(Context context) { return linkMode == LINK_WIFI; }

    /** The intent is a USB attach event and the link is in USB mode. */
    public boolean isDiagnoseUsbDevice(Context context, Intent intent) {
        return linkMode == LINK_USB && intent != null && intent.getAction() != null
                && intent.getAction().startsWith("android.hardware.usb.action")
                && !UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())
                && !UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(intent.getAction());
    }

    /** Bluetooth scanning needs the location permission: true in Bluetooth mode. */
    public boolean getConnectType() { return linkMode == LINK_BLUETOOTH; }
    public boolean getConnectionMode() { return getConnectType(); }
    public boolean getPermissionFlag() { return getConnectType(); }
    public boolean getConnectedDevice() { return getConnectType(); }
    public boolean isCheckRequired() { return linkMode == LINK_BLUETOOTH && !isConnected(); }

    /** CAN line 0 is only offered on a USB or serial link. */
    public boolean isCanZero(Context context) { return linkMode == LINK_USB || linkMode == LINK_SERIAL; }
    public boolean isCanZeroUsable(Context context) { return isCanZero(context) && isConnected(); }

    public boolean isDiagnoseDevice() { return current != null; }

    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public int getFixSubMode() { return fixSubMode; }
    public String getSerialNo() { return serialNo; }

    // ---- shared state flags ----

    public boolean isResetState() { return resetState; }
    public void setResetState(boolean b) { resetState = b; }
    public boolean isReconnectState() { return reconnectState; }
    public void setReconnectState(boolean b) { reconnectState = b; }
    public boolean isReconnecting() { return reconnecting; }
    public void setReconnecting(boolean b) { reconnecting = b; }
    public void setConnecting(boolean b) { connecting = b; }
    public boolean isNeedChangeLinkMode() { return needChangeLinkMode; }
    public void setNeedChangeLinkMode(boolean b) { needChangeLinkMode = b; }
    public boolean isSwitchingDevice() { return switchingDevice; }
    public boolean isDialogShowing() { return dialogShowing; }
    public void setDialogShowing(boolean b) { dialogShowing = b; }
    public Dialog getDialog() { return dialog; }
    public void setDialog(Dialog d) { dialog = d; }
    public Dialog getChangeLinkModeDialog() { return changeLinkModeDialog; }
    public void setChangeLinkModeDialog(Dialog d) { changeLinkModeDialog = d; }
    public void setRunning(boolean b) { running = b; }
    public void setAutoConnect(boolean b) {
        autoConnect = b;
        if (current instanceof BluetoothConnection) ((BluetoothConnection) current).setAutoConnect(b);
    }
    public void setNotQuitCar(boolean b) { notQuitCar = b; }
    public void setLinkEnabled(boolean b) { linkEnabled = b; }
    public void setHighFrequency(boolean b) { highFrequency = b; }
    public void setLowLatency(boolean b) { lowLatency = b; }
    public void setLowPowerLock(boolean b) { lowPowerLock = b; }
}
