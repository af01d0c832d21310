/*
 * Keeps one Bluetooth LE link to a device and moves raw bytes over it: scanning with a timed
 * watchdog, opening a GATT connection by address, locating a configured service with a notify and
 * a write characteristic, then reading and writing. Incoming notifications are appended by the
 * GATT callback to a RingBuffer and optionally forwarded to a Handler, while the blocking read
 * methods poll that buffer with short sleeps until enough bytes arrive or a timeout passes. Writes
 * longer than 20 bytes are sent as 20-byte packets, each waiting for onCharacteristicWrite to set
 * writeReady again. The volatile state field, the current gatt and macAddress are shared between
 * callers and callbacks; state reaches STATE_CONNECTED only after service discovery finds both
 * characteristics, and the read and write methods return false before that. Most public methods
 * sleep, so they block the calling thread for up to tens of seconds.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.evratix.common.utils.MLog;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.report2.CommandUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙连接管理
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BleManager implements ConnectionTask {

    public static final String TAG = "b";

    /**
     * Size of each packet writeBuffer splits data into, and the starting value of mtu.
     */
    public static final int DEFAULT_PACKET_SIZE = 20;

    public static final int DEFAULT_MTU = 200;

    /**
     * Static and replaced by the constructor and by writeWithHandler; both notification forwarding
     * and notifyStateDelayed post to whichever Handler is current.
     */
    public static Handler handler;

    /**
     * Upper clamp, 50000 ms, applied to the timeouts of readBuffer and readBytes.
     */
    public static final int MAX_TIMEOUT = 50 * 1000;
    /**
     * Base unit for every sleep in this class, e.g. TIMEOUT_MS * 5 is a 50 ms pause.
     */
    public static final int TIMEOUT_MS = 10;
    /**
     * Connection states held in state; together with STATE_DISCONNECTED (200) they are three
     * distinct values.
     */
    public static final int STATE_CONNECTING = 0xca;
    public static final int STATE_CONNECTED = 0xcb;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    public static volatile BleManager sInstance;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static BleManager getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (BleManager.class) {
                if (sInstance == null) {
                    sInstance = new BleManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Null when the device has no Bluetooth adapter.
     */
    public String getAdapterAddress() {
        if (adapter != null) {
            return adapter.getAddress();
        }
        return null;
    }

    /**
     * Reports STATE_OFF when there is no adapter, so callers need no null check.
     */
    public int getAdapterState() {
        if (adapter != null) {
            return adapter.getState();
        } else {
            return BluetoothAdapter.STATE_OFF;
        }
    }

    public String getAdapterName() {
        if (adapter != null) {
            return adapter.getName();
        }
        return null;
    }

    public BluetoothDevice getRemoteDevice(String address) {
        return adapter.getRemoteDevice(address);
    }

    public boolean isBluetoothEnabled() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Fixed at construction from whether the system returned an adapter.
     */
    public boolean isSupported() {
        return adapterAvailable;
    }

    /**
     * True only when an enable request was just issued; false when there is no adapter, it is
     * already on, or the call throws. The return value of adapter.enable() is not consulted.
     */
    public boolean enableBluetooth() {
        try {
            if (adapter == null) {
                return false;
            }
            if (!adapter.isEnabled()) {
                adapter.enable();
                return true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            MLog.e(TAG, "open bluetooth exception: " + exception.getMessage());
        }
        return false;
    }

    /**
     * True on every path that does not throw, including no adapter and an adapter already off.
     */
    public boolean disableBluetooth() {
        try {
            if (adapter == null) {
                return true;
            }
            if (adapter.isEnabled()) {
                adapter.disable();
                return true;
            }
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            MLog.e(TAG, "close bluetooth exception: " + exception.getMessage());
            return false;
        }
    }

    /**
     * Accepts 1 to 300 seconds. True means the system prompt was launched, not that the user
     * agreed.
     */
    public boolean setDiscoverable(int duration) {
        if (duration <= 0 || duration > 300) {
            MLog.e(TAG, "setDiscoverable error time:" + duration);
            return false;
        }
        if (adapter != null) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            // Set the discoverable duration
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, duration);
            // started from the application context, so a new task is required
            discoverableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(discoverableIntent);
            return true;
        }
        return false;
    }

    public void setStateListener(OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The name is stored only after connect returns true; startLeScan resets it to an empty
     * string.
     */
    public boolean connectWithName(String name, String address) {
        boolean ret = connect(address);
        if (ret) {
            connectName = name;
        }
        return ret;
    }

    /**
     * Blocks until the link is fully set up or a limit passes; the steps below settle any existing
     * or pending connection before opening a new one.
     */
    public boolean connect(String address) {
        if (adapter == null) {
            return false;
        }

        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            MLog.e(BleManager.TAG, "bad mac address");
            return false;
        }
        // device is replaced before any check, even when the call later fails.
        device = adapter.getRemoteDevice(address);
        try {
            // Same address and already connected returns at once; a different address is closed
            // first, followed by a 50 ms pause.
            if (isConnected()) {
                if (address.equals(macAddress)) {
                    MLog.d(TAG, "already connected");
                    return true;
                }
                MLog.d(TAG, "connect close");
                closeConnection();
                Thread.sleep(TIMEOUT_MS * 5);
            }
            // A pending connection to the same address is waited on for up to 5 s, polling every
            // 10 ms; on timeout it is closed and false returned.
            if (isConnecting()) {
                if (address.equals(macAddress)) {
                    MLog.d(TAG, "connecting just wait");
                    long begin_time = SystemClock.elapsedRealtime();
                    while (!isConnected()) {
                        if (SystemClock.elapsedRealtime() - begin_time > 5000) {
                            MLog.d(TAG, "connecting timeout");
                            closeConnection();
                            return false;
                        }
                        Thread.sleep(TIMEOUT_MS);
                    }
                    MLog.d(TAG, "old connecting to connected");
                    return true;
                } else {
                    closeConnection();
                    Thread.sleep(TIMEOUT_MS * 5);
                }
            }
            // Drops any remaining gatt; this sleeps 1 s when one existed.
            disconnectAndClose();
            MLog.d(TAG, "yf closeConnection");
            try {
                // The four-argument connectGatt is looked up by reflection; the final argument 2
                // is the transport, matching the platform's TRANSPORT_LE, and autoConnect is
                // false. Reflection failures are only printed, and the method carries on.
                Method m = BluetoothDevice.class.getMethod("connectGatt", new Class[]{Context.class, boolean.class, BluetoothGattCallback.class, int.class});
                if (m != null) {
                    try {
                        gatt = (BluetoothGatt) m.invoke(device, context, false, gattCallback, 2);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            // Recorded after connectGatt so reconnect can reuse it; onConnectionStateChange and
            // service discovery later move state to STATE_CONNECTED.
            macAddress = address;
            setState(STATE_CONNECTING);
            long start_check_time = SystemClock.elapsedRealtime();
            //这里作判断
            while (!isConnected()) {
                if (SystemClock.elapsedRealtime() - start_check_time > 20 * 1000) {
                    MLog.d(TAG, "check connect timeout, connect failed");
                    return false;
                }
                Thread.sleep(2 * TIMEOUT_MS);
            }
            // A further 100 ms pause after STATE_CONNECTED before reporting success.
            Thread.sleep(TIMEOUT_MS * 10);
            MLog.d(TAG, "new connecting to connected");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "openConnection exception " + e.getMessage());
            return false;
        }

    }


    /**
     * 设置MTU大小
     */
    public final boolean requestMtu() {
        // Asks for the value in mtu, 20 unless changed; the answer arrives asynchronously in
        // onMtuChanged, which only logs it.
        if (gatt != null) {
            return gatt.requestMtu(mtu);
        }
        return false;
    }

    /**
     * Stops any running scan without a STATUS_STOPPED post, posts STATUS_IDLE, then pauses 500 ms
     * before starting again.
     */
    public boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        connectName = "";
        if (adapter == null || adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }

        stopLeScanInternal(false);
        notifyStateDelayed(OnStateChangeListener.STATUS_IDLE);
        try {
            Thread.sleep(50 * TIMEOUT_MS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The callback is stored before the adapter scan starts so the first results are
        // forwarded; the watchdog stops the scan after 20 s.
        scanCallback = callback;
        scanWatchdog.start();

        adapter.startLeScan(internalLeScanCallback);
        return true;
    }

    /**
     * Unlike startLeScan it leaves connectName alone, stops through stopLeScan (which may post
     * STATUS_STOPPED) and pauses only 20 ms.
     */
    public boolean startLeScanByUuid(UUID[] uuids, BluetoothAdapter.LeScanCallback callback) {
        if (adapter == null || adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }

        stopLeScan();
        try {
            Thread.sleep(TIMEOUT_MS * 2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        scanCallback = callback;
        scanWatchdog.start();

        // As in startLeScan, results reach the caller's callback through internalLeScanCallback.
        adapter.startLeScan(uuids, internalLeScanCallback);
        return true;
    }

    public void stopLeScan() {
        stopLeScanInternal(true);
    }

    /**
     * scanCallback is cleared first so results still in flight are dropped; forceNotify decides
     * whether STATUS_STOPPED is posted.
     */
    public void stopLeScanInternal(boolean forceNotify) {
        scanCallback = null;
        adapter.stopLeScan(internalLeScanCallback);
        scanWatchdog.stop(forceNotify);
    }

    public void setDisconnectListener(OnDisconnectListener listener) {
        this.disconnectListener = listener;
    }

    /**
     * Limits each scan to a fixed time; its Handler is bound to the looper of the thread that
     * constructs BleManager.
     */
    public class LeScanWatchdog {
        public Handler handler = new Handler();
        /**
         * Fires 20 s after start and stops the scan only if one is still forwarding results.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                MLog.d(TAG, "LeScanWatchdog leScan timeout 10s, force stop");
                if (scanCallback != null) {
                    BleManager.this.stopLeScan();
                }
            }
        };

        /**
         * Cancels any pending timeout first, without notifying, so restarting a scan restarts the
         * 20 s count.
         */
        public void start() {
            stop(false);
            MLog.d(TAG, "LeScanWatchdog wang wang");
            handler.postDelayed(timeoutTask, 4 * 5 * 1000);
        }


        /**
         * STATUS_STOPPED is posted only when asked for and no connection is up, so a scan ending
         * after connect does not report a stop.
         */
        public void stop(boolean forceNotify) {
            MLog.d(TAG, "LeScanWatchdog exit");
            handler.removeCallbacks(timeoutTask);
            if (forceNotify && !isConnected()) {
                notifyStateDelayed(OnStateChangeListener.STATUS_STOPPED);
            }
        }
    }

    public LeScanWatchdog scanWatchdog = new LeScanWatchdog();
    public BluetoothAdapter adapter;
    public Context context;
    public BluetoothDevice device;
    /**
     * The connection currently owned; GATT callbacks compare against it to tell current events
     * from those of older gatt objects.
     */
    public BluetoothGatt gatt;
    /**
     * Non-null while a scan should forward results.
     */
    public BluetoothAdapter.LeScanCallback scanCallback;
    public OnStateChangeListener stateListener;
    public OnDisconnectListener disconnectListener;
    /**
     * Last address passed to connect; reconnect connects to it again.
     */
    public String macAddress;
    public String connectName;
    /**
     * One fixed instance is both registered and unregistered with the adapter, so stopLeScan
     * matches the scan that was started; results pass through only while scanCallback is set.
     */
    public BluetoothAdapter.LeScanCallback internalLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (scanCallback != null) {
                scanCallback.onLeScan(device, rssi, scanRecord);
            }
        }
    };

    /**
     * STATUS_IDLE is posted when a scan starts, STATUS_STOPPED when a scan stops or the link
     * drops, and STATUS_CONNECTING once characteristics are set up and state is STATE_CONNECTED.
     */
    public interface OnStateChangeListener {
        int STATUS_IDLE = 0;
        int STATUS_STOPPED = 1;
        int STATUS_CONNECTING = 2;

        void onStateChanged(int state);
    }

    public interface OnDisconnectListener {
        void onDisconnected();
    }

    /**
     * what value of forwarded notification messages, set by writeWithHandler.
     */
    public int messageWhat;

    public GattHolder gattHolder = new GattHolder();
    public boolean adapterAvailable;
    /**
     * Platform callbacks for the current gatt; they run off the caller's thread, which is why
     * state, writeReady and the ring positions are volatile.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            MLog.e("liu", " onMtuChanged");
            if (status == gatt.GATT_SUCCESS) {
                MLog.e("liu", "onMtuChanged success MTU = " + mtu);
            } else {
                MLog.e("liu", "onMtuChanged fail ");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            final byte[] data = characteristic.getValue();
            buffer.writeBytes(data, 0, data.length);
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = CommandUtils.bytesToString(characteristic.getValue());
                msg.what = messageWhat;
                handler.sendMessage(msg);
            }
            MLog.d(TAG, "onCharacteristicChanged:>>>>>>  notifyChanged:" + CommandUtils.bytesToString(characteristic.getValue()));
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            if (BleManager.this.gatt != null && BleManager.this.gatt.equals(gatt) && newState == BluetoothProfile.STATE_CONNECTED) {
                // The link is up but usable characteristics are not yet known, so state stays
                // STATE_CONNECTING; a 200 ms pause precedes service discovery.
                setState(STATE_CONNECTING);
                MLog.d(TAG, "connect to GATT service.");
                // Attempts to discover services after successful connection.
                try {
                    Thread.sleep(20 * TIMEOUT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                BleManager.this.gatt.discoverServices();

            } else if (BleManager.this.gatt != null && BleManager.this.gatt.equals(gatt) && newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Disconnect of the current gatt: state drops, STATUS_STOPPED is posted and the
                // disconnect listener runs; gatt itself is not cleared.
                setState(STATE_DISCONNECTED);
                MLog.d(TAG, "disconnect to GATT service.");
                notifyStateDelayed(OnStateChangeListener.STATUS_STOPPED);

                if (disconnectListener != null) {
                    disconnectListener.onDisconnected();
                }

            } else if (newState != BluetoothProfile.STATE_CONNECTED && newState != BluetoothProfile.STATE_DISCONNECTED) {
                // Transitional states such as connecting or disconnecting end the link: the cache
                // is refreshed and the gatt closed, which also sets STATE_DISCONNECTED.
                MLog.e(TAG, "force stop when otherState = " + newState);
                refreshGattCache(gatt);
                closeGatt(gatt);

            } else {
                // An event from a gatt that is no longer current; it is shut down so it does not
                // linger.
                MLog.d(TAG, "close last gatt not closed");
                gatt.disconnect();
                gatt.close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            MLog.e(TAG, "onServicesDiscovered received: " + status);
            if (BleManager.this.gatt != null && BleManager.this.gatt.equals(gatt)) {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Loops through available GATT Services.
                    MLog.e(TAG, "onServicesDiscovered BluetoothGatt.GATT_SUCCESS ");
                    // Stale characteristics from an earlier connection are dropped before the new
                    // lookup.
                    gattHolder.clearCharacteristics();
                    gattHolder.discoverCharacteristics(gatt);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            MLog.d_bytes(TAG, "onCharacteristicRead", characteristic.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            if (BleManager.this.gatt == null) {
                return;
            }
            super.onCharacteristicWrite(gatt, characteristic, status);
            writeReady = true;
        }

    };

    /**
     * Shared between the callback, which appends, and the blocking readers, which consume.
     */
    public RingBuffer buffer = new RingBuffer();

    @Override
    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public final boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    public static final int STATE_DISCONNECTED = 200;
    /**
     * Volatile because callbacks write it on another thread while connect polls it.
     */
    public volatile int state;

    public final void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Calls the listener directly; it is reached only through notifyStateDelayed, which checks it
     * is set.
     */
    public final void notifyStateListener(int status) {
        stateListener.onStateChanged(status);
    }

    /**
     * Posts only when a listener is set and Bluetooth is on, so the listener runs on the looper of
     * the static handler.
     */
    public final void notifyStateDelayed(final int status) {
        if (stateListener != null && isBluetoothEnabled()) {
            handler.post(() -> {
                notifyStateListener(status);
            });
        }
    }

    /**
     * Collects exactly length bytes into arr starting at arr[0]. Each round drains at most the
     * bytes counted as available, e.g. length 8 with 5 available reads 5, leaves remainLength 3,
     * and a later round takes the rest.
     */
    public final boolean readFixedLength(byte[] arr, int fromIndex, int length, int timeout) {
        try {
            long begin_time = SystemClock.elapsedRealtime();
            int index = 0;
            int remainLength = length;
            while (true) {
                int available = buffer.available();
                if (available > 0) {
                    int read = 0;
                    while (true) {
                        // -1 means the ring buffer became empty during this round.
                        int ret = buffer.readByte();
                        if (ret == -1) {//out of range
                            break;
                        }

                        // Bytes are stored from arr[0] on. The inner loop stops at index length
                        // or when the bytes counted as available have been taken. Success
                        // is judged by remainLength, which counts down from length.
                        arr[index++] = (byte) ret;
                        read++;

                        if (index >= length) {
                            MLog.d("readFixLengthBytes", "index = " + index + "_length = " + length + " break this read while");
                            break;
                        }

                        if (read >= available) {
                            MLog.d("readFixLengthBytes", "available = " + available + "_read = " + read + " break this read while");
                            break;
                        }
                    }
                    // The timeout restarts whenever data arrives, so it limits silence between
                    // chunks, not the whole read.
                    remainLength -= read;
                    begin_time = SystemClock.elapsedRealtime();
                }

                if (remainLength <= 0) {
                    MLog.d_bytes("readFixLengthBytes", "read", arr);
                    return true;
                }

                if (SystemClock.elapsedRealtime() - begin_time > timeout) {
                    MLog.d_bytes("readFixLengthBytes", "read", arr);
                    return false;
                }
                // 20 ms between polls.
                Thread.sleep(2 * TIMEOUT_MS);
            }
        } catch (Exception e) {
            MLog.e(TAG, "read exception " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    /**
     * Reads a frame whose byte at valueIndex gives how many bytes follow it. With valueIndex 2 and
     * header bytes x, y, 3, length counts 2, 1, then is set to 3 at index 2, counts down over
     * indexes 3 to 5 and returns true after 6 bytes.
     */
    public final boolean readVariableLength(byte[] arr, int valueIndex, int timeout) {
        try {
            long begin_time = SystemClock.elapsedRealtime();
            int index = 0;
            // Bytes still expected before the length byte, including it.
            int length = valueIndex + 1;
            while (true) {
                if (buffer.available() > 0) {
                    while (true) {
                        int ret = buffer.readByte();
                        if (ret == -1) {
                            break;
                        }
                        byte value = arr[index] = (byte) ret;
                        length--;
                        // the byte at valueIndex holds the number of bytes still to come
                        if (index == valueIndex) {
                            // The byte is signed, so counts above 127 become negative and are
                            // rejected, as is any frame that would not fit in arr; a count of 0
                            // ends the frame right after the length byte.
                            length = value;
                            if (length < 0 || index + length >= arr.length) {
                                MLog.e(TAG, "readVariableLengthBytes invalid length " + length);
                                return false;
                            }
                        }
                        if (length == 0) {
                            MLog.d_bytes("readVariableLengthBytes", "read", arr);
                            return true;
                        }
                        index++;
                    }
                    // As in readFixedLength, the timeout counts from the last arrival; bytes past
                    // the frame stay in the ring buffer.
                    begin_time = SystemClock.elapsedRealtime();
                }
                if (SystemClock.elapsedRealtime() - begin_time > timeout) {
                    MLog.e(TAG, "readVariableLengthBytes timeout");
                    MLog.d_bytes("readVariableLengthBytes", "read", arr);
                    return false;
                }
                Thread.sleep(2 * TIMEOUT_MS);
            }
        } catch (Exception e) {
            MLog.e(TAG, "read exception " + e.getMessage());
            closeConnection();
            return false;
        }
    }

    /**
     * Fills buffer1 and then buffer2 from the stream, stamping each with wall-clock time.
     * writeReady is set first so a pending write wait does not stay blocked.
     */
    @Override
    public boolean readBuffer(byte[] buffer1, byte[] buffer2, long[] timestampArr, int timeout) {
        writeReady = true;
        if (!isConnected() || gattHolder.notifyCharacteristic == null) {
            MLog.e(TAG, "disconnected");
            return false;
        }
        // Timeout is clamped to 200 to 50000 ms; here it covers both buffers and is not restarted
        // by incoming data.
        if (timeout < 200) {
            timeout = 200;
        }
        if (timeout > MAX_TIMEOUT) {
            timeout = MAX_TIMEOUT;
        }

        long begin_time = SystemClock.elapsedRealtime();
        int flag = 0;
        int buf1Len = buffer1.length;
        int buf2Len = buffer2.length;
        while (true) {
            try {
                if (flag == 0) {
                    // A buffer is copied only when all its bytes are present, since readBytes is
                    // all-or-nothing.
                    if (buffer.available() >= buffer1.length) {
                        timestampArr[0] = System.currentTimeMillis();
                        buffer.readBytes(buffer1, 0, buffer1.length);
                        MLog.d_bytes(TAG, "read buffer1 ", buffer1);
                        flag = 1;
                    }
                } else {
                    if (buffer.available() >= buffer2.length) {
                        timestampArr[1] = System.currentTimeMillis();
                        buffer.readBytes(buffer2, 0, buffer2.length);
                        MLog.d_bytes(TAG, "read buffer2 ", buffer2);
                        return true;
                    }
                }
                if (SystemClock.elapsedRealtime() - begin_time > timeout) {
                    MLog.e(TAG, "readBuffer timeout " + timeout);
                    return false;
                }
                Thread.sleep(2 * TIMEOUT_MS);
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e(TAG, "readBuffer exception " + e.getMessage());
            }
        }
    }

    @Override
    public boolean readBytes(byte[] buffer, int valueIndex, int length, int timeout) {
        writeReady = true;
        if (!isConnected() || gattHolder.notifyCharacteristic == null) {
            return false;
        }

        if (timeout < 200) {
            timeout = 200;
        }
        if (timeout > MAX_TIMEOUT) {
            timeout = MAX_TIMEOUT;
        }

        gatt.readCharacteristic(gattHolder.notifyCharacteristic);

        // valueIndex >=0: 长度固定，等待制定长度的返回
        if (valueIndex >= 0) {
            // A non-negative valueIndex selects a fixed-length read of length bytes.
            return readFixedLength(buffer, valueIndex, length, timeout);
        } else {
            //长度不固定， 根据有效位个数判断长度
            return readVariableLength(buffer, ~valueIndex, timeout);
        }
    }

    @Override
    public boolean reconnect(int retry) {
        closeConnection();
        try {
            Thread.sleep(TIMEOUT_MS * 10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return connect(macAddress);
    }

    /**
     * Calls the hidden refresh method of BluetoothGatt by reflection; returns its result, or false
     * for a null gatt or any reflection failure.
     */
    public final boolean refreshGattCache(BluetoothGatt gatt) {
        if (gatt != null) {
            BluetoothGatt localBluetoothGatt = gatt;
            boolean refreshed = false;
            try {
                Method refreshMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
                if (refreshMethod != null) {
                    refreshed = ((Boolean) refreshMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                } else {
                    MLog.d(TAG, "clear gatt cache");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MLog.e(TAG, "An exception occurred while refreshing device");
            }
            return refreshed;
        }
        return false;
    }

    /**
     * Disconnects and closes while this manager is connected or connecting, otherwise only closes; a connecting gatt
     * first gets 1 s (100 * TIMEOUT_MS). The state becomes STATE_DISCONNECTED in every case, even
     * when the gatt passed is not the current one, and the result is always true.
     */
    public final boolean closeGatt(BluetoothGatt gatt) {
        try {
            if (gatt == null) {
                MLog.d(TAG, "close and Gatt is null ");
            } else if (isConnected()) {
                gatt.disconnect();
                gatt.close();
            } else if (isConnecting()) {
                try {
                    Thread.sleep(100 * TIMEOUT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gatt.disconnect();
                gatt.close();
            } else {
                gatt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "exception when closeConnection ," + "exception=" + e.getMessage());
        }
        setState(STATE_DISCONNECTED);
        return true;
    }

    /**
     * Used by connect before opening a new gatt; waits 1 s after closing, then drops the
     * reference. Unlike closeConnection it leaves state unchanged.
     */
    public final void disconnectAndClose() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            try {
                Thread.sleep(TIMEOUT_MS * 100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            gatt = null;
        }
    }

    @Override
    public boolean closeConnection() {
        boolean result = closeGatt(gatt);
        gatt = null;
        return result;
    }

    /**
     * Holds the service and characteristics found on the current gatt; reads require
     * notifyCharacteristic and writes require writeCharacteristic.
     */
    public class GattHolder {
        public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
        public static final String WRITE_CHARACTERISTIC_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
        public static final String NOTIFY_CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";
        /**
         * Configurations are tried in order, and the first service holding both characteristics is
         * used; the list has one entry.
         */
        public final List<ServiceUuids> serviceUuidConfigs = Arrays.asList(
                new ServiceUuids(SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, WRITE_CHARACTERISTIC_UUID, "00002902-0000-1000-8000-00805f9b34fb")
        );

        public BluetoothGattService gattService;

        public BluetoothGattCharacteristic notifyCharacteristic;
        public BluetoothGattCharacteristic writeCharacteristic;

        public void clearCharacteristics() {
            this.gattService = null;
            this.notifyCharacteristic = null;
            this.writeCharacteristic = null;
        }

        /**
         * If no configuration matches, the connection is closed, state becomes STATE_DISCONNECTED
         * and connect ends by its timeout.
         */
        public void discoverCharacteristics(BluetoothGatt gatt) {
            for (ServiceUuids serviceUuids : serviceUuidConfigs) {
                BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuids.serviceUuid));
                if (service != null && setupCharacteristics(service, serviceUuids)) {
                    break;
                }
            }
            if (this.gattService == null) {
                clearCharacteristics();
                MLog.e(TAG, "don't find available characteristic, close connection");
                BleManager.this.closeConnection();
            }
        }

        //notify +write >4.3

        public final boolean setupCharacteristics(BluetoothGattService service, ServiceUuids serviceUuids) {
            //找到写特征值和读特征值

            BluetoothGattCharacteristic foundWrite = service.getCharacteristic(UUID.fromString(serviceUuids.writeUuid));
            BluetoothGattCharacteristic foundNotify = service.getCharacteristic(UUID.fromString(serviceUuids.notifyUuid));

            // Both characteristics must exist; otherwise nothing is stored and the next
            // configuration is tried.
            if (foundWrite != null && foundNotify != null) {
                MLog.d(TAG, "found characteristics");

                this.gattService = service;
                this.writeCharacteristic = foundWrite;
                this.notifyCharacteristic = foundNotify;

                //注册接收数据回调
                //WRITE_TYPE_NO_RESPONSE  正常的写  WRITE_TYPE_DEFAULT WRITE_TYPE_SIGNED写有回应的
                this.notifyCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // Uses the gatt field, which the onServicesDiscovered path has checked equals the
                // gatt passed in. This enables local delivery, and the descriptor write below asks
                // the device to send notifications.
                gatt.setCharacteristicNotification(this.notifyCharacteristic, true);
                if (serviceUuids.descriptorUuid != null) {
                    BluetoothGattDescriptor descriptor = this.notifyCharacteristic.getDescriptor(UUID.fromString(serviceUuids.descriptorUuid));

                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                        MLog.i(TAG, "setDescriptor:" + serviceUuids.descriptorUuid);
                    }
                }

                // This is what ends connect's poll; the descriptor write is asynchronous and its
                // completion is not awaited.
                setState(STATE_CONNECTED);
                notifyStateDelayed(OnStateChangeListener.STATUS_CONNECTING);
                return true;
            }

            return false;
        }

        /**
         * One service with its notify and write characteristic UUIDs; a null descriptorUuid skips
         * the descriptor write.
         */
        public class ServiceUuids {
            public String serviceUuid;
            public String notifyUuid;
            public String writeUuid;
            public String descriptorUuid;

            public ServiceUuids(String serviceUuid, String notifyUuid, String writeUuid, String descriptorUuid) {
                this.serviceUuid = serviceUuid;
                this.notifyUuid = notifyUuid;
                this.writeUuid = writeUuid;
                this.descriptorUuid = descriptorUuid;
            }
        }
    }

    /**
     * Handshake for packet writes: cleared before each packet, set again by onCharacteristicWrite
     * and by the read methods.
     */
    public volatile boolean writeReady = true;

    /**
     * Used only by requestMtu; packet splitting uses DEFAULT_PACKET_SIZE.
     */
    public int mtu = DEFAULT_PACKET_SIZE;

    @Override
    public boolean writeBuffer(byte[] buffer, int offset, int count) {
        if (!isConnected() || gattHolder.writeCharacteristic == null) {
            MLog.e(TAG, "disconnected");
            return false;
        }
        try {
            Thread.sleep(TIMEOUT_MS * 1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        MLog.d_bytes(TAG, "writeBuffer", buffer);
        byte[] data;
        if (offset == 0 && count == buffer.length) {
            data = buffer;
        } else {
            data = new byte[count];
            System.arraycopy(buffer, offset, data, 0, count);
        }

        int len = data.length;
        if (len > DEFAULT_PACKET_SIZE) {
            int position = 0;
            byte[] packet = new byte[DEFAULT_PACKET_SIZE];
            int packetIndex = 0;

            long begin_time;
            // Each full packet waits up to 3 s for the previous write to be confirmed; a missed
            // confirmation or a refused write returns false, with earlier packets already sent.
            while (len > DEFAULT_PACKET_SIZE) {
                if (!writeReady) {
                    begin_time = SystemClock.elapsedRealtime();
                    while (true) {
                        if (writeReady) {
                            break;
                        }
                        try {
                            Thread.sleep(2 * TIMEOUT_MS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (SystemClock.elapsedRealtime() - begin_time > 3000) {
                            MLog.e(TAG, "write packet timeout current packet index=" + packetIndex);
                            return false;
                        }
                    }
                }
                // Cleared before the write so the callback that follows it marks this packet done.
                writeReady = false;
                System.arraycopy(data, position, packet, 0, DEFAULT_PACKET_SIZE);
                gattHolder.writeCharacteristic.setValue(packet);
                position += DEFAULT_PACKET_SIZE;
                len -= DEFAULT_PACKET_SIZE;

                gattHolder.writeCharacteristic.setValue(packet);
                if (gatt == null || !gatt.writeCharacteristic(gattHolder.writeCharacteristic)) {
                    MLog.d(TAG, "write packet failed current packet index=" + packetIndex);
                    return false;
                } else {
                    //等待发码成功在发送
                    packetIndex++;
                    MLog.d(TAG, "write packet");
                }
            }
            if (!writeReady) {
                begin_time = SystemClock.elapsedRealtime();
                while (true) {
                    if (writeReady) {
                        break;
                    }
                    try {
                        Thread.sleep(2 * TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (SystemClock.elapsedRealtime() - begin_time > 3000) {
                        MLog.e(TAG, "write packet timeout current packet index=" + packetIndex);
                        return false;
                    }
                }
            }
            writeReady = false;
            // Size of the final packet. With 45 bytes the loop sends 20 and 20, leaving len 5, and
            // 45 % 20 gives 5; with 40 bytes it leaves len 20, and the len check keeps that last
            // packet, which 40 % 20 alone would give as 0.
            int lastLength = len == DEFAULT_PACKET_SIZE ? DEFAULT_PACKET_SIZE : data.length % DEFAULT_PACKET_SIZE;
            if (lastLength > 0) {
                byte[] lastPacket = new byte[lastLength];
                System.arraycopy(data, position, lastPacket, 0, lastLength);
                gattHolder.writeCharacteristic.setValue(lastPacket);
                if (gatt == null || !gatt.writeCharacteristic(gattHolder.writeCharacteristic)) {
                    MLog.d(TAG, "write packet failed current packet index=" + packetIndex);
                    return false;
                }
                ++packetIndex;
            }

            // Returns once the last write is issued, without waiting for its confirmation.
            MLog.d(TAG, "write finished total packets = " + packetIndex);
            return true;
        } else {
            gattHolder.writeCharacteristic.setValue(data);
            if (gatt != null) {
                return gatt.writeCharacteristic(gattHolder.writeCharacteristic);
            }
        }
        return true;
    }

    @Override
    public boolean clearBuffer() {
        buffer.clear();
        return true;
    }

    @Override
    public String getConnectName() {
        return connectName;
    }

    /**
     * Stores what and the handler, so later notifications and state posts go there; valueIndex and
     * length are passed to writeBuffer as offset and count.
     */
    @Override
    public boolean writeWithHandler(byte[] buffer, int valueIndex, int length, int what,
                                    Handler handler, long timeout) {
        this.messageWhat = what;
        BleManager.handler = handler;
        return writeBuffer(buffer, valueIndex, length);
    }

    /**
     * new Handler() binds to the current thread's looper, so this must run on a thread that has
     * one. Keeping the application context means the static instance does not retain the caller's
     * context.
     */
    public BleManager(Context context) {
        handler = new Handler();
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager.getAdapter();

        if (adapter == null) {
            adapterAvailable = false;
        } else {
            adapterAvailable = true;
        }

        setState(STATE_DISCONNECTED);
    }

    /**
     * Bytes are stored at rising positions from 0; readPos trails writePos and neither wraps, so
     * only clear() makes room again.
     */
    public class RingBuffer {
        public static final String TAG = "BlBuffer";
        public static final int CAPACITY = 2048;
        public byte[] data;
        public volatile int writePos;
        public volatile int readPos;

        public RingBuffer() {
            data = new byte[CAPACITY];
            writePos = 0;
            readPos = 0;
        }

        /**
         * Reads the two volatile positions without locking; pollers use it as a hint and readByte
         * or readBytes decide under the lock.
         */
        public int available() {
            return writePos - readPos;
        }

        /**
         * Returns 0 to 255 via the mask, so -1 can only mean empty.
         */
        public int readByte() {
            synchronized (data) {
                if (readPos < writePos) {
                    return data[readPos++] & 0xFF;
                }
            }
            return -1;
        }

        /**
         * All-or-nothing: -1 when fewer than length bytes are available, otherwise the full length
         * is copied.
         */
        public int readBytes(byte[] target, int targetPos, int length) {
            int ret = 0;

            if (available() < length) {
                MLog.e(TAG, "read length must smaller than length can read");
                return -1;
            }

            synchronized (data) {
                System.arraycopy(data, readPos, target, targetPos, length);
                ret = length;
                readPos += length;
            }
            return ret;
        }

        /**
         * All-or-nothing: -1 when the data would pass CAPACITY, e.g. writePos 2040 with 10 more
         * bytes, in which case nothing is stored.
         */
        public int writeBytes(byte[] target, int targetPos, int length) {
            synchronized (data) {
                if (writePos + length > CAPACITY) {
                    MLog.e(TAG, "the sum of ret and length can't larger than " + CAPACITY);
                    return -1;
                }
                System.arraycopy(target, targetPos, data, writePos, length);
                writePos += length;
                return length;
            }
        }

        public void clear() {
            synchronized (data) {
                writePos = 0;
                readPos = 0;
            }
        }
    }

}
