package bond;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Set;

import prefs.PreferenceHelper;

/**
 * Bluetooth pairing of the diagnosis dongle, whose Bluetooth name is its serial number.
 */
public class BondUtils {

    /** The phone is paired with a device named serialNo. */
    public static boolean hasSerial(Context context, String serialNo) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || serialNo == null) {
            return false;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return false;
        }
        for (BluetoothDevice device : bonded) {
            if (serialNo.equals(device.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The saved Bluetooth address belongs to another dongle than serialNo. */
    public static boolean needsRebind(Context context, String serialNo) {
        return !serialNo.equals(PreferenceHelper.getInstance(context).getString("bluetooth_name"));
    }
}
