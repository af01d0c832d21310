package com.evratix.thinksnsplus.modules.q_a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.information.infodetails.InfoDetailsActivity;
import com.evratix.thinksnsplus.modules.information.my_info.ManuscriptsActivity;
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity;
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity;
import com.us.evtavo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import info.NewInfoListFragment;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.StandInServer;

/**
 * The older content screens, each opened by the start command naming it, on the
 * stand-in server: the user agreement, the Q&A home, my manuscripts; a news link (adverts, web
 * pages) opens the news page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class ContentScreensTest {

    private String base;

    @Before
    public void standIn() throws Exception {
        base = StandInServer.start();
    }

    private void post(String path, FormBody body) throws Exception {
        // Posted as the account the app is signed in as (an earlier test may have left one), else as the guest.
        Request request = new Request.Builder().url(base + path).post(body)
                .header("Authorization", AppApplication.getAuthToken()).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            assertEquals(201, r.code());
        }
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void userAgreementShowsTheRuleItIsGiven() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserRuleActivity.class)
                .putExtra("markdown_rule", "# Terms\nBe kind.");
        UserRuleActivity activity = Robolectric.buildActivity(UserRuleActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_markdown_content);
        assertEquals("# Terms\nBe kind.", content.getText().toString());
    }

    @Test
    public void questionsAreListedAndTopicsShowOnTheirTab() throws Exception {
        post("api/v2/currency-questions", new FormBody.Builder().add("subject", "Which oil?").add("body", "").build());
        post("api/v2/question-topics", new FormBody.Builder().add("name", "Engines").build());
        QA_Activity activity = Robolectric.buildActivity(QA_Activity.class).setup().get();
        QA_Fragment qa = (QA_Fragment) activity.getContanierFragment();
        idle();
        assertEquals(Arrays.asList("Which oil?"), qa.mItems);

        qa.mRbTopic.setChecked(true);
        idle();
        assertEquals(Arrays.asList("Engines"), qa.mItems);
    }

    @Test
    public void aNewsLinkOpensTheNewsPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // ADVERT_INFO keeps the domain of the class's start; the stand-in moves APP_DOMAIN.
        CustomWEBActivity.openAdvertLink(from, ApiConfig.ADVERT_INFO.substring(0, ApiConfig.ADVERT_INFO.indexOf(".*?")) + "news/42");
        InfoDetailsActivity news = Robolectric.buildActivity(InfoDetailsActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        WebView page = findWebView(news.getWindow().getDecorView());
        assertEquals(ApiConfig.APP_DOMAIN + "news/42?from=4", shadowOf(page).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void myManuscriptsListTheContributedNews() throws Exception {
        post("api/v2/news/categories/1/currency-news", new FormBody.Builder().add("title", "New scanner out").add("content", "...").build());
        ManuscriptsActivity activity = Robolectric.buildActivity(ManuscriptsActivity.class).setup().get();
        idle();
        NewInfoListFragment list = (NewInfoListFragment) activity.getContanierFragment();
        assertEquals(Arrays.asList("New scanner out"), list.mTitles);
    }
}
