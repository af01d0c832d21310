package com.evratix.thinksnsplus.modules.home.changelanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.common.utils.multilanguage.MultiLanguageService;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.modules.guide.GuideActivityNew;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.settings.SettingActivityNew;
import com.us.evtavo.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * Changing the language, from settings: picking a row keeps its language code, applies it, and
 * starts the program again from its launcher as a new task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ChangeLanguageTest {

    /** The double-tap guard keeps the last accepted tap in a static, across tests: start clean. */
    @Before
    public void clearTapGuard() throws Exception {
        TestSupport.resetTapGuards();
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void pickedLanguageIsKeptAndTheProgramRestarts() throws Exception {
        StandInServer.start();
        // Settings is reached from the home screen, which has set up chat (its texts follow the language).
        Robolectric.buildActivity(HomeActivity.class).setup();
        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        settings.findViewById(R.id.bt_change_language).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangeLanguageActivity.class.getName(), next.getComponent().getClassName());

        ChangeLanguageActivity languages = Robolectric.buildActivity(ChangeLanguageActivity.class, next).setup().get();
        RecyclerView list = languages.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The third row: its code is the third of lan_type.
        String code = languages.getResources().getStringArray(R.array.lan_type)[2];
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(code, MultiLanguageService.INSTANCE.getCurrentLanguage());
        assertEquals(code, Locale.getDefault().getLanguage());
        Intent restart = shadowOf(languages.getApplication()).getNextStartedActivity();
        assertEquals(GuideActivityNew.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
