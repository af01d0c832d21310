package com.evratix.thinksnsplus.base;

import java.io.IOException;

import standin.StandInServer;

/**
 * The program's Application with the stand-in server already running when it starts, as a device
 * pointed at that server: the repositories AppApplication makes at start (ApiClients and its
 * Retrofit clients) are made on the server's address. For tests of screens whose presenters use
 * the app component's clients (the content screens).
 */
public class StandInAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            StandInServer.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
