package com.evratix.thinksnsplus.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import prefs.PreferenceHelper;
import standin.LogUploadApi;

/**
 * Settings, upload logs: the app log goes to the cloud service (the stand-in keeps it under the
 * user's id) and, once taken, is cleared on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class UploadLogTest {

    @Test
    public void uploadsTheAppLogAndClearsIt() throws Exception {
        uploadFrom(SettingActivityNew.class, "7");
    }

    /** The older settings page (SettingsActivity, started by name) sends it through its presenter. */
    @Test
    public void olderSettingsPageUploadsTheLogToo() throws Exception {
        uploadFrom(SettingsActivity.class, "7");
    }

    /** With no one signed in, the log goes up under no user id. */
    @Test
    public void uploadsTheAppLogWithNoUserSignedIn() throws Exception {
        uploadFrom(SettingActivityNew.class, "");
    }

    /** Uploads the log from {@code page} signed in as {@code userId} ("" = no one signed in). */
    private static void uploadFrom(Class<? extends android.app.Activity> page, String userId) throws Exception {
        // The first test of a run builds the app graph before the stand-in runs: build it again on it.
        TestSupport.graphOnStandInForEveryHost(RuntimeEnvironment.getApplication());
        if (!userId.isEmpty()) {
            AuthBean auth = new AuthBean();
            auth.setAccess_token("token-1");
            auth.setUser_id(Long.parseLong(userId));
            new AuthRepository().saveAuthBean(auth);
        }
        File log = new File(MLog.getLogFile());
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "E/home: tab switch failed\n".getBytes(StandardCharsets.UTF_8));

        int before = LogUploadApi.uploads().size();
        android.app.Activity settings = Robolectric.buildActivity(page).setup().get();
        PreferenceHelper.getInstance(settings).putBoolean("log_update", true);
        settings.findViewById(R.id.bt_upload_log).performClick();
        for (int i = 0; i < 200 && (LogUploadApi.uploads().size() == before || log.exists()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Map<String, String> upload = LogUploadApi.uploads().get(before);
        assertEquals(userId, upload.get("user_id"));
        assertTrue(upload.get("file:" + userId + log.getName()).startsWith("E/home: tab switch failed"));
        assertFalse(log.exists());
    }
}
