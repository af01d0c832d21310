package com.evratix.thinksnsplus.modules.settings.aboutus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.evratix.baseproject.config.ApiConfig;
import com.evratix.thinksnsplus.modules.information.infodetails.InfoDetailsActivity;
import com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Web pages: an advert link to a community news item opens the news screen with its id, a link to an
 * answer the answer's screen; any other link opens the web page screen with the link.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWEBActivityTest {

    @Test
    public void newsLinkOpensNewsAndOtherLinksTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // ADVERT_INFO keeps the domain of the class's start; a stand-in started by an earlier test moves APP_DOMAIN.
        String domain = ApiConfig.ADVERT_INFO.substring(0, ApiConfig.ADVERT_INFO.indexOf(".*?"));
        CustomWEBActivity.openAdvertLink(activity, domain + "news/42");
        Intent news = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(42L, news.getLongExtra(InfoDetailsActivity.BUNDLE_INFO_ID, 0));

        // An answer's link also names its question: it opens the answer, not nothing.
        CustomWEBActivity.openAdvertLink(activity, domain + "questions/5/answers/9");
        Intent answer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerDetailsActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(9L, answer.getLongExtra(AnswerDetailsActivity.BUNDLE_ANSWER_ID, 0));

        CustomWEBActivity.openWebUrl(activity, "http://127.0.0.1/help", "Help");
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help", web.getStringExtra("web_url"));
    }

    @Test
    public void feedLinkOpensTheWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A feed has no screen of its own in the app: its advert opens as a web page.
        String domain = ApiConfig.ADVERT_INFO.substring(0, ApiConfig.ADVERT_INFO.indexOf(".*?"));
        CustomWEBActivity.openAdvertLink(activity, domain + "feeds/7");
        Intent web = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomWEBActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(domain + "feeds/7", web.getStringExtra("web_url"));
    }
}
