package com.evtavo.baselib.bean;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Battery-clamp results: stored in the battery database and listed per test type, newest first. */
@RunWith(RobolectricTestRunner.class)
public class BatteryResultStoreTest {

    private static BatteryResult result(int type, String voltage) {
        BatteryResult r = new BatteryResult();
        r.setType(type);
        r.setVoltage(voltage);
        return r;
    }

    @Test
    public void listsOneTypeNewestFirstAndDeletes() {
        BaseApplication.context = ApplicationProvider.getApplicationContext();
        // the battery database stays open across tests: start from none
        for (BatteryResult kept : DaoManager.Companion.queryAllResult()) DaoManager.Companion.deleteBatteryResult(kept);
        DaoManager.Companion.insertBatteryResult(result(0, "12.40"), 1000L);
        DaoManager.Companion.insertBatteryResult(result(1, "9.80"), 2000L);
        DaoManager.Companion.insertBatteryResult(result(0, "12.61"), 3000L);

        List<BatteryResult> health = DaoManager.Companion.queryTypeResult(0);
        assertEquals(2, health.size());
        assertEquals("12.61", health.get(0).getVoltage());
        assertEquals(Long.valueOf(1000L), health.get(1).getTestTime());

        DaoManager.Companion.deleteBatteryResult(health.get(0));
        assertEquals(2, DaoManager.Companion.queryAllResult().size());
    }
}
