package standin;

import static standin.Http.num;
import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Diagnostic-log feedback endpoints of the app server stand-in (com.renvenix.feedback
 * SettingAction and photo.PhotoManager): a zipped log sent as multipart to api/v2/diagLog/upload is
 * kept with its form fields and the names of the files inside the zip; api/v2/diagLog/history
 * answers the device's kept logs newest first, detail and category one of them, continueFeedback
 * appends the user's words to its remark. Upload answers {"code":0,"logId"}; the history and detail
 * answer {"appCode":"0","result"}; an unknown log answers code/appCode 1.
 * The diagnosis session logs (DiagUtilWoker, LogIntentService): the file goes to api/publicUpload
 * (CommunityApi keeps it); api/diagLog/save keeps the
 * record that names it (email, device_sn, vin, car_style, inspection_date, file) and answers code 0;
 * api/userLog/config answers the upload switch PUT there, off ({"is_open":0}) until one is.
 *
 * Hooks: StandInServer.handle calls {@link #handleRaw} before it reads the body (the upload is
 * binary) and {@link #handle} with the request's fields.
 */
public final class DiagLogFeedbackApi {

    /** Kept logs, oldest first. */
    static final List<JsonObject> logs = new ArrayList<>();
    /** Session log records saved through api/diagLog/save, oldest first. */
    static final List<JsonObject> saved = new ArrayList<>();
    private static int nextId = 1;

    private DiagLogFeedbackApi() {
    }

    /** The names of the files inside the device's last uploaded log zip (empty when none came). */
    public static List<String> lastUploadedFiles(String serialNo) {
        synchronized (StandInServer.class) {
            List<String> names = new ArrayList<>();
            for (int i = logs.size() - 1; i >= 0; i--) {
                if (serialNo.equals(text(logs.get(i), "serialNo"))) {
                    logs.get(i).getAsJsonArray("entries").forEach(e -> names.add(e.getAsString()));
                    break;
                }
            }
            return names;
        }
    }

    /** The session log records saved so far, oldest first. */
    public static List<JsonObject> savedLogs() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(saved);
        }
    }

    static boolean handleRaw(HttpExchange ex, String path, String method) throws IOException {
        if (!"POST".equals(method) || !"api/v2/diagLog/upload".equals(path)) return false;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            send(ex, answer(1, "multipart expected"));
            return true;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
        JsonObject log = new JsonObject();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) continue;
            if (fileName == null) {
                log.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                log.addProperty("filePath", fileName);
                log.addProperty("fileSize", bytes.length);
                log.add("entries", zipEntries(bytes));
            }
        }
        if (!log.has("filePath")) {
            send(ex, answer(1, "no file"));
            return true;
        }
        synchronized (StandInServer.class) {
            log.addProperty("id", nextId++);
            log.addProperty("createTime", System.currentTimeMillis());
            log.addProperty("state", 0);
            log.addProperty("readed", 0);
            logs.add(log);
        }
        JsonObject o = answer(0, "uploaded");
        o.addProperty("logId", log.get("id").getAsString());
        send(ex, o);
        return true;
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        switch (path) {
            case "api/v2/diagLog/history": {
                JsonArray out = new JsonArray();
                for (int i = logs.size() - 1; i >= 0; i--) {
                    if (text(f, "serialNo").equals(text(logs.get(i), "serialNo"))) out.add(resultBean(logs.get(i)));
                }
                JsonObject o = new JsonObject();
                o.addProperty("appCode", "0");
                o.add("result", out);
                send(ex, o);
                return true;
            }
            case "api/v2/diagLog/detail": {
                JsonObject log = find(text(f, "logId"));
                JsonObject o = new JsonObject();
                o.addProperty("appCode", log == null ? "1" : "0");
                if (log != null) o.add("result", resultBean(log));
                send(ex, o);
                return true;
            }
            case "api/v2/diagLog/category": {
                JsonObject log = find(text(f, "logId"));
                JsonObject o = answer(log == null ? 1 : 0, log == null ? "no such log" : "ok");
                JsonArray list = new JsonArray();
                if (log != null) {
                    JsonObject c = new JsonObject();
                    for (String key : new String[]{"model", "year", "vin", "subLogType"}) c.addProperty(key, text(log, key));
                    list.add(c);
                }
                o.add("diagLogCategoryDTOList", list);
                send(ex, o);
                return true;
            }
            case "api/diagLog/save": {
                if (!"POST".equals(method)) return false;
                saved.add(f.deepCopy());
                send(ex, answer(0, "saved"));
                return true;
            }
            case "api/userLog/config": {
                // The diagnosis log upload switch: GET answers the one kept there (StandInServer's default route), off
                // until one is.
                if (!"GET".equals(method) || StandInServer.documents.containsKey(path)) return false;
                JsonObject o = answer(0, "");
                JsonObject off = new JsonObject();
                off.addProperty("is_open", 0);
                o.add("data", off);
                send(ex, o);
                return true;
            }
            case "api/v2/diagLog/continueFeedback": {
                if (!"POST".equals(method)) return false;
                JsonObject log = find(text(f, "logId"));
                if (log != null) log.addProperty("remark", text(log, "remark") + text(f, "content"));
                send(ex, answer(log == null ? 1 : 0, log == null ? "no such log" : "added"));
                return true;
            }
            default:
                return false;
        }
    }

    /** The kept log as the app's history bean reads it. */
    private static JsonObject resultBean(JsonObject log) {
        JsonObject r = new JsonObject();
        r.addProperty("id", log.get("id").getAsLong());
        r.addProperty("createTime", log.get("createTime").getAsLong());
        r.addProperty("state", log.get("state").getAsInt());
        r.addProperty("readed", log.get("readed").getAsInt());
        r.addProperty("vehicleType", text(log, "vehicleSoftname"));
        for (String key : new String[]{"filePath", "lang", "model", "remark", "serialNo", "subLogType", "vin", "year"}) {
            r.addProperty(key, text(log, key));
        }
        r.addProperty("logType", num(log, "logType"));
        return r;
    }

    private static JsonObject find(String logId) {
        for (JsonObject log : logs) {
            if (log.get("id").getAsString().equals(logId)) return log;
        }
        return null;
    }

    private static JsonArray zipEntries(byte[] zip) {
        JsonArray names = new JsonArray();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) names.add(e.getName());
        } catch (IOException notAZip) {
            // kept without entries
        }
        return names;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
