package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.carlist.CarIconManager;
import app.diagnose.ui.DiagnoseManager;
import app.diagnose.config.StoragePaths;
import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.DongleStandIn;
import standin.StandInServer;
import telvedex.DeviceConnection;

/**
 * Full-system diagnosis (P6) from the Diagnose tab: with the dongle linked and the car search
 * package (AUTOSEARCH) installed, the diagnose page's start button starts the search package on the
 * dongle, which first needs its licence; no licence is issued and the start ends at the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FullSystemDiagnosisTest {
    private static final String SERIAL = "985990004321";

    @After
    public void tearDown() {
        DiagnoseConstants.driviceConnStatus = false;
        ConnectionManager.getInstance().releaseConnection();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void theStartButtonRunsTheCarSearchUpToTheLicenceRefusal() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        new AuthRepository().saveAuthBean(auth);
        PreferenceHelper.getInstance(app).putString("serialNo", SERIAL);
        TestSupport.resetTapGuards();
        // The diagnosis flow's state is one per process: start from the state a fresh start has.
        DiagnoseManager.instance = null;
        DiagnoseLogAutoFeedback.setSendingFeedback(false);

        // The dongle is linked (the Bluetooth screen's result sets the link flag).
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName(SERIAL);
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID);
        ShadowBluetoothSocket link = shadowOf(socket);
        DongleStandIn dongle = new DongleStandIn(link.getOutputStreamSink(), link.getInputStreamFeeder());
        DeviceConnection connection = ConnectionManager.getInstance().obtainConnection(app, true, SERIAL);
        ((BluetoothConnection) connection).connect(device);
        for (int i = 0; i < 500 && connection.getState() != DeviceConnection.STATE_CONNECTED; i++) Thread.sleep(10);
        dongle.start();
        DiagnoseConstants.driviceConnStatus = true;
        // The car search package is installed for the serial.
        CarIconManager.getInstance(app).insertCarVersion(SERIAL, "AUTOSEARCH",
                new StoragePaths(app).getLibPath(app, SERIAL, "AUTOSEARCH", "V10.10"), "EN");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(com.us.evtavo.R.id.diagnose_main_fullsys_layout).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), started.getComponent().getClassName());
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, started).setup().get();
        idle();

        diagnosis.findViewById(com.renvenix.x431.diag.R.id.btn_start_diagnose).performClick();
        Dialog shown = null;
        for (int i = 0; i < 60 && !(shown instanceof MessageDialog && shown.isShowing()); i++) {
            idle();
            Thread.sleep(500);
            shown = ShadowDialog.getLatestDialog();
        }

        // The search package started on the dongle: it was reset, then asked for its licence.
        assertTrue(dongle.received.size() > 0);
        assertEquals("AUTOSEARCH", diagnosis.getRunningInfo().getSoftPackageid());
        String refused = app.getString(com.evratix.common.R.string.vci_failed_to_load_data);
        assertTrue(((MessageDialog) shown).getmContentMessage().getText().toString().startsWith(refused));
    }
}
