/*
 * Hosts a WebFragment and offers static entry points that open either this web screen or a native
 * detail screen. Callers build a URL, optionally adding serial number, language, token and user
 * query parameters, and then reach `openWebPage`. That method packs the URL, title, headers and
 * car icon into intent extras, which `getFragment` hands to the fragment. Before launching,
 * `parseAdvertUrl` classifies the URL so that news and answer links with a numeric id open native
 * activities instead. The static `sourceType` is shared across calls: a non-empty value skips
 * native routing, and `"advert"` makes `onPause` close this screen and open the guide screen.
 */
package com.evratix.thinksnsplus.modules.settings.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.config.ApiConfig;
import com.evratix.baseproject.utils.LanguageUtils;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.guide.GuideActivityNew;
import com.evratix.thinksnsplus.modules.information.infodetails.InfoDetailsActivity;
import com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsActivity;
import com.evratix.thinksnsplus.modules.register.RegisterPresenter;

import prefs.PreferenceHelper;
import web.WebFragment;

import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/soft/CustomWEBActivity")
public class CustomWEBActivity extends TSActivity<RegisterPresenter, WebFragment> {

    /**
     * Static, so it outlives any one screen; only `openWebPage` writes it, and `openAdvertLink`
     * reads whatever value the most recent `openWebPage` call left behind.
     */
    public static String sourceType = "";

    @Override
    public void componentInject() {
    }

    @Override
    public WebFragment getFragment() {
        // The extras are the bundle filled by `openWebPage` (`web_url`, `web_title`,
        // `web_headers`, `car`); they are null when the page was opened with no data at all.
        return WebFragment.newInstance(getIntent().getExtras());
    }

    public static void startActivityByClass(Context context,Class mClass){
        Intent intent = new Intent(context,mClass);
        context.startActivity(intent);
    }

    public static void openDiagnosePage(Context context, String url, String serialNo, String title) {
        // Passing a null icon means `openWebPage` adds no `"car"` extra.
        openDiagnosePageWithIcon(context, url, serialNo, title, null);
    }

    public static void openDiagnosePageWithIcon(Context context, String url, String serialNo, String title, CarIcon carIcon) {
        // An empty or null URL opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Falls back to the serial number saved in preferences when the caller gives none.
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        }
        String tips = ApplicationConfig.isEdiag() ? "Ediag": "ThinkDiag";
        if (url.contains("?")) {
            url += "&serialNo=" + serialNo + "&sn=" + serialNo + "&lang=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getAuthToken() +
                    "&cc=" + AppApplication.getCountryCode() + "&user_name=" + Uri.encode(AppApplication.getUserName()) +
                    "&user_id=" + AppApplication.getCurrentUserId() + "&userId=" + AppApplication.getCurrentUserId() + "&channel=" + tips + "&email=" + Uri.encode(AppApplication.getEmail()) + "&appid=" + ApplicationConfig.appId;
        } else {
            url += "?serialNo=" + serialNo + "&sn=" + serialNo + "&lang=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getAuthToken() +
                    "&user_name=" + Uri.encode(AppApplication.getUserName()) + "&user_id=" + AppApplication.getCurrentUserId() + "&userId=" + AppApplication.getCurrentUserId() +
                    "&cc=" + AppApplication.getCountryCode()  + "&channel=" + tips+ "&email=" + Uri.encode(AppApplication.getEmail()) + "&appid=" + ApplicationConfig.appId;
        }
        // Without a title only the URL is passed on, so the opened page gets no `web_title` extra.
        if (TextUtils.isEmpty(title)) {
            openWebPageWithIcon(carIcon, context, url);
        } else {
            openWebPageWithIcon(carIcon, context, url, title);
        }
    }

    public static void openActivateSnPage(Context context) {
        // Uses an empty string when no activation URL is stored, and always starts the query with
        // `'?'`. An empty stored link therefore yields a link made only of the query string.
        String link = PreferenceHelper.getInstance(ApplicationConfig.context).getStringOrDefault("DIAG_ACTIVATE_SN_URL", "");
        link += "?lang=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getToken() + "&logintype=androidapp&device=diag";
        openWebUrl(context, link);
    }

    public static void openAdvertLink(Context context, String link) {
        try {
            // A failure while replacing the `__token__` placeholder is only logged, and the link
            // goes on unchanged.
            link = link.replace("__token__", AppApplication.getAuthToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] result = parseAdvertUrl(link);
        // Native routing happens only when a content type was recognised and `sourceType` is
        // empty. Otherwise, or when the id is not numeric, the link opens as a web page.
        if (!TextUtils.isEmpty(result[0]) && TextUtils.isEmpty(sourceType)) {
            long id;
            try {
                id = Long.parseLong(result[1]);
            } catch (Exception e) {
                openWebPageOrReport(link, context);
                return;
            }

            // Only news and question-answer links open native screens; feeds, groups, group posts,
            // questions and topics fall through to the web page.
            switch (result[0]) {
                case "news":
                    InfoDetailsActivity.startInfoDetails(context, id);
                    break;
                case "question-answers":
                    AnswerDetailsActivity.startAnswerDetails(context, id);
                    break;
                default:
                    openWebPageOrReport(link, context);
            }
        } else {
            openWebPageOrReport(link, context);
        }
    }

    public static void openWebPageOrReport(String link, Context context) {
        // The title passed on is `"Report"` for links containing `shareReport` and `"Net"` for
        // every other link.
        if (link.contains("shareReport")) {
            CustomWEBActivity.openWebUrl(context, link, "Report");
        } else {
            CustomWEBActivity.openWebUrl(context, link, "Net");
        }
    }

    /**
     * Returns the content type, its id and, for group posts, the post id found in the link.
     */
    public static String[] parseAdvertUrl(String text) {
        Pattern dynamic, info, question, questionTopic, answer, post, circle, topic;
        Matcher dynamicMatcher, infoMatcher, circleMatcher,
                postMatcher, questionMatcher, questionTopicMatcher, answerMatcher, topicMatcher;
        // All patterns are compiled again on every call.
        dynamic = Pattern.compile(ApiConfig.ADVERT_DYNAMIC);
        info = Pattern.compile(ApiConfig.ADVERT_INFO);
        question = Pattern.compile(ApiConfig.ADVERT_QUESTION);
        topic = Pattern.compile(ApiConfig.ADVERT_TOPIC);
        questionTopic = Pattern.compile(ApiConfig.ADVERT_QUESTION_TOPIC);
        answer = Pattern.compile(ApiConfig.ADVERT_ANSWER);
        post = Pattern.compile(ApiConfig.ADVERT_POST);
        circle = Pattern.compile(ApiConfig.ADVERT_CIRCLE);
        dynamicMatcher = dynamic.matcher(text);
        infoMatcher = info.matcher(text);
        questionMatcher = question.matcher(text);
        answerMatcher = answer.matcher(text);
        postMatcher = post.matcher(text);
        circleMatcher = circle.matcher(text);
        questionTopicMatcher = questionTopic.matcher(text);
        topicMatcher = topic.matcher(text);
        // Slot 0 holds the type, slot 1 the id and slot 2 the post id for group posts; slots that
        // are not set stay null. `TextUtils.isEmpty(null)` is true, so callers treat an unmatched
        // link as unrecognised.
        String[] result = new String[3];
        // The first pattern that matches decides the type. Answers are tested before questions, so
        // a link matching both patterns is classified as an answer.
        if (dynamicMatcher.find()) {
            result[0] = "feeds";
            result[1] = dynamicMatcher.group(1);
        } else if (infoMatcher.find()) {
            result[0] = "news";
            result[1] = infoMatcher.group(1);
        } else if (circleMatcher.find()){
            result[0] = "groups";
            result[1] = circleMatcher.group(1);
        } else if (postMatcher.find()){
            result[0] = "group-posts";
            result[1] = postMatcher.group(1);
            // Group posts are the only type that also fills slot 2, taken from the second capture
            // group.
            result[2] = postMatcher.group(2);
        }
        else if (answerMatcher.find()) {
            result[0] = "question-answers";
            result[1] = answerMatcher.group(1);
        } else if (questionMatcher.find()) {
            result[0] = "questions";
            result[1] = questionMatcher.group(1);
        } else if (topicMatcher.find()){
            result[0] = "topic";
            result[1] = topicMatcher.group(1);
        }
        return result;
    }

    /**
     * Differs from `openDiagnosePage`: `lang` carries the device locale's display country and
     * `lan` the app language, the channel is always `"ThinkDiag"`, and no car icon is passed on.
     */
    public static void openDiagnoseWebPage(Context context, String url, String serialNo, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (TextUtils.isEmpty(serialNo)) {
            serialNo = PreferenceHelper.getInstance(context).getString("serialNo");
        }
        if (url.contains("?")) {
            url += "&serialNo=" + serialNo + "&sn=" + serialNo + "&lang=" + Locale.getDefault().getDisplayCountry() + "&lan=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getAuthToken() +
                    "&cc=" + AppApplication.getCountryCode()  + "&user_name=" + Uri.encode(AppApplication.getUserName())     +
                    "&userName=" + Uri.encode(AppApplication.getUserName()) + "&channel=" + "ThinkDiag"+ "&email=" + Uri.encode(AppApplication.getEmail())+ "&appid=" + ApplicationConfig.appId;
        } else {
            url += "?serialNo=" + serialNo + "&sn=" + serialNo + "&lang=" + Locale.getDefault().getDisplayCountry() + "&lan=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getAuthToken() +
                    "&user_name=" + Uri.encode(AppApplication.getUserName())  + "&userName=" + Uri.encode(AppApplication.getUserName()) +
                    "&cc=" + AppApplication.getCountryCode()  + "&channel=" + "ThinkDiag"+ "&email=" + Uri.encode(AppApplication.getEmail()) + "&appid=" + ApplicationConfig.appId;
        }
        if (TextUtils.isEmpty(title)) {
            openWebUrl(context, url);
        } else {
            openWebUrl(context, url, title);
        }
    }

    /**
     * Opens without extra request headers.
     */
    public static void openWebPageWithIcon(CarIcon carIcon, Context context, String... data) {
        openWebPage(carIcon, context, null, data);
    }

    /**
     * Opens without a car icon.
     */
    public static void openWebPageWithHeaders(Context context, HashMap<String, String> headers, String... data) {
        openWebPage(null, context, headers, data);
    }

    /**
     * `data[0]` is the URL, `data[1]` the title, and an optional `data[2]` sets `sourceType`.
     */
    public static void openWebPage(CarIcon carIcon, Context context, HashMap<String, String> headers, String... data) {
        Activity activity = null;
        // An Activity context is kept so the page can be started for a result under request code
        // `0x3eb`.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Cleared first so a value from an earlier call does not carry over into this one.
        sourceType = "";
        Intent intent = new Intent(context, CustomWEBActivity.class);
        Bundle bundle = new Bundle();
        if (carIcon != null) {
            bundle.putSerializable("car", carIcon);
        }
        // With no data, no extras are attached; the empty URL then matches nothing and the plain
        // page opens.
        if (data.length > 0) {
            try {
                String url = data[0];
                // Spaces in the token are replaced before it is put into the URL
                url = url.replace("__token__", AppApplication.getAuthToken().replace(" ", "|"));
                bundle.putString("web_url", url);
                bundle.putString("web_title", data[1]);
                if (headers != null) {
                    bundle.putSerializable("web_headers", headers);
                }
                if (data.length > 2) {
                    sourceType = data[2];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Whatever was stored before any exception in the try block still goes into the
            // intent.
            intent.putExtras(bundle);
        }
        String[] result = parseAdvertUrl(bundle.getString("web_url", ""));
        // Same classification as `openAdvertLink`, but a `sourceType` given as `data[2]` forces
        // the web page even for a recognised link.
        if (!TextUtils.isEmpty(result[0]) && TextUtils.isEmpty(sourceType)) {
            long id;
            try {
                id = Long.parseLong(result[1]);
            } catch (Exception e) {
                if (activity != null) {
                    activity.startActivityForResult(intent, 0x3eb);
                } else {
                    context.startActivity(intent);
                }
                return;
            }

            // For news and question-answer links the prepared web intent is discarded and only the
            // native screen opens.
            switch (result[0]) {
                case "news":
                    InfoDetailsActivity.startInfoDetails(context, id);
                    break;
                case "question-answers":
                    AnswerDetailsActivity.startAnswerDetails(context, id);
                    break;
                default:
                    if (activity != null) {
                        activity.startActivityForResult(intent, 0x3eb);
                    } else {
                        context.startActivity(intent);
                    }
                    break;
            }
        } else {
            if (activity != null) {
                activity.startActivityForResult(intent, 0x3eb);
            } else {
                context.startActivity(intent);
            }
        }
    }

    public static void openWebUrl(Context context, String... data) {
        // Shortcut with neither headers nor car icon.
        openWebPageWithHeaders(context, null, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key event first; when it reports it handled the event, the
        // activity's default handling is skipped.
        if (mContanierFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A page opened with source `"advert"` closes as soon as it is paused and opens the guide
        // screen in its place. `sourceType` keeps that value until the next `openWebPage` call.
        if ("advert".equals(sourceType)) {
            finish();
            startActivity(new Intent(this, GuideActivityNew.class));
        }
    }
}
