package standin;

import static standin.Http.send;
import static standin.Http.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in for the ELM327 gadget's fault-code cloud (service.ObdApiService on ApiConfig.OBD_900_HOST,
 * reached through a host-rewriting client): Home/Cloud/getDtcInfo looks up the fault codes sent
 * ({"fault_code":[{"code","codeName"}],"language"}) among the definitions kept here and answers each as a CodeInfo
 * (code = the code's name, fault_description = the kept definition or empty, id = the coded form sent), in the
 * {"code","msg","data"} envelope. Each lookup is kept as sent.
 * Home/Cloud/reportObd900 keeps the report sent ({"fault_code":[{"code","codeName"}],"vin",...}) and answers
 * {"data":{"report_url"}}, the address of its page here: Home/Cloud/obd900Report?codes= the code names sent, joined
 * by commas; that page lists each code with the catalogue's description.
 * Also the OBD900 firmware packages (ApiConfig.OBD_900_HOST_CLOUD + /api/device/getSoftPackageInfo): the package
 * published under the softPackageName sent ({"url","versionNo"}), or {} when none is.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields before its own routes.
 */
public final class ObdCloudApi {
    /** Fault code names (e.g. "P0301") to their description, as the cloud's catalogue holds them. */
    static final Map<String, String> definitions = new LinkedHashMap<>();
    /** The lookups received, each the request's fields. */
    static final List<JsonObject> lookups = new ArrayList<>();

    /** The reports received, each the request's fields. */
    static final List<JsonObject> reports = new ArrayList<>();

    /** Firmware package names to their download address and version number. */
    static final Map<String, JsonObject> packages = new LinkedHashMap<>();

    private ObdCloudApi() {
    }

    /** Publishes a firmware package: where it downloads from and its version number. */
    public static synchronized void publish(String name, String url, int versionNo) {
        JsonObject info = new JsonObject();
        info.addProperty("url", url);
        info.addProperty("versionNo", versionNo);
        packages.put(name, info);
    }

    /** Puts a fault code's description in the cloud's catalogue. */
    public static synchronized void define(String code, String description) {
        definitions.put(code, description);
    }

    /** The lookups received, in order. */
    public static synchronized List<JsonObject> lookups() {
        return new ArrayList<>(lookups);
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject f) throws IOException {
        if (path.endsWith("api/device/getSoftPackageInfo") && "POST".equals(method)) {
            JsonObject info = packages.get(text(f, "softPackageName"));
            send(ex, info == null ? new JsonObject() : info);
            return true;
        }
        if ("Home/Cloud/reportObd900".equals(path) && "POST".equals(method)) {
            reports.add(f);
            StringJoiner codes = new StringJoiner(",");
            JsonElement sent = f.get("fault_code");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) codes.add(text(e.getAsJsonObject(), "codeName"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("report_url", StandInServer.baseUrl() + "Home/Cloud/obd900Report?codes="
                    + URLEncoder.encode(codes.toString(), StandardCharsets.UTF_8));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            send(ex, answer);
            return true;
        }
        if ("Home/Cloud/obd900Report".equals(path) && "GET".equals(method)) {
            StringBuilder page = new StringBuilder("<html><body><h1>Fault codes</h1><ul>");
            for (String code : text(f, "codes").split(",")) {
                if (code.isEmpty()) continue;
                page.append("<li>").append(code).append(": ").append(definitions.getOrDefault(code, "")).append("</li>");
            }
            send(ex, 200, "text/html", page.append("</ul></body></html>").toString());
            return true;
        }
        if (!"Home/Cloud/getDtcInfo".equals(path) || !"POST".equals(method)) return false;
        lookups.add(f);
        JsonArray data = new JsonArray();
        JsonElement sent = f.get("fault_code");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject code = e.getAsJsonObject();
                String name = text(code, "codeName");
                JsonObject info = new JsonObject();
                info.addProperty("code", name);
                info.addProperty("fault_description", definitions.getOrDefault(name, ""));
                info.addProperty("id", text(code, "code"));
                data.add(info);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add("data", data);
        send(ex, answer);
        return true;
    }
}
