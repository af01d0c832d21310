package app.config5;

import android.content.Context;

import com.evratix.common.utils.MLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The socket of a remote diagnosis: diagnosis messages (JSON text) go to the remote side, each
 * framed by app.util3.SocketClient (4-byte length, then the UTF-8 text). Messages are dropped while
 * no connection is open.
 */
public class SocketClient {
    public static final String TAG = "RemoteSocket";
    /** Where the diagnosis library of the remote car lies. */
    public static String libPath = "";
    public static SocketClient instance;

    public Context context;
    public String host;
    public int port;
    public int timeout = 2000;
    public Socket socket;
    public final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static synchronized SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Opens the connection to the configured remote side, off the caller's thread. */
    public void start() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                open();
            }
        });
    }

    public void connect() {
        start();
    }

    private synchronized void open() {
        if (host == null || isConnected()) {
            return;
        }
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(host, port), timeout);
            socket = s;
        } catch (IOException e) {
            MLog.e(TAG, "connect failed: " + e.getMessage());
        }
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    public void send(final String message) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                write(message);
            }
        });
    }

    public void sendString(String message) {
        send(message);
    }

    private synchronized void write(String message) {
        if (!isConnected() || message == null || message.isEmpty()) {
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(app.util3.SocketClient.frameString(message));
            out.flush();
        } catch (IOException e) {
            MLog.e(TAG, "send failed: " + e.getMessage());
            disconnect();
        }
    }

    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public void close() {
        disconnect();
    }
}
