package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.renvenix.tpms.BluetoothSytevexActivity;

import java.util.Collections;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;

import app.sytevex.SyteVexManager;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import telvedex.DeviceConnection;

/**
 * Connect the TPMS gun over Bluetooth: with no gun address kept yet, the gun's connection opens the
 * Bluetooth list, which picks the paired gun of the kept TPMS serial and keeps its address; the next
 * connection goes straight to that address.
 */
@RunWith(RobolectricTestRunner.class)
public class TpmsGunConnectTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        SyteVexManager.getInstance(app).closePhysicalDevice();
        ConnectionManager.getInstance().releaseConnection();
    }

    @Test
    public void theListPicksThePairedGunAndTheNextConnectionUsesItsAddress() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice gun = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        shadowOf(gun).setName("TPMS00001234");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(gun)));
        PreferenceHelper.getInstance(app).putString("SyteVexSerialNo", "TPMS00001234");
        SyteVexManager tpms = SyteVexManager.getInstance(app);
        // The diagnosis screen of a TPMS package asks for the gun (DiagnoseActivity, its own context).
        Activity diagnosis = Robolectric.buildActivity(Activity.class).setup().get();

        tpms.connectInBackground(diagnosis);
        Intent list = null;
        for (int i = 0; i < 100 && list == null; i++) {
            Thread.sleep(20);
            list = shadowOf(diagnosis).getNextStartedActivity();
        }
        assertNotNull(list);
        assertEquals(BluetoothSytevexActivity.class.getName(), list.getComponent().getClassName());
        ActivityController<BluetoothSytevexActivity> screen = Robolectric.buildActivity(BluetoothSytevexActivity.class, list).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:11:22:33:44:77", PreferenceHelper.getInstance(app).getString("bluetooth_address_sytevex"));
        screen.pause().stop().destroy();

        tpms.connectInBackground(diagnosis);
        for (int i = 0; i < 200 && (tpms.getDevice() == null || tpms.getDevice().getState() != DeviceConnection.STATE_CONNECTED); i++) {
            Thread.sleep(20);
        }
        assertEquals(DeviceConnection.STATE_CONNECTED, tpms.getDevice().getState());
        assertTrue(shadowOf(diagnosis).getNextStartedActivity() == null);
    }
}
