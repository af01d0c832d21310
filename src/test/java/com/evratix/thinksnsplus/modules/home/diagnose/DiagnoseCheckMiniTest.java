package com.evratix.thinksnsplus.modules.home.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.diag.CarSoftManager;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import prefs.PreferenceHelper;
import standin.SoftwareApi;

/**
 * The check page of the other version (DiagnoseCheckMiniFragment; nothing shows it, hosted by name): its GPT tile
 * opens the GPT page stored from the server's URL config (HomePresenter keeps it as "DIAG_GPT_URL").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DiagnoseCheckMiniTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void theGptTileOpensTheStoredGptPage() throws Exception {
        Application app = TestSupport.onDevice("985990001234");
        PreferenceHelper.getInstance(app).putString("DIAG_GPT_URL", "http://127.0.0.1/gpt");
        // The page takes no tap while the device's software list loads from the software cloud.
        DiagnoseCheckMiniFragment page = shownIn(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        shadowOf(app).clearNextStartedActivities();

        page.getView().findViewById(R.id.diagnose_main_gpt).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomWEBActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("web_url"), next.getStringExtra("web_url").startsWith("http://127.0.0.1/gpt?"));
    }

    /** The software cloud does not answer a phone that is online: a tile's tap tells that the list did not load and opens nothing. */
    @Test
    public void withTheListsLoadFailedATileShowsTheLoadError() throws Exception {
        Application app = TestSupport.onDevice("985990001234");
        SoftwareApi.answering = false;
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            DiagnoseCheckMiniFragment page = shownIn(host);
            assertEquals(CarSoftManager.STATUS_FAILED, CarSoftManager.getInstance().status);
            shadowOf(app).clearNextStartedActivities();

            page.getView().findViewById(R.id.diagnose_main_obd_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ArrayList<View> shown = new ArrayList<>();
            host.getWindow().getDecorView().findViewsWithText(shown,
                    app.getString(com.fenrerix.video.R.string.load_soft_list_failed), View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, shown.size());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            SoftwareApi.answering = true;
        }
    }

    /** The list found no network; back online, a tile's tap loads it again from the software cloud. */
    @Test
    public void backOnlineATileLoadsTheListThatFoundNoNetwork() throws Exception {
        Application app = TestSupport.onDevice("985990001234");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SoftwareApi.answering = false;
        DiagnoseCheckMiniFragment page;
        try {
            page = shownIn(Robolectric.buildActivity(FragmentActivity.class).setup().get());
            assertEquals(CarSoftManager.STATUS_NO_NETWORK, CarSoftManager.getInstance().status);
        } finally {
            SoftwareApi.answering = true;
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }

        page.getView().findViewById(R.id.diagnose_main_obd_layout).performClick();
        TestSupport.await(() -> CarSoftManager.getInstance().status == CarSoftManager.STATUS_LOADED);
    }

    /** Shows the page in the host and waits for the device's software list to have loaded (or failed). */
    private static DiagnoseCheckMiniFragment shownIn(FragmentActivity host) throws InterruptedException {
        DiagnoseCheckMiniFragment page = new DiagnoseCheckMiniFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        return page;
    }
}
