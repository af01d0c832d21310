package com.renvenix.diagnose.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import bluetooth3.BluetoothConnection;
import com.evratix.common.config.ApplicationConfig;
import connection.ConnectionManager;
import standin.DongleStandIn;
import telvedex.DeviceConnection;

/** A dongle query: the codec's frame goes out, the dongle's answer is analysed and parsed. */
@RunWith(RobolectricTestRunner.class)
public class DongleQueryTest {

    @After
    public void tearDown() {
        ConnectionManager.getInstance().releaseConnection();
    }

    @Test
    public void modeQueryReturnsTheDonglesStatus() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // As the program's Application does at start.
        ApplicationConfig.setAppInfo(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("985990001234");
        ShadowBluetoothSocket socket = shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        DeviceConnection c = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) c).connect(device);
        for (int i = 0; i < 500 && c.getState() != DeviceConnection.STATE_CONNECTED; i++) Thread.sleep(10);
        dongle.start();

        // Selecting mode 05: the dongle answers 6109 with the mode now in force and status 00.
        assertArrayEquals(new String[]{"05", "00"}, DeviceCommandUtils.executeReadQuery(c, "05"));
        assertEquals(1, dongle.received.size());
    }
}
