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
 * The chat settings: opened on a chat (by the start command naming them, as nothing in the program
 * starts them), they lead to that chat's message search. A push message reaches the service the manifest
 * declares for it, which counts it for the Messages tab and shows it as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatJobsTest {

    @Test
    public void chatSettingsOpenOnTheChatAndLeadToItsSearch() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), IMSettingActivity.class)
                .putExtra("toId", "12");
        IMSettingActivity settings = Robolectric.buildActivity(IMSettingActivity.class, intent).setup().get();

        settings.findViewById(R.id.ll_search).performClick();

        Intent started = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(SearchMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("toId"));
    }

    @Test
    public void pushMessageIsCountedAndNotified() throws Exception {
        Application context = ApplicationProvider.getApplicationContext();
        com.evratix.common.config.ApplicationConfig.setAppInfo(context);
        // The context ImInitializer.initImSdk keeps at the program's start.
        com.evtavo.minozo.ImInitializer.Companion.setMContext(context);
        List<android.content.pm.ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(1, found.size());
        com.google.firebase.messaging.FirebaseMessagingService push = (com.google.firebase.messaging.FirebaseMessagingService)
                Robolectric.buildService(Class.forName(found.get(0).serviceInfo.name)
                        .asSubclass(android.app.Service.class)).create().get();
        int before = app.common.util.ImConfig.INSTANCE.getCommentCount().getCount();

        push.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm")
                .addData("type", "comment").addData("content", "{\"notice_type\":\"3\",\"\":\"5\"}").build());

        assertEquals(before + 1, app.common.util.ImConfig.INSTANCE.getCommentCount().getCount());
        // The push names its notice (5) in its content.
        org.junit.Assert.assertNotNull(Shadows.shadowOf((android.app.NotificationManager) context.getSystemService(
                android.content.Context.NOTIFICATION_SERVICE)).getNotification(5));
    }

    @Test
    public void pushWithNoContentIsCounted() {
        Application context = ApplicationProvider.getApplicationContext();
        com.evratix.common.config.ApplicationConfig.setAppInfo(context);
        com.evtavo.minozo.ImInitializer.Companion.setMContext(context);
        com.google.firebase.messaging.FirebaseMessagingService push = Robolectric.buildService(
                com.evratix.thinksnsplus.service.empush.ThinkFCMMSGService.class).create().get();
        int before = app.common.util.ImConfig.INSTANCE.getCommentCount().getCount();

        push.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm").addData("type", "comment").build());

        assertEquals(before + 1, app.common.util.ImConfig.INSTANCE.getCommentCount().getCount());
    }

    @Test
    public void pushWithNoNoticeTypeIsCounted() {
        Application context = ApplicationProvider.getApplicationContext();
        com.evratix.common.config.ApplicationConfig.setAppInfo(context);
        com.evtavo.minozo.ImInitializer.Companion.setMContext(context);
        com.google.firebase.messaging.FirebaseMessagingService push = Robolectric.buildService(
                com.evratix.thinksnsplus.service.empush.ThinkFCMMSGService.class).create().get();
        int before = app.common.util.ImConfig.INSTANCE.getCommentCount().getCount();

        push.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm")
                .addData("type", "comment").addData("content", "{\"sub_type\":\"comment\"}").build());

        assertEquals(before + 1, app.common.util.ImConfig.INSTANCE.getCommentCount().getCount());
    }

}
