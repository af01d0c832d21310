package com.evratix.thinksnsplus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.core.TokenLogger;

import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.login.LoginActivityNew;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AppApplication's login-state rules: an auth failure records where it happened, without the token itself
 * (TokenLogger's token.txt), forgets the login and opens the login page; clearing the login state forgets the stored login too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    private AuthBean loggedIn() {
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setToken_type("Bearer");
        auth.setCc("cc-1");
        auth.setGoloToken("golo-1");
        auth.setUser_id(7);
        new AuthRepository().saveAuthBean(auth);
        return auth;
    }

    @Test
    public void authFailureForgetsLoginAndOpensLoginPage() throws Exception {
        AppApplication app = ApplicationProvider.getApplicationContext();
        loggedIn();
        assertEquals(7L, AppApplication.getCurrentUserId());

        app.handleAuthFailure("Auth fail relogin", "AppApplicationTest");

        assertEquals("url:AppApplicationTest \n token不为空", new String(Files.readAllBytes(
                new File(TokenLogger.tokenDir, "token.txt").toPath()), StandardCharsets.UTF_8));
        assertNull(AppApplication.getAuthBean());
        assertEquals(-1L, AppApplication.getCurrentUserId());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void clearLoginStateForgetsStoredLogin() {
        AppApplication app = ApplicationProvider.getApplicationContext();
        loggedIn();

        app.clearLoginState();

        assertNull(AppApplication.getAuthBean());
        assertNull(new AuthRepository().getAuthBean());
    }
}
