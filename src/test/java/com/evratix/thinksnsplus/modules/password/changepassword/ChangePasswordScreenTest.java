package com.evratix.thinksnsplus.modules.password.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Change password: a signed-in user with a password (the account screen opens this one with
 * has_psd) gives the old and the new password; the user API keeps the new one and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void signedInUserChangesPassword() throws Exception {
        String base = StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Sign in: the session the login screen saves.
        assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(
                TestSupport.post(base + "api/v2/users/newReg", "email", "cid@example.com", "password", "c1234567"), AuthBean.class)));

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChangePasswordActivityNew.class)
                .putExtra("has_psd", true);
        ChangePasswordActivityNew screen = Robolectric.buildActivity(ChangePasswordActivityNew.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("c1234567");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("d7654321");
        ((EditText) screen.findViewById(R.id.et_sure_new_password)).setText("d7654321");
        assertTrue(screen.findViewById(R.id.bt_commit).isEnabled());
        screen.findViewById(R.id.bt_commit).performClick();
        for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(screen.isFinishing());
        JsonObject login = new Gson().fromJson(TestSupport.post(base + "api/v2/auth/login_new",
                "login", "cid@example.com", "password", "d7654321"), JsonObject.class);
        assertEquals(0, login.get("code").getAsInt());
    }
}
