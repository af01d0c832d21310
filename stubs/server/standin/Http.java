package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server (test class path): what its API handlers share, reading a request's
 * fields and caller and sending the answer.
 */
final class Http {

    private Http() {
    }

    /** The field as text; "" when it is missing or null. */
    static String text(JsonObject f, String key) {
        JsonElement v = f.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** The field as a whole number; 0 when it is missing or no number. */
    static int num(JsonObject f, String key) {
        return (int) longNum(f, key);
    }

    static int num(String v) {
        return (int) longNum(v);
    }

    static long longNum(JsonObject f, String key) {
        return longNum(text(f, key));
    }

    private static long longNum(String v) {
        try {
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The login name the request's bearer token was issued for, or null. */
    static String loginName(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? null : header.replaceFirst("(?i)^bearer\\s+", "").trim();
        return token == null ? null : StandInServer.tokens.get(token);
    }

    /** The account the request's bearer token was issued for, or null. */
    static JsonObject account(HttpExchange ex) {
        String name = loginName(ex);
        return name == null ? null : StandInServer.users.get(name);
    }

    /** The user id of the request's bearer token; 0 for a guest. */
    static int caller(HttpExchange ex) {
        JsonObject account = account(ex);
        return account == null ? 0 : num(account, "user_id");
    }

    static void send(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, body.toString());
    }

    static void send(HttpExchange ex, String body) throws IOException {
        send(ex, 200, body);
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json", body);
    }

    /** Sends the body as the type in UTF-8; a 204 goes without one. */
    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, code == 204 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (code != 204) os.write(bytes);
        }
    }
}
