package com.evratix.thinksnsplus.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew;
import com.evratix.thinksnsplus.modules.settings.aboutus.AboutUsActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.evratix.thinksnsplus.modules.settings.account.AccountManagerActivityNew;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.us.evtavo.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.PreferenceHelper;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.StandInServer;

/**
 * Settings, opened from the Me tab: choosing metric units is saved for the next visit, and the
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

    @Test
    public void customerServiceOpensTheHelpersChatAndFeedbackItsPage() throws Exception {
        StandInServer.start();
        // The launch configuration names the help account; the guide screen keeps it.
        Request put = new Request.Builder().url(StandInServer.baseUrl() + "api/v2/bootstrappers")
                .put(RequestBody.create("{\"im_helper\":[{\"uid\":\"777\"}]}", MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(put).execute().close();
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        app.mSystemRepository.getBootstrappersInfoFromServer();
        TestSupport.await(() -> app.mSystemRepository.getBootstrappersInfoFromLocal().getIm_helper() != null);

        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        TestSupport.resetTapGuards();
        settings.findViewById(R.id.bt_feedbak).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chat = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("777", chat.getStringExtra("conversation_id"));

        TestSupport.resetTapGuards();
        settings.findViewById(R.id.bt_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FeedBackActivityNew.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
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
    public void noticesTurnTheOrderNoticeOffOnTheServerAndTheMessageNoticeHere() throws Exception {
        NoticeSettingActivity notices = open(R.id.bt_notice, NoticeSettingActivity.class);
        for (int i = 0; i < 100 && notices.getOrder() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        notices.findViewById(R.id.iv_order_toggle_icon).performClick();
        notices.findViewById(R.id.iv_message_toggle_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PreferenceHelper.getInstance(notices).getBoolean("messageNotice", true));
        OkHttpClient client = asUser();
        for (int i = 0; i < 100 && onServer(client, "api/notice/config").get("order").getAsInt() != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, onServer(client, "api/notice/config").get("order").getAsInt());
        assertEquals(1, onServer(client, "api/notice/config").get("email").getAsInt());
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

    @Test
    public void blockedAccountsListTheBlockedUserAndUnblockHim() throws Exception {
        OkHttpClient client = asUser();
        String base = StandInServer.baseUrl();
        int blockedId = new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg", "email", "blocked@example.com",
                "name", "Blocked One", "password", "t1234567"), JsonObject.class).get("user_id").getAsInt();
        assertTrue(new AuthRepository().saveAuthBean(new Gson().fromJson(TestSupport.post(base + "api/v2/users/newReg",
                "email", "blocker@example.com", "password", "t1234567"), AuthBean.class)));
        // The community's "block this user" (shield type 2), sent as the signed-in user.
        String shield = base + "api/posts/shield?type=2&data_id=" + blockedId;
        try (Response r = client.newCall(new Request.Builder().url(shield).build()).execute()) {
            assertTrue(r.isSuccessful());
        }

        SettingActivityNew settings = Robolectric.buildActivity(SettingActivityNew.class).setup().get();
        settings.findViewById(R.id.bt_code_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        BlockedAccountActivity blocked = Robolectric.buildActivity(BlockedAccountActivity.class, next).setup().get();
        RecyclerView list = blocked.findViewById(R.id.rv_list);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        TextView name = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_list_title);
        assertEquals("Blocked One", name.getText().toString());

        TestSupport.resetTapGuards();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_blocked).performClick();
        for (int i = 0; i < 100 && onServer(client, "api/user/shields?last_id=0&size=20").getAsJsonArray("list").size() != 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, onServer(client, "api/user/shields?last_id=0&size=20").getAsJsonArray("list").size());
    }

    /** The app's own client (it sends the signed-in user's token), on the stand-in. */
    private static OkHttpClient asUser() throws Exception {
        StandInServer.start();
        return (OkHttpClient) com.evratix.baseproject.dagger.module.HttpClientModule.getRetrofit().callFactory();
    }

    /** What the server answers at the path (its data) to the user the app signs in as. */
    private static JsonObject onServer(OkHttpClient client, String path) throws Exception {
        try (Response r = client.newCall(new Request.Builder().url(StandInServer.baseUrl() + path).build()).execute()) {
            return new Gson().fromJson(r.body().string(), JsonObject.class).getAsJsonObject("data");
        }
    }
}
