package im;

import android.app.Application;

import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ImConfig;
import com.evtavo.minozo.core.im.listener.LoginCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.format.ServiceManager;

/** Test helper: the IM client logged in as user 42 on the IM stand-in (once per test JVM). */
final class ImTestLogin {
    private ImTestLogin() {
    }

    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static ThinkClient loginAs42(Application app) throws Exception {
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        }
        String base = ImServer.start();
        ThinkClient client = ThinkClient.getInstance();
        client.init(app, new ImConfig().setServer(base, ImServer.wsUrl()).setShowNotice(false));
        if (!client.isRunning()) {
            ServiceManager.saveToken("push-token");
            client.loginWithCallback("42", "Ann", null, new LoginCallback() {
                @Override public void onSuccess() { }
                @Override public void onFail(String msg, int code) { }
            });
            waitFor("login", client::isRunning);
        }
        return client;
    }
}
