package com.evratix.thinksnsplus.modules.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.us.evtavo.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The program's start: the launcher goes on to HomeActivity (no launch image is cached), whose
 * container shows the five-tab bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void launcherReachesHomeWithFiveTabs() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof AppApplication);

        Robolectric.buildActivity(GuideActivityNew.class, new Intent(app, GuideActivityNew.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = home.homeFragment;
        assertNotNull(fragment.getView());
        for (int id : HomeFragment.TAB_IDS) {
            assertNotNull(fragment.getView().findViewById(id));
        }
        assertEquals(5, HomeFragment.TAB_IDS.length);
        assertTrue(fragment.getView().findViewById(R.id.tv_home_tab_diagnose).isSelected());

        fragment.checkBottomItem(HomeFragment.PAGE_COMMUNITY);
        assertTrue(fragment.getView().findViewById(R.id.tv_home_tab_community).isSelected());
    }
}
