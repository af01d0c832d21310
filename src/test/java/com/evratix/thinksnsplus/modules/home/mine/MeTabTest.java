package com.evratix.thinksnsplus.modules.home.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.us.evtavo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The Me tab (P8): tapping it shows NewMineFragment with the user header and menu, and its
 * settings entry opens the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MeTabTest {

    /** The double-tap guard keeps the last accepted tap in a static, across tests: start clean. */
    @Before
    public void clearTapGuard() throws Exception {
        TestSupport.resetTapGuards();
    }

    @Test
    public void meTabShowsItsMenuAndOpensSettings() throws Exception {
        StandInServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NewMineFragment mine = (NewMineFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        View page = mine.getView();
        assertTrue(mine.isVisible());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_user_name).getVisibility());

        page.findViewById(R.id.bt_setting).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
