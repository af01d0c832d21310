package p1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.config.ApplicationConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Usage points are stored until the statistics upload reads them all and clears them; the
 * diagnosis path is stored as one point when the diagnosis ends.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilsTest {

    @Before
    public void setUp() {
        ApplicationConfig.context = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void clicksAreStoredByKeyUntilCleared() {
        StatisticsUtils.clear();
        MessageBean message = new MessageBean();
        message.setName("vin");
        StatisticsUtils.click("key_vin_failed", message);
        StatisticsUtils.click("key_vin_failed");
        StatisticsUtils.diagnoseCommand("Engine");
        StatisticsUtils.diagnoseCommand("Read codes");
        StatisticsUtils.diagnoseCommand("", true);

        String json = StatisticsUtils.getAllClicksJson();
        assertTrue(json, json.contains("key_vin_failed"));
        assertTrue(json, json.contains("Engine > Read codes"));

        StatisticsUtils.clear();
        assertEquals("{}", StatisticsUtils.getAllClicksJson());
    }
}
