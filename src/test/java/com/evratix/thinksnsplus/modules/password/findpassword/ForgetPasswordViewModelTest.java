package com.evratix.thinksnsplus.modules.password.findpassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.common.config.ApplicationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Forgot password, step one: a known e-mail address gets a code sent (step 3, with the server's
 * resend interval); an address no account uses is refused (step -1) and no code is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordViewModelTest {

    @Test
    public void knownAddressGetsACodeUnknownIsRefused() throws Exception {
        String base = StandInServer.start();
        ApplicationConfig.context = ApplicationProvider.getApplicationContext();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/users/newReg")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "a1234567").build())
                .build()).execute()) {
            assertEquals(201, r.code());
        }
        ForgetPasswordViewModel model = new ForgetPasswordViewModel();
        model.setInterval(0);

        model.checkUser("nobody@example.com");
        assertEquals(-1, awaitStep(model));

        model.checkUser("ann@example.com");
        assertEquals(3, awaitStep(model));
        assertEquals(60, model.getInterval());
    }

    /** Runs the main looper until the request has answered and the step moved past 0. */
    private static int awaitStep(ForgetPasswordViewModel model) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Integer step = model.getStepEvent().getValue();
            if (step != null && step != 0) return step;
            Thread.sleep(10);
        }
        return 0;
    }
}
