package app.socket;

import android.content.Context;

import com.evratix.common.utils.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Base of a socket server: startServer listens on TCP port {@link #port} (9090, the port the
 * discovery answer names) and reads each client's lines on a thread of its own; each line, like
 * each discovery payload of the subclass, goes to deliverMessage, which hands it to the listener.
 */
public abstract class SocketServer {

    public interface MessageListener {
        void onMessage(String message);
    }

    public String tag = getClass().getSimpleName();
    public Context context;
    public int port = 9090;
    public ServerSocket serverSocket;
    public MessageListener listener;

    /** Accepts clients until the server socket is closed; blocks the calling thread. */
    public void startServer() throws IOException {
        serverSocket = new ServerSocket(port);
        while (!serverSocket.isClosed()) {
            final Socket client = serverSocket.accept();
            new Thread() {
                @Override
                public void run() {
                    try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"))) {
                        String line;
                        while ((line = in.readLine()) != null) {
                            deliverMessage(line);
                        }
                    } catch (IOException e) {
                        MLog.e(tag, "client closed: " + e.toString());
                    }
                }
            }.start();
        }
    }

    public void deliverMessage(String message) {
        if (listener != null) {
            listener.onMessage(message);
        }
    }
}
