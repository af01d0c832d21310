package com.brinovia.controler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Bluetooth module SDK (serial-port profile, firmware update over the air). No
 * module is reachable here: a scan finds nothing and ends after its time, a connect never comes
 * up, and an update can't start while not connected.
 */
public class FscSppApiImp {
    private static FscSppApiImp instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FscSppCallbacksImp callbacks = new FscSppCallbacksImp();
    private boolean connected;
    private boolean scanning;

    public static synchronized FscSppApiImp getInstance(Context context) {
        if (instance == null) {
            instance = new FscSppApiImp();
        }
        return instance;
    }

    public void initialize() {
    }

    public void setCallbacks(FscSppCallbacksImp callbacks) {
        this.callbacks = callbacks == null ? new FscSppCallbacksImp() : callbacks;
    }

    public void startScan(int timeoutMs) {
        scanning = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScan();
            }
        }, timeoutMs);
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
        if (scanning) {
            scanning = false;
            callbacks.stopScan();
        }
    }

    public void connect(String address) {
    }

    public boolean isConnected() {
        return connected;
    }

    /** Starts sending the firmware; false when no module is connected. */
    public boolean startOTA(byte[] firmware, boolean reset) {
        return connected && firmware != null && firmware.length > 0;
    }

    public void disconnect() {
        connected = false;
    }
}
