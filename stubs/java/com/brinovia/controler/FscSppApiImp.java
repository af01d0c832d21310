package com.brinovia.controler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.brinovia.bean.BluetoothDeviceWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth module SDK (serial-port profile, firmware update over the air), on Android's
 * own Bluetooth: a scan is the adapter's discovery, each device it finds goes to sppDeviceFound, and the
 * scan ends after its time; connect opens the device's serial-port (RFCOMM) socket. The update sends the
 * image over that socket in the dongle link's frames (55 AA F8 F0, length, counter, command 2F 01, the
 * 4-byte offset, up to 512 bytes of the image, XOR check) and waits for each answer (6F 01, status 00);
 * progress goes to otaProgressUpdate: 110 at the start, 1 for each packet, 10086 when all are taken,
 * 120 when the link fails or a packet is refused.
 */
public class FscSppApiImp {
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int PACKET = 512;
    private static FscSppApiImp instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FscSppCallbacksImp callbacks = new FscSppCallbacksImp();
    private volatile BluetoothSocket socket;
    private volatile boolean connected;
    private boolean scanning;

    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                callbacks.sppDeviceFound(new BluetoothDeviceWrapper(device.getName(), device.getAddress()),
                        intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
            }
        }
    };

    private FscSppApiImp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FscSppApiImp getInstance(Context context) {
        // One per application (a new one where the application is made anew).
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FscSppApiImp(context);
        }
        return instance;
    }

    public void initialize() {
    }

    public void setCallbacks(FscSppCallbacksImp callbacks) {
        this.callbacks = callbacks == null ? new FscSppCallbacksImp() : callbacks;
    }

    public void startScan(int timeoutMs) {
        if (!scanning) {
            scanning = true;
            context.registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            BluetoothAdapter.getDefaultAdapter().startDiscovery();
        }
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, timeoutMs);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanning) {
            scanning = false;
            context.unregisterReceiver(foundReceiver);
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
            callbacks.stopScan();
        }
    }

    /** Opens the device's serial-port socket on a thread of its own; sppConnected tells when it is up. */
    public void connect(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
                try {
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP);
                    s.connect();
                    socket = s;
                    connected = true;
                    callbacks.sppConnected(device);
                } catch (IOException e) {
                    callbacks.sppDisconnected(device);
                }
            }
        }, "spp-connect").start();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends the firmware packet by packet; false when no module is connected or there is no image. */
    public boolean startOTA(byte[] firmware, boolean reset) {
        if (!connected || firmware == null || firmware.length == 0) {
            return false;
        }
        int packets = (firmware.length + PACKET - 1) / PACKET;
        int sent = 0;
        callbacks.otaProgressUpdate(0, 110);
        try {
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            for (int offset = 0; offset < firmware.length; offset += PACKET) {
                int n = Math.min(PACKET, firmware.length - offset);
                byte[] payload = new byte[6 + n];
                payload[0] = 0x2F;
                payload[1] = 0x01;
                for (int i = 0; i < 4; i++) payload[2 + i] = (byte) (offset >> (24 - 8 * i));
                System.arraycopy(firmware, offset, payload, 6, n);
                out.write(frame(sent, payload));
                out.flush();
                byte[] answer = readFrame(in);
                if ((answer[7] & 0xff) != 0x6F || answer[8] != 0x01 || answer[9] != 0x00) {
                    callbacks.otaProgressUpdate(sent * 100 / packets, 120);
                    return true;
                }
                sent++;
                callbacks.otaProgressUpdate(sent * 100 / packets, 1);
            }
            callbacks.otaProgressUpdate(100, 10086);
        } catch (IOException e) {
            callbacks.otaProgressUpdate(sent * 100 / packets, 120);
        }
        return true;
    }

    private static byte[] frame(int counter, byte[] payload) {
        int len = payload.length + 1;
        byte[] f = new byte[7 + len];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        f[2] = (byte) 0xF8;
        f[3] = (byte) 0xF0;
        f[4] = (byte) (len >> 8);
        f[5] = (byte) len;
        f[6] = (byte) counter;
        System.arraycopy(payload, 0, f, 7, payload.length);
        byte x = 0;
        for (int i = 2; i < f.length - 1; i++) x ^= f[i];
        f[f.length - 1] = x;
        return f;
    }

    /** Reads one answer frame: 55 AA, target, source, length (2), then length bytes and the check. */
    private static byte[] readFrame(InputStream in) throws IOException {
        int prev = -1, b;
        while ((b = in.read()) != -1 && !(prev == 0x55 && b == 0xAA)) prev = b;
        if (b == -1) throw new IOException("closed");
        byte[] head = readFully(in, 4);
        byte[] rest = readFully(in, (((head[2] & 0xff) << 8) | (head[3] & 0xff)) + 1);
        byte[] f = new byte[6 + rest.length];
        f[0] = 0x55;
        f[1] = (byte) 0xAA;
        System.arraycopy(head, 0, f, 2, 4);
        System.arraycopy(rest, 0, f, 6, rest.length);
        if (f.length < 10) throw new IOException("short answer");
        return f;
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] buf = new byte[n];
        for (int off = 0; off < n; ) {
            int r = in.read(buf, off, n - off);
            if (r == -1) throw new IOException("closed");
            off += r;
        }
        return buf;
    }

    public void disconnect() {
        connected = false;
        BluetoothSocket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
