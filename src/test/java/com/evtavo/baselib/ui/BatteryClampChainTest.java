package com.evtavo.baselib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import battery.test.ui.BatteryTestFragment;

import com.evtavo.baselib.bean.BatteryResult;
import com.evtavo.baselib.bean.DaoManager;
import com.evtavo.baselib.ui.activity.BatterySelectActivity;
import com.evtavo.baselib.ui.activity.BatteryStandardSelectActivity;
import com.evtavo.baselib.ui.activity.HomeActivity;
import com.evtavo.baselib.ui.activity.TestResultsActivity;
import com.evtavo.baselib.view.ResultItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Test a battery with the clamp: the clamp's link reply on the battery home opens the battery
 * choice, the chosen standard opens its input screen, and the clamp's reading there opens the
 * result screen with the measured voltage. The clamp's replies reach each screen's listener as
 * the link delivers them (frames: length in bytes 3, status in the last byte but one).
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryClampChainTest {

    private static final String ACK = "55AA0003FFFC0000";
    /** Status 00, state 1, 12.34 V, 500 A, 0.45 mOhm. */
    private static final String READING = "55AA0015FFF90600" + "01" + "01020304" + "00050000" + "00000405" + "0000";

    @Test
    public void clampReadingReachesTheResultScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BatteryTestFragment fragment = (BatteryTestFragment) home.getSupportFragmentManager().getFragments().get(0);

        fragment.onResult(102, ACK);
        Intent select = shadowOf(app).getNextStartedActivity();
        assertEquals(BatterySelectActivity.class.getName(), select.getComponent().getClassName());

        BatterySelectActivity batteries = Robolectric.buildActivity(BatterySelectActivity.class, select).setup().get();
        batteries.mBaseCmd.listener.onResult(103, ACK);
        Intent standards = shadowOf(app).getNextStartedActivity();
        assertEquals(BatterySelectActivity.TYPE_STANDARD, standards.getIntExtra("type", -1));

        BatterySelectActivity standard = Robolectric.buildActivity(BatterySelectActivity.class, standards).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = standard.rv;
        rows.measure(0, 0);
        rows.layout(0, 0, 320, 1000);
        rows.getChildAt(0).performClick();
        standard.btn_next.performClick();
        Intent input = shadowOf(app).getNextStartedActivity();
        assertEquals(BatteryStandardSelectActivity.class.getName(), input.getComponent().getClassName());

        BatteryStandardSelectActivity values = Robolectric.buildActivity(BatteryStandardSelectActivity.class, input).setup().get();
        assertEquals("100", values.et_value.getText().toString());
        values.mBaseCmd.listener.onResult(106, READING);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(TestResultsActivity.class.getName(), result.getComponent().getClassName());

        TestResultsActivity screen = Robolectric.buildActivity(TestResultsActivity.class, result).setup().get();
        TextView voltage = screen.riv_voltage.tv_value;
        assertEquals("12.34V", voltage.getText().toString());
        assertTrue(screen.tv_battery_state.getText().length() > 0);
        // The battery database is one per process: leave it as this test found it.
        for (BatteryResult stored : DaoManager.Companion.queryAllResult()) {
            DaoManager.Companion.deleteBatteryResult(stored);
        }
    }
}
