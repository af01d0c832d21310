package com.renvenix.diagnose.activity.sn;

import static com.evratix.thinksnsplus.base.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.diag.CarSoftManager;
import app.diagnose.config.StoragePaths;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.ShopOrderApi;
import standin.SoftwareApi;
import standin.StandInServer;

/**
 * Device serials: from the Me tab's device list the user activates a sold dongle with its serial and
 * 8-character code; the stand-in binds it to the user, and the device list then shows it. A wrong code is
 * refused and binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DeviceSerialJobsTest {
    private Application app;

    /** Runs before the Application is made, so the app's graph is built on the stand-in's base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        AuthBean auth = new AuthBean();
        auth.setAccess_token("sn-token");
        auth.setCc("cc-5");
        auth.setGoloToken("golo-5");
        auth.setUser_id(5);
        new AuthRepository().saveAuthBean(auth);
    }

    /**
     * Taps the view as a user does, a while after the last tap: the app's and ButterKnife's double-tap guards
     * are statics that outlive a test (ButterKnife's re-enabling post dies with the last test's looper).
     */
    private static void tap(android.view.View view) throws Exception {
        TestSupport.resetTapGuards();
        view.performClick();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Intent next(Class<?> expected) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T shown = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return shown;
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void activatingASoldSerialBindsItToTheUser() throws Exception {
        ShopOrderApi.sell("985990007777", "12345678", "THINKDIAG MINI");
        download.RangeFileServer files = new download.RangeFileServer();
        files.files.put("firmware.zip", TestSupport.zip("Diagnostic/Configure/Download/DOWNLOAD.ini", "Diagnostic/Configure/Download/DOWNLOAD.bin"));
        SoftwareApi.publish("985990007777", com.google.gson.JsonParser.parseString(
                "{softPackageID:'DOWNLOAD',versionNo:'V1.10',versionDetailId:'7',downloadLink:'" + files.url("firmware.zip") + "'}").getAsJsonObject());
        SnRegisterActivity register = addFromMe(open(HomeActivity.class, TestSupport.launched(app)), R.id.tv_pop_item1, SnRegisterActivity.class);

        ((EditText) register.findViewById(R.id.et_sn)).setText("985990007777");
        ((EditText) register.findViewById(R.id.et_vertify_code)).setText("87654321");
        tap(register.findViewById(R.id.bt_sure));
        await(() -> ((EditText) register.findViewById(R.id.et_vertify_code)).getText().length() == 0);
        assertEquals(null, ShopOrderApi.deviceOwner("985990007777"));

        ((EditText) register.findViewById(R.id.et_vertify_code)).setText("12345678");
        Thread.sleep(600); // the screen takes one tap per half second
        tap(register.findViewById(R.id.bt_sure));
        await(() -> ShopOrderApi.deviceOwner("985990007777") != null);
        // The activation's firmware check finds the serial's published firmware.
        await(() -> "V1.10".equals(com.evratix.common.config.ApplicationConfig.firmWareVerNo));
        assertEquals("V1.10", com.evratix.common.config.ApplicationConfig.firmWareVerNo);
        // Its forced download fetches that firmware from the cloud and unpacks it.
        await(() -> new java.io.File(StoragePaths.getSerialDir("985990007777", false), "Diagnostic/Configure/Download/DOWNLOAD.bin").isFile());
        files.close();

        SnListActivity list = open(SnListActivity.class, new Intent(app, SnListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(row(rows, "985990007777") != null);
    }

    /** Me -> Devices -> + and the choice (activate a serial or a TPMS gun); answers the screen it opens. */
    private <T extends Activity> T addFromMe(HomeActivity home, int choice, Class<T> screen) throws Exception {
        tap(home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine));
        idle();
        tap(home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE))
                .getView().findViewById(R.id.rl_mine_device));
        SnListActivity devices = open(SnListActivity.class, next(SnListActivity.class));
        tap(devices.findViewById(R.id.tv_add));
        PopupWindow choices = shadowOf(app).getLatestPopupWindow();
        tap(choices.getContentView().findViewById(choice));
        return open(screen, next(screen));
    }

    /** The device list's row of that serial (null when not listed). */
    private static android.view.View row(RecyclerView rows, String serial) {
        RecyclerView serials = rows.getChildAt(0).findViewById(R.id.rv_content);
        for (int i = 0; i < serials.getChildCount(); i++) {
            android.view.View row = serials.getChildAt(i);
            if (serial.equals(((TextView) row.findViewById(R.id.register_time)).getText().toString())) return row;
        }
        return null;
    }

    /** Binds a sold serial to the logged-in user, as the register screen's activation does. */
    private static void bind(String serial) throws Exception {
        ShopOrderApi.sell(serial, "11112222", "THINKDIAG MINI");
        okhttp3.Request active = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/device/active")
                .header("Authorization", AppApplication.getAuthToken())
                .post(new okhttp3.FormBody.Builder().add("device_sn", serial).add("act_code", "11112222").build()).build();
        new okhttp3.OkHttpClient().newCall(active).execute().close();
    }

    @Test
    public void tappingABoundSerialSwitchesTheDevice() throws Exception {
        bind("985990001111");
        bind("985990002222");
        prefs.PreferenceHelper.getInstance(app).putString("serialNo", "985990001111");
        SnListActivity list = open(SnListActivity.class, new Intent(app, SnListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tap(row(rows, "985990002222"));
        assertEquals("985990002222", prefs.PreferenceHelper.getInstance(app).getString("serialNo"));
    }

    @Test
    public void theDeviceSectionsActivateButtonOpensSerialRegistration() throws Exception {
        bind("985990006161");
        SnListActivity list = open(SnListActivity.class, new Intent(app, SnListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        tap(rows.getChildAt(0).findViewById(R.id.tv_active));
        assertEquals("1", next(SnRegisterActivity.class).getStringExtra("flag"));
    }

    @Test
    public void scannedCodeActivatesTheSerial() throws Exception {
        ShopOrderApi.sell("985990008888", "23456789", "THINKDIAG MINI");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        SnRegisterActivity register = open(SnRegisterActivity.class,
                new Intent(app, SnRegisterActivity.class).putExtra("flag", "1"));
        tap(register.findViewById(R.id.scan_img));
        idle();
        Intent started = shadowOf(register).getNextStartedActivityForResult().intent;
        com.evratix.baseproject.model.scan.ScanCodeActivity scan =
                open(com.evratix.baseproject.model.scan.ScanCodeActivity.class, started);
        // The camera view's decoder hands the screen the code it read.
        scan.onScanQRCodeSuccess("sn:985990008888code:23456789");
        assertTrue(scan.isFinishing());
        shadowOf(register).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        await(() -> ShopOrderApi.deviceOwner("985990008888") != null);
    }

    @Test
    public void aSoldTpmsGunIsBoundWithItsCode() throws Exception {
        ShopOrderApi.sell("900020005555", "34567890", "TPMS GUN");
        SnTpmsRegisterActivity register = open(SnTpmsRegisterActivity.class, new Intent(app, SnTpmsRegisterActivity.class));
        ((EditText) register.findViewById(R.id.et_sn)).setText("900020005555");
        ((EditText) register.findViewById(R.id.et_vertify_code)).setText("34567890");
        tap(register.findViewById(R.id.bt_sure));
        await(register::isFinishing);
        assertTrue(ShopOrderApi.gunOwner("900020005555") != null);
        assertEquals("900020005555", prefs.PreferenceHelper.getInstance(app).getString("SyteVexSerialNo"));
    }

    @Test
    public void aBoundTpmsGunIsListedAndShowsTheDiagnoseTpmsTile() throws Exception {
        ShopOrderApi.sell("900020006363", "45678901", "TPMS GUN");
        com.evratix.thinksnsplus.modules.login.LoginActivityNew login = TestSupport.loginScreenOf("gina6363@example.com", "g1234567");
        ((EditText) login.findViewById(R.id.et_complete_input)).setText("gina6363@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("g1234567");
        tap(login.findViewById(R.id.bt_login_login));
        SnTpmsRegisterActivity register = addFromMe(open(HomeActivity.class, TestSupport.awaitNext(login)), R.id.tv_pop_item2, SnTpmsRegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_sn)).setText("900020006363");
        ((EditText) register.findViewById(R.id.et_vertify_code)).setText("45678901");
        tap(register.findViewById(R.id.bt_sure));
        await(register::isFinishing);

        RecyclerView rows = open(SnListActivity.class, new Intent(app, SnListActivity.class)).findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertTrue(row(rows, "900020006363") != null);
        assertTrue(open(HomeActivity.class, new Intent(app, HomeActivity.class)).findViewById(R.id.diagnose_main_tpms_layout).isShown());
    }

    @Test
    public void aSignInShowsTheDiagnoseTilesOfTheUsersDevicesWithNoOtherStep() throws Exception {
        // On another phone, before this one's first sign-in, one user binds a dongle and a TPMS gun, another a dongle only,
        // a third two dongles, the first of them with a diagnosis package and an oil reset published; a fourth binds nothing.
        bindOnAnotherPhone("val83@example.com", "985990008383", "900020008383");
        bindOnAnotherPhone("xia83@example.com", "985990008384", null);
        String yan = bindOnAnotherPhone("yan8899@example.com", "979860008899", null);
        ShopOrderApi.sell("979860008898", "11112222", "THINKDIAG MINI");
        send(yan, "api/device/active", "device_sn", "979860008898", "act_code", "11112222");
        SoftwareApi.publish("979860008899", com.google.gson.JsonParser.parseString("{softPackageID:'BENZ',softName:'Benz',type:1}").getAsJsonObject());
        SoftwareApi.publish("979860008899", com.google.gson.JsonParser.parseString("{softPackageID:'RESETOIL',softName:'Oil reset',type:2}").getAsJsonObject());
        TestSupport.post(StandInServer.baseUrl() + "api/v2/users/newReg", "email", "yan8800@example.com", "password", "p1234567");
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // This phone starts with no one signed in.
        AppApplication.setAuthBean(null);
        com.evratix.common.utils.SharePreferenceUtils.remove(app, "authBean");
        HomeActivity guest = open(HomeActivity.class, TestSupport.launched(app));
        // A guest's start asks for no device list.
        assertEquals(null, CarSoftManager.getInstance().bindDevices);

        // The guest taps the OBD tile and signs in on the login page that opens: the tiles of a kept serial show.
        tap(guest.findViewById(R.id.diagnose_main_obd_layout_big));
        HomeActivity yans = signIn(open(LoginActivityNew.class, next(LoginActivityNew.class)), "yan8899@example.com");
        await(() -> yans.findViewById(R.id.diagnose_main_maintance_layout).isShown());
        assertTrue(yans.findViewById(R.id.diagnose_main_obd_layout).isShown() && !yans.findViewById(R.id.diagnose_main_obd_layout_big).isShown());
        assertEquals(app.getString(R.string.diagnose_main_full_sys_msg_diag), ((TextView) yans.findViewById(R.id.tv_all_system)).getText().toString());
        await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        tap(yans.findViewById(R.id.diagnose_main_maintance_layout));
        RecyclerView resets = open(com.renvenix.diagnose.activity.shop.ResetMainSoftActivity.class,
                next(com.renvenix.diagnose.activity.shop.ResetMainSoftActivity.class)).findViewById(R.id.recyclerView);
        assertEquals(1, resets.getAdapter().getItemCount());

        // The user chooses the other dongle on Me -> Devices; a gun is bound on another phone; the app starts again.
        RecyclerView rows = open(SnListActivity.class, new Intent(app, SnListActivity.class)).findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && row(rows, "979860008898") != null);
        tap(row(rows, "979860008898"));
        ShopOrderApi.sell("900020008899", "22223333", "TPMS GUN");
        send(yan, "api/v2/user/bindingPressureDevice", "pressure_serial_number", "900020008899", "verify_code", "22223333");
        HomeActivity again = open(HomeActivity.class, TestSupport.launched(app));
        await(() -> "900020008899".equals(prefs.PreferenceHelper.getInstance(app).getString("SyteVexSerialNo")));
        assertEquals("979860008898", prefs.PreferenceHelper.getInstance(app).getString("serialNo"));
        // A tap on the TPMS tile finds the gun: its diagnosis asks for the TPMS software, no registration page opens.
        await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        tap(again.findViewById(R.id.diagnose_main_tpms_layout));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.renvenix.diagnose.widget.dialog.MessageDialog);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertTrue(!SnTpmsRegisterActivity.class.getName().equals(i.getComponent().getClassName()));
        }

        HomeActivity home = signOutAndIn("val83@example.com");
        await(() -> home.findViewById(R.id.diagnose_main_tpms_layout).isShown());
        assertEquals("985990008383", prefs.PreferenceHelper.getInstance(app).getString("serialNo"));
        assertEquals("900020008383", prefs.PreferenceHelper.getInstance(app).getString("SyteVexSerialNo"));

        HomeActivity other = signOutAndIn("xia83@example.com");
        await(() -> "985990008384".equals(prefs.PreferenceHelper.getInstance(app).getString("serialNo")));
        assertEquals(android.view.View.GONE, other.findViewById(R.id.diagnose_main_tpms_layout).getVisibility());

        // A user without a device keeps the no-serial layout.
        HomeActivity none = signOutAndIn("yan8800@example.com");
        await(() -> CarSoftManager.getInstance().deviceList.isEmpty());
        idle();
        assertTrue(none.findViewById(R.id.diagnose_main_obd_layout_big).isShown() && !none.findViewById(R.id.diagnose_main_maintance_layout).isShown());
        assertEquals(app.getString(R.string.diagnose_main_full_sys_msg), ((TextView) none.findViewById(R.id.tv_all_system)).getText().toString());
    }

    /** Signs out in Settings and, on the login screen that opens, in as the user; answers the home screen. */
    private HomeActivity signOutAndIn(String email) throws Exception {
        SettingActivityNew settings = open(SettingActivityNew.class, new Intent(app, SettingActivityNew.class));
        tap(settings.findViewById(R.id.bt_login_out));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2));
        return signIn(open(LoginActivityNew.class, TestSupport.awaitNext(settings)), email);
    }

    /**
     * Registers the account and binds the sold dongle and gun (none when null) to it, as another phone's screens do;
     * answers the account's token.
     */
    private static String bindOnAnotherPhone(String email, String serial, String gun) throws Exception {
        String token = "Bearer " + com.google.gson.JsonParser.parseString(TestSupport.post(StandInServer.baseUrl() + "api/v2/users/newReg",
                "email", email, "password", "p1234567")).getAsJsonObject().get("access_token").getAsString();
        ShopOrderApi.sell(serial, "11112222", "THINKDIAG MINI");
        send(token, "api/device/active", "device_sn", serial, "act_code", "11112222");
        if (gun == null) return token;
        ShopOrderApi.sell(gun, "22223333", "TPMS GUN");
        send(token, "api/v2/user/bindingPressureDevice", "pressure_serial_number", gun, "verify_code", "22223333");
        return token;
    }

    private static void send(String token, String path, String... form) throws Exception {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(StandInServer.baseUrl() + path)
                .header("Authorization", token).post(body.build()).build()).execute().close();
    }

    /**
     * Signs in on the login screen; answers the home screen it opens. As on a phone, the home screen shows before
     * the server answers its start.
     */
    private HomeActivity signIn(LoginActivityNew login, String email) throws Exception {
        ((EditText) login.findViewById(R.id.et_complete_input)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("p1234567");
        tap(login.findViewById(R.id.bt_login_login));
        Intent home = TestSupport.awaitNext(login);
        // The stand-in answers under this lock: it answers once the home screen has shown.
        synchronized (StandInServer.class) {
            return open(HomeActivity.class, home);
        }
    }
}
