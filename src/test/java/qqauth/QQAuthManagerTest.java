package qqauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * QQ sign-in through the shim: with the QQ screens declared the manager gets a session, and a login
 * on the stand-in (no QQ app) ends in the listener's error, signing no one in.
 */
@RunWith(RobolectricTestRunner.class)
public class QQAuthManagerTest {

    @Test
    public void loginWithoutQqReportsSsoUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QQAuthManager manager = QQAuthManager.getInstance("1101", ApplicationProvider.getApplicationContext());
        final AuthResponse[] error = new AuthResponse[1];

        assertEquals(0, manager.login(activity, "all", new AuthListener() {
            @Override public void onComplete(Object response) { throw new AssertionError("signed in"); }
            @Override public void onError(AuthResponse authResponse) { error[0] = authResponse; }
            @Override public void onCancel() { throw new AssertionError("cancelled"); }
        }));

        assertEquals(AuthConstants.ERROR_CODE_SSO_UNAVAILABLE, error[0].errorCode);
        assertNull(manager.getOpenId());
    }
}
