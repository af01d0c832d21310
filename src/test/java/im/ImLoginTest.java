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

import java.util.function.BooleanSupplier;

import app.format.ServiceManager;

/**
 * Connect and log in to IM: the app's IM client opens the socket to the IM server and logs its user in.
 * (Right after the login the client asks Firebase for a push token, which needs Firebase's interop classes
 * on the class path; until they are there the socket drops at that point, so no chat is tested here.)
 */
@RunWith(RobolectricTestRunner.class)
public class ImLoginTest {

    private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @Test
    public void logsInToTheImServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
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

    }
}
