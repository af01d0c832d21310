package com.evratix.thinksnsplus.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.settings.aboutus.AboutUsActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.modules.settings.account.AccountManagerActivityNew;
import com.us.evtavo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prefs.PreferenceHelper;
import standin.StandInServer;

/**
 * Settings (P8), opened from the Me tab: choosing metric units is saved for the next visit, and the
 * account button opens the account manager (change password, delete account).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SettingsScreenTest {

    @Test
    public void metricChoiceIsSavedAndAccountManagerOpens() throws Exception {
        StandInServer.start();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PreferenceHelper.getInstance(settings).getInt("Measuresion", 1));

        settings.findViewById(R.id.metric_unit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, PreferenceHelper.getInstance(settings).getInt("Measuresion", 1));

        settings.findViewById(R.id.bt_account_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountManagerActivityNew.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(AccountManagerActivityNew.class, next).setup();
    }

    /** Taps the settings row and opens the screen it starts, which must be the one named. */
    private static <T extends android.app.Activity> T open(int row, Class<T> expected) throws Exception {
        StandInServer.start();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void noticesTurnTheMessageNoticeOff() throws Exception {
        NoticeSettingActivity notices = open(R.id.bt_notice, NoticeSettingActivity.class);
        notices.findViewById(R.id.iv_message_toggle_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.getInstance(notices).getBoolean("messageNotice", true));
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyTerms() throws Exception {
        AboutUsActivity about = open(R.id.bt_about_us, AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.app_version_t)).getText().toString().startsWith("V"));
        about.findViewById(R.id.bt_privacy_clause).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").contains("&type=privacy&appid="));
    }
}
