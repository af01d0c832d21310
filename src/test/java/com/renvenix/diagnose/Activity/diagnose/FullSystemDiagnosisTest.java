package com.renvenix.diagnose.Activity.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;


import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.readvin.vehicle.ReadVinFragment;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import app.diagnose.ui.DiagnoseManager;
import app.diagnose.config.StoragePaths;
import app.sytevex.SyteVexManager;
import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.DongleStandIn;
import standin.LicenceServer;
import standin.RemoteDiagApi;
import standin.SerialStateApi;
import standin.SoftwareApi;
import telvedex.DeviceConnection;

/**
 * Full-system diagnosis from the Diagnose tab: with the car search package (AUTOSEARCH)
 * installed, the diagnose page's start button starts the search package on the dongle (connecting
 * it first when it is not linked yet), which first needs its licence; the licence stand-in refuses
 * it and the start ends at the refusal. The OBD tile starts the OBD package the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class FullSystemDiagnosisTest {
    private static final String SERIAL = "985990004321";
    private static final String ADDRESS = "00:11:22:33:44:55";
    private Application app;
    private DongleStandIn dongle;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.onDevice(SERIAL);
        PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 0);
        // The diagnosis flow's state is one per process: start from the state a fresh start has.
        DiagnoseManager.instance = null;
        DiagnoseLogAutoFeedback.setSendingFeedback(false);
        // The dongle at the far end of the Bluetooth link; the connect screen kept its name and address.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(device).setName(SERIAL);
        ShadowBluetoothSocket link = shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        dongle = new DongleStandIn(link.getOutputStreamSink(), link.getInputStreamFeeder());
        dongle.start();
        PreferenceHelper.getInstance(app).putString("bluetooth_name", SERIAL);
        PreferenceHelper.getInstance(app).putString("bluetooth_address", ADDRESS);
        // The car search package is installed for the serial.
        CarIconManager.getInstance(app).insertCarVersion(SERIAL, "AUTOSEARCH",
                new StoragePaths(app).getLibPath(app, SERIAL, "AUTOSEARCH", "V10.10"), "EN");
    }

    @After
    public void tearDown() throws InterruptedException {
        TestSupport.closeScreens();
        DiagnoseConstants.driviceConnStatus = false;
        CarSoftManager.getInstance().deviceList = null;
        ConnectionManager.getInstance().releaseConnection();
        PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 0);
        // A licence run the test's starts left going (it waits seconds for the dongle) ends before the next test links its own.
        com.renvenix.diagnose.utils.TaskScheduler runs = com.renvenix.diagnose.utils.TaskScheduler.instance;
        for (int i = 0; i < 200 && runs != null && runs.executor.getActiveCount() > 0; i++) Thread.sleep(50);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Links the dongle the way the Bluetooth screen leaves it (its result sets the link flag). */
    private void linkDongle() throws Exception {
        DeviceConnection connection = ConnectionManager.getInstance().obtainConnection(app, true, SERIAL);
        ((BluetoothConnection) connection).connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS));
        for (int i = 0; i < 500 && connection.getState() != DeviceConnection.STATE_CONNECTED; i++) Thread.sleep(10);
        DiagnoseConstants.driviceConnStatus = true;
    }

    /** Taps the tile on the home screen and opens the diagnosis screen it starts. */
    private ActivityController<DiagnoseActivity> openFromTile(int tile) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen loads the serial's car list in the background; the tiles wait for it.
        for (int i = 0; i < 100 && CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADING; i++) {
            Thread.sleep(50);
            idle();
        }
        idle();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(tile).performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(DiagnoseActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<DiagnoseActivity> diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, started).setup();
        idle();
        return diagnosis;
    }

    /** Waits for the licence refusal and checks the licence server was asked for the serial. */
    private void assertRefused(DiagnoseActivity diagnosis, String packageId) throws Exception {
        assertRefused(diagnosis, packageId, app.getString(com.evratix.common.R.string.vci_failed_to_load_data));
    }

    private void assertRefused(DiagnoseActivity diagnosis, String packageId, String refused) throws Exception {
        int asked = LicenceServer.requests.size();
        Dialog shown = null;
        // (an earlier test's session, still at its licence, may show its own refusal first)
        for (int i = 0; i < 60 && !(shown instanceof MessageDialog && shown.isShowing()
                && ((MessageDialog) shown).getmContentMessage().getText().toString().startsWith(refused)); i++) {
            idle();
            Thread.sleep(500);
            shown = ShadowDialog.getLatestDialog();
        }
        // The package started on the dongle: it was reset, then asked for its licence.
        assertTrue(dongle.received.size() > 0);
        assertEquals(packageId, diagnosis.getRunningInfo().getSoftPackageid());
        assertTrue(((MessageDialog) shown).getmContentMessage().getText().toString().startsWith(refused));
        assertTrue(LicenceServer.requests.size() > asked);
        assertTrue(LicenceServer.requests.get(LicenceServer.requests.size() - 1).contains(SERIAL));
    }

    @Test
    public void theStartButtonRunsTheCarSearchUpToTheLicenceRefusal() throws Exception {
        // The start fetches the serial service's addresses.
        TestSupport.launched(app);
        linkDongle();
        DiagnoseActivity diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout).get();
        int marked = SerialStateApi.updates(SERIAL);

        diagnosis.findViewById(com.renvenix.x431.diag.R.id.btn_start_diagnose).performClick();
        assertRefused(diagnosis, "AUTOSEARCH");
        // The linked dongle's serial was marked in use (once more than by earlier starts) and reported.
        TestSupport.await(() -> SerialStateApi.updates(SERIAL) == marked + 1 && SerialStateApi.reports().contains(SERIAL + ":2"));
    }

    @Test
    public void theStartConnectsTheDongleFirstThenGoesOn() throws Exception {
        DiagnoseActivity diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout).get();

        diagnosis.findViewById(com.renvenix.x431.diag.R.id.btn_start_diagnose).performClick();
        assertRefused(diagnosis, "AUTOSEARCH");
        assertEquals(DeviceConnection.STATE_CONNECTED, ConnectionManager.getInstance().getConnection().getState());
    }

    @Test
    public void theEnginesDeviceChangeNoticeLinksTheSavedDongle() throws Exception {
        DiagnoseActivity diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout).get();
        // The engine tells that the device changed (message 57): the link is dropped and made again.
        android.os.Message notice = android.os.Message.obtain(null, 57);
        notice.getData().putString("device_information_key", "device_information_change_device");
        diagnosis.replyMessenger.send(notice);
        idle();
        DeviceConnection connection = ConnectionManager.getInstance().getConnection();
        for (int i = 0; i < 500 && connection.getState() != DeviceConnection.STATE_CONNECTED; i++) Thread.sleep(10);
        assertEquals(DeviceConnection.STATE_CONNECTED, connection.getState());
        assertEquals(0, ConnectionManager.getInstance().getFixSubMode());
    }

    @Test
    public void anUnreachableDongleOpensTheConnectScreenWithThePackage() throws Exception {
        // No dongle answers: the link's socket is closed before it connects.
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS).createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID).close();
        DiagnoseActivity diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout).get();

        diagnosis.findViewById(com.renvenix.x431.diag.R.id.btn_start_diagnose).performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(BluetoothActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("Lib_path").endsWith("AUTOSEARCH" + File.separator + "V10.10"));
        assertTrue(!diagnosis.loadingDialog.isShowing());
        assertNotNull(((android.view.View) diagnosis.loadingDialog.messageView.getParent()).getBackground());
    }

    @Test
    public void aMotorcycleDongleShowsTheRefusalOfItsMotorLicence() throws Exception {
        linkDongle();
        DiagnoseActivity diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout).get();
        // The dongle is a motorcycle one (type 13): its licence is the motor licence.
        PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 13);

        diagnosis.findViewById(com.renvenix.x431.diag.R.id.btn_start_diagnose).performClick();
        assertRefused(diagnosis, "AUTOSEARCH", app.getString(com.evratix.common.R.string.vci_failed_to_load_data) + ":3");
    }

    @Test
    public void aVinOnlyStartRunsTheCarSearchWithTheVin() throws Exception {
        linkDongle();
        ActivityController<DiagnoseActivity> diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_fullsys_layout);
        shadowOf(app).clearNextStartedActivities();

        // A start that only has a VIN (the VIN of an open-by-VIN request).
        android.os.Bundle vin = new android.os.Bundle();
        vin.putString("VIN_CODE", "LSVAU2180N2123456");
        diagnosis.newIntent(new Intent(app, DiagnoseActivity.class).putExtra("VIN_INFO", vin));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals("LSVAU2180N2123456", start.getStringExtra("vin_scan"));
        diagnosis.newIntent(start);
        assertRefused(diagnosis.get(), "AUTOSEARCH");
        assertEquals("LSVAU2180N2123456", diagnosis.get().getRunningInfo().getVin());
    }

    @Test
    public void theReadVinPageReadsTheCarsVinFromTheDongleAndLooksItUp() throws Exception {
        TestSupport.graphOnStandInForEveryHost(app);
        RemoteDiagApi.vehicle("WBAFE41040LX12345", "BMW", "X5", "2020");
        dongle.serial = SERIAL;
        dongle.vin = "WBAFE41040LX12345";
        // The dongle was activated before.
        PreferenceHelper.getInstance(app).putString("device_serialnum_activation", SERIAL + "true");
        linkDongle();

        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, new Intent(app, DiagnoseActivity.class)
                .putExtra("diagnose_flag", DiagnoseManager.READ_VIN_FRAGMENT)).setup().get();
        ReadVinFragment page = (ReadVinFragment) diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier);
        for (int i = 0; i < 100 && !"BMW".equals(page.carMake); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("WBAFE41040LX12345", page.m_VIN);
        assertEquals("X5", page.carModel);
        // Each character's slot is as tall as its text, so the VIN shows whole.
        for (int i = 0; i < page.vinContainer.getChildCount(); i++) {
            android.widget.TextView character = (android.widget.TextView) page.vinContainer.getChildAt(i);
            assertTrue(character.getLayoutParams().height >= character.getTextSize());
        }
        DiagnoseManager.getInstance().onDiagnoseExit();
    }

    @Test
    public void aTpmsStartEntersGunDiagnosisWithTheGunPackage() throws Exception {
        CarIcon tpms = new CarIcon();
        tpms.setSerialNo(SERIAL);
        tpms.setSoftPackageId("TPMS");
        tpms.setName("TPMS");
        tpms.setIsDownload(true);
        CarIconManager.getInstance(app).saveIcon(tpms);
        CarIconManager.getInstance(app).insertCarVersion(SERIAL, "TPMS", new StoragePaths(app).getLibPath(app, SERIAL, "TPMS", "V10.20"), "EN");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        SyteVexManager.getInstance(app).openSyteVexDiagnosis(home);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("TPMS", started.getBundleExtra("sytevex_softinfo").getString("softpackageid"));
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, started).setup().get();
        idle();
        assertTrue(DiagnoseManager.getInstance().isCurrentDiagType(DiagnoseManager.SYTEVEX_DIAG));
        assertEquals("TPMS", diagnosis.getRunningInfo().getSoftPackageid());
        assertEquals("V10.20", diagnosis.getRunningInfo().getSoftVersion());
    }

    /**
     * Links the dongle and starts the OBD package from the OBD tile: the software cloud publishes it (V12.00, its
     * fault-code library V1.23) for the serial, the app's list load keeps it and it is installed.
     */
    private ActivityController<DiagnoseActivity> startObd() throws Exception {
        linkDongle();
        SoftwareApi.publish(SERIAL, com.google.gson.JsonParser.parseString(
                "{softPackageID:'EOBD2',softName:'EOBD',versionNo:'V12.00',zyVersion:'V1.23'}").getAsJsonObject());
        CarSoftManager.getInstance().loadIconsAsync(SERIAL);
        TestSupport.await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
        String lib = new StoragePaths(app).getLibPath(app, SERIAL, "EOBD2", "V12.00");
        new File(lib).mkdirs();
        CarIconManager.getInstance(app).insertCarVersion(SERIAL, "EOBD2", lib, "EN");
        ActivityController<DiagnoseActivity> diagnosis = openFromTile(com.us.evtavo.R.id.diagnose_main_obd_layout);

        // The connect page starts the package on the screen, which is open already (single task).
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals("EOBD2", start.getStringExtra("softpackageid"));
        assertEquals("0", start.getStringExtra("model"));
        diagnosis.newIntent(start);
        return diagnosis;
    }

    @Test
    public void theObdTileStartsTheObdPackageOnTheDiagnosisScreen() throws Exception {
        assertRefused(startObd().get(), "EOBD2");
        // The licence was asked for the package and its version.
        String sent = LicenceServer.requests.get(LicenceServer.requests.size() - 1);
        assertTrue(sent.contains("\"autoCode\":\"EOBD2\"") && sent.contains("\"versionNo\":\"V12.00\""));
    }

    @Test
    public void aType7DevicesObdStartAsksItsLicenceForThePackagesFaultCodeVersion() throws Exception {
        // The dongle's serial, sold as a type-7 one, is activated and picked in Me → Devices: its licence is asked with
        // the fault-code version the software cloud published for the package, and its parent package.
        com.evratix.thinksnsplus.modules.home.mine.MeTabTest.pickedInTheDeviceList(SERIAL, "sn_type", "7");
        assertRefused(startObd().get(), "EOBD2", app.getString(com.evratix.common.R.string.vci_failed_to_load_data) + ":8");
        String sent = LicenceServer.requests.get(LicenceServer.requests.size() - 1);
        assertTrue(sent.contains("getNewSmallLicense") && sent.contains("autoCode=EOBD2") && sent.contains("zyVersion=1.23"));
    }
}
