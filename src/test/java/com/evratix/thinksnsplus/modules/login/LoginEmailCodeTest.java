package com.evratix.thinksnsplus.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordTowActivity;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Log in with an e-mailed code: from the home screen's login prompt, the login screen's code link opens the e-mail page, which has a
 * code mailed to a registered address; the code page signs in with it and goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailCodeTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void mailedCodeSignsIn() throws Exception {
        String base = StandInServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("email", "cal@example.com").add("password", "c1234567").build())
                .build()).execute()) {
            assertEquals(201, r.code());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.homeFragment.showLoginPop();
        LoginActivityNew login = Robolectric.buildActivity(LoginActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_code_login).performClick();
        idle(5);
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) email.findViewById(R.id.et_emial)).setText("cal@example.com");
        email.findViewById(R.id.bt_continue).performClick();
        Intent codePage = null;
        for (int i = 0; i < 100 && codePage == null; i++) {
            idle(1);
            codePage = shadowOf(email).getNextStartedActivity();
        }
        assertEquals(ForgetPasswordTowActivity.class.getName(), codePage.getComponent().getClassName());

        ForgetPasswordTowActivity screen = Robolectric.buildActivity(ForgetPasswordTowActivity.class, codePage).setup().get();
        ViewGroup codeView = screen.findViewById(R.id.cvt_verification_code);
        ((EditText) codeView.getChildAt(1)).setText(StandInServer.mailedCode("cal@example.com", 1));
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle(1);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new AuthRepository().isLogin());
        assertEquals("cal@example.com", new AuthRepository().getAuthBean().getUser().getEmail());
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
