package com.evratix.thinksnsplus.data.source.newRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.base.BaseApplication;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in session is kept across starts until the user logs out. */
@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {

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
}
