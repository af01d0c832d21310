package im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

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
import com.evtavo.minozo.ui.activity.IMSettingActivity;
import com.evtavo.minozo.ui.activity.SearchMessageActivity;
import com.evtavo.minozo.ui.fragment.ChatFragment;
import com.evtavo.minozo.ui.fragment.ConversationListFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.chat.ChatMessageListener;
import app.format.ServiceManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat jobs on the IM stand-in, the app's user logged in as 42 (the IM client is one per JVM):
 * a message arriving from another user lists the chat in the Messages tab's chat list; a file sent
 * from the chat screen reaches the other user; the chat settings open and lead to the message
 * search; the search finds a sent text.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobsTest {

    private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The app's user logged in to the IM stand-in, with the program's message listener. */
    private static ThinkClient loggedIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        }
        String base = ImServer.start();
        ThinkClient client = ThinkClient.getInstance();
        client.init(app, new ImConfig().setServer(base, ImServer.wsUrl()).setShowNotice(false));
        if (!client.isRunning()) {
            client.addMessageListener(new ChatMessageListener());
            ServiceManager.saveToken("push-token");
            client.loginWithCallback("42", "Ann", null, new LoginCallback() {
                @Override public void onSuccess() { }
                @Override public void onFail(String msg, int code) { }
            });
            waitFor("login", client::isRunning);
        }
        return client;
    }

    /** Another user on the stand-in's socket; keeps the frames it receives. */
    private static final class Peer extends WebSocketListener {
        final List<String> frames = new CopyOnWriteArrayList<>();
        final WebSocket socket;

        Peer(String uid, String name) throws Exception {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(ImServer.wsUrl()).build(), this);
            socket.send("{\"type\":\"userInit\",\"uid\":\"tc_" + uid + "\",\"user_name\":\"" + name + "\"}");
            waitFor(name + " online", () -> ImServer.get().onlineUsers().contains("tc_" + uid));
        }

        @Override public void onMessage(WebSocket webSocket, String text) {
            frames.add(text);
        }
    }

    private static ChatActivity chatWith(String uid) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class)
                .putExtra("conversation_id", uid);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void sendText(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    @Test
    public void messagesTabListsAChatWhenAMessageArrives() throws Exception {
        loggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment fragment = new ConversationListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);

        new Peer("9", "Bob").socket.send("{\"type\":\"chatMessagePrivate\",\"key\":\"k9\",\"to_id\":\"tc_42\","
                + "\"data\":{\"content\":\"hi from Bob\",\"to_id\":\"tc_42\"}}");

        waitFor("Bob's chat listed", () -> {
            ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
            for (ChatSession s : adapter.getData()) {
                if ("hi from Bob".equals(s.getLastMessageText())) return true;
            }
            return false;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ConversationListAdapter adapter = (ConversationListAdapter) list.getAdapter();
        int position = 0;
        while (!"hi from Bob".equals(adapter.getItem(position).getLastMessageText())) position++;
        TextView row = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_message);
        assertEquals("hi from Bob", row.getText().toString());
    }

    @Test
    public void chatSendsAFileThatReachesTheOtherUser() throws Exception {
        loggedIn();
        List<String> received = new Peer("11", "Cid").frames;
        ChatActivity chat = chatWith("11");
        ChatFragment fragment = (ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        File file = new File(chat.getCacheDir(), "torque.txt");
        Files.write(file.toPath(), "M8: 25 Nm".getBytes(StandardCharsets.UTF_8));

        // What the file picker (request 288) hands back.
        fragment.onActivityResult(288, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        waitFor("the file at Cid", () -> received.stream().anyMatch(f -> f.contains("chatMessagePrivate")));
        assertTrue(ImServer.get().uploads.values().stream()
                .anyMatch(b -> new String(b, StandardCharsets.UTF_8).contains("M8: 25 Nm")));
    }

    @Test
    public void chatSettingsOpenOnTheChatAndLeadToItsSearch() throws Exception {
        loggedIn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IMSettingActivity.class)
                .putExtra("toId", "12");
        IMSettingActivity settings = Robolectric.buildActivity(IMSettingActivity.class, intent).setup().get();

        settings.findViewById(R.id.ll_search).performClick();

        Intent started = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SearchMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("toId"));
    }

    @Test
    public void searchFindsASentText() throws Exception {
        ThinkClient client = loggedIn();
        ChatActivity chat = chatWith("13");
        sendText(chat, "brake pads worn");
        sendText(chat, "oil is fine");
        waitFor("both sent", () -> client.getChatManager().getOrCreateConversation("13").loadAllMessages().size() >= 2);

        Intent intent = new Intent(chat, SearchMessageActivity.class).putExtra("toId", "13");
        SearchMessageActivity search = Robolectric.buildActivity(SearchMessageActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search)).setText("brake");
        ShadowLooper.idleMainLooper();

        RecyclerView results = search.findViewById(R.id.rv_search);
        @SuppressWarnings("unchecked")
        List<ChatMessage> found = ((com.chad.library.adapter.base.BaseQuickAdapter<ChatMessage, ?>) results.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("brake pads worn", found.get(0).getContent());
    }
}
