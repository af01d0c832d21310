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
 * settings, personal page, rewards (with the user's share code) and firmware repair entries open their screens.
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
        // The server's launch configuration.
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/bootstrappers").put(RequestBody.create(
                "{\"currency\":{\"settings\":{\"rule\":\"points\",\"ratio\":100}}}", MediaType.get("application/json"))).build()).execute().close();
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
        download.RangeFileServer files = new download.RangeFileServer();
        files.files.put("firmware.zip", TestSupport.zip("Diagnostic/Configure/Download/DOWNLOAD.ini", "Diagnostic/Configure/Download/DOWNLOAD.bin"));
        standin.SoftwareApi.publish("985990002002", com.google.gson.JsonParser.parseString("{softPackageID:'DOWNLOAD',versionNo:'V2.00',"
                + "versionDetailId:'2002',downloadLink:'" + files.url("firmware.zip") + "'}").getAsJsonObject());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.launched(RuntimeEnvironment.getApplication())).setup().get();
        PreferenceHelper.getInstance(home).putString("serialNo", "985990002002");
        // No dongle paired yet (the preferences outlive a test): the page asks for one.
        PreferenceHelper.getInstance(home).remove("bluetooth_address");
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

        // The dongle is picked there; once it is linked, the page starts the firmware download.
        android.bluetooth.BluetoothDevice dongle = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(dongle).setName("985990002002");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Collections.singleton(dongle));
        org.robolectric.shadows.ShadowBluetoothSocket socket = shadowOf(dongle.createRfcommSocketToServiceRecord(bluetooth3.BluetoothConnection.SPP_UUID));
        standin.DongleStandIn dongleLink = new standin.DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        dongleLink.start();
        BluetoothActivity picker = Robolectric.buildActivity(BluetoothActivity.class, connect).setup().get();
        picker.findViewById(com.renvenix.x431.diag.R.id.btn_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView list = picker.findViewById(com.renvenix.x431.diag.R.id.listview_show);
        list.performItemClick(list.getChildAt(0), 0, 0);
        View confirm = fix.findViewById(com.renvenix.x431.diag.R.id.positiveButton);
        TestSupport.await(() -> !confirm.isEnabled());
        // It downloads the firmware from the cloud, unpacks it and flashes it into the dongle (its boot loader's version first).
        TextView progress = fix.findViewById(com.renvenix.x431.diag.R.id.progress_info);
        TestSupport.await(() -> fix.getString(com.renvenix.x431.diag.R.string.downloadbin_upgrade_success_hit).contentEquals(progress.getText()));
        synchronized (dongleLink.received) {
            assertTrue(dongleLink.received.stream().anyMatch(f -> f.length > 8 && f[7] == 0x24 && f[8] == 0x02));
        }
        files.close();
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
