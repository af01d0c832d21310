package com.evratix.thinksnsplus.modules.home.mine.friends;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.StandInAppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The friends list (started by its name; nothing in the program opens it): the users who follow
 * the signed-in user back, as the user API answers them; one followed only one way is no friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInAppApplication.class)
public class MyFriendsListTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void listsTheUsersWhoFollowBack() throws Exception {
        String base = StandInServer.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        AuthBean me = register(base, "fey@example.com", "fay");
        AuthBean gus = register(base, "gus@example.com", "gus");
        AuthBean hal = register(base, "hap@example.com", "hal");
        follow(base, me, gus);
        follow(base, gus, me);
        follow(base, me, hal);
        new AuthRepository().saveAuthBean(me);

        MyFriendsListActivity screen = Robolectric.buildActivity(MyFriendsListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(com.evratix.baseproject.R.id.swipe_target);
        TestSupport.await(() -> list.getAdapter().getItemCount() > 0);
        TestSupport.laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("gus", ((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString());
    }

    private static AuthBean register(String base, String email, String name) throws Exception {
        return new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg",
                "email", email, "name", name, "password", "a1234567"), AuthBean.class);
    }

    private static void follow(String base, AuthBean who, AuthBean target) throws Exception {
        Request request = new Request.Builder().url(base + "api/v2/follow/user")
                .header("Authorization", "Bearer " + who.getAccess_token())
                .post(new FormBody.Builder().add("target_user_id", String.valueOf(target.getUser_id())).build()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, r.code());
        }
    }
}
