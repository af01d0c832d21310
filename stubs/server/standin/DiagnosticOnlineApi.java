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
 * Stand-in for the online-diagnostics platform (diagnostic.online): the config service
 * the component asks for its base config (CommonConfigService/BaseConfig) and the services whose
 * pages the diagnosis engine opens in the web view. Its address is the component's setting
 * protocolDomainPort (app.diagnostic.DiagnosticConfig, assets/DiagnosticOnline.properties), which
 * {@link #pointHere} sets to this server.
 * - POST/PUT DiagnosticOnline/{serviceCode}/{bizCode}[/...]: keeps the fields as that service's document.
 * - GET DiagnosticOnline/{serviceCode}/{bizCode}/... (the component's signed urls): answers the kept
 *   document with code "200", the form a base config is read in; 404 with code "404" when none is kept.
 * Every GET path is kept, in order, for the tests to read.
 *
 * Hook: StandInServer.handle calls {@link #handle} with the request's fields.
 */
public final class DiagnosticOnlineApi {

    /** Kept documents by "serviceCode/bizCode". */
    static final Map<String, JsonObject> services = new LinkedHashMap<>();
    static final List<String> received = new ArrayList<>();

    private DiagnosticOnlineApi() {
    }

    /** Points the component's platform address setting at the stand-in server. */
    public static void pointHere(String baseUrl) {
        app.diagnostic.DiagnosticConfig.config().setProperty("protocolDomainPort", baseUrl.replaceAll("/+$", ""));
    }

    /** The paths of the GETs received so far. */
    public static List<String> received() {
        synchronized (StandInServer.class) {
            return new ArrayList<>(received);
        }
    }

    static boolean handle(HttpExchange ex, String path, String method, JsonObject fields) throws IOException {
        if (!path.startsWith("DiagnosticOnline/")) return false;
        String[] seg = path.split("/");
        String key = seg.length < 3 ? "" : seg[1] + "/" + seg[2];
        if ("POST".equals(method) || "PUT".equals(method)) {
            services.put(key, fields);
            send(ex, fields);
            return true;
        }
        received.add(path);
        JsonObject doc = services.get(key);
        if (doc == null) {
            send(ex, 404, "{\"code\":\"404\",\"messsage\":\"nothing kept for " + key + "\"}");
            return true;
        }
        JsonObject answer = doc.deepCopy();
        answer.addProperty("code", "200");
        send(ex, answer);
        return true;
    }
}
