package im;

import static org.junit.Assert.assertEquals;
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
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.format.ServiceManager;

/**
 * IM, in one flow (the IM client is one per JVM): the client logs in to the IM server; the chat
 * screen opens on a user's conversation and shows text sent from its input bar; the Messages tab's
 * chat list lists that conversation and opens the chat screen on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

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

    @Test
    public void logsInChatsAndListsTheChat() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        String base = ImServer.start();
        ThinkClient client = ThinkClient.getInstance();
        client.init(app, new ImConfig().setServer(base, ImServer.wsUrl()).setShowNotice(false));
        ServiceManager.saveToken("push-token");
        client.loginWithCallback("42", "Ann", null, new LoginCallback() {
            @Override public void onSuccess() { }
            @Override public void onFail(String msg, int code) { }
        });
        // "init_success" from the server marks the client running.
        waitFor("login", client::isRunning);
        assertTrue(ImServer.get().onlineUsers().contains("tc_42"));

        // Chat with user 7.
        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversation_id", "7");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.et_sendmessage);
        ThinkChatMessageListLayout messages = chat.findViewById(R.id.layout_message_list);
        input.setText("hello");
        chat.findViewById(R.id.btn_send).performClick();
        waitFor("the sent text in the list", () -> shows(messages, "hello"));
        assertEquals("", input.getText().toString());

        // The chat list of the Messages tab.
        String chatId = client.getChatManager().getOrCreateConversation("7").getChatId();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConversationListFragment fragment = new ConversationListFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);
        fragment.refreshData();
        waitFor("the chat listed", () -> list.getAdapter().getItemCount() > 0);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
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
        okhttp3.WebSocket bob = new okhttp3.OkHttpClient().newWebSocket(
                new okhttp3.Request.Builder().url(ImServer.wsUrl()).build(), new okhttp3.WebSocketListener() { });
        bob.send("{\"type\":\"userInit\",\"uid\":\"9\",\"user_name\":\"Bob\"}");
        waitFor("user 9 online", () -> ImServer.get().onlineUsers().contains("tc_9"));
        bob.send("{\"type\":\"chatMessagePrivate\",\"to_id\":\"42\",\"data\":{\"content\":\"hi\"}}");
        waitFor("bob's chat listed", () -> {
            fragment.refreshData();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getChatId().equals("tc_9") && "hi".equals(adapter.getItem(i).getLastMessageText())) return true;
            }
            return false;
        });
    }
}
