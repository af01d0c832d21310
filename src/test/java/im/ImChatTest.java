package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evtavo.minozo.R;
import com.evtavo.minozo.adapter.chat.ConversationListAdapter;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatMessage;
import com.evtavo.minozo.core.im.chat.ChatSession;
import com.evtavo.minozo.core.im.chat.ImConfig;
import com.evtavo.minozo.core.im.listener.LoginCallback;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.evtavo.minozo.ui.fragment.ConversationListFragment;
import com.evtavo.minozo.ui.view.ThinkChatMessageListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.net.Uri;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavo.minozo.adapter.chat.SearchMessageAdapter;
import com.evtavo.minozo.adapter.MediaAdapter;
import com.evtavo.minozo.ui.activity.ChatSearchActivity;
import com.evtavo.minozo.ui.activity.FileListActivity;
import com.evtavo.minozo.ui.activity.MediaWatchActivity;
import com.evtavo.minozo.ui.activity.SearchMessageActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * IM (the IM client is one per JVM: the tests share its login): the client logs in to the IM server;
 * the chat screen opens on a user's conversation and shows text sent from its input bar; the Messages
 * tab's chat list lists that conversation and opens the chat screen on a tap; a chat the other user started, with
 * texts, pictures, a file and a voice note each way, lists each message once when opened, reopened and opened a third
 * time, and its received texts write no file; turned, the chat screen shows one chat. A picture or a file
 * chosen from the input bar's menu goes out as a picture or a file message (several files picked at once each), a video as a video, a held
 * press-to-speak button as a voice message; a picture and a voice message go each way between two users, each side
 * fetching the other's file; a sent text is recalled from its bubble's menu, and a recall confirmed while the next waits its turn
 * lets the next go out and cancels its own timeout alone; an emoji
 * picked in the emoji panel goes into the input; the chat's history search and its file list find
 * what the chat has loaded; its media and file pages pin the day over their lists, and the file page loads more
 * when pulled up. In the help chat (10086) a service agent taking it shows its notice row. After each sign-out
 * in the settings, the user who signs in next on the login screen chats. Chats sent to a user who is away are listed
 * at the sign-in, at each of twelve in a row, also when the login page's IM login is answered only after the home
 * screen's login restarted the client; a chat the user opens is held read on the server, its sender told.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    /** The screens a test opened: each is closed after it, so no late answer lays out a window of a finished test. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private static <T extends Activity> T open(org.robolectric.android.controller.ActivityController<T> screen) {
        opened.add(0, screen);
        return screen.setup().get();
    }

    @org.junit.After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) screen.pause().stop().destroy();
        opened.clear();
        ShadowLooper.idleMainLooper();
        // No log hook of a test outlives it.
        org.robolectric.shadows.ShadowLog.stream = null;
    }

    private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private static boolean shows(ThinkChatMessageListLayout list, String text) {
        for (ChatMessage m : list.getChatAdapter().getData()) {
            if (text.equals(m.getContent())) return true;
        }
        return false;
    }

    /** Logs the IM client in as user 42, once per JVM (the client is one per JVM and stays logged in) unless another user is. */
    private static ThinkClient signIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The context ImInitializer.initImSdk keeps at the program's start (its listeners stay out, see MessagesTabTest).
        com.evtavo.minozo.ImInitializer.Companion.setMContext(app);
        String base = ImServer.start();
        com.evratix.thinksnsplus.base.TestSupport.resetTapGuards();
        ThinkClient client = ThinkClient.getInstance();
        // initImSdk's settings provider: every chat action allowed, voice through the loudspeaker.
        client.setSettingsProvider(new minozo.chat.actions.ChatMessageActions() {
            @Override public boolean canEdit() { return true; }
            @Override public boolean canRecall(ChatMessage m) { return true; }
            @Override public boolean canDelete(ChatMessage m) { return true; }
            @Override public boolean canCopy(ChatMessage m) { return true; }
        });
        // initImSdk's load-more footer for the pages that pull up: a load-more finishes through it.
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new com.scwang.smart.refresh.footer.ClassicsFooter(context).setTextSizeTitle(12f));
        if (client.isRunning() && "tc_42".equals(client.getTcUserKey())) return client;
        // Another test's home screen logged its own user in: log it out first.
        if (client.isRunning()) client.reset();
        client.init(app, new ImConfig().setServer(base, ImServer.wsUrl()).setShowNotice(false));
        client.loginWithCallback("42", "Ann", null, new LoginCallback() {
            @Override public void onSuccess() { }
            @Override public void onFail(String msg, int code) { }
        });
        // "init_success" from the server marks the client running.
        waitFor("login", client::isRunning);
        assertTrue(ImServer.get().onlineUsers().contains("tc_42"));
        return client;
    }

    /** Opens the chat screen on the user's conversation, as the chat list and the profiles start it. */
    private static ChatActivity openChat(String user) {
        return open(Robolectric.buildActivity(ChatActivity.class, new Intent(ApplicationProvider.getApplicationContext(),
                ChatActivity.class).putExtra("conversation_id", user)));
    }

    /** The shown texts that read the words, with their areas on screen, less those an opaque view drawn after them covers. */
    private static java.util.Map<android.view.View, android.graphics.Rect> shownAt(android.view.View v, String words,
                                                                                 java.util.Map<android.view.View, android.graphics.Rect> shown) {
        android.graphics.Rect area = new android.graphics.Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(area)) return shown;
        if (v.isOpaque()) shown.values().removeIf(area::contains);
        if (v instanceof android.widget.TextView && words.equals(((android.widget.TextView) v).getText().toString())) shown.put(v, area);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) shownAt(((android.view.ViewGroup) v).getChildAt(i), words, shown);
        }
        return shown;
    }

    /** Scrolls the page's list by 30 px and draws the page: whether its first day shows in the pinned header, over the day's row, and not in that row. */
    private static boolean dayShownOnceScrolled(Activity screen, RecyclerView list) {
        list.scrollBy(0, 30);
        android.view.View page = screen.getWindow().getDecorView();
        page.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        String day = ((MediaAdapter.Media) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getTime();
        java.util.Map<android.view.View, android.graphics.Rect> shown = shownAt(page, day, new java.util.HashMap<>());
        return shown.containsKey(screen.findViewById(R.id.sck_header).findViewById(R.id.tv_time))
                && !shown.containsKey(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time));
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** Taps the input bar's menu entry at the position and answers the picker it starts with the result. */
    private static void pickFromMenu(ChatActivity chat, int position, Intent result) {
        laidOut(chat.findViewById(R.id.rv_extend_menu)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent picker = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** What the gallery hands back for one chosen item. */
    private static Intent gallery(com.luck.picture.lib.entity.LocalMedia chosen) {
        return com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(chosen)));
    }

    /** A second user of the IM server, logged in on its own socket. */
    private static okhttp3.WebSocket socketUser(String uid, String name) throws InterruptedException {
        okhttp3.WebSocket socket = new okhttp3.OkHttpClient().newWebSocket(
                new okhttp3.Request.Builder().url(ImServer.wsUrl()).build(), new okhttp3.WebSocketListener() { });
        socket.send("{\"type\":\"userInit\",\"uid\":\"" + uid + "\",\"user_name\":\"" + name + "\"}");
        waitFor("user " + uid + " online", () -> ImServer.get().onlineUsers().contains("tc_" + uid));
        return socket;
    }

    /** The row of the list's first message that passes the test, laid out. */
    private static android.view.View rowOf(ThinkChatMessageListLayout messages, java.util.function.Predicate<ChatMessage> test) {
        int position = 0;
        while (!test.test(messages.getChatAdapter().getData().get(position))) position++;
        return laidOut(messages.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the chat with the user and sends the text from its input bar. */
    private static ChatActivity chatAndSend(String user, String text) throws Exception {
        ChatActivity chat = openChat(user);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        input.setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        waitFor("the sent text in the list", () -> shows(messages, text));
        assertEquals("", input.getText().toString());
        return chat;
    }

    /** Types the address and password on the login screen and logs in: opens the home screen it goes on to. */
    private static Activity logIn(com.evratix.thinksnsplus.modules.login.LoginActivityNew screen, String email) throws Exception {
        return open(Robolectric.buildActivity(com.evratix.thinksnsplus.modules.home.HomeActivity.class, loggedIn(screen, email)));
    }

    /** Types the address and password on the login screen and logs in: the home screen it goes on to, not yet opened. */
    private static Intent loggedIn(com.evratix.thinksnsplus.modules.login.LoginActivityNew screen, String email) throws Exception {
        ((EditText) screen.findViewById(com.us.evtavo.R.id.et_complete_input)).setText(email);
        ((EditText) screen.findViewById(com.us.evtavo.R.id.et_login_password)).setText("s1234567");
        screen.findViewById(com.us.evtavo.R.id.bt_login_login).performClick();
        return com.evratix.thinksnsplus.base.TestSupport.awaitNext(screen);
    }

    /** Registers an account on the user service: its user id, which is its IM id. */
    private static String registered(String email, String name) throws Exception {
        return com.google.gson.JsonParser.parseString(com.evratix.thinksnsplus.base.TestSupport.post(standin.StandInServer.start()
                + "api/v2/users/newReg", "email", email, "password", "s1234567", "name", name)).getAsJsonObject().get("user_id").getAsString();
    }

    @Test
    public void chatsSentWhileAwayAreListedAtSignInAndAnOpenedChatIsHeldRead() throws Exception {
        // Max's phone is not signed in (the one IM client of the JVM leaves the user an earlier test signed in).
        if (ThinkClient.getInstance().isRunning()) ThinkClient.getInstance().reset();
        // Ida and Jo each send Max two texts meanwhile.
        String max = registered("max.away@example.com", "Max"), ida = registered("ida.away@example.com", "Ida"), jo = registered("jo.away@example.com", "Jo");
        java.util.List<String> idaGot = new java.util.concurrent.CopyOnWriteArrayList<>();
        okhttp3.WebSocket idaSocket = new okhttp3.OkHttpClient().newWebSocket(new okhttp3.Request.Builder().url(ImServer.wsUrl()).build(),
                new okhttp3.WebSocketListener() {
                    @Override public void onMessage(okhttp3.WebSocket socket, String text) { idaGot.add(text); }
                });
        idaSocket.send("{\"type\":\"userInit\",\"uid\":\"" + ida + "\",\"user_name\":\"Ida\"}");
        okhttp3.WebSocket joSocket = socketUser(jo, "Jo");
        for (int i = 1; i <= 2; i++) {
            idaSocket.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"" + max + "\",\"data\":{\"content\":\"ida " + i + "\"}}");
            joSocket.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"" + max + "\",\"data\":{\"content\":\"jo " + i + "\"}}");
        }
        delivered("tc_" + max, "ida 2");
        delivered("tc_" + max, "jo 2");

        // Max signs in on the login page: the Messages tab lists each chat with its sender, last text and 2 unread. Then twelve
        // times he signs out in the settings, Ida writes once more and he signs in again on the login screen that opens: her
        // chat is listed with her texts since he last opened it.
        Activity home = logIn(com.evratix.thinksnsplus.base.TestSupport.loginScreenOf("max.away@example.com", "s1234567"), "max.away@example.com");
        java.util.concurrent.atomic.AtomicInteger answer = new java.util.concurrent.atomic.AtomicInteger();
        long main = Thread.currentThread().getId();
        for (int i = 0; i <= 12; i++) {
            if (i > 0) {
                closeScreens();
                com.evratix.thinksnsplus.modules.login.LoginActivityNew login = signedOut();
                idaSocket.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"" + max + "\",\"data\":{\"content\":\"ida again " + i + "\"}}");
                delivered("tc_" + max, "ida again " + i);
                // The first time, the login page's IM login is answered only once the home screen's login has restarted the
                // client (or waits for the client while the answer is read); the client's new socket opens once that answer is taken up.
                if (i == 1) org.robolectric.shadows.ShadowLog.stream = new java.io.PrintStream(java.io.OutputStream.nullOutputStream()) {
                    @Override public void println(String line) {
                        if (line.contains("init_success") && answer.compareAndSet(0, 1)) holdUntil(() -> answer.get() == 2
                                || java.lang.management.ManagementFactory.getThreadMXBean().getThreadInfo(main).getLockOwnerId() == Thread.currentThread().getId());
                        else if (line.contains("onConnected") && answer.compareAndSet(1, 2)) holdUntil(() -> answer.get() == 3);
                        else if (line.contains("noReadFriendList") && answer.get() > 0) answer.set(3);
                    }
                };
                Intent next = loggedIn(login, "max.away@example.com");
                waitFor("the login page's IM login answered", () -> answer.get() > 0);
                home = open(Robolectric.buildActivity(com.evratix.thinksnsplus.modules.home.HomeActivity.class, next));
            }
            String idaRow = i == 0 ? "Ida|ida 2|2" : "Ida|ida again " + i + "|" + Math.max(1, i - 1);
            RecyclerView chats = chatsListing(home, idaRow, "Jo|jo 2|2");
            if (i > 1) continue;

            // At the first two sign-ins Max opens Ida's chat: the server holds her texts as read, and Ida hears the receipt.
            idaGot.clear();
            Shadows.shadowOf(home).clearNextStartedActivities();
            chats.findViewHolderForAdapterPosition(rows(chats).indexOf(idaRow)).itemView.performClick();
            open(Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(home).getNextStartedActivity()));
            waitFor("Ida hears the receipt", () -> idaGot.stream().anyMatch(t -> t.contains("readMessagePrivate")));
            assertTrue(ImServer.get().messages.stream().filter(m -> ("tc_" + ida).equals(m.get("from_id")))
                    .allMatch(m -> Integer.valueOf(1).equals(m.get("is_read"))));
        }

        // Signed in once more with nothing sent meanwhile: the same chats, nothing new.
        closeScreens();
        home = open(Robolectric.buildActivity(com.evratix.thinksnsplus.modules.home.HomeActivity.class, loggedIn(signedOut(), "max.away@example.com")));
        waitFor("the chat's login", ThinkClient.getInstance()::isRunning);
        assertEquals(java.util.Arrays.asList("Ida|ida again 12|11", "Jo|jo 2|2"), rows(chatsListing(home, "Jo|jo 2|2")));
    }

    /** Holds the thread (10 s at most) until the condition holds. */
    private static void holdUntil(BooleanSupplier cond) {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Signs out in the settings: the login screen that opens. */
    private static com.evratix.thinksnsplus.modules.login.LoginActivityNew signedOut() throws Exception {
        Activity settings = open(Robolectric.buildActivity(com.evratix.thinksnsplus.modules.settings.SettingActivityNew.class));
        com.evratix.thinksnsplus.base.TestSupport.resetTapGuards();
        settings.findViewById(com.us.evtavo.R.id.bt_login_out).performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(settings.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.us.evtavo.R.id.tv_pop_item2).performClick();
        return open(Robolectric.buildActivity(com.evratix.thinksnsplus.modules.login.LoginActivityNew.class, com.evratix.thinksnsplus.base.TestSupport.awaitNext(settings)));
    }

    /** The home screen's Messages tab, once its chat list shows each row ("name|last text|unread"). */
    private static RecyclerView chatsListing(Activity home, String... shown) throws InterruptedException {
        home.findViewById(com.us.evtavo.R.id.tv_home_tab_message).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView chats = ((android.view.View) home.findViewById(com.us.evtavo.R.id.rv_official_message).getParent()).findViewById(R.id.rv_list);
        waitFor(java.util.Arrays.toString(shown) + " listed", () -> rows(chats).containsAll(java.util.Arrays.asList(shown)));
        return chats;
    }

    /** The chat list's rows, each as "name|last text|unread". */
    private static java.util.List<String> rows(RecyclerView chats) {
        laidOut(chats);
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < chats.getAdapter().getItemCount(); i++) {
            android.view.View row = chats.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText() + "|" + ((android.widget.TextView) row.findViewById(R.id.tv_message)).getText()
                    + "|" + ((android.widget.TextView) row.findViewById(R.id.tv_unread_msg_number)).getText());
        }
        return rows;
    }

    @Test
    public void afterEachSignOutTheUserSignedInNextChats() throws Exception {
        okhttp3.WebSocket ben = socketUser("9080", "Ben");
        logIn(com.evratix.thinksnsplus.base.TestSupport.loginScreenOf("amy.signout@example.com", "s1234567"), "amy.signout@example.com");
        for (int i = 1; i <= 3; i++) {
            // Signed out in the settings; the next user signs in on the login screen that opens and chats with Ben.
            String email = "cal.signout" + i + "@example.com", text = "hi Ben " + i, answer = "hi Cal " + i;
            com.evratix.thinksnsplus.base.TestSupport.post(standin.StandInServer.baseUrl() + "api/v2/users/newReg", "email", email, "password", "s1234567");
            logIn(signedOut(), email);
            waitFor("the chat's login", ThinkClient.getInstance()::isRunning);
            ThinkChatMessageListLayout messages = chatAndSend("9080", text).findViewById(R.id.layout_message_list);
            delivered("tc_9080", text);
            ben.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"" + new com.evratix.thinksnsplus.data.source.newRepository.AuthRepository()
                    .getAuthBean().getUser().getUser_id() + "\",\"data\":{\"content\":\"" + answer + "\"}}");
            waitFor("Ben's answer", () -> shows(messages, answer));
        }
    }

    @Test
    public void logsInChatsAndListsTheChat() throws Exception {
        ThinkClient client = signIn();

        // Chat with user 7.
        chatAndSend("7", "hello");

        // The chat list of the Messages tab.
        String chatId = client.getChatManager().getOrCreateConversation("7").getChatId();
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class));
        ConversationListFragment fragment = new ConversationListFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);
        fragment.refreshData();
        waitFor("the chat listed", () -> list.getAdapter().getItemCount() > 0);

        laidOut(list);
        ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChatSession s = adapter.getItem(i);
            if (s.getChatId().equals(chatId)) position = i;
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(chatId, started.getStringExtra("conversation_id"));

        // A second socket user (9) writes to 42: the chat shows in the list.
        okhttp3.WebSocket bob = socketUser("9", "Bob");
        bob.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"hi\"}}");
        waitFor("bob's chat listed", () -> {
            fragment.refreshData();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getChatId().equals("tc_9") && "hi".equals(adapter.getItem(i).getLastMessageText())) return true;
            }
            return false;
        });
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Microphone.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void reopenedChatListsEachMessageOnce() throws Exception {
        signIn();
        // Cid writes first: a text, a picture, a file and a voice note.
        okhttp3.WebSocket cid = socketUser("26", "Cid");
        String hello = "Hello, is your trailer still for sale?";
        for (String text : new String[]{hello, "img[" + ImServer.baseUrl() + "files/trailer.png]",
                "file(" + ImServer.baseUrl() + "files/hitch.pdf)[hitch.pdf][size:9]", "voice(" + ImServer.baseUrl() + "files/cid.amr)[length:2]"}) {
            cid.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"" + text + "\"}}");
        }
        delivered("tc_42", "voice(");
        ChatActivity chat = chatAndSend("26", "oil 5W-30");
        ThinkChatMessageListLayout first = chat.findViewById(R.id.layout_message_list);
        pictureChosen(chat, "trailer.png");
        voiceHeld(chat);
        cid.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"Check the 13-pin socket fuse\"}}");
        waitFor("all sends confirmed", () -> shows(first, "Check the 13-pin socket fuse") && first.getChatAdapter().getData().stream()
                .filter(m -> m.isTypeKey() && m.querySendStatus() == com.evtavo.minozo.core.im.chat.SendStatusSent.INSTANCE).count() == 3);

        // Opened again and a third time, the chat shows what it kept, then syncs it with the server's history: each message once.
        ThinkChatMessageListLayout messages = first;
        for (int open = 1; open <= 3; open++) {
            if (open > 1) {
                closeScreens();
                messages = openChat("26").findViewById(R.id.layout_message_list);
            }
            for (int i = 0; i < 100; i++) com.evratix.thinksnsplus.base.TestSupport.idle();
            assertEquals(8, messages.getChatAdapter().getData().size());
        }
        // Received texts are no file paths: none is written.
        assertTrue(!new File(hello).exists() && !new File("Check the 13-pin socket fuse").exists());
    }

    @Test
    public void sentTextIsFoundByTheChatsHistorySearch() throws Exception {
        signIn();
        chatAndSend("11", "brake pads ordered");
        // The chat keeps what it loads from the server's history; opening it again loads the text sent.
        openChat("11");

        SearchMessageActivity search = open(Robolectric.buildActivity(SearchMessageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchMessageActivity.class).putExtra("toId", "11")));
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitFor("the text kept in the history", () -> {
            ((EditText) search.findViewById(R.id.search)).setText("pads");
            return ((SearchMessageAdapter) results.getAdapter()).getData().size() == 1;
        });
        laidOut(results);
        ChatMessage found = ((SearchMessageAdapter) results.getAdapter()).getItem(0);
        assertEquals("brake pads ordered", found.getContent());

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(ChatSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(found.getLogId(), started.getLongExtra("logId", 0));
    }

    @Test
    public void eachKeywordTypedInTheHistorySearchListsOnlyItsOwnMatches() throws Exception {
        signIn();
        ChatActivity chat = chatAndSend("31", "tyres rotated");
        EditText input = chat.findViewById(R.id.et_sendmessage);
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        for (String text : new String[]{"tyres pumped", "new tyres fitted", "brake test"}) {
            input.setText(text);
            chat.findViewById(R.id.btn_send).performClick();
            waitFor("the sent text in the list", () -> shows(messages, text));
        }
        // The chat keeps what it loads from the server's history; opening it again loads the texts sent.
        openChat("31");
        waitFor("the texts kept in the history", () -> ThinkClient.getInstance().getChatManager()
                .searchMessages("t", "31", 0).size() == 4);

        SearchMessageActivity search = open(Robolectric.buildActivity(SearchMessageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchMessageActivity.class).putExtra("toId", "31")));
        EditText keyword = search.findViewById(R.id.search);
        SearchMessageAdapter results = (SearchMessageAdapter) ((RecyclerView) search.findViewById(R.id.rv_search)).getAdapter();
        // Typed letter by letter: "t" matches the four texts, each longer keyword the three with "tyres".
        keyword.append("t");
        ShadowLooper.idleMainLooper();
        assertEquals(4, results.getData().size());
        for (char letter : "yres".toCharArray()) {
            keyword.append(String.valueOf(letter));
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, results.getData().size());
        for (ChatMessage m : results.getData()) assertTrue(m.getContent(), m.getContent().contains("tyres"));
    }

    @Test
    public void fileSentInAChatIsUploadedListedInItsFilesAndOpens() throws Exception {
        signIn();
        // As on a device, a file that is no picture has no picture bounds.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Application app = ApplicationProvider.getApplicationContext();
        File file = new File(app.getCacheDir(), "wiring.txt");
        Files.write(file.toPath(), "pin 16: +12V".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = openChat("8");

        // The input bar's menu: "file" asks for a document, which comes back as the chosen file.
        pickFromMenu(chat, 3, new Intent().setData(Uri.fromFile(file)));

        waitFor("the file delivered", () -> {
            for (java.util.Map<String, Object> m : ImServer.get().messages) {
                if ("tc_8".equals(m.get("to_id")) && String.valueOf(m).contains("wiring.txt")) return true;
            }
            return false;
        });
        assertTrue(ImServer.get().uploads.values().stream()
                .anyMatch(b -> new String(b, StandardCharsets.ISO_8859_1).contains("pin 16: +12V")));

        openChat("8");
        FileListActivity files = openFromSearch("8", com.evtavo.minozo.core.im.chat.FileMessageKind.INSTANCE, 0, FileListActivity.class);
        RecyclerView list = files.findViewById(R.id.rv_file);
        int row = listedAt(list, m -> "wiring.txt".equals(m.getFileBody().getFileName()));
        assertTrue(row >= 0);
        list.scrollToPosition(row);
        laidOut(list);

        // A tap on it opens the file's page; with the copy the chat kept of it gone, the page downloads it.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = Shadows.shadowOf(files).getNextStartedActivity();
        assertTrue(new File(started.getStringExtra("localPath")).delete());
        com.evtavo.minozo.ui.activity.FileActivity page = open(Robolectric.buildActivity(com.evtavo.minozo.ui.activity.FileActivity.class, started));
        assertEquals("wiring.txt", ((android.widget.TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // Its button downloads the file, then offers to open it.
        android.widget.TextView button = page.findViewById(R.id.tv_btn);
        assertEquals(page.getString(com.evratix.common.R.string.im_download_file), button.getText().toString());
        button.performClick();
        com.evratix.thinksnsplus.base.TestSupport.await(() -> page.getString(com.evratix.common.R.string.im_open_with_other_app).equals(button.getText().toString()));
    }

    @Test
    public void severalFilesPickedAtOnceInAChatAreEachSent() throws Exception {
        signIn();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Application app = ApplicationProvider.getApplicationContext();
        File fuses = new File(app.getCacheDir(), "fuses.txt");
        File relays = new File(app.getCacheDir(), "relays.txt");
        Files.write(fuses.toPath(), "F12: 15A".getBytes(StandardCharsets.UTF_8));
        Files.write(relays.toPath(), "K3: horn".getBytes(StandardCharsets.UTF_8));
        ChatActivity chat = openChat("12");

        // The document picker lets several be chosen: they come back in the result's clip data, with no single one.
        android.content.ClipData picked = new android.content.ClipData("files", new String[]{"*/*"}, new android.content.ClipData.Item(Uri.fromFile(fuses)));
        picked.addItem(new android.content.ClipData.Item(Uri.fromFile(relays)));
        Intent result = new Intent();
        result.setClipData(picked);
        pickFromMenu(chat, 3, result);

        for (String name : new String[]{"fuses.txt", "relays.txt"}) {
            waitFor(name + " delivered", () -> ImServer.get().messages.stream()
                    .anyMatch(m -> "tc_12".equals(m.get("to_id")) && String.valueOf(m).contains(name)));
        }
    }

    @Test
    public void chatRecreatedOnTurningShowsOneChat() throws Exception {
        signIn();
        org.robolectric.android.controller.ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class).putExtra("conversation_id", "14"));
        open(screen);

        // Turning the phone builds the screen again from its saved state.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        ChatActivity chat = screen.get();
        java.util.List<androidx.fragment.app.Fragment> shown = chat.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.stream().filter(f -> f instanceof com.evtavo.minozo.ui.fragment.ChatFragment).count());
        assertTrue(shown.contains(chat.getChatFragment()));
    }

    /**
     * Once the chat's history holds a message of the kind, opens the entry (0 files, 1 media) of the
     * chat's search page, whose empty result shows them.
     */
    private static <T extends Activity> T openFromSearch(String user, com.evtavo.minozo.core.im.chat.ChatLevelCode kind,
                                                         int entry, Class<T> screen) throws InterruptedException {
        waitFor("the message in the chat's history", () -> !ThinkClient.getInstance().getChatManager()
                .getMessagesByType(user, kind, 0).isEmpty());
        SearchMessageActivity search = open(Robolectric.buildActivity(SearchMessageActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SearchMessageActivity.class).putExtra("toId", user)));
        laidOut(search.findViewById(R.id.rv_search));
        laidOut(search.findViewById(R.id.rv_search_item)).findViewHolderForAdapterPosition(entry).itemView.performClick();
        Intent started = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(user, started.getStringExtra("toId"));
        return open(Robolectric.buildActivity(screen, started));
    }

    /** The position of the first row of the list whose message passes the test, or -1. */
    private static int listedAt(RecyclerView list, java.util.function.Predicate<ChatMessage> test) {
        java.util.List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            ChatMessage m = ((MediaAdapter.Media) rows.get(i)).getMessage();
            if (m != null && test.test(m)) return i;
        }
        return -1;
    }

    /**
     * Writes a picture of the name and chooses it in the chat: the input bar's menu "picture" opens the gallery,
     * which comes back with the picture chosen. Answers the picture.
     */
    private static File pictureChosen(ChatActivity chat, String name) throws Exception {
        File picture = new File(chat.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        com.luck.picture.lib.entity.LocalMedia chosen = new com.luck.picture.lib.entity.LocalMedia();
        chosen.setOriginalPath(picture.getAbsolutePath());
        chosen.setMimeType("image/png");
        pickFromMenu(chat, 0, gallery(chosen));
        return picture;
    }

    @Test
    public void pictureChosenInAChatIsSentAndShownInItsMedia() throws Exception {
        signIn();
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ChatActivity chat = openChat("13");
        pictureChosen(chat, "dashboard.png");

        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        waitFor("the picture delivered", () -> {
            for (java.util.Map<String, Object> m : ImServer.get().messages) {
                if ("tc_13".equals(m.get("to_id"))) return true;
            }
            return false;
        });
        assertTrue(showsKind(messages, com.evtavo.minozo.core.im.chat.ImageMessageKind.INSTANCE));
        assertEquals("", ((android.widget.TextView) rowOf(messages, m -> m.getMessageKind() == com.evtavo.minozo.core.im.chat.ImageMessageKind.INSTANCE)
                .findViewById(R.id.percentage)).getText().toString());

        // The chat's media page (its search page's "media" entry) shows the picture.
        openChat("13");
        MediaWatchActivity media = openFromSearch("13", com.evtavo.minozo.core.im.chat.ImageMessageKind.INSTANCE, 1, MediaWatchActivity.class);
        // Drawn, the page pins the top day over the list's top: the day shows at one place only.
        android.view.View page = media.getWindow().getDecorView();
        page.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        String day = ((MediaAdapter.Media) ((BaseQuickAdapter<?, ?>) ((RecyclerView) media.findViewById(R.id.rv_media)).getAdapter()).getData().get(0)).getTime();
        assertEquals(1, shownAt(page, day, new java.util.HashMap<>()).size());
        RecyclerView cells = laidOut(media.findViewById(R.id.rv_media));
        int cell = listedAt(cells, m -> m.getMessageKind() == com.evtavo.minozo.core.im.chat.ImageMessageKind.INSTANCE);
        assertTrue(cell >= 0);
        // A picture's cell shows no video length.
        assertFalse(cells.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.tv_time).isShown());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void mediaAndFilePagesScrolledShowTheirDayOnceAndTheFilePageLoadsTheRestWhenPulledUp() throws Exception {
        signIn();
        // Gus sends more pictures than the media page shows at once (on a phone held sideways), and more files than
        // one page of the file list holds.
        okhttp3.WebSocket gus = socketUser("57", "Gus");
        for (int i = 1; i <= 46; i++) {
            String content = i <= 16 ? "img[" + ImServer.baseUrl() + "files/gauge" + i + ".png]"
                    : "file(" + ImServer.baseUrl() + "files/part" + i + ".pdf)[part" + i + ".pdf][size:9]";
            gus.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"" + content + "\"}}");
        }
        com.evratix.thinksnsplus.base.TestSupport.await(() -> ThinkClient.getInstance().getChatManager()
                .getMessagesByType("57", com.evtavo.minozo.core.im.chat.FileMessageKind.INSTANCE, 1).size() == 6);

        // Scrolled by 30 px, each page's pinned day hides the day's row beneath it.
        MediaWatchActivity media = openFromSearch("57", com.evtavo.minozo.core.im.chat.ImageMessageKind.INSTANCE, 1, MediaWatchActivity.class);
        assertTrue(dayShownOnceScrolled(media, media.findViewById(R.id.rv_media)));
        FileListActivity files = openFromSearch("57", com.evtavo.minozo.core.im.chat.FileMessageKind.INSTANCE, 0, FileListActivity.class);
        RecyclerView list = files.findViewById(R.id.rv_file);
        assertTrue(dayShownOnceScrolled(files, list));

        // Pulled up at its end, the file page adds the files past its first page: each file once, under the one
        // title of its day, newest first. A second pull-up finds no more and leaves the list as it is.
        pullUp(files, list);
        java.util.List<?> rows = new java.util.ArrayList<>(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
        java.util.Set<String> names = new java.util.HashSet<>();
        java.util.Set<String> days = new java.util.HashSet<>();
        String day = null;
        long last = Long.MAX_VALUE;
        for (Object o : rows) {
            MediaAdapter.Media row = (MediaAdapter.Media) o;
            ChatMessage m = row.getMessage();
            if (m == null) {
                assertTrue(row.getTime(), days.add(day = row.getTime()));
                continue;
            }
            assertEquals(day, row.getTime());
            assertTrue(m.getSendTime() <= last);
            last = m.getSendTime();
            assertTrue(m.getFileBody().getFileName(), names.add(m.getFileBody().getFileName()));
        }
        assertEquals(30, names.size());
        assertEquals(30 + days.size(), rows.size());
        pullUp(files, list);
        assertEquals(rows, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());
    }

    /** Scrolls the list to its end and pulls it up: a finger dragged 200 px up from the list's foot. */
    private static void pullUp(Activity screen, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        int[] xy = new int[2];
        list.getLocationOnScreen(xy);
        float x = xy[0] + list.getWidth() / 2f;
        float y = xy[1] + list.getHeight() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View page = screen.getWindow().getDecorView();
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        page.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y - 200, 0));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The microphone: what a held press-to-speak button records lands in the recorder's file. */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder.class)
    public static class Microphone extends org.robolectric.shadows.ShadowMediaRecorder {
        @org.robolectric.annotation.Implementation
        protected void stop() {
            try {
                Files.write(new File(getOutputPath()).toPath(), "#!AMR\nbrake squeal".getBytes(StandardCharsets.US_ASCII));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static android.view.MotionEvent touch(int action) {
        return android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, 10, 10, 0);
    }

    /** Waits for the stand-in to pass on a message to the user whose content starts with the prefix. */
    private static String delivered(String to, String prefix) throws InterruptedException {
        String[] content = new String[1];
        waitFor(prefix + " delivered", () -> {
            for (java.util.Map<String, Object> m : ImServer.get().messages) {
                String text = String.valueOf(m.get("content"));
                if (to.equals(m.get("to_id")) && text.startsWith(prefix)) content[0] = text;
            }
            return content[0] != null;
        });
        return content[0];
    }

    private static boolean showsKind(ThinkChatMessageListLayout list, com.evtavo.minozo.core.im.chat.ChatLevelCode kind) {
        for (ChatMessage m : list.getChatAdapter().getData()) if (m.getMessageKind() == kind) return true;
        return false;
    }

    /** Holds the chat's press-to-speak button two seconds and lets go (the Microphone records). */
    private static void voiceHeld(ChatActivity chat) {
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        android.view.View speak = chat.findViewById(R.id.btn_press_to_speak);
        speak.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        speak.dispatchTouchEvent(touch(android.view.MotionEvent.ACTION_UP));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Microphone.class)
    public void voiceHeldAndReleasedIsSentAsAVoiceMessageThatPlaysWhenTapped() throws Exception {
        signIn();
        ChatActivity chat = openChat("15");
        voiceHeld(chat);

        delivered("tc_15", "voice(");
        assertTrue(ImServer.get().uploads.values().stream()
                .anyMatch(b -> new String(b, StandardCharsets.ISO_8859_1).contains("brake squeal")));
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        assertTrue(showsKind(messages, com.evtavo.minozo.core.im.chat.VoiceMessageKind.INSTANCE));

        // Its bubble tapped, the voice message plays the recording.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        rowOf(messages, m -> m.getMessageKind() == com.evtavo.minozo.core.im.chat.VoiceMessageKind.INSTANCE).findViewById(R.id.bubble).performClick();
        assertTrue(app.audio.AudioPlayer.getInstance(chat).isPlaying());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = Microphone.class)
    public void pictureAndVoiceGoEachWayBetweenTwoUsers() throws Exception {
        signIn();
        okhttp3.WebSocket dan = socketUser("23", "Dan");
        ChatActivity chat = openChat("23");
        File picture = pictureChosen(chat, "gauge.png");
        voiceHeld(chat);

        // Dan gets each from its URL, and sends one of his own of each kind back (his voice note as long as Ann's).
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        java.util.Map<String, String> his = new java.util.HashMap<>();
        for (String sent : new String[]{delivered("tc_23", "img["), delivered("tc_23", "voice(")}) {
            String url = sent.replaceAll(".*?(http[^)\\]]*).*", "$1");
            byte[] got = http.newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
            assertTrue(java.util.Arrays.equals(sent.startsWith("img") ? Files.readAllBytes(picture.toPath()) : "#!AMR\nbrake squeal".getBytes(StandardCharsets.US_ASCII), got));
            okhttp3.RequestBody file = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("file", "dan", okhttp3.RequestBody.create(("Dan's " + url).getBytes(StandardCharsets.US_ASCII))).build();
            String hisUrl = com.google.gson.JsonParser.parseString(http.newCall(new okhttp3.Request.Builder().url(ImServer.baseUrl() + "api/publicUpload")
                    .post(file).build()).execute().body().string()).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
            his.put(hisUrl, "Dan's " + url);
            dan.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"" + sent.replace(url, hisUrl) + "\"}}");
        }

        // The chat shows both, their files fetched.
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        for (java.util.Map.Entry<String, String> each : his.entrySet()) {
            waitFor("Dan's file shown", () -> messages.getChatAdapter().getData().stream().anyMatch(m -> m.getContent().contains(each.getKey())));
            ChatMessage shown = messages.getChatAdapter().getData().stream().filter(m -> m.getContent().contains(each.getKey())).findFirst().get();
            rowOf(messages, m -> m == shown);
            waitFor("Dan's file fetched", () -> new File(shown.getFileBody().getLocalPath()).isFile());
            assertEquals(each.getValue(), new String(Files.readAllBytes(new File(shown.getFileBody().getLocalPath()).toPath()), StandardCharsets.US_ASCII));
        }

        // His voice note tapped plays and shows its length; each row shows its time and no placeholder words.
        dan.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"got them\"}}");
        waitFor("his text shown", () -> shows(messages, "got them"));
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        android.view.View note = rowOf(messages, m -> !m.isTypeKey() && m.getMessageKind() == com.evtavo.minozo.core.im.chat.VoiceMessageKind.INSTANCE);
        note.findViewById(R.id.bubble).performClick();
        assertTrue(app.audio.AudioPlayer.getInstance(chat).isPlaying());
        assertEquals("2 \"", ((android.widget.TextView) note.findViewById(R.id.tv_length)).getText().toString());
        for (ChatMessage m : messages.getChatAdapter().getData()) {
            android.view.View row = rowOf(messages, each -> each == m);
            assertTrue(((android.widget.TextView) row.findViewById(R.id.timestamp)).getText().toString().endsWith(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(m.getSendTime()))));
            android.widget.TextView userid = row.findViewById(R.id.tv_userid);
            assertTrue(userid == null || userid.getText().length() == 0);
        }
    }

    @Test
    public void videoChosenInAChatIsSentAsAVideo() throws Exception {
        signIn();
        Application app = ApplicationProvider.getApplicationContext();
        File video = new File(app.getCacheDir(), "knock.mp4");
        Files.write(video.toPath(), "ftypmp42 knock at idle".getBytes(StandardCharsets.US_ASCII));
        ChatActivity chat = openChat("16");

        // The input bar's menu: "video" opens the gallery on videos.
        com.luck.picture.lib.entity.LocalMedia chosen = new com.luck.picture.lib.entity.LocalMedia();
        chosen.setAndroidQToPath(video.getAbsolutePath());
        chosen.setMimeType("video/mp4");
        chosen.setDuration(3000);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        pickFromMenu(chat, 2, gallery(chosen));

        delivered("tc_16", "mp4(");
        // Its length reads as minutes and seconds in any zone (the tests' phone is in UTC+5:30).
        ThinkChatMessageListLayout list = chat.findViewById(R.id.layout_message_list);
        waitFor("the video's length", () -> {
            for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
                android.widget.TextView time = list.recyclerView.getChildAt(i).findViewById(R.id.tv_time);
                if (time != null && "01:15".contentEquals(time.getText())) return true;
            }
            return false;
        });
        assertTrue(ImServer.get().uploads.values().stream()
                .anyMatch(b -> new String(b, StandardCharsets.ISO_8859_1).contains("knock at idle")));
        assertTrue(showsKind(chat.findViewById(R.id.layout_message_list), com.evtavo.minozo.core.im.chat.VideoMessageKind.INSTANCE));
    }

    @Test
    public void emojiPickedInTheChatGoesIntoItsInput() throws Exception {
        signIn();
        ChatActivity chat = openChat("17");
        EditText input = chat.findViewById(R.id.et_sendmessage);
        input.setText("ok ");
        input.setSelection(3);

        chat.findViewById(R.id.iv_face_normal).performClick();
        ShadowLooper.idleMainLooper();
        // The panel shows rows of 7: the eighth emoji starts the second row, within the panel.
        RecyclerView panel = chat.findViewById(R.id.rv_emoji);
        assertTrue(panel.getChildCount() > 7);
        assertEquals(panel.getChildAt(0).getLeft(), panel.getChildAt(7).getLeft());
        assertTrue(panel.getChildAt(7).getTop() > panel.getChildAt(0).getTop() && panel.getChildAt(7).getBottom() <= panel.getHeight());
        laidOut(panel).findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("ok \uD83D\uDE00", input.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void receivedPictureIsDrawnNarrowerThanTheChat() throws Exception {
        signIn();
        okhttp3.WebSocket fay = socketUser("28", "Fay");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        okhttp3.RequestBody file = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("file", "tread.png", okhttp3.RequestBody.create(png.toByteArray())).build();
        String url = com.google.gson.JsonParser.parseString(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(ImServer.baseUrl() + "api/publicUpload").post(file).build()).execute().body().string())
                .getAsJsonObject().getAsJsonObject("data").get("url").getAsString();
        ChatActivity chat = openChat("28");
        fay.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"img[" + url + "]\"}}");

        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        android.widget.ImageView[] image = new android.widget.ImageView[1];
        waitFor("the picture drawn", () -> {
            for (int i = 0; i < messages.recyclerView.getChildCount(); i++) {
                android.widget.ImageView each = messages.recyclerView.getChildAt(i).findViewById(R.id.image);
                if (each != null && each.getDrawable() != null && !each.isLayoutRequested()) image[0] = each;
            }
            return image[0] != null;
        });
        assertTrue(image[0].getWidth() > 0 && image[0].getWidth() < messages.recyclerView.getWidth());
    }

    @Test
    public void sentTextIsRecalledFromItsMenu() throws Exception {
        signIn();
        ChatActivity chat = chatAndSend("18", "wrong part number");
        delivered("tc_18", "wrong part number");
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        // Recall is offered once the server's answer marks the message sent.
        waitFor("the send confirmed", () -> messages.getChatAdapter().getData().stream().anyMatch(m -> "wrong part number".equals(m.getContent())
                && m.querySendStatus() == com.evtavo.minozo.core.im.chat.SendStatusSent.INSTANCE));

        // A long press on the bubble offers copy and recall.
        rowOf(messages, m -> "wrong part number".equals(m.getContent())).findViewById(R.id.bubble).performLongClick();
        android.view.ViewGroup decor = (android.view.ViewGroup) chat.getWindow().getDecorView();
        laidOut(decor.getChildAt(decor.getChildCount() - 1).findViewById(R.id.recyclerView))
                .findViewHolderForAdapterPosition(1).itemView.performClick();

        waitFor("the recall shown", () -> showsKind(messages, com.evtavo.minozo.core.im.chat.RecallMessageKind.INSTANCE));
        assertTrue(ImServer.get().messages.stream().anyMatch(m -> "wrong part number".equals(m.get("content"))
                && Integer.valueOf(1).equals(m.get("recalled"))));
    }

    @Test
    public void recallConfirmedWhileTheNextWaitsLetsTheNextGoOut() throws Exception {
        com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher revokes = new com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher();
        long hour = 60 * 60 * 1000L;
        java.util.concurrent.CountDownLatch secondGoing = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CompletableFuture<Void> secondGone = new java.util.concurrent.CompletableFuture<>();
        java.util.concurrent.CountDownLatch thirdSent = new java.util.concurrent.CountDownLatch(1);
        revokes.postWithTimeout(1, hour, () -> kotlin.Unit.INSTANCE);
        revokes.postWithTimeout(2, hour, () -> { secondGoing.countDown(); secondGone.join(); return kotlin.Unit.INSTANCE; });
        revokes.postWithTimeout(3, hour, () -> { thirdSent.countDown(); return kotlin.Unit.INSTANCE; });

        // The first recall is confirmed while the second goes out and the third waits its turn.
        assertTrue(secondGoing.await(10, java.util.concurrent.TimeUnit.SECONDS));
        revokes.cancelTimeout();
        secondGone.complete(null);

        assertTrue(thirdSent.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void aConfirmedRecallCancelsItsOwnTimeoutAndLeavesTheNextOnes() throws Exception {
        java.util.concurrent.atomic.AtomicInteger failures = new java.util.concurrent.atomic.AtomicInteger();
        com.evtavo.minozo.core.im.manager.ThinkListenerManager.Companion.getInstance().registerRecallListener(
                new com.evtavo.minozo.core.im.listener.ThinkRecallListener() {
                    public void recallSuccess(long messageId) { }
                    public void recallFail() { failures.incrementAndGet(); }
                    public void recallReceived(long messageId, String conversationId) { }
                });
        long hour = 60 * 60 * 1000L;
        // The first recall is confirmed: its own short timeout goes, the second's long one stays.
        com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher first = new com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher();
        java.util.concurrent.CountDownLatch sent = new java.util.concurrent.CountDownLatch(1);
        first.postWithTimeout(1, 1500, () -> kotlin.Unit.INSTANCE);
        first.postWithTimeout(2, hour, () -> kotlin.Unit.INSTANCE);
        first.postWithTimeout(3, hour, () -> { sent.countDown(); return kotlin.Unit.INSTANCE; });
        assertTrue(sent.await(10, java.util.concurrent.TimeUnit.SECONDS));
        first.cancelTimeout();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2500));
        Thread.sleep(500);
        assertEquals(0, failures.get());
        // The first recall is confirmed: the second's short timeout still reports it failed.
        com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher second = new com.evtavo.minozo.core.im.chat.RevokeTimeoutDispatcher();
        java.util.concurrent.CountDownLatch sentAgain = new java.util.concurrent.CountDownLatch(1);
        second.postWithTimeout(4, hour, () -> kotlin.Unit.INSTANCE);
        second.postWithTimeout(5, 1500, () -> kotlin.Unit.INSTANCE);
        second.postWithTimeout(6, hour, () -> { sentAgain.countDown(); return kotlin.Unit.INSTANCE; });
        assertTrue(sentAgain.await(10, java.util.concurrent.TimeUnit.SECONDS));
        second.cancelTimeout();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2500));
        Thread.sleep(500);
        assertEquals(1, failures.get());
    }

    @Test
    public void videoViewIsBuiltWithItsPlayerControls() {
        com.evtavo.minozo.ui.view.VideoView video = new com.evtavo.minozo.ui.view.VideoView(ApplicationProvider.getApplicationContext());
        assertFalse(video.isPlaying());
    }

    @Test
    public void serviceAgentJoiningTheHelpChatShowsItsNoticeAndTheyChat() throws Exception {
        signIn();
        okhttp3.WebSocket agent = socketUser("900", "Eve");
        agent.send("{\"type\":\"joinUp\",\"to_id\":\"42\"}");
        waitFor("the notice kept", () -> !com.evtavo.minozo.core.im.helper.IMHelper.INSTANCE.getServiceMessages("10086").isEmpty());
        ChatActivity chat = openChat("10086");
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        waitFor("the notice shown", () -> showsKind(messages, com.evtavo.minozo.core.im.chat.ServiceMessageKind.INSTANCE));
        android.widget.TextView notice = rowOf(messages, m -> m.getMessageKind() == com.evtavo.minozo.core.im.chat.ServiceMessageKind.INSTANCE)
                .findViewById(R.id.tv_service);
        assertTrue(notice.getText().toString().startsWith("Eve "));
        assertEquals("", ((android.widget.TextView) ((android.view.View) notice.getParent()).findViewById(R.id.tvDelived)).getText().toString());

        // The user's text goes to the agent serving the chat; the agent's answer shows in it.
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("the dongle will not pair");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor("the text kept for the help chat", () -> ImServer.get().messages.stream().anyMatch(m ->
                "the dongle will not pair".equals(m.get("content")) && "tc_42".equals(m.get("from_id")) && "10086".equals(m.get("to_id"))));
        agent.send("{\"type\":\"chatMessage\",\"to_id\":\"42\",\"data\":{\"content\":\"unplug it once\"}}");
        waitFor("the answer shown", () -> shows(messages, "unplug it once"));
    }

    @Test
    public void helpChatShowsTheAgentsAvatarSmall() throws Exception {
        signIn();
        okhttp3.WebSocket agent = socketUser("900", "Eve");
        agent.send("{\"type\":\"joinUp\",\"to_id\":\"42\"}");
        ChatActivity chat = openChat("10086");
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        agent.send("{\"type\":\"chatMessage\",\"to_id\":\"42\",\"data\":{\"content\":\"send a photo\"}}");
        waitFor("the answer shown", () -> shows(messages, "send a photo"));
        android.view.View avatar = rowOf(messages, m -> "send a photo".equals(m.getContent())).findViewById(R.id.iv_userhead);
        assertEquals(Math.round(40 * chat.getResources().getDisplayMetrics().density), avatar.getWidth());
    }

    @Test
    public void customMessagesFromAPeerShowTheirRows() throws Exception {
        signIn();
        okhttp3.WebSocket carl = socketUser("19", "Carl");
        // A custom message (999) and a call record (1003) reach the chat live; the custom kind 998 is a command live, and shows from the history.
        carl.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"quote: 2 pads\",\"data\":\"{\\\"msg_type\\\":999}\"}}");
        carl.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"order card\",\"data\":\"{\\\"msg_type\\\":998}\"}}");
        carl.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"call 00:32\",\"data\":\"{\\\"msg_type\\\":1003}\"}}");
        delivered("tc_42", "order card");
        ThinkChatMessageListLayout messages = openChat("19").findViewById(R.id.layout_message_list);
        waitFor("custom kinds and the call listed", () -> showsKind(messages, com.evtavo.minozo.core.im.chat.CustomMessageKind.INSTANCE)
                && showsKind(messages, com.evtavo.minozo.core.im.chat.CmdMessageKind.INSTANCE)
                && showsKind(messages, com.evtavo.minozo.core.im.chat.VideoCallMessageKind.INSTANCE));

        for (String content : new String[]{"quote: 2 pads", "order card", "call 00:32"}) {
            android.widget.TextView row = rowOf(messages, m -> content.equals(m.getContent())).findViewById(R.id.tv_chat_content);
            assertEquals(content, row.getText().toString());
        }
    }
}
