package bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import telvedex.ByteMatcher;
import telvedex.DeviceConnection;

/**
 * A classic Bluetooth link to a device (the TPMS gun) on a given service UUID. connect(name,
 * address) opens it on its own thread: the state goes CONNECTING, then CONNECTED or back to NONE.
 * Frames the assist matcher accepts are pushed by the device itself (not answers to a command) and
 * do not release a waiting sender.
 */
public class BluetoothConnector extends DeviceConnection {
    public final Context context;
    public final boolean isFix;
    public final UUID serviceUuid;
    public BluetoothDevice bluetoothDevice;
    public ByteMatcher assistMatcher;
    private BluetoothSocket socket;
    private OutputStream out;

    public BluetoothConnector(Context context, boolean isFix, String deviceName, String serviceUuid) {
        this.context = context == null ? null : context.getApplicationContext();
        this.isFix = isFix;
        this.deviceName = deviceName == null ? "" : deviceName;
        this.serviceUuid = UUID.fromString(serviceUuid);
    }

    public void setAssitsPhysicsMatcher(ByteMatcher matcher) {
        this.assistMatcher = matcher;
    }

    public void setBluetoothDevice(BluetoothDevice device) {
        this.bluetoothDevice = device;
    }

    /** Connects to the device at address (the one set by setBluetoothDevice when address is empty). */
    public synchronized void connect(String name, String address) {
        if (state == STATE_CONNECTING || state == STATE_CONNECTED) {
            return;
        }
        if (name != null) {
            deviceName = name;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (address != null && !address.isEmpty() && adapter != null) {
            bluetoothDevice = adapter.getRemoteDevice(address);
        }
        final BluetoothDevice target = bluetoothDevice;
        if (target == null) {
            return;
        }
        state = STATE_CONNECTING;
        new Thread("BluetoothConnector-connect") {
            @Override
            public void run() {
                BluetoothSocket s = null;
                try {
                    s = target.createRfcommSocketToServiceRecord(serviceUuid);
                    s.connect();
                    synchronized (BluetoothConnector.this) {
                        socket = s;
                        out = s.getOutputStream();
                    }
                    state = STATE_CONNECTED;
                    startReader(s.getInputStream());
                } catch (IOException | SecurityException e) {
                    if (s != null) {
                        try {
                            s.close();
                        } catch (IOException ignored) {
                            // already closed
                        }
                    }
                    closeDevice();
                }
            }
        }.start();
    }

    @Override
    protected void onReceived(byte[] data, int len) {
        if (assistMatcher != null && assistMatcher.matches(data, 0, len)) {
            return;
        }
        super.onReceived(data, len);
    }

    @Override
    public synchronized OutputStream getOutputStream() throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        return out;
    }

    @Override
    public synchronized void closeDevice() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed
        }
        socket = null;
        out = null;
        state = STATE_NONE;
    }
}
