package connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.function.Predicate;

import app.diagnose.config.DeviceUtils2;
import bluetooth3.BluetoothConnection;
import com.renvenix.diagnose.utils.DeviceCommandUtils;
import com.evratix.thinksnsplus.base.TestSupport;
import standin.DongleStandIn;
import telvedex.DeviceConnection;

/** The dongle link: ConnectionManager's Bluetooth connection to a stand-in dongle. */
@RunWith(RobolectricTestRunner.class)
public class DongleLinkTest {
    private Application app;
    private BluetoothDevice device;
    private BluetoothSocket bluetoothSocket;
    private ShadowBluetoothSocket socket;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("985990001234");
        bluetoothSocket = device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID);
        socket = shadowOf(bluetoothSocket);
    }

    @After
    public void tearDown() {
        ConnectionManager.getInstance().releaseConnection();
    }

    private static void waitForState(DeviceConnection c, int state) throws InterruptedException {
        for (int i = 0; i < 500 && c.getState() != state; i++) Thread.sleep(10);
        assertEquals(state, c.getState());
    }

    /** Whether the app has sent such a broadcast; the link's thread sends them after it sets the state, so the list is copied before it is searched. */
    private boolean sent(Predicate<Intent> match) {
        return new ArrayList<>(shadowOf(app).getBroadcastIntents()).stream().anyMatch(match);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    @Test
    public void connectsAndReadsTheDonglesAnswerToAFrame() throws Exception {
        DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        DeviceConnection c = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) c).connect(device);
        waitForState(c, DeviceConnection.STATE_CONNECTED);
        assertTrue(ConnectionManager.getInstance().isConnected());
        dongle.start();

        byte[] request = DongleStandIn.frame(0xF8, 0xF0, 0x07, new byte[]{0x21, 0x03});
        assertTrue(DeviceUtils2.sendWithTimeout(request, c, 3000));
        assertEquals(hex(DongleStandIn.frame(0xF0, 0xF8, 0x07, new byte[]{0x61, 0x03, 0x00})), c.getCommand());
        assertEquals(1, dongle.received.size());

        ConnectionManager.getInstance().closeConnection();
        assertEquals(DeviceConnection.STATE_NONE, c.getState());
        // a close asked for is no lost link
        Thread.sleep(100);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "DPUDeviceConnectDisconnected".equals(i.getAction())));
    }

    @Test
    public void aLinkLeftAloneAfterItsWriterEndedStaysUpAndReadsTheVin() throws Exception {
        DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        dongle.vin = "WBAFE41040LX12345";
        DeviceConnection c = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) c).connect(device);
        waitForState(c, DeviceConnection.STATE_CONNECTED);
        dongle.start();
        // A pool thread sends a frame and ends, as an idle one does after a minute.
        Thread writer = new Thread(() -> DeviceUtils2.sendWithTimeout(DongleStandIn.frame(0xF8, 0xF0, 0x07, new byte[]{0x21, 0x03}), c, 3000));
        writer.start();
        writer.join();
        // (each end of the link looks for its last writer once a second and gives up at the third look)
        Thread.sleep(6500);
        assertEquals(DeviceConnection.STATE_CONNECTED, c.getState());
        assertEquals("WBAFE41040LX12345", DeviceCommandUtils.readVinInfo(c)[2]);
    }

    @Test
    public void aFailedConnectLeavesTheLinkDown() throws Exception {
        // the dongle is out of range: its socket refuses the connection
        socket.setConnectException(new IOException("no dongle in range"));
        bluetoothSocket.close();
        DeviceConnection c = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) c).connect(device);
        Thread.sleep(200);
        waitForState(c, DeviceConnection.STATE_NONE);
        assertEquals(false, DeviceUtils2.sendWithTimeout(new byte[]{0x55}, c, 200));
        // the scan list finds the failed row by the address the fail broadcast carries
        TestSupport.await(() -> sent(i -> "DPUDeviceConnectFail".equals(i.getAction())
                && "00:11:22:33:44:55".equals(i.getStringExtra("deviceName"))));
    }

    @Test
    public void aDongleThatGoesAwayTakesTheLinkDownAndSaysSo() throws Exception {
        DeviceConnection c = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) c).connect(device);
        waitForState(c, DeviceConnection.STATE_CONNECTED);
        // the dongle is switched off: its end of the link closes
        socket.getInputStreamFeeder().close();
        waitForState(c, DeviceConnection.STATE_NONE);
        assertEquals(false, ConnectionManager.getInstance().isConnected());
        TestSupport.await(() -> sent(i -> "action.bt.device.con.lost".equals(i.getAction())));
        // the diagnosis screen hears a live link that went
        TestSupport.await(() -> sent(i -> "DPUDeviceConnectDisconnected".equals(i.getAction())));
    }
}
