package standin;

import static standin.Http.send;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * App log upload endpoint of the cloud service stand-in (Settings, upload logs, through
 * ApiService.uploadObserverLog on the base URL setting): api/observer-log takes a multipart form,
 * keeps its parts (a file part under its file name, with its text) and answers {"code":0}; a form
 * without a file part answers code 1.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class LogUploadApi {

    /** Each upload's parts: field name (or "file:" + file name) to the text sent. */
    private static final List<Map<String, String>> uploads = new ArrayList<>();

    private LogUploadApi() {
    }

    /** A copy of the uploads kept so far. */
    public static List<Map<String, String>> uploads() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(uploads);
        }
    }

    /** True when the request was this endpoint and has been answered. */
    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!"api/observer-log".equals(path) || !"POST".equals(method)) return false;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> parts = new LinkedHashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b >= 0 && fields.has("body")) {
            String boundary = "--" + type.substring(b + 9).replace("\"", "");
            for (String part : fields.get("body").getAsString().split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String text = part.substring(split + 4).replaceAll("\r\n$", "");
                String name = attribute(head, "filename");
                parts.put(name != null ? "file:" + name : attribute(head, "name"), text);
            }
        }
        JsonObject answer = new JsonObject();
        boolean hasFile = parts.keySet().stream().anyMatch(k -> k.startsWith("file:"));
        if (hasFile) uploads.add(parts);
        answer.addProperty("code", hasFile ? 0 : 1);
        answer.addProperty("msg", hasFile ? "ok" : "a file is required");
        send(ex, 200, answer.toString());
        return true;
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }
}
