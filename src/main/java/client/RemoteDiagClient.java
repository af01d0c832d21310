package client;

import app.config5.SocketClient;

/**
 * The client side of a remote diagnosis run over the remote socket; stop ends it.
 */
public class RemoteDiagClient {
    public static RemoteDiagClient instance;
    public boolean running;

    public static synchronized RemoteDiagClient getInstance() {
        if (instance == null) {
            instance = new RemoteDiagClient();
        }
        return instance;
    }

    public void stop() {
        running = false;
        SocketClient.getInstance().disconnect();
    }
}
