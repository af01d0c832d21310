package com.evratix.thinksnsplus.modules.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageActivity;
import com.google.gson.Gson;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.renvenix.diagnose.Activity.Bluetooth.BluetoothActivity;
import com.renvenix.diagnose.Activity.FirmwareFixActivitity;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import prefs.PreferenceHelper;
import standin.StandInServer;

/**
 * The Me tab: tapping it shows NewMineFragment with the user header and menu, and its
 * settings, personal page, rewards (with the user's share code) and firmware repair entries open their screens; the
 * firmware repair of a device, of a type-7 device and of a new product flashes the firmware published for the serial.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MeTabTest {

    /** The double-tap guards keep their state in statics, across tests: start clean. */
    @Before
    public void clearTapGuard() throws Exception {
        TestSupport.resetTapGuards();
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void meTabShowsItsMenuAndOpensSettings() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NewMineFragment mine = (NewMineFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        View page = mine.getView();
        assertTrue(mine.isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_user_name).getVisibility());

        page.findViewById(R.id.bt_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivityNew.class.getName(), next.getComponent().getClassName());
    }

    /** Registers the account and signs it in, taps the Me tab and waits until it shows the user; answers the tab. */
    private static NewMineFragment meTabSignedIn(String email, String name) throws Exception {
        String base = StandInServer.start();
        assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg",
                "email", email, "name", name, "password", "t1234567"), AuthBean.class)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMineFragment mine = (NewMineFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        for (int i = 0; i < 100 && mine.userInfo == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            mine.onResume();
        }
        TestSupport.resetTapGuards();
        return mine;
    }

    @Test
    public void personalPageShowsTheSignedInUser() throws Exception {
        NewMineFragment mine = meTabSignedIn("page@example.com", "Page Owner");
        HomeActivity home = (HomeActivity) mine.getActivity();
        mine.getView().findViewById(R.id.bt_personal_page).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFindPersonalPageActivity.class.getName(), next.getComponent().getClassName());
        MyFindPersonalPageActivity page = Robolectric.buildActivity(MyFindPersonalPageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Page Owner", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        assertFalse(page.findViewById(R.id.tv_follow).isShown());
    }

    @Test
    public void rewardsOpenTheRewardsPageWithTheUsersShareCode() throws Exception {
        NewMineFragment mine = meTabSignedIn("rewards@example.com", "Rewards Owner");
        // The server's back office gives the signed-in user a share code.
        Request put = new Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/getCoupon")
                .header("Authorization", AppApplication.getAuthToken())
                .put(RequestBody.create("{\"coupon_no\":\"RW123\"}", MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(put).execute().close();

        mine.getView().findViewById(R.id.rl_mine_rewards).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(mine.getActivity()).getNextStartedActivity();
        }
        assertEquals(CustomWEBActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("web_url").endsWith("/uid/" + mine.userInfo.getUser_id() + "/rcode/RW123"));
    }

    /** After a login from the home screen the Me tab's orders entry opens the order list with the launch configuration. */
    @Test
    public void ordersOpenAfterALogin() throws Exception {
        com.evratix.thinksnsplus.modules.login.LoginActivityNew login = TestSupport.loginScreenOf("orders@example.com", "o1234567");
        ((TextView) login.findViewById(R.id.et_complete_input)).setText("orders@example.com");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("o1234567");
        login.findViewById(R.id.bt_login_login).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.awaitNext(login)).setup().get();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewMineFragment mine = (NewMineFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        TestSupport.await(() -> mine.mineRepository != null && mine.mineRepository.getSystemConfigBean().getCurrency() != null);
        TestSupport.resetTapGuards();
        mine.getView().findViewById(R.id.rl_mine_order).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.evratix.thinksnsplus.modules.home.mine.order.NewOrderListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("config"));
    }

    @Test
    public void firmwareRepairOpensItsPageWhichConnectsTheDongleFirst() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The software cloud publishes a firmware for the dongle's serial.
        download.RangeFileServer files = publishFirmware("985990002002", "V2.00");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.launched(RuntimeEnvironment.getApplication())).setup().get();
        PreferenceHelper.getInstance(home).putString("serialNo", "985990002002");
        TextView progress = fixFirmware(home, "985990002002");
        // It downloads the firmware from the cloud, unpacks it and flashes it into the dongle (its boot loader's version first).
        TestSupport.await(() -> home.getString(com.renvenix.x431.diag.R.string.downloadbin_upgrade_success_hit).contentEquals(progress.getText()));
        assertEquals("\0\0[diag]", sent(0x2402));
        files.close();
    }

    /** The dongle the firmware fix linked. */
    private standin.DongleStandIn dongleLink;

    /** Publishes a firmware package of that version for the serial (its DOWNLOAD.bin holds "[diag]"); answers its file host. */
    private static download.RangeFileServer publishFirmware(String serial, String version) throws Exception {
        download.RangeFileServer files = new download.RangeFileServer();
        files.files.put("firmware.zip", TestSupport.zip("Diagnostic/Configure/Download/DOWNLOAD.ini", "Diagnostic/Configure/Download/DOWNLOAD.bin"));
        standin.SoftwareApi.publish(serial, com.google.gson.JsonParser.parseString("{softPackageID:'DOWNLOAD',versionNo:'" + version
                + "',versionDetailId:'" + serial + "',downloadLink:'" + files.url("firmware.zip") + "'}").getAsJsonObject());
        return files;
    }

    /**
     * Taps the Me tab's firmware fix; its page asks for a dongle, and the dongle (named by the serial) is picked and
     * linked there. Answers the page's progress text once the fix has started.
     */
    private TextView fixFirmware(HomeActivity home, String serial) throws Exception {
        // No dongle paired yet (the preferences outlive a test): the page asks for one.
        PreferenceHelper.getInstance(home).remove("bluetooth_address");
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.resetTapGuards();
        home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE))
                .getView().findViewById(R.id.bt_firmware_fix).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FirmwareFixActivitity.class.getName(), next.getComponent().getClassName());

        FirmwareFixActivitity fix = Robolectric.buildActivity(FirmwareFixActivitity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fix.findViewById(com.renvenix.x431.diag.R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent connect = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BluetoothActivity.class.getName(), connect.getComponent().getClassName());
        assertTrue(connect.getBooleanExtra("isFix", false));

        // The dongle (its boot loader V3.01) is picked there; once it is linked, the page starts the firmware download.
        android.bluetooth.BluetoothDevice dongle = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dongle).setName(serial);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Collections.singleton(dongle));
        org.robolectric.shadows.ShadowBluetoothSocket socket = shadowOf(dongle.createRfcommSocketToServiceRecord(bluetooth3.BluetoothConnection.SPP_UUID));
        dongleLink = new standin.DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        dongleLink.bootVersion = "V3.01";
        dongleLink.start();
        BluetoothActivity picker = Robolectric.buildActivity(BluetoothActivity.class, connect).setup().get();
        picker.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = picker.findViewById(com.renvenix.x431.diag.R.id.listview_show);
        list.performItemClick(list.getChildAt(0), 0, 0);
        View confirm = fix.findViewById(com.renvenix.x431.diag.R.id.positiveButton);
        TestSupport.await(() -> !confirm.isEnabled());
        return fix.findViewById(com.renvenix.x431.diag.R.id.progress_info);
    }

    /**
     * A user signed in after the program's start (Bluetooth on) has activated the serial, sold with that field (its
     * type, or as a new product), and picks it in the Me tab's device list. Answers the home screen.
     */
    public static HomeActivity pickedInTheDeviceList(String serial, String field, String value) throws Exception {
        TestSupport.signedInWithBluetooth(RuntimeEnvironment.getApplication());
        TestSupport.post(StandInServer.baseUrl() + "api/v2/sales", "device_sn", serial, "act_code", "11112222", field, value);
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/device/active").header("Authorization", AppApplication.getAuthToken())
                .post(new okhttp3.FormBody.Builder().add("device_sn", serial).add("act_code", "11112222").build()).build()).execute().close();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.launched(RuntimeEnvironment.getApplication())).setup().get();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getChildFragmentManager().findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE))
                .getView().findViewById(R.id.rl_mine_device).performClick();
        com.renvenix.diagnose.activity.sn.SnListActivity devices = Robolectric.buildActivity(
                com.renvenix.diagnose.activity.sn.SnListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = devices.findViewById(R.id.recyclerView);
        TestSupport.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TestSupport.resetTapGuards();
        androidx.recyclerview.widget.RecyclerView serials = rows.getChildAt(0).findViewById(R.id.rv_content);
        for (int i = 0; i < serials.getChildCount(); i++) {
            View row = serials.getChildAt(i);
            if (serial.contentEquals(((TextView) row.findViewById(R.id.register_time)).getText())) row.performClick();
        }
        return home;
    }

    /** A type-7 device's fix downloads the image of the firmware published for its serial and flashes it. */
    @Test
    public void aType7DevicesFixFlashesTheImagePublishedForItsSerial() throws Exception {
        HomeActivity home = pickedInTheDeviceList("985990002007", "sn_type", "7");
        download.RangeFileServer files = publishFirmware("985990002007", "V3.00");
        TextView progress = fixFirmware(home, "985990002007");
        TestSupport.await(() -> home.getString(com.renvenix.x431.diag.R.string.downloadbin_upgrade_success_hit).contentEquals(progress.getText()));
        assertEquals("\0\0[diag]", sent(0x2402));
        files.close();
    }

    /** A new product's fix asks the cloud for the firmware published for its dongle's boot loader, hands the dongle its version, and flashes its image. */
    @Test
    public void aNewProductsFixFlashesTheImagePublishedForItsSerial() throws Exception {
        HomeActivity home = pickedInTheDeviceList("985990002008", "new_product", "1");
        // The cloud's fixed host is served by the stand-in.
        TestSupport.standInForEveryHost();
        download.RangeFileServer files = publishFirmware("985990002008", "V3.20");
        TextView progress = fixFirmware(home, "985990002008");
        TestSupport.await(() -> home.getString(com.renvenix.x431.diag.R.string.downloadbin_upgrade_success_hit).contentEquals(progress.getText()));
        // The dongle was handed the firmware's version and no licence (2406: the lengths before each), then its image.
        assertEquals("\0\5V3.20\0\0", sent(0x2406));
        assertEquals("\0\0[diag]", sent(0x2402));
        files.close();
    }

    /** What the dongle was sent with that command (the frames' bytes after it), one frame after another. */
    private String sent(int command) {
        StringBuilder sent = new StringBuilder();
        synchronized (dongleLink.received) {
            for (byte[] f : dongleLink.received) {
                if (((f[7] & 0xff) << 8 | f[8] & 0xff) == command) sent.append(new String(f, 9, f.length - 10, java.nio.charset.StandardCharsets.ISO_8859_1));
            }
        }
        return sent.toString();
    }

    /**
     * The FCA page (started by name: only the older Me tab opens it) shows the device's FCA validity the server
     * keeps, and its refresh button asks again.
     */
    @Test
    public void fcaPageShowsTheDevicesValidityAndRefreshesIt() throws Exception {
        String base = StandInServer.start();
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("serialNo", "985990001234");
        TestSupport.post(base + "api/api/fcaBuyInfo/getFcaValidityTime", "success", "true", "result", "1600000000");
        FcaBuyActivity fca = Robolectric.buildActivity(FcaBuyActivity.class).setup().get();
        TextView state = fca.findViewById(R.id.tv_state);
        TestSupport.await(() -> "Expired".contentEquals(state.getText()));
        assertTrue(state.isShown());
        TextView refresh = fca.findViewById(R.id.bt_get_time);
        assertTrue(refresh.isShown() && refresh.getText().length() > 0);

        TestSupport.post(base + "api/api/fcaBuyInfo/getFcaValidityTime", "success", "true", "result", "4102444800");
        refresh.performClick();
        String activated = fca.getString(com.evratix.common.R.string.activated);
        TestSupport.await(() -> activated.contentEquals(state.getText()));
    }
}
