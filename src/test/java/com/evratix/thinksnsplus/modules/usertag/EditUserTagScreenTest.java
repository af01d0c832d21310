package com.evratix.thinksnsplus.modules.usertag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.Gson;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

import standin.StandInServer;
import standin.UserTagApi;

/**
 * User tags after registering: the gender page opens the tag editor (startEditUserTag with
 * REGISTER); it lists the server's categories, a tap on a tag adds it to the user's tags on the
 * server and to the chosen row, a tap on the chosen tag removes it again, and skip goes home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class EditUserTagScreenTest {

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void chooseAndRemoveTagAfterRegistering() throws Exception {
        String base = StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(
                TestSupport.post(base + "api/v2/users/newReg", "email", "tag@example.com", "password", "t1234567"), AuthBean.class)));
        UserTagApi.putCategory("Brands", 11L, "Ford", 12L, "Toyota");

        // The gender page, the last step of signing up, opens the editor this way.
        Activity gender = Robolectric.buildActivity(Activity.class).setup().get();
        EditUserTagFragment.startEditUserTag(gender, TagFrom.REGISTER, null);
        Intent next = shadowOf(gender).getNextStartedActivity();
        EditUserTagActivity screen = Robolectric.buildActivity(EditUserTagActivity.class, next).setup().get();
        RecyclerView all = screen.findViewById(R.id.rv_tag_class);
        RecyclerView choosed = screen.findViewById(R.id.rv_choosed_tag);
        waitFor(() -> all.getAdapter().getItemCount() == 3);
        all.measure(0, 0);
        all.layout(0, 0, 480, 800);
        TextView ford = (TextView) all.getLayoutManager().findViewByPosition(1);
        assertEquals("Ford", ford.getText().toString());

        ford.performClick();
        waitFor(() -> choosed.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singleton(11L), UserTagApi.tagsOf("tag@example.com"));

        choosed.measure(0, 0);
        choosed.layout(0, 0, 480, 100);
        choosed.getLayoutManager().findViewByPosition(0).performClick();
        waitFor(() -> choosed.getAdapter().getItemCount() == 0);
        assertTrue(UserTagApi.tagsOf("tag@example.com").isEmpty());

        screen.findViewById(R.id.bt_skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
