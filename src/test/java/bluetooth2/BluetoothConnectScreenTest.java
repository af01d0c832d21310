package bluetooth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;


import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.DongleStandIn;
import telvedex.DeviceConnection;

/** Connect the dongle: the connect screen lists the paired dongle and connects to the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectScreenTest {

    @After
    public void tearDown() {
        ConnectionManager.getInstance().releaseConnection();
        ConnectionManager.getInstance().setBluetoothMode(false, "");
    }

    @Test
    public void listsThePairedDongleAndConnectsToIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice dongle = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dongle).setName("985990001234");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        shadowOf(other).setName("Headset");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new java.util.HashSet<>(java.util.Arrays.asList(dongle, other)));
        org.robolectric.shadows.ShadowBluetoothSocket socket =
                shadowOf(dongle.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());

        ActivityController<BluetoothActivity> controller = Robolectric.buildActivity(BluetoothActivity.class).setup();
        BluetoothActivity activity = controller.get();
        activity.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        ShadowLooper.idleMainLooper();

        // Only the dongle's 12-character serial name is listed; the footer follows it.
        connectsTheOneListed(activity, "985990001234");
    }

    @Test
    public void aDongleFoundByTheScanIsListedAndConnected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice dongle = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        shadowOf(dongle).setName("985990005678");
        org.robolectric.shadows.ShadowBluetoothSocket socket =
                shadowOf(dongle.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:88");
        shadowOf(other).setName("Headset");

        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        activity.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        ShadowLooper.idleMainLooper();
        // Discovery finds an unpaired dongle and a headset; only the dongle's serial name is listed.
        for (BluetoothDevice found : new BluetoothDevice[]{other, dongle}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        }
        ShadowLooper.idleMainLooper();
        connectsTheOneListed(activity, "985990005678");
    }

    @Test
    public void aNewModuleMiniDongleIsFoundByTheLeScan() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice dongle = ShadowBluetoothDevice.newInstance("00:11:22:33:44:99");
        shadowOf(dongle).setName("989140004321");
        org.robolectric.shadows.ShadowBluetoothSocket socket =
                shadowOf(dongle.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        // The device list stores the mini the user picked, with the new Bluetooth module.
        com.evratix.common.bean.DeviceListBean mini = new com.evratix.common.bean.DeviceListBean();
        mini.setDevice_sn("989140004321");
        mini.setIs_new_blue(1);
        com.renvenix.diagnose.utils.DeviceTypeUtils.saveDeviceInfo(mini);

        BluetoothActivity activity = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        assertTrue(ConnectionManager.getInstance().isBleMode());
        activity.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        for (android.bluetooth.le.ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(1, new android.bluetooth.le.ScanResult(dongle, null, -50, 0));
        }
        ShadowLooper.idleMainLooper();
        connectsTheOneListed(activity, "989140004321");
    }

    /** The list shows one dongle; tapping it connects the link and keeps its serial name. */
    private static void connectsTheOneListed(BluetoothActivity activity, String serial) throws InterruptedException {
        ListView list = activity.findViewById(com.renvenix.x431.diag.R.id.listview_show);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        list.performItemClick(list.getChildAt(0), 0, 0);

        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        for (int i = 0; i < 500 && connection.getState() != DeviceConnection.STATE_CONNECTED; i++) Thread.sleep(10);
        assertEquals(DeviceConnection.STATE_CONNECTED, connection.getState());
        assertEquals(serial, PreferenceHelper.getInstance(activity).getString("bluetooth_name"));
    }
}
