package com.evratix.baseproject.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.renvenix.diagnosemodule.utils.ByteHexHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Singleton that links to the OBD900 over classic Bluetooth for its firmware upgrade: scans,
 * connects, writes hex frames and hands every received chunk and connection change to the one
 * state callback. Like ELMBluetoothController, it drives a BluetoothServiceManager.
 */
public class BluetoothController {

    private static final BluetoothController instance = new BluetoothController();

    private BluetoothServiceManager mServiceManager;
    private OnBluetoothStateCallback mStateCallback;
    /** True between a connect request and its outcome, so a drop to "none" counts as a failure. */
    private boolean connecting;

    public static BluetoothController getInstance() {
        return instance;
    }

    private BluetoothController() {
    }

    /** Must run before any other call that uses the link. */
    public void initBluDevice(Context context) {
        mServiceManager = new BluetoothServiceManager(context, new BluetoothServiceManager.BluetoothCallback() {
            @Override
            public void connectState(int state) {
                if (state == BluetoothServiceManager.STATE_CONNECTING) {
                    connecting = true;
                } else if (state == BluetoothServiceManager.STATE_CONNECTED) {
                    connecting = false;
                    if (mStateCallback != null) mStateCallback.connectSuc();
                } else if (state == BluetoothServiceManager.STATE_NONE && connecting) {
                    connecting = false;
                    if (mStateCallback != null) mStateCallback.connectionFail();
                }
            }

            @Override
            public void read(String message) {
            }

            @Override
            public void read(byte[] readBuf) {
                if (mStateCallback != null) mStateCallback.read(readBuf);
            }

            @Override
            public void write(boolean writeBuf) {
            }

            @Override
            public void connectionLost() {
                connecting = false;
                if (mStateCallback != null) mStateCallback.connectionLost();
            }
        });
    }

    public void setOnBluetoothStateCallback(OnBluetoothStateCallback callback) {
        mStateCallback = callback;
    }

    public BleBroadcastReceiver registerBroadcastReceiver(Context context, Function1<BluetoothDevice, Unit> callback) {
        BleBroadcastReceiver receiver = mServiceManager.registerBroadcastReceiver(context);
        receiver.setCallback(callback);
        return receiver;
    }

    public void unregister(Context context, BroadcastReceiver receiver) {
        mServiceManager.unregister(context, receiver);
    }

    /** Starts discovery a second later, on the calling thread's looper. */
    public void scan() {
        new Handler(Looper.myLooper()).postDelayed(() -> mServiceManager.scanBluetooth(), 1000);
    }

    public boolean cancel() {
        return mServiceManager.cancelScanBluetooth();
    }

    /** Stops discovery and connects to device. */
    public void connectDevice(Context context, BluetoothDevice device) {
        mServiceManager.cancelScanBluetooth();
        mServiceManager.connect(device);
    }

    /** Sends a frame given as hex text; nothing is sent while not connected. */
    public void writeHex(String hex) {
        mServiceManager.write(ByteHexHelper.hexStringToBytes(hex));
    }

    public void stop() {
        connecting = false;
        mServiceManager.stop();
    }

    public interface OnBluetoothStateCallback {
        void connectSuc();

        void connectionFail();

        void connectionLost();

        void read(byte[] buffer);
    }
}
