package im;

import static im.ImTestLogin.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.evtavo.minozo.R;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatMessage;
import com.evtavo.minozo.core.im.chat.ChatSession;
import com.evtavo.minozo.ui.activity.ChatActivity;
import com.evtavo.minozo.ui.fragment.ConversationListFragment;
import com.evtavo.minozo.ui.view.ThinkChatMessageListLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.simple.eventbus.EventBus;

/**
 * Chat after the IM login: the chat screen opens on a user's conversation and shows text sent from
 * its input bar; the Messages tab's chat list lists the conversations and opens one on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {

    private static boolean shows(ThinkChatMessageListLayout list, String text) {
        for (ChatMessage m : list.getChatAdapter().getData()) {
            if (text.equals(m.getContent())) return true;
        }
        return false;
    }

    @Test
    public void sendsTextFromTheInputBar() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ImTestLogin.loginAs42(app);

        Intent intent = new Intent(app, ChatActivity.class).putExtra("conversation_id", "7");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_sendmessage);
        ThinkChatMessageListLayout list = activity.findViewById(R.id.layout_message_list);

        input.setText("hello");
        activity.findViewById(R.id.btn_send).performClick();

        waitFor("the sent text in the list", () -> shows(list, "hello"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void listsConversationsAndOpensOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ThinkClient client = ImTestLogin.loginAs42(app);
        ChatSession session = client.getChatManager().getOrCreateConversation("8");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list);

        // A sent or received message makes the list reload.
        EventBus.getDefault().post("", "message_received");
        waitFor("the conversation listed", () -> list.getAdapter().getItemCount() > 0);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ChatSession s = ((com.evtavo.minozo.adapter.chat.ConversationListAdapter) list.getAdapter()).getItem(i);
            if (s.getChatId().equals(session.getChatId())) position = i;
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(session.getChatId(), started.getStringExtra("conversation_id"));
    }
}
