package com.evratix.thinksnsplus.modules.edit_userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.EditProfileActivity;
import com.evratix.thinksnsplus.modules.EditUserNameActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.cache2.CacheRepository;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Edit the profile: from the profile page the intro row opens the intro editor; the new intro is
 * saved to the user service, the editor closes and the profile page shows it. The name row opens the
 * name editor: a name another account has is refused, a free one is saved and shown the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void newUserNameIsSavedAndATakenOneRefused() throws Exception {
        String base = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.post(base + "api/v2/users/newReg", "email", "ian@example.com", "password", "i1234567", "name", "mechanic_1");
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "una@example.com", "password", "u1234567"), AuthBean.class);
        assertTrue(new AuthRepository().saveAuthBean(auth));
        new CacheRepository(app).insertOrReplace(auth.getUser());

        ActivityController<UserInfoActivityNew> profile = Robolectric.buildActivity(UserInfoActivityNew.class).setup();
        profile.get().findViewById(R.id.ll_user_name_container).performClick();
        Intent next = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(EditUserNameActivity.class.getName(), next.getComponent().getClassName());
        profile.pause().stop();

        EditUserNameActivity editor = Robolectric.buildActivity(EditUserNameActivity.class, next).setup().get();
        EditText name = editor.findViewById(R.id.et_username);
        TextView error = editor.findViewById(R.id.tv_psd_error);
        name.setText("mechanic_1");
        editor.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 500 && !error.getText().toString().equals(editor.getString(com.evratix.common.R.string.username_already_exists)); i++) idle();
        assertEquals(editor.getString(com.evratix.common.R.string.username_already_exists), error.getText().toString());

        name.setText("mechanic_2");
        Thread.sleep(600); // the screen takes one tap in 500 ms
        editor.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) idle();
        assertTrue(editor.isFinishing());
        profile.start().resume();
        assertEquals("mechanic_2", ((TextView) profile.get().findViewById(R.id.tv_user_name)).getText().toString());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/user")
                .header("Authorization", "Bearer " + auth.getAccess_token()).build()).execute()) {
            assertEquals("mechanic_2", new Gson().fromJson(r.body().string(), JsonObject.class).get("name").getAsString());
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Thread.sleep(10);
    }

    @Test
    public void newIntroIsSavedAndShown() throws Exception {
        String base = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Signed in as the login screen leaves it: the session and the cached user.
        AuthBean auth = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "eve@example.com", "password", "e1234567"), AuthBean.class);
        assertTrue(new AuthRepository().saveAuthBean(auth));
        new CacheRepository(app).insertOrReplace(auth.getUser());

        ActivityController<UserInfoActivityNew> profile = Robolectric.buildActivity(UserInfoActivityNew.class).setup();
        profile.get().findViewById(R.id.ll_intro_container).performClick();
        Intent next = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), next.getComponent().getClassName());
        profile.pause().stop();

        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.et_input_profile)).setText("Fixes old cars");
        editor.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 500 && !editor.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(editor.isFinishing());

        profile.start().resume();
        assertEquals("Fixes old cars", ((TextView) profile.get().findViewById(R.id.tv_user_intro)).getText().toString());
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + "api/v2/user")
                .header("Authorization", "Bearer " + auth.getAccess_token()).build()).execute()) {
            assertEquals("Fixes old cars", new Gson().fromJson(r.body().string(), JsonObject.class).get("intro").getAsString());
        }
    }
}
