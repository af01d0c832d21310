package com.evratix.thinksnsplus.modules.home.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.format.ServiceManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.TestSupport;
import com.evratix.thinksnsplus.data.beans.FeedbackHistoryBean;
import com.evratix.thinksnsplus.data.beans.question.QuestionBean;
import com.evratix.thinksnsplus.modules.feedback.FeedBackActivityNew;
import com.evratix.thinksnsplus.modules.feedback.FeedbackHistoryActivity;
import com.evratix.thinksnsplus.modules.home.message.help.FAQListActivity;
import com.evratix.thinksnsplus.modules.home.message.help.NewQuestionSearchActivity;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.source.newRepository.AuthRepository;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.message.help.ServiceAndHelpActivity;
import com.evratix.thinksnsplus.modules.home.message.messagecomment.InteractiveMessageActivity;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationActivityNew;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.NotificationDetailActivityNew;
import com.evratix.thinksnsplus.modules.home.message.notifacationlist.QuestionDetailFragment;
import com.us.evtavo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import standin.StandInServer;

/**
 * The Messages tab's entries (help, interactions, notifications) open their screens through the
 * app's ARouter routes, as a signed-in user taps them; help lists and searches the FAQ and sends
 * feedback, which its history then shows (all on the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MessagesTabTest {
    private Application app;
    private RecyclerView entries;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = ApplicationProvider.getApplicationContext();
        AuthBean auth = new AuthBean();
        auth.setAccess_token("token-1");
        auth.setUser_id(7);
        new AuthRepository().saveAuthBean(auth);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(R.id.tv_home_tab_message).performClick();
        idle();
        entries = home.findViewById(R.id.rv_official_message);
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        entries.layout(0, 0, 1080, entries.getMeasuredHeight());
        shadowOf(app).clearNextStartedActivities();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps the tab's entry at the position and opens what it starts, which must be the screen named. */
    private <T extends Activity> T open(int position, Class<T> expected) {
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T shown = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        return shown;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<?> listed(Activity in, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) in.findViewById(id)).getAdapter()).getData();
    }

    private static void keep(String path, String json) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + path)
                .put(RequestBody.create(json, MediaType.get("application/json"))).build()).execute()) {
            assertTrue(r.isSuccessful());
        }
    }

    /** The screens this test started close and leave the event bus: no later test's event reaches them. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * After the app login the home screen logs the IM client in to the IM server (the one IM client of the JVM
     * is logged out before and after), and a chat the server delivers shows in the tab's chat list under the sender's
     * name from the user service; tapping it opens the chat, titled with that name, whose answer reaches the other user through the server and shows in the chat.
     */
    @Test
    public void homeLogsInToTheImServerListsADeliveredChatAndAnswersIt() throws Exception {
        com.evtavo.minozo.core.im.ThinkClient client = com.evtavo.minozo.core.im.ThinkClient.getInstance();
        client.reset();
        try {
            AuthBean auth = new AuthBean();
            auth.setAccess_token("token-2");
            com.evratix.thinksnsplus.data.beans.UserInfoBean user = new com.evratix.thinksnsplus.data.beans.UserInfoBean();
            user.setUser_id(8L);
            user.setName("Ann");
            user.setEmail("ann@example.com");
            auth.setUser(user);
            new AuthRepository().saveAuthBean(auth);
            Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.tv_home_tab_message).performClick();
            idle();
            // No push token is stored: Firebase hands one out at login.
            waitFor(() -> client.isRunning() && im.ImServer.get().onlineUsers().contains("tc_8")
                    && !ServiceManager.getToken().isEmpty());

            // Bob has an account on the user service; his IM id is his user id.
            String bobId;
            try (Response r = new OkHttpClient().newCall(new Request.Builder().url(StandInServer.baseUrl() + "api/v2/users/newReg")
                    .post(RequestBody.create("{\"email\":\"bob.chat@example.com\",\"password\":\"pw\",\"name\":\"Bob\"}",
                            MediaType.get("application/json"))).build()).execute()) {
                bobId = String.valueOf(com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("user_id").getAsInt());
            }
            List<String> bobGot = new java.util.concurrent.CopyOnWriteArrayList<>();
            okhttp3.WebSocket bob = new OkHttpClient().newWebSocket(new Request.Builder().url(im.ImServer.wsUrl()).build(),
                    new okhttp3.WebSocketListener() {
                        @Override public void onMessage(okhttp3.WebSocket socket, String text) { bobGot.add(text); }
                    });
            bob.send("{\"type\":\"userInit\",\"uid\":\"" + bobId + "\",\"user_name\":\"Bob\"}");
            waitFor(() -> im.ImServer.get().onlineUsers().contains("tc_" + bobId));
            bob.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"8\",\"data\":{\"content\":\"hi Ann\"}}");
            RecyclerView chats = ((View) home.findViewById(R.id.rv_official_message).getParent()).findViewById(R.id.rv_list);
            int[] row = {-1};
            waitFor(() -> {
                List<?> listed = ((BaseQuickAdapter<?, ?>) chats.getAdapter()).getData();
                for (int i = 0; i < listed.size(); i++) {
                    com.evtavo.minozo.core.im.chat.ChatSession s = (com.evtavo.minozo.core.im.chat.ChatSession) listed.get(i);
                    if (("tc_" + bobId).equals(s.getChatId()) && "hi Ann".equals(s.getLastMessageText())) row[0] = i;
                }
                return row[0] >= 0;
            });

            shadowOf(app).clearNextStartedActivities();
            chats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            chats.layout(0, 0, 1080, chats.getMeasuredHeight());
            // The row shows Bob's name, which the tab fetched from the user service.
            waitFor(() -> {
                TestSupport.laidOut(chats);
                return "Bob".equals(((TextView) chats.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(com.evtavo.minozo.R.id.tv_name)).getText().toString());
            });
            chats.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(com.evtavo.minozo.ui.activity.ChatActivity.class.getName(), started.getComponent().getClassName());
            Activity chat = Robolectric.buildActivity(com.evtavo.minozo.ui.activity.ChatActivity.class, started).setup().get();
            assertEquals("Bob", ((com.evtavo.minozo.ui.widget.CommonTitleView) chat.findViewById(com.evtavo.minozo.R.id.ctv)).getTitle().toString());
            com.evtavo.minozo.ui.view.ThinkChatMessageListLayout shown = chat.findViewById(com.evtavo.minozo.R.id.layout_message_list);
            ((EditText) chat.findViewById(com.evtavo.minozo.R.id.et_sendmessage)).setText("hello Bob");
            chat.findViewById(com.evtavo.minozo.R.id.btn_send).performClick();
            waitFor(() -> bobGot.stream().anyMatch(t -> t.contains("chatMessagePrivate") && t.contains("hello Bob"))
                    && shown.getChatAdapter().getData().stream().anyMatch(m -> "hello Bob".equals(m.getContent())));
            bob.close(1000, "done");
        } finally {
            client.reset();
        }
    }

    @Test
    public void helpListsTheCommonQuestionsAndFindsOneByTitle() throws Exception {
        keep("api/get/commonList", "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":1,\"title\":\"How do I pair the dongle?\"},"
                + "{\"id\":2,\"title\":\"Why is my report empty?\"}]}");
        keep("api/get/moreData", "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":5,\"name\":\"Dongle\",\"expand\":false,"
                + "\"faq_info\":[{\"id\":1,\"title\":\"How do I pair the dongle?\"}]}]}");
        ServiceAndHelpActivity help = open(0, ServiceAndHelpActivity.class);
        waitFor(() -> listed(help, R.id.rv_question).size() == 2);

        help.findViewById(R.id.tv_more).performClick();
        FAQListActivity faqs = Robolectric.buildActivity(FAQListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> listed(faqs, R.id.rv_list).size() == 1);

        help.findViewById(R.id.tv_search).performClick();
        NewQuestionSearchActivity search = Robolectric.buildActivity(NewQuestionSearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> listed(search, R.id.recyclerView).size() == 2);
        ((EditText) search.findViewById(R.id.et_search)).setText("report");
        assertEquals(2, ((QuestionBean) listed(search, R.id.recyclerView).get(0)).getId());
        assertEquals(1, listed(search, R.id.recyclerView).size());
    }

    @Test
    public void feedbackFromHelpShowsInItsHistory() throws Exception {
        ServiceAndHelpActivity help = open(0, ServiceAndHelpActivity.class);
        help.findViewById(R.id.ll_feedback).performClick();
        FeedBackActivityNew feedback = Robolectric.buildActivity(FeedBackActivityNew.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        feedback.mViewModel.setFeedbackType(2);
        ((EditText) feedback.findViewById(R.id.et_input)).setText("The report list stays empty");
        feedback.findViewById(R.id.tv_submit).performClick();
        waitFor(feedback::isFinishing);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackHistoryActivity.class.getName(), started.getComponent().getClassName());
        FeedbackHistoryActivity history = Robolectric.buildActivity(FeedbackHistoryActivity.class, started).setup().get();
        waitFor(() -> listed(history, R.id.rv_list).size() == 1);
        FeedbackHistoryBean kept = (FeedbackHistoryBean) listed(history, R.id.rv_list).get(0);
        assertEquals("The report list stays empty", kept.getDescription());
        assertEquals(2, kept.getFeedback_type());
    }

    @Test
    public void contactServiceFromHelpOpensTheServiceChat() {
        ServiceAndHelpActivity help = open(0, ServiceAndHelpActivity.class);
        help.findViewById(R.id.ll_contact_service).performClick();
        idle();

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(com.evtavo.minozo.ui.activity.ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10086", chat.getStringExtra("conversation_id"));
    }

    @Test
    public void interactionsOpenThroughTheirRoute() {
        InteractiveMessageActivity interactions = open(2, InteractiveMessageActivity.class);
        assertTrue(!interactions.isFinishing());
    }

    /** The notices open through their route, a page (10) at a time: scrolling to the end loads the rest. */
    @Test
    public void notificationsOpenThroughTheirRouteAPageAtATime() throws Exception {
        StringBuilder kept = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            kept.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"type\":3,\"content\":\"notice ")
                    .append(i).append("\",\"created_at\":\"2026-01-01 10:00:00\"}");
        }
        keep("api/notice/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"data\":[" + kept + "]}}");
        NotificationActivityNew notices = open(3, NotificationActivityNew.class);
        waitFor(() -> listed(notices, R.id.rv_list).size() == 10);

        RecyclerView list = notices.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        waitFor(() -> listed(notices, R.id.rv_list).size() == 12);
        idle();
        assertEquals(12, listed(notices, R.id.rv_list).size());
    }

    /** Taps the list's row at the position and opens the detail page it starts: its fragment, laid in fl_container. */
    private QuestionDetailFragment detail(Activity from, RecyclerView list, int position) {
        TestSupport.laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationDetailActivityNew.class.getName(), started.getComponent().getClassName());
        NotificationDetailActivityNew shown = Robolectric.buildActivity(NotificationDetailActivityNew.class, started).setup().get();
        idle();
        QuestionDetailFragment page = (QuestionDetailFragment) shown.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(page.getView().findViewById(R.id.webview).isShown());
        return page;
    }

    private static String loaded(QuestionDetailFragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Two notices in Notification, one with a link, open their detail page: the notice's page on the server's help
     * address, with no like buttons.
     */
    @Test
    public void noticesOpenTheirDetailPage() throws Exception {
        keep("api/notice/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"current_page\":1,\"data\":["
                + "{\"id\":11,\"type\":3,\"msg_title\":\"Service window\",\"content\":\"Down on Sunday\",\"created_at\":\"2026-01-02 10:00:00\"},"
                + "{\"id\":12,\"type\":2,\"msg_title\":\"New software\",\"link\":\"http://127.0.0.1/n/12\",\"created_at\":\"2026-01-03 10:00:00\"}]}}");
        NotificationActivityNew notices = open(3, NotificationActivityNew.class);
        RecyclerView rows = notices.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        TextView title = TestSupport.laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Service window", title.getText().toString());

        QuestionDetailFragment first = detail(notices, rows, 0);
        // Its page is at the help address the home screen's start took from the app's URL settings.
        assertTrue(loaded(first), loaded(first).startsWith(StandInServer.baseUrl() + "h5/diag_help_url?id=11&dteailtype=notice"));
        assertTrue(!first.getView().findViewById(R.id.iv_like).isShown());
        assertTrue(loaded(detail(notices, rows, 1)).startsWith("http://127.0.0.1/n/12?serialNo="));
    }

    /** A notice with a picture (type 3) shows its text under the picture. */
    @Test
    public void aNoticeWithAPictureShowsItsText() throws Exception {
        keep("api/notice/list", "{\"code\":0,\"msg\":\"\",\"data\":{\"current_page\":1,\"data\":["
                + "{\"id\":11,\"type\":3,\"msg_title\":\"Service window\",\"content\":\"Down on Sunday\",\"created_at\":\"2026-01-02 10:00:00\"}]}}");
        NotificationActivityNew notices = open(3, NotificationActivityNew.class);
        RecyclerView rows = notices.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        TextView content = TestSupport.laidOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        assertTrue(content.isShown());
        assertEquals("Down on Sunday", content.getText().toString());
    }

    /** A common question in help opens its detail page, with the like buttons a question has. */
    @Test
    public void aCommonQuestionOpensItsDetailPage() throws Exception {
        keep("api/get/commonList", "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":1,\"title\":\"How do I pair the dongle?\"}]}");
        ServiceAndHelpActivity help = open(0, ServiceAndHelpActivity.class);
        waitFor(() -> listed(help, R.id.rv_question).size() == 1);
        QuestionDetailFragment page = detail(help, help.findViewById(R.id.rv_question), 0);
        assertTrue(loaded(page).contains("?id=1&dteailtype=faq"));
        assertTrue(page.getView().findViewById(R.id.iv_like).isShown());
    }
}
