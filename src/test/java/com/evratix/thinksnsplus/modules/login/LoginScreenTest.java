package com.evratix.thinksnsplus.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Log in: a guest on the home screen who asks for something that needs an account gets the login
 * screen; a registered e-mail address with its password signs in against the user API and goes on
 * to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void emailAndPasswordSignIn() throws Exception {
        String base = StandInServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("email", "bea@example.com").add("password", "b1234567").build())
                .build()).execute()) {
            assertEquals(201, r.code());
        }
        Application app = ApplicationProvider.getApplicationContext();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.homeFragment.showLoginPop();
        Intent login = shadowOf(app).getNextStartedActivity();

        LoginActivityNew screen = Robolectric.buildActivity(LoginActivityNew.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.et_complete_input)).setText("bea@example.com");
        ((EditText) screen.findViewById(R.id.et_login_password)).setText("b1234567");
        assertTrue(screen.findViewById(R.id.bt_login_login).isEnabled());
        screen.findViewById(R.id.bt_login_login).performClick();

        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new AuthRepository().isLogin());
        assertEquals("bea@example.com", new AuthRepository().getAuthBean().getUser().getEmail());
    }
}
