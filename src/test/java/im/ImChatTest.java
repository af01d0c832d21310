package im;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ImConfig;
import com.evtavo.minozo.core.im.listener.LoginCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.format.ServiceManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Chat with a user: the app's IM client logs in to the IM server and sends a message to a peer. (After the
 * login the client asks Firebase for a push token, which needs Firebase's interop classes on the class path.)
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

    @Test
    public void logsInAndSendsToAPeer() throws Exception {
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

        // A peer logs in with its own socket and gets what the app sends.
        List<String> peerFrames = new CopyOnWriteArrayList<>();
        WebSocket peer = new OkHttpClient().newWebSocket(new Request.Builder().url(ImServer.wsUrl()).build(),
                new WebSocketListener() {
                    @Override public void onMessage(WebSocket webSocket, String text) { peerFrames.add(text); }
                });
        peer.send("{\"type\":\"userInit\",\"uid\":\"7\",\"user_name\":\"Bob\"}");
        waitFor("peer login", () -> ImServer.get().onlineUsers().contains("tc_7"));

        client.getChatManager().createPlainMessage("hi Bob", "7");
        waitFor("message at the peer", () -> peerFrames.stream()
                .anyMatch(f -> f.contains("chatMessagePrivate") && f.contains("hi Bob")));
        peer.close(1000, "done");
    }
}
