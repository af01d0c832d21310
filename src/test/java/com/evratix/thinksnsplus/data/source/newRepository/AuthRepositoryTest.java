package com.evratix.thinksnsplus.data.source.newRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.guide.GuideActivityNew;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeFragment;
import com.evratix.thinksnsplus.modules.home.mine.NewMineFragment;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.us.evtavo.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The signed-in session (user and token) is kept across starts until the user logs out. */
@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void keepsTheSessionAcrossAStartUntilLogout() {
        Context context = ApplicationProvider.getApplicationContext();
        ApplicationConfig.context = context;
        BaseApplication.context = context;
        AuthBean auth = new AuthBean();
        auth.setAccess_token("t-1");
        auth.setCc("42");
        assertTrue(new AuthRepository().saveAuthBean(auth));

        // A new start: nothing in memory, the session comes back from the preferences.
        AppApplication.setAuthBean(null);
        AuthRepository afterStart = new AuthRepository();
        assertTrue(afterStart.isLogin());
        assertEquals("t-1", afterStart.getAuthBean().getAccess_token());
        assertEquals("42", afterStart.getAuthBean().getCc());

        afterStart.logout();
        assertFalse(afterStart.isLogin());
        assertNull(new AuthRepository().getAuthBean());
    }

    @Test
    public void aSignInOnTheLoginScreenIsThereAtTheNextStart() throws Exception {
        String base = StandInServer.start();
        TestSupport.post(base + "api/v2/users/newReg", "email", "kit@example.com", "name", "Kai Start", "password", "k1234567");
        HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
        first.homeFragment.showLoginPop();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_complete_input)).setText("kit@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("k1234567");
        login.findViewById(R.id.bt_login_login).performClick();
        for (int i = 0; i < 500 && AppApplication.getAuthBean() == null; i++) idle();

        // The next start: nothing in memory; the launcher goes on to the home screen.
        AppApplication.setAuthBean(null);
        GuideActivityNew launcher = Robolectric.buildActivity(GuideActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle();
        TestSupport.resetTapGuards();
        home.homeFragment.getView().findViewById(R.id.tv_home_tab_mine).performClick();
        idle();
        NewMineFragment mine = (NewMineFragment) home.homeFragment.getChildFragmentManager()
                .findFragmentByTag(HomeFragment.tag(HomeFragment.PAGE_MINE));
        for (int i = 0; i < 100 && mine.userInfo == null; i++) {
            idle();
            mine.onResume();
        }
        assertEquals("Kai Start", ((TextView) mine.getView().findViewById(R.id.tv_user_name)).getText().toString());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
