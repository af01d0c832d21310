package com.evratix.thinksnsplus.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evratix.thinksnsplus.base.AppApplication;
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
}
