package ui.blackboxhistory;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The black-box history page (nothing opens it, so it is hosted by name): it loads the saved black-box records
 * in the background and lists each with its VIN and time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class BlackBoxHistoryTest {

    /** The saved records are a database on this test's application: release it. */
    @After
    public void tearDown() {
        BlackBoxDataManager.instance = null;
    }

    @Test
    public void thePageListsTheSavedRecordsOnceTheyAreLoaded() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        BlackBoxDataManager.getInstance(app).insert(new BlackBoxDataBean(null, "1694498832", "WAUZZZ8K9BA011223", new ArrayList<>(), null, null, null, null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlackBoxHistoryFragment page = BlackBoxHistoryFragment.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView list = page.getView().findViewById(com.evratix.baseproject.R.id.swipe_target);
        TestSupport.await(() -> TestSupport.laidOut(list).getChildCount() == 1);
        assertEquals("WAUZZZ8K9BA011223", ((TextView) list.getChildAt(0).findViewById(R.id.item_history_blackbox_name)).getText().toString());
        assertEquals("1694498832", ((TextView) list.getChildAt(0).findViewById(R.id.diagnose_report_time)).getText().toString());
    }
}
