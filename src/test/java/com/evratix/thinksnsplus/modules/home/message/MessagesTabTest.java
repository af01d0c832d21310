package com.evratix.thinksnsplus.modules.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.message.help.ServiceAndHelpActivity;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.InteractiveMessageActivity;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationActivityNew;
import com.us.evtavo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import standin.StandInServer;

/**
 * The Messages tab's entries (help, interactions, notifications) open their screens through the
 * app's ARouter routes, as a signed-in user taps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MessagesTabTest {
    private Application app;
    private RecyclerView entries;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        new AuthRepository().saveAuthBean(auth);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.tv_home_tab_message).performClick();
        idle();
        entries = home.findViewById(R.id.rv_official_message);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        entries.layout(0, 0, 1080, entries.getMeasuredHeight());
        shadowOf(app).clearNextStartedActivities();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the tab's entry at the position and opens what it starts, which must be the screen named. */
    private <T extends Activity> T open(int position, Class<T> expected) {
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T shown = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        return shown;
    }

    @Test
    public void notificationsOpenThroughTheirRoute() {
        NotificationActivityNew notices = open(3, NotificationActivityNew.class);
        assertNotNull(notices.findViewById(R.id.rv_list));
    }
}
