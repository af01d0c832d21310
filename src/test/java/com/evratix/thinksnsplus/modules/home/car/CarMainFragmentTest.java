package com.evratix.thinksnsplus.modules.home.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.DongleStandIn;
import telvedex.DeviceConnection;

/**
 * The car dashboard (nothing in the app shows it; hosted by name): without a dongle its tip opens the connect
 * screen; with the dongle connected it sets the dongle's mode, starts its car-condition recording and polls the
 * car's data, showing the car's speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class CarMainFragmentTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        ConnectionManager.getInstance().releaseConnection();
        // The page set up the app-wide dongle link manager: release it, as leaving the app does.
        if (com.renvenix.diagnose.utils.DeviceConnectManager.instance != null) {
            com.renvenix.diagnose.utils.DeviceConnectManager.instance.release();
        }
        DiagnoseConstants.driviceConnStatus = false;
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theDashboardPollsTheCarsSpeedFromTheDongle() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("985990001234");
        org.robolectric.shadows.ShadowBluetoothSocket socket =
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        DongleStandIn dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        dongle.speed = 88;

        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CarMainFragment page = new CarMainFragment();
        page.setUserVisibleHint(true);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Not connected: the page shows its tip, whose tap opens the dongle's connect screen.
        assertEquals(View.VISIBLE, page.mBtTips.getVisibility());
        TestSupport.resetTapGuards();
        page.mBtTips.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BluetoothActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The dongle connects (as the connect screen does); the link's broadcast tells the page, and the user
        // comes back to it.
        DeviceConnection link = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) link).connect(device);
        waitFor(() -> link.getState() == DeviceConnection.STATE_CONNECTED);
        dongle.start();
        waitFor(() -> DiagnoseConstants.driviceConnStatus);
        host.pause().resume();

        // The car's 88 km/h.
        waitFor(() -> page.speed == 88);
        assertEquals("km/h", page.speedUnit);
        assertEquals(View.GONE, page.mBtTips.getVisibility());
        assertEquals("12", page.obdMode);
    }
}
