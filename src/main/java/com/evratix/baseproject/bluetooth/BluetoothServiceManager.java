package com.evratix.baseproject.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The classic-Bluetooth serial link to an adapter (ELM327 and the like): scans, connects over the
 * serial-port profile, writes commands and hands each reply to the callback. A reply ends at the
 * adapter's '>' prompt. The states are those of ELMBluetoothController (0 none, 1 listen,
 * 2 connecting, 3 connected). Callbacks come on the main thread.
 */
@SuppressLint("MissingPermission")
public class BluetoothServiceManager {
    /** Where the tools screen was entered from (0 the list, 1 a device). */
    public static int ENTER_TYPE = 0;

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Whether a scan was started and not cancelled. */
    public boolean startBluetooth;

    private final BluetoothCallback mCallback;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter mAdapter;
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothServiceManager(Context context, BluetoothCallback callback) {
        this.mCallback = callback;
        this.mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public synchronized int getState() {
        return mState;
    }

    private synchronized void setState(int state) {
        mState = state;
        mMainHandler.post(() -> mCallback.connectState(state));
    }

    /** Listens for found devices and bond changes; the caller unregisters it. */
    public BleBroadcastReceiver registerBroadcastReceiver(Context context) {
        BleBroadcastReceiver receiver = new BleBroadcastReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    public void unregister(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    public void scanBluetooth() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.isDiscovering()) {
            mAdapter.cancelDiscovery();
        }
        startBluetooth = mAdapter.startDiscovery();
    }

    public boolean cancelScanBluetooth() {
        startBluetooth = false;
        return mAdapter != null && mAdapter.cancelDiscovery();
    }

    public synchronized void connect(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    public void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (mState != STATE_CONNECTED) {
                return;
            }
            thread = mConnectedThread;
        }
        thread.write(out);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    private synchronized void connected(BluetoothSocket socket) {
        mConnectThread = null;
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        setState(STATE_CONNECTED);
    }

    private void connectionFailed() {
        setState(STATE_NONE);
    }

    private void connectionLost() {
        mMainHandler.post(mCallback::connectionLost);
        setState(STATE_NONE);
    }

    private class ConnectThread extends Thread {
        private final BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mSocket = socket;
        }

        @Override
        public void run() {
            if (mAdapter != null) {
                mAdapter.cancelDiscovery();
            }
            if (mSocket == null) {
                connectionFailed();
                return;
            }
            try {
                mSocket.connect();
            } catch (IOException e) {
                try {
                    mSocket.close();
                } catch (IOException ignored) {
                }
                synchronized (BluetoothServiceManager.this) {
                    if (mConnectThread == this) {
                        connectionFailed();
                    }
                }
                return;
            }
            connected(mSocket);
        }

        void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;
        private volatile boolean mCancelled;

        ConnectedThread(BluetoothSocket socket) {
            mSocket = socket;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mIn = in;
            mOut = out;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            StringBuilder reply = new StringBuilder();
            while (!mCancelled) {
                try {
                    int n = mIn.read(buffer);
                    if (n < 0) {
                        throw new IOException("end of stream");
                    }
                    byte[] chunk = new byte[n];
                    System.arraycopy(buffer, 0, chunk, 0, n);
                    mMainHandler.post(() -> mCallback.read(chunk));
                    for (int i = 0; i < n; i++) {
                        char c = (char) (buffer[i] & 0xff);
                        if (c == '>') {
                            String message = reply.toString();
                            reply.setLength(0);
                            mMainHandler.post(() -> mCallback.read(message));
                        } else {
                            reply.append(c);
                        }
                    }
                } catch (IOException e) {
                    if (!mCancelled) {
                        connectionLost();
                    }
                    return;
                }
            }
        }

        void write(byte[] data) {
            boolean ok;
            try {
                mOut.write(data);
                mOut.flush();
                ok = true;
            } catch (IOException | NullPointerException e) {
                ok = false;
            }
            boolean result = ok;
            mMainHandler.post(() -> mCallback.write(result));
        }

        void cancel() {
            mCancelled = true;
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface BluetoothCallback {
        void connectState(int state);

        void read(String message);

        void read(byte[] readBuf);

        void write(boolean writeBuf);

        void connectionLost();
    }
}
