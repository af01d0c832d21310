package com.evratix.thinksnsplus.modules.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.feedback.FeedbackFragment;
import standin.StandInServer;

/**
 * The older feedback screen (started by its name; nothing in the program opens it) hosts the
 * diagnose feedback pager: log feedback, history and offline feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class FeedBackActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void showsTheFeedbackPager() throws Exception {
        StandInServer.start();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertTrue(screen.getContanierFragment() instanceof FeedbackFragment);
        ViewPager pager = screen.findViewById(com.evratix.baseproject.R.id.vp_fragment);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
