package com.renvenix.diagnosemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the diagnosis engine's service (the real one runs the vehicle diagnosis libraries,
 * which are not available here). It binds like the real one: clients talk to it through a
 * Messenger; message 0 registers the client's reply Messenger. It keeps the messages it is sent
 * and, having no vehicle library to run, answers none of them.
 */
public class DiagnoseService extends Service {
    public static final List<Message> received = new ArrayList<>();
    public static Messenger client;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                client = msg.replyTo;
            }
            synchronized (received) {
                received.add(Message.obtain(msg));
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        client = null;
        return super.onUnbind(intent);
    }
}
