package bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvenix.bluetooth.R;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import telvedex.DeviceConnection;

/**
 * The dongle link over classic Bluetooth (RFCOMM, serial port profile). connect() opens the socket
 * on its own thread; the state goes CONNECTING, then CONNECTED or back to NONE, and each change is
 * broadcast (action.bt.device.con.coning, .success, .fail, .lost) with the new state in EXTRA_STATE;
 * the link's outcome also goes out as DPUDeviceConnectSuccess, DPUDeviceConnectFail or DPUDeviceConnectDisconnected (deviceName, message, and
 * isFix while ConnectionManager's link is for a firmware fix).
 */
public class BluetoothConnection extends DeviceConnection {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final String ACTION_STATE_CHANGED = "bluetooth3.BluetoothConnection.STATE_CHANGED";
    public static final String EXTRA_STATE = "state";

    private final Context context;
    private BluetoothSocket socket;
    private OutputStream out;
    private BluetoothDevice device;
    private boolean autoConnect = true;

    public BluetoothConnection(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Opens the link to device unless one is already open or being opened. */
    public synchronized void connect(final BluetoothDevice device) {
        if (device == null || state == STATE_CONNECTING || state == STATE_CONNECTED) {
            return;
        }
        this.device = device;
        linkLost = false;
        this.deviceName = device.getName() == null ? "" : device.getName();
        setState(STATE_CONNECTING);
        new Thread("BluetoothConnection-connect") {
            @Override
            public void run() {
                BluetoothSocket s = null;
                try {
                    s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    synchronized (BluetoothConnection.this) {
                        socket = s;
                        out = s.getOutputStream();
                    }
                    setState(STATE_CONNECTED);
                    startReader(s.getInputStream());
                } catch (IOException | SecurityException e) {
                    if (s != null) {
                        try {
                            s.close();
                        } catch (IOException ignored) {
                            // already closed
                        }
                    }
                    closeSocket();
                    setState(STATE_NONE);
                }
            }
        }.start();
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (context != null) {
            // The screens listen for the link's connecting/success/fail/lost actions, with the
            // device and a status text in the bundle they read.
            String action = newState == STATE_CONNECTING ? "action.bt.device.con.coning"
                    : newState == STATE_CONNECTED ? "action.bt.device.con.success"
                    : old == STATE_CONNECTED ? "action.bt.device.con.lost" : "action.bt.device.con.fail";
            Bundle extra = new Bundle();
            extra.putParcelable("bluetoothDevice", device);
            extra.putString("status", newState == STATE_CONNECTED
                    ? context.getString(R.string.bluetooth_connect_success)
                    : newState == STATE_NONE ? context.getString(R.string.bluetooth_connect_fail) : deviceName);
            extra.putInt("type", newState);
            context.sendBroadcast(new Intent(action).putExtra(EXTRA_STATE, newState)
                    .putExtra("customBluetoothBroadcastIntentExtraBundle", extra)
                    .setPackage(context.getPackageName()));
            // The dongle link's outcome, as the diagnosis screens hear it: linked, a connect that failed (its
            // "deviceName" is the address the scan list matches), or a live link that the reader lost.
            if (newState == STATE_CONNECTED || (newState == STATE_NONE && (old == STATE_CONNECTING || linkLost))) {
                context.sendBroadcast(new Intent(newState == STATE_CONNECTED ? "DPUDeviceConnectSuccess"
                        : old == STATE_CONNECTED ? "DPUDeviceConnectDisconnected" : "DPUDeviceConnectFail")
                        .putExtra("deviceName", newState == STATE_CONNECTED ? deviceName : device.getAddress())
                        .putExtra("message", extra.getString("status"))
                        .putExtra("isFix", connection.ConnectionManager.getInstance().getFixSubMode() == 1)
                        .setPackage(context.getPackageName()));
            }
        }
    }

    @Override
    public synchronized OutputStream getOutputStream() throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        return out;
    }

    private synchronized void closeSocket() {
        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            // already closed
        }
        socket = null;
        out = null;
    }

    @Override
    public void closeDevice() {
        // The state goes first, so the reader that the closed socket wakes finds no live link to lose.
        if (state != STATE_NONE) {
            setState(STATE_NONE);
        }
        closeSocket();
    }
}
