package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the remote diagnosis relay on 127.0.0.1: the server the relay lookup
 * (RemoteServerLocator, "gettransferserverinfo" in RemoteDiagApi) names, that the device's remote socket
 * (app.config5.SocketClient) and the technician both connect to. Messages are framed as the app frames them
 * (4-byte big-endian length, then UTF-8 JSON text).
 * - The first message of a connection logs in: the device with its serial "sn" and the "key" the lookup
 *   gave that serial; the technician with the six-digit "code" of the session (RemoteDiagApi), which names
 *   the device. A login it can't match is answered {"code":12297} (remote diagnosis failed) and closed.
 * - A technician matched to a logged-in device pairs them: the device is sent {"code":25090} (technician
 *   paired), the technician the device's login. From then on each message is passed to the other side as
 *   it came; when one side hangs up, the other is sent {"code":12298} (session ended) and closed.
 */
public final class RemoteRelay {
    /** Serials to the key the lookup gave them. */
    static final Map<String, String> keys = new ConcurrentHashMap<>();
    /** Serials to the device connection logged in with them, and its login. */
    static final Map<String, Socket> devices = new ConcurrentHashMap<>();
    static final Map<String, String> logins = new ConcurrentHashMap<>();
    private static ServerSocket server;

    private RemoteRelay() {
    }

    /** Starts the relay once; answers its "host:port". */
    static synchronized String address() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            Thread accept = new Thread(RemoteRelay::acceptLoop, "RemoteRelay");
            accept.setDaemon(true);
            accept.start();
        }
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Whether a device is logged in with that serial. */
    public static boolean online(String serial) {
        return devices.containsKey(serial);
    }

    private static void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread side = new Thread(() -> serve(socket), "RemoteRelay-side");
                side.setDaemon(true);
                side.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String first = read(in);
            JsonObject login = JsonParser.parseString(first).getAsJsonObject();
            String sn = Http.text(login, "sn");
            if (!Http.text(login, "code").isEmpty()) {
                JsonObject session = RemoteDiagApi.session(Http.text(login, "code"));
                Socket device = session == null ? null : devices.remove(Http.text(session, "device_sn"));
                if (device == null) {
                    refuse(socket);
                    return;
                }
                write(device, "{\"code\":25090}");
                write(socket, logins.get(Http.text(session, "device_sn")));
                Thread back = new Thread(() -> pass(device, socket), "RemoteRelay-device");
                back.setDaemon(true);
                back.start();
                pass(socket, device);
            } else if (!sn.isEmpty() && !Http.text(login, "key").isEmpty() && Http.text(login, "key").equals(keys.get(sn))) {
                logins.put(sn, first);
                devices.put(sn, socket);
            } else {
                refuse(socket);
            }
        } catch (IOException | RuntimeException e) {
            close(socket);
        }
    }

    /** Passes each message from one side to the other; when the first hangs up, the other is told and closed. */
    private static void pass(Socket from, Socket to) {
        try {
            DataInputStream in = new DataInputStream(from.getInputStream());
            while (true) {
                write(to, read(in));
            }
        } catch (IOException e) {
            try {
                write(to, "{\"code\":12298}");
            } catch (IOException ignored) {
                // the other side is gone too
            }
            close(to);
            close(from);
        }
    }

    private static void refuse(Socket socket) throws IOException {
        write(socket, "{\"code\":12297}");
        close(socket);
    }

    static String read(DataInputStream in) throws IOException {
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return new String(frame, StandardCharsets.UTF_8);
    }

    static void write(Socket socket, String message) throws IOException {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        synchronized (socket) {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(bytes.length);
            out.write(bytes);
            out.flush();
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
