package com.evratix.thinksnsplus.modules.password.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Change password, from Settings: a user signed in through the login screen gives the new password twice
 * (the page asks no old one when it is opened without has_psd, as Settings opens it); the user API then takes
 * the new password and refuses the old one. An empty or short one can't be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void changedFromSettingsTheNewPasswordSignsInAndTheOldIsRefused() throws Exception {
        LoginActivityNew login = TestSupport.loginScreenOf("cid@example.com", "c1234567");
        ((EditText) login.findViewById(R.id.et_complete_input)).setText("cid@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("c1234567");
        login.findViewById(R.id.bt_login_login).performClick();
        TestSupport.awaitNext(login);

        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        settings.findViewById(R.id.bt_change_password).performClick();
        ChangePasswordActivityNew screen = Robolectric.buildActivity(ChangePasswordActivityNew.class,
                TestSupport.awaitNext(settings)).setup().get();
        // Empty or short, the new password can't be sent; the old one isn't asked.
        assertFalse(screen.findViewById(R.id.bt_commit).isEnabled());
        assertFalse(screen.findViewById(R.id.et_old_password).isShown());
        assertTrue(((EditText) screen.findViewById(R.id.et_new_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("d765");
        ((EditText) screen.findViewById(R.id.et_sure_new_password)).setText("d765");
        assertFalse(screen.findViewById(R.id.bt_commit).isEnabled());
        assertTrue(screen.findViewById(R.id.tv_psd_error).isShown());
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("d7654321");
        ((EditText) screen.findViewById(R.id.et_sure_new_password)).setText("d7654321");
        screen.findViewById(R.id.bt_commit).performClick();
        TestSupport.await(screen::isFinishing);

        assertEquals(0, signIn("cid@example.com", "d7654321"));
        assertEquals(10001, signIn("cid@example.com", "c1234567"));
    }

    /**
     * Opened with has_psd, the page asks the old password too: given last, after the new one twice, it lets the
     * change be sent, and the user API takes the new password.
     */
    @Test
    public void theOldPasswordGivenLastLetsTheChangeBeSent() throws Exception {
        LoginActivityNew login = TestSupport.loginScreenOf("oldfirst@example.com", "c1234567");
        ((EditText) login.findViewById(R.id.et_complete_input)).setText("oldfirst@example.com");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("c1234567");
        login.findViewById(R.id.bt_login_login).performClick();
        TestSupport.awaitNext(login);

        ChangePasswordActivityNew screen = Robolectric.buildActivity(ChangePasswordActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivityNew.class)
                        .putExtra("has_psd", true)).setup().get();
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("d7654321");
        ((EditText) screen.findViewById(R.id.et_sure_new_password)).setText("d7654321");
        assertFalse(screen.findViewById(R.id.bt_commit).isEnabled());
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("c1234567");
        assertTrue(screen.findViewById(R.id.bt_commit).isEnabled());
        screen.findViewById(R.id.bt_commit).performClick();
        TestSupport.await(screen::isFinishing);

        assertEquals(0, signIn("oldfirst@example.com", "d7654321"));
    }

    /** The user API's answer code to a login of this account with this password. */
    private static int signIn(String login, String password) throws Exception {
        return new Gson().fromJson(TestSupport.post(StandInServer.start() + "api/v2/auth/login_new",
                "login", login, "password", password), JsonObject.class).get("code").getAsInt();
    }
}
