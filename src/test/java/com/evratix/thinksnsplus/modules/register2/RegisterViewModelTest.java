package com.evratix.thinksnsplus.modules.register2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Register (the register screen's shared view model): the address gets a code mailed, the code
 * opens the account and signs it in, the last page gives it a user name and password, which then
 * log in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterViewModelTest {

    @Test
    public void codeOpensTheAccountAndTheLastPageSetsNameAndPassword() throws Exception {
        String base = StandInServer.start();
        RegisterViewModel model = new RegisterViewModel();

        model.getVerifyCodeByEmail("fay@example.com");
        assertEquals(1, await(model.getVerifyCodeEvent()));
        String code = StandInServer.mailedCode("fay@example.com", 2);
        assertNotNull(code);

        // The pages keep the address in inviteCode and the invitation in verifyCode.
        model.register("", "fay@example.com", code);
        assertEquals(1, await(model.getRegisterEvent()));
        assertTrue(new AuthRepository().isLogin());

        model.setInviteCode("fay_r");
        model.setUserName("f1234567");
        model.changeInfo();
        assertEquals(1, await(model.getChangeInfoEvent()));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/auth/login_new")
                .post(new FormBody.Builder().add("login", "fay@example.com").add("password", "f1234567").build())
                .build()).execute()) {
            JsonObject answer = new Gson().fromJson(r.body().string(), JsonObject.class);
            assertEquals(0, answer.get("code").getAsInt());
            assertEquals("fay_r", answer.getAsJsonObject("data").getAsJsonObject("user").get("name").getAsString());
        }
    }

    private static int await(LiveData<Integer> event) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (event.getValue() != null) return event.getValue();
            Thread.sleep(10);
        }
        return 0;
    }
}
