package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the external diagnosis base service app (package com.renvenix.DiagBaseService,
 * action com.renvenix.Service.DIAGBASESERVICE), which the diagnosis screen binds when a session
 * starts (binding.BindingHelper). install() has Robolectric hand its Messenger to a bind of that
 * service; it keeps the messages sent to it (the app binds it and sends none).
 */
public class DiagBaseServiceStandIn extends Service {
    public static final String ACTION = "com.renvenix.Service.DIAGBASESERVICE";
    public static final ComponentName COMPONENT =
            new ComponentName("com.renvenix.DiagBaseService", "com.renvenix.DiagBaseService.DiagBaseService");
    public static final List<Message> received = new ArrayList<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (received) {
                received.add(Message.obtain(msg));
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** Makes the service bindable in this application, as if its app were installed. */
    public static void install(Application app) {
        Intent bind = new Intent(ACTION).setComponent(COMPONENT);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, COMPONENT, new DiagBaseServiceStandIn().onBind(bind));
    }
}
