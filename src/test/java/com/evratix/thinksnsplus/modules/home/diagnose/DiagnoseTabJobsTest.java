package com.evratix.thinksnsplus.modules.home.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import app.carlist.CarIconManager;
import app.diag.CarSoftManager;
import app.diagnose.ui.DiagnoseManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.coverage.VehicleCoverageActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportActivity;
import com.evratix.thinksnsplus.modules.home.mine.HisDecodingActivity;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.diagnose.Activity.downloadsoft.DiagSelnoNoActvitiy;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.diagnose.base.DiagnoseActivity;
import com.renvenix.diagnose.activity.elm.GadgetOBDActivity;
import com.renvenix.diagnose.activity.shop.ResetMainSoftActivity;
import com.renvenix.diagnose.activity.shop.ShopSoftListActivity;
import com.renvenix.diagnose.activity.sn.SnListActivity;
import com.renvenix.diagnose.activity.sn.SnTpmsRegisterActivity;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.us.evtavo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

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

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;
import prefs.PreferenceHelper;
import standin.DongleStandIn;
import standin.ShopOrderApi;
import standin.SoftwareApi;
import standin.StandInServer;

/**
 * The Diagnose tab's jobs, each started the way the user does: a logged-in user with a
 * registered dongle serial taps a tile of DiagnoseCheckFragment on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DiagnoseTabJobsTest {
    private Application app;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        TestSupport.signedInWithBluetooth(app);
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        // The device kind is kept in preferences that outlive a test: start from a plain device.
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "");
        PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 0);
        PreferenceHelper.getInstance(app).putString("SyteVexSerialNo", "");
        // A dongle an earlier test linked (its success broadcast reached that test's home) leaves the flag set.
        DiagnoseConstants.driviceConnStatus = false;
        TestSupport.resetTapGuards();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        // The tab takes no tap while the device's software list loads from the software cloud.
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        shadowOf(app).clearNextStartedActivities();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the view in the activity and opens the activity it starts, which must be the one named. */
    private <T extends Activity> T tap(Activity in, int id, Class<T> expected) {
        in.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T shown = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        return shown;
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void fullSystemStartsTheDiagnosisScreen() {
        DiagnoseActivity diagnosis = tap(home, R.id.diagnose_main_fullsys_layout, DiagnoseActivity.class);
        assertEquals(DiagnoseManager.DIAG_FRAGMENT2, diagnosis.getIntent().getStringExtra("diagnose_flag"));
        // The activity routes the flag to its first session page.
        assertEquals(DiagnoseManager.DIAG_FRAGMENT2, diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier).getClass().getName());
    }

    @Test
    public void leavingTheFullSystemScreenBeforeItsSoftwareIsThereClosesIt() {
        home.findViewById(R.id.diagnose_main_fullsys_layout).performClick();
        idle();
        ActivityController<DiagnoseActivity> screen = Robolectric.buildActivity(DiagnoseActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        screen.get().finish();
        screen.pause().stop().destroy();
        // The screen's own close ran to its end: its pages went with it.
        assertTrue(screen.get().getSupportFragmentManager().isDestroyed());
    }

    @Test
    public void reportAndHistoryOpenTheirPages() {
        DiagnoseReportActivity reports = tap(home, R.id.diagnose_main_report, DiagnoseReportActivity.class);
        assertTrue(!reports.isFinishing());
        TestSupport.resetTapGuards();
        HisDecodingActivity history = tap(home, R.id.diagnose_history, HisDecodingActivity.class);
        assertTrue(!history.isFinishing());
    }

    @Test
    public void pageShowsEitherReportDetailOrTheGptEntry() {
        assertTrue(home.findViewById(R.id.tv_report_detail).isShown() != home.findViewById(R.id.diagnose_main_gpt).isShown());
    }

    /** The page's view made again (as on back-stack navigation): it still hears the dongle link, and goes again without a throw. */
    @Test
    public void pageHearsTheDongleAfterItsViewIsMadeAgain() {
        FragmentManager pages = ((HomeActivity) home).homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_DIAGNOSE)).getChildFragmentManager();
        Fragment check = null;
        for (Fragment page : pages.getFragments()) if (page instanceof DiagnoseCheckFragment) check = page;
        pages.beginTransaction().detach(check).commitNow();
        pages.beginTransaction().attach(check).commitNow();
        app.sendBroadcast(new Intent("DPUDeviceConnectSuccess").putExtra("deviceName", "98599000").setPackage(app.getPackageName()));
        idle();
        assertTrue(DiagnoseConstants.driviceConnStatus);
        pages.beginTransaction().detach(check).commitNow();
    }

    @Test
    public void maintenanceOpensTheResetSoftwareList() {
        ResetMainSoftActivity list = tap(home, R.id.diagnose_main_maintance_layout, ResetMainSoftActivity.class);
        assertNotNull(list.findViewById(R.id.recyclerView));
    }

    @Test
    public void boughtMaintenanceFunctionStartsByReadingTheVin() throws Exception {
        PreferenceHelper.getInstance(app).putString("serialNo", "985990004329");
        bought("985990004329", "RESETOIL", "Oil reset", CarIconManager.TYPE_RESET);
        ResetMainSoftActivity list = tap(home, R.id.diagnose_main_maintance_layout, ResetMainSoftActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        TestSupport.resetTapGuards();
        rows.getChildAt(0).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(DiagnoseManager.READ_VIN_FRAGMENT, started.getStringExtra("diagnose_flag"));
        DiagnoseActivity diagnosis = Robolectric.buildActivity(DiagnoseActivity.class, started).setup().get();
        idle();
        assertEquals(DiagnoseManager.READ_VIN_FRAGMENT, diagnosis.getSupportFragmentManager()
                .findFragmentById(com.renvenix.x431.diag.R.id.layout_fragment_contanier).getClass().getName());
        DiagnoseManager.getInstance().onDiagnoseExit();
    }

    @Test
    public void hmlOpensTheHmlSoftwareListOnMiniPlus() {
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKDIAG MINI PLUS");
        ShopSoftListActivity list = tap(home, R.id.diagnose_main_hml, ShopSoftListActivity.class);
        assertEquals(8, list.getIntent().getIntExtra("flag", 0));
        assertNotNull(list.findViewById(R.id.recyclerView));
    }

    @Test
    public void toolsOpenTheElmGadget() {
        ToolsActivityNew tools = tap(home, R.id.diagnose_main_gadget, ToolsActivityNew.class);
        tools.findViewById(R.id.elm_327).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GadgetOBDActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra(ToolsActivityNew.BLUETOOTH_STATE, -1));
    }

    /** On a phone without Bluetooth the ELM327 tile opens nothing, and nothing is thrown. */
    @Test
    public void toolsElmTileWithoutBluetoothOpensNothing() {
        ToolsActivityNew tools = tap(home, R.id.diagnose_main_gadget, ToolsActivityNew.class);
        org.robolectric.shadows.ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // The tap's handler runs in a click stream: what it throws is kept.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            tools.findViewById(R.id.elm_327).performClick();
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        assertTrue(thrown.toString(), thrown.isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void toolsTpmsTileShowsAWord() {
        ToolsActivityNew tools = tap(home, R.id.diagnose_main_gadget, ToolsActivityNew.class);
        ViewGroup tpms = tools.findViewById(R.id.diagnose_main_tpms);
        assertTrue(tpms.isShown() && tpms.getChildAt(0) instanceof TextView);
        assertTrue(((TextView) tpms.getChildAt(0)).length() > 0);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void tilesShowAWordAndImagesAndATouchAtTheirCentreReachesTheirJob() {
        for (int id : new int[]{R.id.diagnose_main_obd_layout_big, R.id.diagnose_main_obd_layout, R.id.diagnose_main_maintance_layout,
                R.id.diagnose_main_tpms_layout, R.id.diagnose_main_hml, R.id.rl_repair_library}) {
            View word = ((ViewGroup) home.findViewById(id)).getChildAt(0);
            assertTrue(word instanceof TextView && ((TextView) word).length() > 0);
        }
        for (int id : new int[]{R.id.diagnose_main_search, R.id.diagnose_main_gadget}) {
            ImageView image = home.findViewById(id);
            assertTrue(image.isShown() && image.getWidth() > 0 && image.getHeight() > 0 && image.getDrawable() != null);
        }
        assertEquals(VehicleCoverageActivity.class.getName(), touch(R.id.diagnose_main_search));
        assertEquals(ToolsActivityNew.class.getName(), touch(R.id.diagnose_main_gadget));
        assertEquals(RepairLibraryActivity.class.getName(), touch(R.id.rl_repair_library));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void titleKeepsClearOfConnectAndTheImagesBesideIt() {
        View title = home.findViewById(R.id.tv_title_name), connect = home.findViewById(R.id.tv_connect);
        assertTrue(title.isShown() && connect.isShown());
        int[] titleAt = new int[2], connectAt = new int[2];
        title.getLocationInWindow(titleAt);
        connect.getLocationInWindow(connectAt);
        assertTrue(titleAt[0] + title.getWidth() <= connectAt[0]);
    }

    /** Scrolls the view into sight, touches the window at its centre and names the activity that starts. */
    private String touch(int id) {
        View view = home.findViewById(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        TestSupport.resetTapGuards();
        View root = home.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void coverageSearchKeepsTheVinInItsHistory() {
        VehicleCoverageActivity coverage = tap(home, R.id.diagnose_main_search, VehicleCoverageActivity.class);
        EditText vin = coverage.findViewById(R.id.et_search);
        vin.setText("LSVAU2180N2123456");
        coverage.findViewById(R.id.tv_search).performClick();
        idle();
        TagFlowLayout historyTags = coverage.findViewById(R.id.fl_history);
        assertEquals(1, historyTags.getAdapter().getCount());
    }

    @Test
    public void obdWithoutItsSoftwareOpensTheDownloadOnceTheDongleIsConnected() throws Exception {
        // The paired dongle (stand-in) is in range.
        android.bluetooth.BluetoothDevice dongle = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(dongle).setName("985990001234");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Collections.singleton(dongle));
        ShadowBluetoothSocket socket = shadowOf(dongle.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder()).start();

        BluetoothActivity connect = tap(home, R.id.diagnose_main_obd_layout, BluetoothActivity.class);
        // The connect screen's search (BluetoothScanManager) finds the one paired dongle and links it by itself.
        connect.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        for (int i = 0; i < 100 && !connect.isFinishing(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("985990001234", PreferenceHelper.getInstance(app).getString("bluetooth_name"));
        assertTrue(ConnectionManager.getInstance().isConnected());
        // The page's answer goes back to the tab, which goes on with the OBD package.
        shadowOf(home).receiveResult(connect.getIntent(), shadowOf(connect).getResultCode(), shadowOf(connect).getResultIntent());
        idle();
        ConnectionManager.getInstance().releaseConnection();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DiagSelnoNoActvitiy.class.getName(), started.getComponent().getClassName());
        assertEquals("EOBD2", started.getStringExtra("softPackageID"));
    }

    /**
     * The software cloud offers the package (type 1 software or 2 reset function) for the serial, the user orders
     * it and the order is paid; the home screen's load then keeps the serial's list.
     */
    private void bought(String serial, String id, String name, int type, String... more) throws Exception {
        com.google.gson.JsonObject soft = new com.google.gson.JsonObject();
        soft.addProperty("softPackageID", id);
        soft.addProperty("softName", name);
        soft.addProperty("type", type);
        for (int i = 0; i < more.length; i += 2) soft.addProperty(more[i], more[i + 1]);
        SoftwareApi.publish(serial, soft);
        String order = "{\"device_sn\":\"" + serial + "\",\"order_goods\":[{\"soft_package_id\":\"" + id + "\"}]}";
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/order/create")
                .header("Authorization", AppApplication.getAuthToken())
                .post(RequestBody.create(order, MediaType.get("application/json"))).build()).execute()) {
            ShopOrderApi.paid(com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("order_no").getAsString());
        }
        CarSoftManager.getInstance().loadIconsAsync(serial);
        TestSupport.await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
    }

    @Test
    public void motorcycleDevicesOpenTheirBoughtSoftware() throws Exception {
        // A motorcycle dongle (type 13) is made and sold, bound to its own account and chosen in the device list.
        TestSupport.signedIn(app, "moto-token", 13, "985990001234");
        String serial = "985990001313";
        TestSupport.post(StandInServer.baseUrl() + "api/v2/sales", "device_sn", serial, "act_code", "1313",
                "device_name", "THINKDIAG", "sn_type", "13");
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/device/active")
                .header("Authorization", AppApplication.getAuthToken())
                .post(new FormBody.Builder().add("device_sn", serial).add("act_code", "1313").build()).build()).execute().close();
        download.RangeFileServer files = new download.RangeFileServer();
        files.files.put("honda.zip", TestSupport.zip("V1.00/ANDROID.DEV/DIAG.INI"));
        bought(serial, "MOTO_HONDA", "Honda", CarSoftManager.TYPE_SYSTEM, "versionNo", "V1.00", "versionDetailId", "1313",
                "downloadLink", files.url("honda.zip"));
        RecyclerView devices = Robolectric.buildActivity(SnListActivity.class).setup().get().findViewById(R.id.recyclerView);
        TestSupport.await(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() > 0);
        RecyclerView serials = devices.getChildAt(0).findViewById(R.id.rv_content);
        serials.getChildAt(0).performClick();
        MotorDiagnoseActivity motor = tap(home, R.id.diagnose_main_fullsys_layout, MotorDiagnoseActivity.class);
        RecyclerView list = TestSupport.laidOut(motor.findViewById(R.id.recyclerView));
        assertEquals(1, list.getAdapter().getItemCount());
        // Its row shows the date the bought software runs until.
        assertTrue(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.free_time)).getText().toString()
                .matches("Expired date:\\d{4}-\\d{2}-\\d{2}"));
        // Its download installs the package, up to the motor licence request, which the licence server refuses.
        list.getChildAt(0).findViewById(R.id.tCarDownload).performClick();
        TestSupport.await(() -> {
            synchronized (standin.LicenceServer.requests) {
                return standin.LicenceServer.requests.stream().anyMatch(r -> r.contains("getMotorLicense") && r.contains("sn=" + serial));
            }
        });
        PreferenceHelper.getInstance(app).putInt(DeviceTypeUtils.KEY_SN_TYPE, 0);
        files.close();
    }

    @Test
    public void obdWithoutBluetoothPermissionNamesWhatItAsksAboveItsButtons() {
        shadowOf(app).denyPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        home.findViewById(R.id.diagnose_main_obd_layout).performClick();
        idle();
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        android.view.View location = asked.findViewById(com.renvenix.x431.diag.R.id.cl_location);
        android.view.ViewGroup sheet = (android.view.ViewGroup) location.getParent();
        assertTrue(sheet.indexOfChild(asked.findViewById(com.renvenix.x431.diag.R.id.btn_allow)) > sheet.indexOfChild(location));
        assertEquals(android.view.View.GONE, asked.findViewById(com.renvenix.x431.diag.R.id.cl_notice).getVisibility());
    }

    @Test
    public void tpmsWithoutAGunOffersItsRegistration() {
        home.findViewById(R.id.diagnose_main_tpms_layout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.activ).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SnTpmsRegisterActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tpmsWithAGunOffersTheUsersDongleToConnectAndEntersTpmsDiagnosisOnIt() throws Exception {
        // A gun is bound and the user's account holds a diagnosis dongle, but no device is current.
        OkHttpClient client = TestSupport.standInForEveryHost();
        String base = StandInServer.baseUrl();
        TestSupport.post(base + "api/v2/sales", "device_sn", "979860001234", "act_code", "1111", "device_name", "THINKDIAG");
        client.newCall(new Request.Builder().url(base + "api/device/active").post(new FormBody.Builder()
                .add("device_sn", "979860001234").add("act_code", "1111").build()).build()).execute().close();
        TestSupport.post(base + "api/v2/sales", "device_sn", "900020000001", "act_code", "2222", "device_name", "TPMS GUN");
        client.newCall(new Request.Builder().url(base + "api/v2/user/bindingPressureDevice").post(new FormBody.Builder()
                .add("pressure_serial_number", "900020000001").add("verify_code", "2222").build()).build()).execute().close();
        CarSoftManager.getInstance().deviceList = null; // (an earlier test's list)
        CarSoftManager.getInstance().fetchSnList();
        for (int i = 0; i < 100 && CarSoftManager.getInstance().deviceList == null; i++) {
            Thread.sleep(20);
            idle();
        }
        PreferenceHelper.getInstance(app).putString("SyteVexSerialNo", "900020000001");
        PreferenceHelper.getInstance(app).putString("serialNo", "");
        CarIcon tpms = new CarIcon();
        tpms.setSerialNo("979860001234");
        tpms.setSoftPackageId("TPMS");
        tpms.setIsDownload(true);
        CarIconManager.getInstance(app).saveIcon(tpms);
        DiagnoseManager.instance = null;

        home.findViewById(R.id.diagnose_main_tpms_layout).performClick();
        idle();
        RecyclerView devices = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        devices.measure(0, 0);
        devices.layout(0, 0, 480, 800);
        assertEquals(1, devices.getAdapter().getItemCount());
        devices.getLayoutManager().findViewByPosition(0).performClick();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("979860001234", DeviceTypeUtils.getSerialNo());
        assertEquals(DiagnoseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TPMS", started.getBundleExtra("sytevex_softinfo").getString("softpackageid"));
    }

    @Test
    public void repairLibraryOpensTheRecallRecordPage() {
        RepairLibraryActivity library = tap(home, R.id.rl_repair_library, RepairLibraryActivity.class);
        library.findViewById(R.id.diagnose_recall_record).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("web_url").contains("car_callback/home?serialNo=985990001234"));
    }

    /**
     * The GPT page's address comes with the home screen's web page addresses; on the next start the Diagnose page
     * shows its entry as soon as it is made, whenever the advert answers; the entry names itself and opens it.
     */
    @Test
    public void gptEntryShowsItsNameAndOpensItsPage() throws Exception {
        TestSupport.await(() -> !PreferenceHelper.getInstance(app).getStringOrDefault("DIAG_GPT_URL", "").isEmpty());
        // The Diagnose page asks for the advert as it starts; its check page is made when the window lays out.
        ActivityController<HomeActivity> next = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume();
        Thread.sleep(1000);
        idle();
        home = next.visible().get();
        ViewGroup gpt = home.findViewById(R.id.diagnose_main_gpt);
        assertEquals(View.VISIBLE, gpt.getVisibility());
        idle();
        assertTrue(gpt.getChildCount() > 0 && ((TextView) gpt.getChildAt(0)).getText().length() > 0);
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        CustomWEBActivity page = tap(home, R.id.diagnose_main_gpt, CustomWEBActivity.class);
        assertTrue(page.getIntent().getStringExtra("web_url").contains("h5/diag_gpt_url?serialNo=985990001234"));
    }
}
