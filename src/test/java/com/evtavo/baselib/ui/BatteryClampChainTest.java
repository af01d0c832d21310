package com.evtavo.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.dialog2.BluetoothConnectDialog;
import battery.test.ui.BatteryTestFragment;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.tools.ToolsActivityNew;
import com.evtavo.baselib.bean.BatteryResult;
import com.evtavo.baselib.bean.DaoManager;
import com.evtavo.baselib.ui.activity.AllReportActivity;
import com.evtavo.baselib.ui.activity.BatterySelectActivity;
import com.evtavo.baselib.ui.activity.BatteryStandardSelectActivity;
import com.evtavo.baselib.ui.activity.HomeActivity;
import com.evtavo.baselib.ui.activity.RechargeTestActivity;
import com.evtavo.baselib.ui.activity.SystemTestActivity;
import com.evtavo.baselib.ui.activity.TestResultsActivity;
import com.evtavo.baselib.view.ResultItemView;
import com.renvenix.baselib.R;
import com.evratix.common.R.string;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import bluetooth.BleManager;
import standin.BatteryClampStandIn;
import standin.StandInServer;

/**
 * Test a battery with the clamp, from the tools screen's battery tile, as far as the code goes with
 * the clamp's command bytes hidden (empty in the code): the clamp home scans and connects the
 * clamp, but its link check goes out as an empty frame the clamp cannot answer; the battery screen
 * sends its start-test empty too, and the battery and value screens' Next throw building their
 * frames on the hidden prefixes, before anything is written.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryClampChainTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final BatteryClampStandIn clamp = new BatteryClampStandIn("BST360-01", "0C:1D:2E:3F:40:51");

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The link is one per process; each test's application gets its own.
        BleManager.sInstance = null;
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

    private void tapRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.getChildAt(position).performClick();
    }

    private void nextThrows(android.view.View next) {
        try {
            next.performClick();
            fail("the frame was built");
        } catch (StringIndexOutOfBoundsException hiddenPrefix) {
            // The frame's prefix is hidden (empty), so cutting its check range fails.
        }
    }

    @Test
    public void batteryTestStopsAtTheClampsHiddenCommands() throws Exception {
        ToolsActivityNew tools = Robolectric.buildActivity(ToolsActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        tools.findViewById(com.us.evtavo.R.id.diagnose_main_easy).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.ll_test_battery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clamp.advertise();
        // Connected, the home asks the clamp for its info: an empty frame, which it cannot answer.
        waitFor(() -> clamp.received.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Collections.singletonList(""), clamp.received);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BluetoothConnectDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Where the link check's answer would lead: the battery screen starts a test, empty too.
        BatteryTestFragment clampHome = (BatteryTestFragment) home.getSupportFragmentManager().getFragments().get(0);
        clampHome.navigateToSelectedAction();
        Intent select = started();
        assertEquals(BatterySelectActivity.class.getName(), select.getComponent().getClassName());
        BatterySelectActivity batteries = Robolectric.buildActivity(BatterySelectActivity.class, select).setup().get();
        waitFor(() -> clamp.received.size() == 2);
        assertEquals("", clamp.received.get(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapRow(batteries.rv, 0);
        nextThrows(batteries.btn_next);

        // The standard screen (the battery type's answer would open it) leads to the value screen.
        BatterySelectActivity standard = Robolectric.buildActivity(BatterySelectActivity.class,
                new Intent(app, BatterySelectActivity.class).putExtra("type", BatterySelectActivity.TYPE_STANDARD)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(standard.rv, 0);
        standard.btn_next.performClick();
        Intent input = started();
        assertEquals(BatteryStandardSelectActivity.class.getName(), input.getComponent().getClassName());
        BatteryStandardSelectActivity values = Robolectric.buildActivity(BatteryStandardSelectActivity.class, input).setup().get();
        values.et_value.setText("400");
        nextThrows(values.btn_next);
        assertEquals(2, clamp.received.size());
    }

    /** The charging test: from the clamp home's charge tile to the test screen, whose start goes out empty too. */
    @Test
    public void chargingTestStartsFromTheChargeTile() throws Exception {
        testStartsFromItsTile(R.id.ll_charge_health, RechargeTestActivity.class);
    }

    /** The starting-system test: from the system test tile to its screen, whose start (after the close-all-parts prompt) goes out empty too. */
    @Test
    public void systemTestStartsFromTheSystemTestTile() throws Exception {
        testStartsFromItsTile(R.id.ll_open_system_test, SystemTestActivity.class);
    }

    private void testStartsFromItsTile(int tile, Class<? extends android.app.Activity> screen) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clamp.advertise();
        waitFor(() -> clamp.received.size() == 1);
        shadowOf(app).clearNextStartedActivities();

        // Where the link check's answer would lead: the test screen asks to start.
        ((BatteryTestFragment) home.getSupportFragmentManager().getFragments().get(0)).navigateToSelectedAction();
        Intent test = started();
        assertEquals(screen.getName(), test.getComponent().getClassName());
        Robolectric.buildActivity(screen, test).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> clamp.received.size() == 2);
        assertEquals("", clamp.received.get(1));
    }

    /** A charging test whose on-load voltage reads below ten volts and no-load above keeps each where it was read. */
    @Test
    public void chargingTestKeepsEachVoltageWhereItWasRead() throws Exception {
        for (BatteryResult kept : DaoManager.Companion.queryAllResult()) DaoManager.Companion.deleteBatteryResult(kept);
        RechargeTestActivity test = Robolectric.buildActivity(RechargeTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each phase starts from its prompt; the clamp reads 9.80 V on load (200 readings), then 10.50 V with no load (10).
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        for (int i = 0; i < 200; i++) test.onResult(104, "00000000000000" + "00090800");
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        for (int i = 0; i < 10; i++) test.onResult(104, "00000000000000" + "01000500");

        BatteryResult saved = DaoManager.Companion.queryAllResult().get(0);
        assertEquals("9.80", saved.getOnLoadVoltage());
        assertEquals("10.5", saved.getNoLoadVoltage());
    }

    /** The clamp home's report tile lists the stored results newest first; a long press offers to delete one; a result opens with its values, each named, posts its report and writes it as PDF; a system and a charging test's result open their screens. */
    @Test
    public void storedResultsAreListedAndOneOpensWithItsValuesAndReport() throws Exception {
        StandInServer.start();
        for (BatteryResult kept : DaoManager.Companion.queryAllResult()) DaoManager.Companion.deleteBatteryResult(kept);
        BatteryResult older = new BatteryResult();
        older.setType(1);
        older.setStartTime("850");
        older.setStartVoltage("9.2");
        DaoManager.Companion.insertBatteryResult(older, 1000L);
        BatteryResult charging = new BatteryResult();
        charging.setType(2);
        charging.setOnLoadVoltage("13.8");
        charging.setNoLoadVoltage("14.1");
        DaoManager.Companion.insertBatteryResult(charging, 500L);
        BatteryResult health = new BatteryResult();
        health.setType(0);
        health.setVoltage("12.61");
        health.setSoc("80");
        health.setSoh("90");
        health.setCca("540");
        health.setInputCCA("600");
        health.setUnit("CCA");
        health.setStandard("SAE");
        health.setResistance("4.2");
        health.setState("1");
        DaoManager.Companion.insertBatteryResult(health, 2000L);

        ToolsActivityNew tools = Robolectric.buildActivity(ToolsActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        tools.findViewById(com.us.evtavo.R.id.diagnose_main_easy).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        TestSupport.resetTapGuards();
        home.findViewById(R.id.ll_report).performClick();
        Intent toReports = started();
        assertEquals(AllReportActivity.class.getName(), toReports.getComponent().getClassName());
        AllReportActivity reports = Robolectric.buildActivity(AllReportActivity.class, toReports).setup().get();
        RecyclerView rows = reports.findViewById(R.id.test_report_rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows.getAdapter().getItemCount());
        // A long press asks before deleting: the prompt reads title, message, then its buttons.
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        int title = prompt.findViewById(R.id.tv_title).getTop(), message = prompt.findViewById(R.id.tv_message).getTop();
        assertTrue(title < message && message < prompt.findViewById(R.id.bt_confirm).getTop());
        prompt.findViewById(R.id.bt_cancel).performClick();
        tapRow(rows, 0);
        assertEquals(3, rows.getChildCount());

        Intent toResult = started();
        assertEquals(TestResultsActivity.class.getName(), toResult.getComponent().getClassName());
        TestResultsActivity result = Robolectric.buildActivity(TestResultsActivity.class, toResult).setup().get();
        assertEquals("12.61V", ((android.widget.TextView) result.riv_voltage.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(result.getString(com.evratix.common.R.string.tip_battery_state2), result.tv_battery_state.getText().toString());
        assertTitles(result, string.tip_soc, string.tip_voltage, string.tip_soh, string.tip_input_standard, string.tip_cca,
                string.tip_input_cca, string.tip_resistance);
        // The result's report goes to the report service, which keeps it.
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.Request kept = new okhttp3.Request.Builder().url(StandInServer.baseUrl() + "Home/BatteryClips/store").build();
        waitFor(() -> {
            try (okhttp3.Response r = http.newCall(kept).execute()) {
                return r.code() == 200 && r.body().string().contains("12.61V");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        // Its PDF report is written, then offered to open.
        result.tv_create_pdf.performClick();
        waitFor(result::getPdfReady);
        assertTrue(new java.io.File(result.getPdfPath()).length() > 0);
        com.lowagie.text.pdf.PdfReader pdf = new com.lowagie.text.pdf.PdfReader(result.getPdfPath());
        for (int page = 1; page <= pdf.getNumberOfPages(); page++) {
            String text = new com.lowagie.text.pdf.parser.PdfTextExtractor(pdf).getTextFromPage(page);
            assertFalse(text, text.contains("ERROR"));
        }
        assertEquals(result.getString(com.evratix.common.R.string.OPEN_PDF), result.tv_create_pdf.getText().toString());

        // The older row, a starting-system result, opens its own screen with the stored start.
        rows.scrollToPosition(1);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toSystem = started();
        assertEquals(SystemTestActivity.class.getName(), toSystem.getComponent().getClassName());
        SystemTestActivity system = Robolectric.buildActivity(SystemTestActivity.class, toSystem).setup().get();
        assertEquals(system.getString(com.evratix.common.R.string.start_voltage_low),
                ((android.widget.TextView) system.findViewById(R.id.tv_start_state)).getText().toString());
        assertTitles(system, string.start_time, string.start_voltage);

        // The oldest, a charging result, names its two voltages.
        rows.scrollToPosition(2);
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent toCharging = started();
        assertTitles(Robolectric.buildActivity(Class.forName(toCharging.getComponent().getClassName())
                .asSubclass(android.app.Activity.class), toCharging).setup().get(), string.on_load_voltage, string.no_load_voltage);
    }

    @Test
    public void leavingAResultOpenedToGoHomeOpensHomeAndClosesTheResult() {
        BatteryResult health = new BatteryResult("1", "12.61", "600", "540", "4.2", "80", "90");
        health.setStandard("SAE");
        health.setTestTime(2000L);
        TestResultsActivity result = Robolectric.buildActivity(TestResultsActivity.class, new Intent(app, TestResultsActivity.class)
                .putExtra("battery_result", health).putExtra("to_main", true)).setup().get();
        result.onBackPressed();
        assertEquals(HomeActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    /** The titles of a result screen's value rows, in order, are the strings named. */
    private static void assertTitles(android.app.Activity shown, int... names) {
        java.util.List<String> expected = new java.util.ArrayList<>();
        for (int name : names) expected.add(shown.getString(name));
        java.util.List<String> titles = new java.util.ArrayList<>();
        titlesOf(shown.getWindow().getDecorView(), titles);
        assertEquals(expected, titles);
    }

    private static void titlesOf(android.view.View view, java.util.List<String> into) {
        if (view instanceof ResultItemView) {
            into.add(((ResultItemView) view).tv_content_title.getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) titlesOf(group.getChildAt(i), into);
        }
    }
}
