package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers (user/community API on ApiConfig.APP_DOMAIN): a small HTTP server on
 * 127.0.0.1 that keeps what it is sent and answers from that. Started by the start command and the tests
 * through {@link #start()}, which also points the app's base URL setting at it.
 *
 * Endpoints (each part adds the ones its jobs call, as a context registered in {@link #start()}):
 * - the account endpoints (log in, register, current user, password): userapi.UserAccountApi.
 * - api/v2/bootstrappers: GET answers the launch configuration last PUT/POSTed there ({} until then).
 * - any other path: POST/PUT keeps the body, GET answers the body kept there, else 404.
 */
public final class StandInServer {

    private static HttpServer server;
    private static String baseUrl;

    /** Documents kept per path (no leading slash, no query). */
    static final Map<String, String> documents = new LinkedHashMap<>();
    /** The account endpoints. */
    public static userapi.UserAccountApi accounts;

    private StandInServer() {
    }

    /**
     * Starts the server once per JVM on a free port of 127.0.0.1 and points ApiConfig.APP_DOMAIN at it.
     * Returns the base URL ("http://127.0.0.1:PORT/").
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", StandInServer::handle);
            accounts = userapi.UserAccountApi.register(server);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        com.evratix.baseproject.config.ApiConfig.APP_DOMAIN = baseUrl;
        return baseUrl;
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String method = ex.getRequestMethod();
        JsonObject fields = readFields(ex);
        synchronized (StandInServer.class) {
            if ("api/v2/bootstrappers".equals(path) && "GET".equals(method) && !documents.containsKey(path)) {
                send(ex, 200, "{}");
                return;
            }
            if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                documents.put(path, fields.toString());
                send(ex, 200, fields.toString());
            } else if ("DELETE".equals(method)) {
                String old = documents.remove(path);
                send(ex, old == null ? 404 : 204, "");
            } else if (documents.containsKey(path)) {
                send(ex, 200, documents.get(path));
            } else {
                send(ex, 404, "{\"message\":\"nothing kept at " + path + "\"}");
            }
        }
    }

    /** Form fields, query parameters and a JSON object body, merged into one object. */
    private static JsonObject readFields(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        addForm(out, ex.getRequestURI().getRawQuery());
        String body = readBody(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.isEmpty()) return out;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            addForm(out, body);
        } else {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) out.add(e.getKey(), e.getValue());
                } else {
                    out.add("body", json);
                }
            } catch (RuntimeException notJson) {
                out.addProperty("body", body);
            }
        }
        return out;
    }

    private static void addForm(JsonObject out, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.addProperty(k, v);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (code != 204) os.write(bytes);
        }
    }
}
