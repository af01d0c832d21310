package com.evtavo.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.base.TSApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.evtavo.baselib.bean.BatteryResult;
import com.evtavo.baselib.bean.DaoManager;
import com.evtavo.baselib.ui.activity.BatterySelectActivity;
import com.evtavo.baselib.ui.activity.BatteryStandardSelectActivity;
import com.evtavo.baselib.ui.activity.HomeActivity;
import com.evtavo.baselib.ui.activity.SystemTestActivity;
import com.evtavo.baselib.ui.activity.TestResultsActivity;
import com.renvenix.baselib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bluetooth.BleManager;
import standin.BatteryClampStandIn;

/**
 * Test a battery with the clamp, from the tools screen's battery tile: the clamp home scans,
 * connects the clamp and checks the link, then the battery, standard and value screens set the
 * clamp up and its test result shows (the next test on the linked clamp offers its reset first);
 * and the starting-system test times the cranking dip.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryClampChainTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final BatteryClampStandIn clamp = new BatteryClampStandIn("BST360-01", "0C:1D:2E:3F:40:51");
    private HomeActivity home;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The link is one per process; each test's application gets its own.
        BleManager.sInstance = null;
    }

    @After
    public void tearDown() {
        // The battery database is one per process: leave it as this test found it.
        for (BatteryResult stored : DaoManager.Companion.queryAllResult()) {
            DaoManager.Companion.deleteBatteryResult(stored);
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Opens the clamp home from the tools screen, taps a test tile, and lets the clamp connect. */
    private Intent connectFrom(int tile) throws InterruptedException {
        ToolsActivityNew tools = Robolectric.buildActivity(ToolsActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        tools.findViewById(com.us.evtavo.R.id.diagnose_main_easy).performClick();
        home = Robolectric.buildActivity(HomeActivity.class, started()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clamp.advertise();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return started();
    }

    private void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.getChildAt(position).performClick();
    }

    @Test
    public void batteryTestRunsToItsResultOnTheClamp() throws Exception {
        clamp.battery(450, 4.56, 12.45);
        Intent select = connectFrom(R.id.ll_test_battery);
        assertEquals(BatterySelectActivity.class.getName(), select.getComponent().getClassName());
        // The home asked the clamp for its info, then checked the link.
        assertTrue(clamp.received.get(0).startsWith("55AA0006FFF965"));
        assertTrue(clamp.received.get(1).startsWith("55AA0006FFF966"));

        BatterySelectActivity batteries = Robolectric.buildActivity(BatterySelectActivity.class, select).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(batteries.rv, 0);
        batteries.btn_next.performClick();
        Intent standards = started();
        assertEquals(BatterySelectActivity.TYPE_STANDARD, standards.getIntExtra("type", -1));
        assertEquals(1, clamp.batteryType);

        BatterySelectActivity standard = Robolectric.buildActivity(BatterySelectActivity.class, standards).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(standard.rv, 0);
        standard.btn_next.performClick();
        Intent input = started();
        assertEquals(BatteryStandardSelectActivity.class.getName(), input.getComponent().getClassName());

        BatteryStandardSelectActivity values = Robolectric.buildActivity(BatteryStandardSelectActivity.class, input).setup().get();
        values.et_value.setText("400");
        values.btn_next.performClick();
        Intent result = started();
        assertEquals(TestResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(400, clamp.ratedCapacity);
        assertEquals(12, clamp.systemVoltage);

        TestResultsActivity screen = Robolectric.buildActivity(TestResultsActivity.class, result).setup().get();
        assertEquals("12.45V", screen.riv_voltage.tv_value.getText().toString());
        assertEquals("100%", screen.riv_soh.tv_value.getText().toString());
        assertEquals(screen.getString(com.evratix.common.R.string.tip_battery_state1), screen.tv_battery_state.getText().toString());

        // With the clamp still linked, the next battery test offers the clamp's reset first.
        assertTrue(TSApplication.ismIsStartHealth());
        home.findViewById(R.id.ll_test_battery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clamp.received.get(clamp.received.size() - 1).startsWith("55AA0006FFF964"));
        assertFalse(TSApplication.ismIsStartHealth());
    }

    @Test
    public void systemTestTimesTheCrankingDip() throws Exception {
        // At rest, cranking (the lowest is the start voltage), then charging.
        clamp.battery(450, 4.56, 12.5, 10.2, 9.4, 11.0, 12.7);
        Intent system = connectFrom(R.id.ll_open_system_test);
        assertEquals(SystemTestActivity.class.getName(), system.getComponent().getClassName());

        Activity test = Robolectric.buildActivity(SystemTestActivity.class, system).setup().get();
        for (int step = 0; step < 2; step++) {
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.widget.TextView state = test.findViewById(R.id.tv_start_state);
        assertEquals(test.getString(com.evratix.common.R.string.start_voltage_low), state.getText().toString());
        com.evtavo.baselib.view.ResultItemView startVoltage = test.findViewById(R.id.riv_start_voltage);
        assertTrue(startVoltage.tv_value.getText().toString().startsWith("9.4"));
    }
}
