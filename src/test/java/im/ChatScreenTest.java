package im;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.evtavo.minozo.R;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatMessage;
import com.evtavo.minozo.core.im.chat.ImConfig;
import com.evtavo.minozo.core.im.listener.LoginCallback;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.evtavo.minozo.ui.view.ThinkChatMessageListLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.format.ServiceManager;

/**
 * Chat with a user: after the IM login, the chat screen opens on the user's conversation, and text
 * typed in its input bar and sent shows in its message list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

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
    public void sendsTextFromTheInputBar() throws Exception {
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
        waitFor("login", client::isRunning);

        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversation_id", "7");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_sendmessage);
        ThinkChatMessageListLayout list = activity.findViewById(R.id.layout_message_list);

        input.setText("hello");
        activity.findViewById(R.id.btn_send).performClick();

        waitFor("the sent text in the list", () -> shows(list, "hello"));
        assertEquals("", input.getText().toString());
    }
}
