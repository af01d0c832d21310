package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bluetooth.BleManager;

/** The battery clamp's readings turned into the charge and health the result screens show. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTesterTest {

    @Test
    public void chargeAndHealthFromTheReadings() {
        BatteryTester tester = new BatteryTester(null);
        // 12.0 V is empty and 12.6 V full; values outside are clamped.
        assertEquals("50", tester.calcVoltagePercent("12.3"));
        assertEquals("100", tester.calcVoltagePercent("13.1"));
        // Health is the square of measured over rated cold-cranking amps, capped at 100.
        assertEquals("56", tester.calcCapacityPercent("400", "300"));
        assertEquals("100", tester.calcCapacityPercent("400", "450"));
    }

    @Test
    public void aCommandThatCannotBeWrittenIsNotReportedSent() {
        // No clamp is connected, so the write fails and so does the reconnect.
        BatteryTester tester = new BatteryTester(new BleManager(ApplicationProvider.getApplicationContext()));
        assertFalse(tester.sendWithRetry(new byte[]{0x55}));
        assertFalse(tester.sendTwoPart(new byte[]{0x55}, new byte[2]));
    }
}
