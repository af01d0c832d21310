package com.evratix.thinksnsplus.modules.home.acceleration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.acceleration.AccelerationTimerFragment;
import app.diag.CarSoftManager;
import bluetooth3.BluetoothConnection;
import connection.ConnectionManager;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListActivity;
import com.evratix.thinksnsplus.modules.home.acceleration.list.AccelerationListFragment;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import prefs.PreferenceHelper;
import standin.DongleStandIn;
import standin.StandInServer;
import telvedex.DeviceConnection;

/**
 * The 0-100 timer: from the tools page, with the dongle connected, the screen sets the dongle up and
 * polls the car's data (290112); the car's speed from 0 past the mark is timed, posted and ranked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class AccelerationTimerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        TestSupport.closeScreens();
        ConnectionManager.getInstance().releaseConnection();
        DiagnoseConstants.driviceConnStatus = false;
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent tap(Activity in, int id) throws Exception {
        TestSupport.resetTapGuards();
        in.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    private BluetoothDevice device;
    private DongleStandIn dongle;

    /** The tools page, opened from the Diagnose tab, with the driver dongle (stand-in) in range. */
    private ToolsActivityNew toolsWithTheDongleInRange() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        UserInfoBean user = new UserInfoBean();
        user.setName("alice");
        user.setEmail("alice@example.test");
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        auth.setUser(user);
        new AuthRepository().saveAuthBean(auth);
        PreferenceHelper.getInstance(app).putString("serialNo", "985990001234");
        device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("985990001234");
        org.robolectric.shadows.ShadowBluetoothSocket socket =
                shadowOf(device.createRfcommSocketToServiceRecord(BluetoothConnection.SPP_UUID));
        dongle = new DongleStandIn(socket.getOutputStreamSink(), socket.getInputStreamFeeder());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen loads the serial's car list; the timer waits for it.
        waitFor(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
        shadowOf(app).clearNextStartedActivities();
        // The speed tile shows for a driver edition dongle.
        PreferenceHelper.getInstance(app).putString(DeviceTypeUtils.KEY_DEVICE_NAME, "THINKDRIVER");
        return Robolectric.buildActivity(ToolsActivityNew.class, tap(home, R.id.diagnose_main_gadget)).setup().get();
    }

    @Test
    public void withoutALinkThePageLinksTheSavedDongleAndSetsItUp() throws Exception {
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        // The connect screen kept the dongle's name and address at its last connection.
        PreferenceHelper.getInstance(app).putString("bluetooth_name", device.getName());
        PreferenceHelper.getInstance(app).putString("bluetooth_address", device.getAddress());
        dongle.start();

        Robolectric.buildActivity(AccelerationTimerActivity.class, tap(tools, R.id.diagnose_main_speed)).setup();
        waitFor(() -> ConnectionManager.getInstance().isConnected());
        // The page sets the linked dongle up for the car's data (its first frames reach the dongle).
        waitFor(() -> !dongle.received.isEmpty());
    }

    /** The dongle connects (as the connect screen does), then the speed tile opens the timer. */
    private ActivityController<AccelerationTimerActivity> timerOnTheLinkedDongle(ToolsActivityNew tools) throws Exception {
        DeviceConnection link = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) link).connect(device);
        waitFor(() -> link.getState() == DeviceConnection.STATE_CONNECTED);
        dongle.start();
        // The link's broadcast tells the page.
        waitFor(() -> DiagnoseConstants.driviceConnStatus);

        Intent timerStart = tap(tools, R.id.diagnose_main_speed);
        assertEquals(AccelerationTimerActivity.class.getName(), timerStart.getComponent().getClassName());
        return Robolectric.buildActivity(AccelerationTimerActivity.class, timerStart).setup();
    }

    /** Headphones dropping their link while the tools page is up leave the dongle linked; the dongle's own drop does not. */
    @Test
    public void anotherDevicesDropLeavesTheDongleLinked() throws Exception {
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        // The connect screen kept the dongle's name and address at its last connection.
        PreferenceHelper.getInstance(app).putString("bluetooth_name", device.getName());
        PreferenceHelper.getInstance(app).putString("bluetooth_address", device.getAddress());
        DeviceConnection link = ConnectionManager.getInstance().obtainConnection(app, true, device.getName());
        ((BluetoothConnection) link).connect(device);
        waitFor(() -> link.getState() == DeviceConnection.STATE_CONNECTED);
        dongle.start();
        waitFor(() -> DiagnoseConstants.driviceConnStatus);

        BluetoothDevice headphones = ShadowBluetoothDevice.newInstance("66:77:88:99:AA:BB");
        shadowOf(headphones).setName("Headphones");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, headphones));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DiagnoseConstants.driviceConnStatus);
        assertTrue(ConnectionManager.getInstance().isConnected());

        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!DiagnoseConstants.driviceConnStatus);
    }

    @Test
    public void aRunFromTheCarsSpeedIsTimedPostedAndRanked() throws Exception {
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        AccelerationTimerActivity timer = timerOnTheLinkedDongle(tools).get();
        AccelerationTimerFragment page = (AccelerationTimerFragment) timer.getSupportFragmentManager().getFragments().get(0);

        // The car stands, drives off, and reaches the imperial 0-60 mph mark at its 100 km/h.
        dongle.speed = 0;
        waitFor(() -> page.lastSpeed == 0);
        dongle.speed = 50;
        waitFor(() -> page.timing);
        dongle.speed = 100;
        waitFor(() -> !page.recordId.isEmpty());

        String time = ((TextView) timer.findViewById(R.id.tv_dialog_time)).getText().toString();
        assertTrue(time, Double.parseDouble(time) > 0);
        page.setRightClick();
        Intent rankStart = shadowOf(app).getNextStartedActivity();
        assertEquals(AccelerationListActivity.class.getName(), rankStart.getComponent().getClassName());
        AccelerationListActivity ranking = Robolectric.buildActivity(AccelerationListActivity.class, rankStart).setup().get();
        // The ranking lists the run with the time the page posted (a timer tick queued behind the post may still
        // change the time shown on the page).
        waitFor(() -> ranking.findViewById(R.id.tv_acceleration_time) != null);
        String ranked = ((TextView) ranking.findViewById(R.id.tv_acceleration_time)).getText().toString();
        assertTrue(ranked, ranked.endsWith("s") && Double.parseDouble(ranked.substring(0, ranked.length() - 1)) > 0);
    }

    @Test
    public void inMetricUnitsTheTimerShowsTheCarsKmhAndEndsAt100() throws Exception {
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        // The user chose metric units in Settings.
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        settings.findViewById(R.id.metric_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccelerationTimerActivity timer = timerOnTheLinkedDongle(tools).get();
        AccelerationTimerFragment page = (AccelerationTimerFragment) timer.getSupportFragmentManager().getFragments().get(0);
        TextView shown = timer.findViewById(R.id.tv_car_speed);

        dongle.speed = 0;
        waitFor(() -> page.lastSpeed == 0);
        for (int kmh : new int[]{45, 80}) {
            dongle.speed = kmh;
            String speed = timer.getString(com.evratix.common.R.string.format_car_speed, kmh);
            waitFor(() -> speed.equals(shown.getText().toString()));
            assertTrue(page.timing);
        }
        dongle.speed = 100;
        waitFor(() -> !page.timing);
        assertEquals(timer.getString(com.evratix.common.R.string.format_car_speed, 100), shown.getText().toString());
        assertEquals(View.VISIBLE, timer.findViewById(R.id.ll_timer_dialog).getVisibility());
    }

    @Test
    public void inImperialUnitsTheRunEndsAtTheTargetPicked() throws Exception {
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        ActivityController<AccelerationTimerActivity> screen = timerOnTheLinkedDongle(tools);
        for (int mph : new int[]{60, 100}) {
            if (mph == 100) {
                // Back on the tools page, the user opens the timer again.
                screen.pause().stop().destroy();
                screen = Robolectric.buildActivity(AccelerationTimerActivity.class, tap(tools, R.id.diagnose_main_speed)).setup();
            }
            AccelerationTimerActivity timer = screen.get();
            AccelerationTimerFragment page = (AccelerationTimerFragment) timer.getSupportFragmentManager().getFragments().get(0);
            TextView shown = timer.findViewById(R.id.tv_car_speed);
            // The user picks the target's label on the spinner.
            timer.findViewById(R.id.nice_spinner).performClick();
            ListView targets = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
            for (int i = 0; i < targets.getCount(); i++) {
                if (targets.getItemAtPosition(i).equals(mph + "Mile/h")) targets.performItemClick(null, i, i);
            }
            dongle.speed = 0;
            waitFor(() -> page.lastSpeed == 0);
            dongle.speed = 45;
            waitFor(() -> page.timing);
            // 97 km/h shows as 60 mph; at 170 km/h the speed shown is capped at 100 mph.
            dongle.speed = 97;
            if (mph == 100) {
                String sixty = timer.getString(com.evratix.common.R.string.format_car_speed_english, 60);
                waitFor(() -> sixty.equals(shown.getText().toString()));
                assertTrue(page.timing);
                dongle.speed = 170;
            }
            waitFor(() -> !page.timing);
            assertEquals(timer.getString(com.evratix.common.R.string.format_car_speed_english, mph), shown.getText().toString());
        }
    }

    /** Posts one of the user's metric runs (speed mode 1) of that time, with the app's own client, as the timer does. */
    private static void postMetricRun(String seconds) throws Exception {
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) com.evratix.baseproject.dagger.module.HttpClientModule.getRetrofit().callFactory();
        okhttp3.Request post = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "api/v2/user/speedMileRecord")
                .post(new okhttp3.FormBody.Builder().add("time", "1").add("aas", "1").add("uuid", seconds).build()).build();
        client.newCall(post).execute().close();
    }

    @Test
    public void aRefreshWithNoRankedRunListsEachOfTheUsersRunsOnce() throws Exception {
        StandInServer.start();
        // The list shows imperial runs (the default unit): none is ranked; the user has metric runs only.
        Field runs = standin.ShareAccelApi.class.getDeclaredField("runs");
        runs.setAccessible(true);
        ((List<?>) runs.get(null)).clear();
        PreferenceHelper.getInstance(app).putInt("Measuresion", 1);
        postMetricRun("6.5");
        AccelerationListActivity ranking = Robolectric.buildActivity(AccelerationListActivity.class).setup().get();
        RecyclerView list = ranking.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // A second run, then the user pulls the list down to refresh it.
        postMetricRun("7.5");
        AccelerationListFragment page = (AccelerationListFragment) ranking.getSupportFragmentManager().getFragments().get(0);
        page.onRefresh(ranking.findViewById(R.id.refreshlayout));
        waitFor(() -> list.getAdapter().getItemCount() != 1);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** With "100km/h" picked, the car drives off: the run times at 45 km/h. */
    private AccelerationTimerFragment timingAt45(AccelerationTimerActivity timer) throws Exception {
        AccelerationTimerFragment page = (AccelerationTimerFragment) timer.getSupportFragmentManager().getFragments().get(0);
        timer.findViewById(R.id.nice_spinner).performClick();
        ListView targets = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < targets.getCount(); i++) {
            if (targets.getItemAtPosition(i).equals("100km/h")) targets.performItemClick(null, i, i);
        }
        dongle.speed = 0;
        waitFor(() -> page.lastSpeed == 0);
        dongle.speed = 45;
        waitFor(() -> page.timing);
        return page;
    }

    @Test
    public void backDuringARunClosesTheTimerAndANewScreensRunEndsAtItsTarget() throws Exception {
        // The timer ticks on a thread of its own: what it throws is kept.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        ToolsActivityNew tools = toolsWithTheDongleInRange();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        settings.findViewById(R.id.metric_unit).performClick();
        ActivityController<AccelerationTimerActivity> screen = timerOnTheLinkedDongle(tools);
        timingAt45(screen.get());
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        AccelerationTimerActivity timer = Robolectric.buildActivity(AccelerationTimerActivity.class, tap(tools, R.id.diagnose_main_speed)).setup().get();
        AccelerationTimerFragment page = timingAt45(timer);
        dongle.speed = 120;
        waitFor(() -> !page.timing);
        assertEquals(timer.getString(com.evratix.common.R.string.format_car_speed, 100),
                ((TextView) timer.findViewById(R.id.tv_car_speed)).getText().toString());
        assertTrue(thrown.toString(), thrown.isEmpty());
    }
}
