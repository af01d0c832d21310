package com.evratix.thinksnsplus.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.UnReadBean;
import com.evratix.thinksnsplus.utils.AdAndProductHelper;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The home screen: HomeActivity fills its container with HomeFragment, whose bottom bar has the
 * five tabs; a new intent that asks for the shop switches the tab; unread notices show the message dot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class HomeScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void homeShowsFiveTabsAndFollowsNewIntent() throws Exception {
        StandInServer.start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment fragment = controller.get().homeFragment;
        View root = fragment.getView();
        assertNotNull(root);
        assertEquals(5, HomeFragment.TAB_IDS.length);
        for (int id : HomeFragment.TAB_IDS) {
            assertNotNull(root.findViewById(id));
        }
        assertTrue(root.findViewById(R.id.tv_home_tab_diagnose).isSelected());
        // The presenter was injected and knows its screen.
        assertNotNull(fragment.presenter);

        controller.newIntent(new Intent().putExtra("GO_TO_SHOP", "GO_TO_SHOP"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(root.findViewById(R.id.tv_home_tab_shop).isSelected());
        assertEquals(HomeFragment.PAGE_SHOP, fragment.mCurrentItem);
        // A server with no adverts: the Shop tab opens without an error toast.
        TestSupport.await(() -> AdAndProductHelper.INSTANCE.getAdBean() != null);
        assertEquals(0, ShadowToast.shownToastCount());

        UnReadBean unread = new UnReadBean();
        unread.setCount(3);
        fragment.getNoticeUnRead(unread);
        assertEquals(View.VISIBLE, root.findViewById(R.id.v_home_message_tip).getVisibility());
        unread.setCount(0);
        fragment.getNoticeUnRead(unread);
        assertEquals(View.GONE, root.findViewById(R.id.v_home_message_tip).getVisibility());
    }
}
