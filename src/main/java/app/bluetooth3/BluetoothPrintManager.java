/*
 * Keeps one shared Bluetooth printer connection in instance fields reached through getInstance.
 * connectPrinter2 picks a stored paired-device address, opens an RFCOMM socket with SPP_UUID and
 * keeps its input and output streams. writeData sends bytes over that socket, and releasePrint2
 * closes it, which writeData also does after a failed write. connectPrinter2 must succeed first,
 * since writeData silently drops data while the socket is missing or not connected.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import com.evratix.common.utils.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙工具类
 */
public class BluetoothPrintManager {
    public static String TAG = "BtPrintManager";

    public static volatile BluetoothPrintManager instance = null;
    public static Context context;
    // RFCOMM Protocol
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public OutputStream outputStream;
    public InputStream inputStream;
    public List<String> addresses = new ArrayList<String>();
    public BluetoothAdapter bluetoothAdapter = null;
    public BluetoothDevice bluetoothDevice = null;
    public BluetoothSocket bluetoothSocket = null;
    public Set<BluetoothDevice> pairedDevices = null;
    public boolean connecting = false;

    public Bitmap pendingBitmap = null;

    public Bitmap lastBitmap = null;

    public BluetoothPrintManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static BluetoothPrintManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothPrintManager.class) {
                if (instance == null) {
                    instance = new BluetoothPrintManager();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks the calling thread, because BluetoothSocket.connect waits until the link is made or
     * fails. Failures are only logged, so callers learn the outcome from
     * bluetoothSocket.isConnected.
     */
    public void connectPrinter2() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            MLog.d(TAG, "connectPrinter()，mBluetoothAdapter = null");
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            MLog.d(TAG, "connectPrinter()，蓝牙未打开");
            // enable only requests that Bluetooth turn on and returns at once, so this call ends
            // without connecting and must be repeated once the adapter is on.
            bluetoothAdapter.enable();
            return;
        }

        String name = bluetoothAdapter.getName();
        MLog.d(TAG, "getName = " + name);

        // 取得配對完成的藍芽裝置集合
        pairedDevices = bluetoothAdapter.getBondedDevices();
        // keep only the first stored address
        while (addresses.size() > 1) {
            addresses.remove(1);
        }
        // On the first run the list is still empty here, so this return also keeps
        // addresses.get(0) below from throwing.
        if (pairedDevices.size() == 0) {
            MLog.d(TAG, "connectPrinter()，pairedDevices.size == 0");
            return;
        }

        for (BluetoothDevice device : pairedDevices) {
            String address = device.getAddress();

            addresses.add(address);

            MLog.d(TAG, "device name: " + device.getName() + " address: " + device.getAddress());
        }
        // The list was trimmed to one entry before re-adding, so index 0 stays the first address
        // from the first run, e.g. a first run stores [A, B] and uses A, and a later run gets [A,
        // A, B] and still uses A.
        String tempString = addresses.get(0);
        MLog.d(TAG, "temString = " + tempString + ", mBluetoothDevice = " + bluetoothDevice);
        // 指定MAC地址代表的設備，設置BluetoothDevice
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(tempString);

        // Closes a socket left from an earlier call before the field is replaced.
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                MLog.d(TAG, "connectPrinter（），close IOException == " + e.getMessage());
            }
        }
        try {
            // 建立與目標藍芽裝置的連接
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            bluetoothSocket.connect();

            MLog.d(TAG, "mBluetoothDevice = " + bluetoothDevice + ", mBluetoothSocket = " + bluetoothSocket);
            if (bluetoothSocket.isConnected()) {
                inputStream = bluetoothSocket.getInputStream();
                outputStream = bluetoothSocket.getOutputStream();
                MLog.d(TAG, "connectPrinter（），蓝牙BluetoothSocket已经建立连接");
            }
        } catch (IOException e) {
            e.printStackTrace();
            MLog.d(TAG, "connectPrinter（），IOException == " + e.getMessage());
            if (bluetoothSocket != null) {
                try {
                    bluetoothSocket.close();
                } catch (IOException closeException) {
                    MLog.d(TAG, "connectPrinter（），close IOException == " + closeException.getMessage());
                }
            }
        }
    }

    public void releasePrint2() {

        // Clears only the adapter and socket; writeData then skips sends because bluetoothSocket
        // is null, until connectPrinter2 builds a new socket.
        bluetoothAdapter = null;
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
                MLog.d(TAG, "releasePrint()，IOException ：", e);
                bluetoothSocket = null;
            }
        }
    }

    /**
     * Synchronized so writes from different threads do not interleave on the stream; an
     * IOException tears the link down through releasePrint2.
     */
    public synchronized void writeData(byte[] bs) {
        if (bluetoothSocket != null && bluetoothSocket.isConnected() && outputStream != null) {
            try {
                outputStream.write(bs);
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                releasePrint2();
            }
        }
    }
}
