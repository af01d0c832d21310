package standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the battery clamp, a BLE tester (service fff0: the app writes to fff2, the clamp
 * notifies on fff1), under Robolectric's Bluetooth shadows. advertise() shows it to a running LE
 * scan under its name; the app's connectGatt reaches it through the device's connection
 * interceptor, and it comes up a moment later with its service. It keeps each frame written
 * (55 AA, length, its complement, command, data, XOR of all after 55 AA) and answers on the same
 * form, in 20-byte notifications, echoing the command: status 00 to the settings and requests, the
 * battery's voltage to a start-test, and the test result when the system voltage is set (the last
 * setting). It keeps the battery type, standard, rated capacity and system voltage it is sent; the
 * battery on it (voltages over time, cold cranking amps, internal resistance) is set by the test.
 */
public class BatteryClampStandIn {
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    public final List<String> received = new ArrayList<>();
    public int batteryType;
    public int standard;
    public int ratedCapacity;
    public int systemVoltage;

    private final Deque<Double> voltages = new ArrayDeque<>();
    private double voltage;
    private int cca;
    private double resistance;

    public BatteryClampStandIn(String name, String address) {
        this.name = name;
        this.address = address;
    }

    /** The battery on the clamp: its cold cranking amps, resistance (mOhm), and its voltage at each reading (the last one stays). */
    public synchronized void battery(int cca, double resistance, double... voltagesOverTime) {
        this.cca = cca;
        this.resistance = resistance;
        voltages.clear();
        for (double v : voltagesOverTime) voltages.add(v);
        voltage = voltagesOverTime[0];
    }

    /** Shows the clamp to the LE scans running now. */
    public void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::attach);
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -50, new byte[0]);
        }
    }

    private void attach(BluetoothGatt gatt) {
        ShadowBluetoothGatt link = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        link.addDiscoverableService(service);
        BluetoothGattCallback app = link.getGattCallback();
        link.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                app.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                byte[] reply = answer(c.getValue());
                for (int i = 0; i < reply.length; i += 20) {
                    notify.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 20)));
                    app.onCharacteristicChanged(g, notify);
                }
            }
        });
        // The link comes up once connectGatt has returned to the app.
        new Handler(Looper.getMainLooper()).postDelayed(() -> link.notifyConnection(address), 100);
    }

    synchronized byte[] answer(byte[] frame) {
        String hex = hex(frame);
        received.add(hex);
        int cmd = frame[6] & 0xff;
        String data = "00";
        switch (cmd) {
            case 0x67: // battery type
                batteryType = frame[7] & 0x0f;
                break;
            case 0x68: // start test: the voltage now
                if (voltages.size() > 0) voltage = voltages.size() > 1 ? voltages.poll() : voltages.peek();
                data = digits(voltage);
                break;
            case 0x69: // standard and rated capacity, one decimal digit a byte
                standard = frame[7];
                ratedCapacity = frame[8] * 1000 + frame[9] * 100 + frame[10] * 10 + frame[11];
                break;
            case 0x06:
            case 0x08:
            case 0x09: // the system voltage (12, 6, 24 V): the clamp tests the battery
                systemVoltage = cmd == 0x06 ? 12 : cmd == 0x08 ? 6 : 24;
                int soh = ratedCapacity == 0 ? 0 : Math.min(100, cca * 100 / ratedCapacity);
                int soc = (int) Math.round(Math.max(0, Math.min(1, (voltage - 12.0) / 0.6)) * 100);
                // state 0: the battery gives its rated cold cranking amps; 1: it does not
                String state = cca >= ratedCapacity ? "00" : "01";
                data = "00" + state + digits(voltage) + String.format(Locale.US, "%02d%02d%02d%02d",
                        cca / 1000, cca / 100 % 10, cca / 10 % 10, cca % 10)
                        + digits(resistance) + String.format(Locale.US, "%02X%02X", soc, soh);
                break;
            default:
                break;
        }
        int length = 2 + 2 + 1 + data.length() / 2 + 1;
        String body = String.format(Locale.US, "%04X%04X%02X", length, ~length & 0xFFFF, cmd) + data;
        int check = 0;
        for (int i = 0; i < body.length(); i += 2) check ^= Integer.parseInt(body.substring(i, i + 2), 16);
        return unhex("55AA" + body + String.format(Locale.US, "%02X", check));
    }

    /** A value as four bytes of decimal digits: tens, units, tenths, hundredths. */
    private static String digits(double value) {
        long v = Math.round(value * 100);
        return String.format(Locale.US, "%02d%02d%02d%02d", v / 1000 % 10, v / 100 % 10, v / 10 % 10, v % 10);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format(Locale.US, "%02X", b & 0xff));
        return sb.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
