package com.evratix.thinksnsplus.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.google.gson.Gson;
import com.us.evtavo.R;

import org.junit.After;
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
 * Log out: in the settings, the log-out button and its confirmation drop the session and open the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void confirmedLogoutDropsTheSession() throws Exception {
        String base = StandInServer.start();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("email", "dee@example.com").add("password", "d1234567").build())
                .build()).execute()) {
            assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(r.body().string(), AuthBean.class)));
        }
        Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.bt_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_item2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new AuthRepository().isLogin());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), next.getComponent().getClassName());
    }
}
