package app.config5;

import android.content.Context;

import com.evratix.common.utils.MLog;
import com.renvenix.socket.utils.RemoteConfig;

import app.connect.RemoteDiagnoseManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The socket of a remote diagnosis: diagnosis messages (JSON text) go to the remote side, each
 * framed by app.util3.SocketClient (4-byte length, then the UTF-8 text). Messages are dropped while
 * no connection is open. Each message the relay sends back that carries a "code" (the relay's
 * session states: technician paired 25090, session ended 12298, ...) goes to the remote diagnose
 * manager's handler as that message, its "data" (or the whole text) as the message's object.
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

    public RemoteConfig config;
    /** A technician has taken the session. */
    public boolean paired;

    /** Where to connect and as whom; the first message on a new connection logs in with it. */
    public void setConfig(RemoteConfig config) {
        this.config = config;
        this.host = config.host;
        this.port = config.port;
        this.paired = false;
    }

    /** The connection named by the session's stored relay settings; none (null) leaves the present one. */
    public void setConnection(RemoteConfig connection) {
        if (connection != null) {
            setConfig(connection);
        }
    }

    /** The session's pacing in milliseconds (heartbeat, resend, poll, reconnect), kept as the screen sets them. */
    public int[] intervals = new int[0];
    /** Read and answer timeouts in milliseconds; the first value given to setTimeouts is the connect timeout. */
    public int readTimeout, answerTimeout;
    /** The diagnosis mode the remote session runs in (0x10 for a session started from the remote start screen). */
    public int mode;

    public void setIntervals(String... values) {
        intervals = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            intervals[i] = Integer.parseInt(values[i]);
        }
    }

    public void setTimeouts(String connect, String read, String answer) {
        timeout = Integer.parseInt(connect);
        readTimeout = Integer.parseInt(read);
        answerTimeout = Integer.parseInt(answer);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void onTechnicianPaired() {
        paired = true;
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
            startReader(s);
            if (config != null) {
                JSONObject login = new JSONObject();
                login.put("type", "login");
                login.put("sn", config.serialNo);
                login.put("key", config.key);
                login.put("user_id", config.userId);
                login.put("user_name", config.userName);
                login.put("mobile", config.mobile);
                login.put("bind", config.bind);
                write(login.toString());
            }
        } catch (IOException | JSONException e) {
            MLog.e(TAG, "connect failed: " + e.getMessage());
        }
    }

    /** Reads the relay's messages off the connection until it closes, handing each on. */
    private void startReader(final Socket s) {
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    while (!s.isClosed()) {
                        byte[] frame = new byte[in.readInt()];
                        in.readFully(frame);
                        receive(new String(frame, StandardCharsets.UTF_8));
                    }
                } catch (IOException e) {
                    MLog.e(TAG, "connection closed: " + e.getMessage());
                    closed(s);
                }
            }
        }, TAG);
        reader.setDaemon(true);
        reader.start();
    }

    /** The relay closed the connection: it is dropped if it is still the present one. */
    private synchronized void closed(Socket s) {
        if (socket == s) {
            disconnect();
        }
    }

    private void receive(String message) {
        try {
            JSONObject json = new JSONObject(message);
            if (json.has("code")) {
                RemoteDiagnoseManager.getInstance().getHandler()
                        .obtainMessage(json.getInt("code"), json.optString("data", message)).sendToTarget();
            }
        } catch (JSONException e) {
            MLog.e(TAG, "not a message: " + message);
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
