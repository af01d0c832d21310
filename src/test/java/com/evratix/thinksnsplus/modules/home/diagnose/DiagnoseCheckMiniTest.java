package com.evratix.thinksnsplus.modules.home.diagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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

import prefs.PreferenceHelper;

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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiagnoseCheckMiniFragment page = new DiagnoseCheckMiniFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page takes no tap while the device's software list loads from the software cloud.
        TestSupport.await(() -> CarSoftManager.getInstance().status != CarSoftManager.STATUS_LOADING);
        shadowOf(app).clearNextStartedActivities();

        page.getView().findViewById(R.id.diagnose_main_gpt).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CustomWEBActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("web_url"), next.getStringExtra("web_url").startsWith("http://127.0.0.1/gpt?"));
    }
}
