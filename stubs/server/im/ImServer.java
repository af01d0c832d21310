package im;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM server, on 127.0.0.1, JDK only: one port serves the HTTP endpoints of
 * app.network.ChatApi and, on /ws, a WebSocket (RFC 6455) that passes chat messages between the
 * connected users. It keeps users, messages, uploads and push tokens in memory and answers from them;
 * an upload keeps the multipart body's file part, served back by GET at the files/... URL the upload answers.
 *
 * Socket protocol (as ThinkChatManager and IMHelper speak it): the client sends {"type":...} frames
 * (userInit, chatMessagePrivate, readMessagePrivate, revocationPrivate, noReadFriendList,
 * userInfoUpdate, ping; joinUp from a service agent taking a user's help chat, chatMessage in that chat);
 * the server sends {"message_type":..., "key":..., "data":{...}} frames (init_success, to_success,
 * chatMessagePrivate, chatMessage, readMessagePrivate, revocationPrivateSuccess, revocationPrivate,
 * noReadFriendList, joinUp, forcedOffline, error). A second login of one user drops the
 * first connection with forcedOffline.
 *
 * Start: {@code ImServer.start()} returns the base URL; the WebSocket is at {@code wsUrl()}.
 */
public final class ImServer {

    private static ImServer instance;

    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    /** Open, logged-in connections by user key ("tc_42"). */
    private final Map<String, Connection> online = new HashMap<>();
    /** Every private message, in order; each a map of the fields the history endpoint answers. */
    final List<Map<String, Object>> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Registered users: key -> nick name. */
    final Map<String, String> users = new LinkedHashMap<>();
    /** Push tokens by user id. */
    final Map<String, String> firebaseTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** The agent serving each user's help chat, and its dialog id (set by joinUp). */
    private final Map<String, String> agents = new HashMap<>();
    private final Map<String, Integer> dialogs = new HashMap<>();
    private long nextLogId = 1;
    private long nextUserId = 1000;
    private int nextDialogId = 1;

    private ImServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "im-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server once per JVM; returns "http://127.0.0.1:PORT/". */
    public static synchronized String start() throws IOException {
        if (instance == null) instance = new ImServer();
        return baseUrl();
    }

    public static synchronized ImServer get() {
        return instance;
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + instance.serverSocket.getLocalPort() + "/";
    }

    public static String wsUrl() {
        return "ws://127.0.0.1:" + instance.serverSocket.getLocalPort() + "/ws";
    }

    /** Users connected and logged in right now. */
    public synchronized List<String> onlineUsers() {
        return new ArrayList<>(online.keySet());
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "im-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                socket.close();
                return;
            }
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = parseForm(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.equals("/ws")) {
                new Connection(socket, in, headers.get("sec-websocket-key")).run();
                return;
            }
            int length = headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0;
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            Map<String, String> form = new HashMap<>(query);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            byte[] file = "GET".equals(method) && path.startsWith("/files/") ? upload(path.substring(7)) : null;
            String answer = file != null ? "" : handleHttp(method, path.replaceAll("^/+", ""), form, type, body);
            byte[] out = file != null ? file : answer.getBytes(StandardCharsets.UTF_8);
            OutputStream os = socket.getOutputStream();
            String status = file == null && answer.isEmpty() ? "404 Not Found" : "200 OK";
            os.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + (file != null ? "application/octet-stream" : "application/json; charset=utf-8") + "\r\nContent-Length: "
                    + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
            socket.close();
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized String handleHttp(String method, String path, Map<String, String> form, String type, byte[] body) {
        switch (path) {
            case "index/User/register": {
                String key = form.get("user_name");
                if (key == null || key.isEmpty()) return result(1, "user_name required", null);
                users.put(key, form.getOrDefault("nick_name", key));
                Map<String, Object> data = new HashMap<>();
                data.put("user_id", nextUserId++);
                return result(0, "ok", data);
            }
            case "Index/index/getPrivateChatLog":
                return result(0, "ok", history(form.get("uid"), form.get("to_id"), parseLong(form.get("log_id"))));
            case "Index/index/getChatLog":
                return result(0, "ok", history(form.get("uid"), "10086", parseLong(form.get("log_id"))));
            case "api/publicUpload": {
                String name = "upload" + (uploads.size() + 1);
                uploads.put(name, filePart(type, body));
                Map<String, Object> data = new HashMap<>();
                data.put("url", baseUrl() + "files/" + name);
                // The client reads the stored file's name back (file_name): the multipart part's filename.
                java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"")
                        .matcher(new String(body, StandardCharsets.ISO_8859_1));
                data.put("file_name", fileName.find() ? fileName.group(1) : name);
                return result(0, "ok", data);
            }
            case "api/user-firebase-tokens":
                firebaseTokens.put(form.get("user_id"), form.get("token"));
                return result(0, "ok", "");
            case "api/user-firebase-tokens/delete":
                firebaseTokens.remove(form.get("user_id"));
                return result(0, "ok", "");
            default:
                return "";
        }
    }

    /** A file uploaded here (files/NAME, the URL the upload answered), or null. */
    private synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    /** The bytes of a multipart body's file part (the part with a filename); the body itself when it has none. */
    private static byte[] filePart(String type, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int boundary = type.indexOf("boundary=");
        int part = text.indexOf("filename=\"");
        if (boundary < 0 || part < 0) return body;
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + type.substring(boundary + 9).replace("\"", ""), start);
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    /** Messages between user and peer, newest first, older than beforeLogId (0: from the newest). */
    private List<Map<String, Object>> history(String user, String peer, long beforeLogId) {
        String a = userKey(user);
        String b = userKey(peer);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && list.size() < 20; i--) {
            Map<String, Object> m = messages.get(i);
            long id = ((Number) m.get("id")).longValue();
            if (beforeLogId != 0 && id >= beforeLogId) continue;
            boolean between = (a.equals(m.get("from_id")) && b.equals(m.get("to_id")))
                    || (b.equals(m.get("from_id")) && a.equals(m.get("to_id")));
            if (!between) continue;
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) copy.put(e.getKey(), String.valueOf(e.getValue()));
            list.add(copy);
        }
        return list;
    }

    private String result(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return gson.toJson(r);
    }

    // ---------------------------------------------------------------- socket messages

    private synchronized void onText(Connection from, String text) {
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String type = json.has("type") ? json.get("type").getAsString() : "";
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
        JsonElement key = json.get("key");
        switch (type) {
            case "userInit": {
                String uid = userKey(json.get("uid").getAsString());
                Connection old = online.get(uid);
                if (old != null && old != from) {
                    old.send(frame("forcedOffline", null, new JsonObject()));
                    old.close();
                }
                from.user = uid;
                online.put(uid, from);
                if (json.has("user_name")) users.put(uid, json.get("user_name").getAsString());
                from.send(frame("init_success", null, new JsonObject()));
                break;
            }
            case "chatMessagePrivate": {
                if (from.user == null) {
                    from.send(errorFrame("not logged in"));
                    return;
                }
                String to = userKey(json.has("to_id") ? json.get("to_id").getAsString() : str(data, "to_id"));
                long logId = nextLogId++;
                long time = System.currentTimeMillis() / 1000;
                Map<String, Object> stored = new LinkedHashMap<>();
                stored.put("id", logId);
                stored.put("from_id", from.user);
                stored.put("to_id", to);
                stored.put("content", str(data, "content"));
                stored.put("time_line", time);
                stored.put("data", str(data, "data"));
                stored.put("is_read", 0);
                stored.put("recalled", 0);
                messages.add(stored);
                JsonObject ack = new JsonObject();
                ack.addProperty("log_id", logId);
                from.send(frame("to_success", key, ack));
                Connection peer = online.get(to);
                if (peer != null) {
                    JsonObject out = new JsonObject();
                    out.addProperty("log_id", logId);
                    out.addProperty("id", from.user);
                    out.addProperty("to_id", to);
                    out.addProperty("content", str(data, "content"));
                    out.addProperty("time", time);
                    out.addProperty("data", str(data, "data"));
                    peer.send(frame("chatMessagePrivate", key, out));
                }
                break;
            }
            case "chatMessage": {
                // The help chat: a user writes to the agent that took its dialog, the agent back to the user.
                // Kept as between the user and "10086", the help chat's history.
                if (from.user == null) {
                    from.send(errorFrame("not logged in"));
                    return;
                }
                String to = userKey(json.has("to_id") ? json.get("to_id").getAsString() : str(data, "to_id"));
                boolean fromAgent = from.user.equals(agents.get(to));
                long logId = nextLogId++;
                long time = System.currentTimeMillis() / 1000;
                Map<String, Object> stored = new LinkedHashMap<>();
                stored.put("id", logId);
                stored.put("from_id", fromAgent ? "10086" : from.user);
                stored.put("to_id", fromAgent ? to : "10086");
                stored.put("content", str(data, "content"));
                stored.put("time_line", time);
                stored.put("data", str(data, "data"));
                stored.put("dialog_id", dialogs.getOrDefault(fromAgent ? to : from.user, 0));
                messages.add(stored);
                JsonObject ack = new JsonObject();
                ack.addProperty("log_id", logId);
                from.send(frame("to_success", key, ack));
                Connection peer = online.get(to);
                if (peer != null) {
                    JsonObject out = new JsonObject();
                    out.addProperty("log_id", logId);
                    out.addProperty("id", from.user);
                    out.addProperty("name", users.getOrDefault(from.user, from.user));
                    out.addProperty("content", str(data, "content"));
                    out.addProperty("time", time);
                    out.addProperty("data", str(data, "data"));
                    peer.send(frame("chatMessage", key, out));
                }
                break;
            }
            case "joinUp": {
                // The agent (this connection) takes the user's help chat: the user is told who serves it.
                Connection user = from.user == null ? null : online.get(userKey(json.get("to_id").getAsString()));
                if (user == null) return;
                agents.put(user.user, from.user);
                dialogs.put(user.user, nextDialogId);
                JsonObject out = new JsonObject();
                out.addProperty("dialog_id", nextDialogId++);
                out.addProperty("user_id", from.user);
                out.addProperty("user_name", users.getOrDefault(from.user, from.user));
                user.send(frame("joinUp", null, out));
                break;
            }
            case "readMessagePrivate": {
                if (from.user == null) return;
                String peerKey = userKey(str(data, "from_id"));
                for (Map<String, Object> m : messages) {
                    if (peerKey.equals(m.get("from_id")) && from.user.equals(m.get("to_id"))) m.put("is_read", 1);
                }
                Connection peer = online.get(peerKey);
                if (peer != null) {
                    JsonObject out = new JsonObject();
                    out.addProperty("uid", from.user);
                    peer.send(frame("readMessagePrivate", null, out));
                }
                break;
            }
            case "revocationPrivate": {
                if (from.user == null) return;
                long logId = parseLong(str(data, "log_id"));
                Map<String, Object> m = find(logId);
                if (m == null || !from.user.equals(m.get("from_id"))) {
                    from.send(errorFrame("no such message"));
                    return;
                }
                m.put("recalled", 1);
                JsonObject ok = new JsonObject();
                ok.addProperty("log_id", logId);
                ok.addProperty("to_id", String.valueOf(m.get("to_id")));
                from.send(frame("revocationPrivateSuccess", key, ok));
                Connection peer = online.get(String.valueOf(m.get("to_id")));
                if (peer != null) {
                    JsonObject out = new JsonObject();
                    out.addProperty("log_id", logId);
                    out.addProperty("from_id", from.user);
                    peer.send(frame("revocationPrivate", null, out));
                }
                break;
            }
            case "noReadFriendList": {
                if (from.user == null) return;
                Map<String, Map<String, Object>> bySender = new LinkedHashMap<>();
                for (Map<String, Object> m : messages) {
                    if (!from.user.equals(m.get("to_id")) || !Integer.valueOf(0).equals(m.get("is_read"))) continue;
                    String sender = String.valueOf(m.get("from_id"));
                    Map<String, Object> item = bySender.computeIfAbsent(sender, s -> new LinkedHashMap<>());
                    item.put("from_id", sender);
                    item.put("nick_name", users.getOrDefault(sender, sender));
                    item.put("avarar", "");
                    item.put("content", m.get("content"));
                    item.put("time_line", m.get("time_line"));
                    item.put("count", item.containsKey("count") ? ((Integer) item.get("count")) + 1 : 1);
                }
                JsonObject out = new JsonObject();
                out.add("list", gson.toJsonTree(new ArrayList<>(bySender.values())));
                out.addProperty("kf_no_read_count", 0);
                from.send(frame("noReadFriendList", null, out));
                break;
            }
            case "userInfoUpdate":
                if (from.user != null && data.has("user_name") && !data.get("user_name").isJsonNull()) {
                    users.put(from.user, data.get("user_name").getAsString());
                }
                break;
            default:
                // ping and anything else: nothing to answer.
                break;
        }
    }

    private Map<String, Object> find(long logId) {
        for (Map<String, Object> m : messages) {
            if (((Number) m.get("id")).longValue() == logId) return m;
        }
        return null;
    }

    private synchronized void onClosed(Connection c) {
        if (c.user != null && online.get(c.user) == c) online.remove(c.user);
    }

    private String frame(String type, JsonElement key, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("message_type", type);
        if (key != null) out.add("key", key);
        out.add("data", data);
        return out.toString();
    }

    private String errorFrame(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("code", "400");
        data.addProperty("message", message);
        return frame("error", null, data);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** "42" and "tc_42" name the same user. */
    private static String userKey(String id) {
        if (id == null) return "";
        return id.startsWith("tc_") || id.equals("10086") ? id : "tc_" + id;
    }

    private static long parseLong(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') break;
            if (b != '\r') buf.write(b);
        }
        if (b == -1 && buf.size() == 0) return null;
        return buf.toString(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- RFC 6455

    /** One WebSocket connection: the handshake, then text frames in and out. */
    private final class Connection {
        private final Socket socket;
        private final DataInputStream in;
        private final OutputStream out;
        private final String acceptKey;
        String user;

        Connection(Socket socket, InputStream in, String clientKey) throws IOException {
            this.socket = socket;
            this.in = new DataInputStream(in);
            this.out = socket.getOutputStream();
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                byte[] digest = sha1.digest((clientKey + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII));
                acceptKey = Base64.getEncoder().encodeToString(digest);
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }

        void run() {
            try {
                synchronized (out) {
                    out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                            + "Sec-WebSocket-Accept: " + acceptKey + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                while (true) {
                    int b0 = in.readUnsignedByte();
                    int b1 = in.readUnsignedByte();
                    boolean fin = (b0 & 0x80) != 0;
                    int opcode = b0 & 0x0F;
                    long len = b1 & 0x7F;
                    if (len == 126) len = in.readUnsignedShort();
                    else if (len == 127) len = in.readLong();
                    byte[] mask = new byte[4];
                    if ((b1 & 0x80) != 0) in.readFully(mask);
                    byte[] payload = new byte[(int) len];
                    in.readFully(payload);
                    for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                    if (opcode == 0x8) {
                        write(0x8, payload);
                        break;
                    } else if (opcode == 0x9) {
                        write(0xA, payload);
                    } else if (opcode == 0x1 || opcode == 0x0) {
                        message.write(payload);
                        if (fin) {
                            onText(this, message.toString(StandardCharsets.UTF_8));
                            message.reset();
                        }
                    }
                }
            } catch (IOException ignored) {
                // the peer went away
            } finally {
                onClosed(this);
                close();
            }
        }

        void send(String text) {
            try {
                write(0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                close();
            }
        }

        private void write(int opcode, byte[] payload) throws IOException {
            synchronized (out) {
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xFF);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) ((long) payload.length >> (8 * i)) & 0xFF);
                }
                out.write(payload);
                out.flush();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
