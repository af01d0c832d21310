package im;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evtavo.minozo.R;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatSession;
import com.evtavo.minozo.core.im.chat.ImConfig;
import com.evtavo.minozo.core.im.listener.LoginCallback;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.evtavo.minozo.ui.fragment.ConversationListFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.simple.eventbus.EventBus;

import java.util.function.BooleanSupplier;

import app.format.ServiceManager;

/**
 * The Messages tab's chat list: after the IM login it lists the user's conversations once a message
 * event arrives, and a tap on one opens the chat screen for its user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @Test
    public void listsConversationsAndOpensOne() throws Exception {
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
        ChatSession session = client.getChatManager().getOrCreateConversation("7");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);

        EventBus.getDefault().post("", "message_received");
        waitFor("the conversation listed", () -> list.getAdapter().getItemCount() == 1);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(session.getChatId(), started.getStringExtra("conversation_id"));
    }
}
